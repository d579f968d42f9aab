/*
 * Plain holder for an on-screen text colour, its character position and its character size.
 */
package com.drabefen.nativeapi.adaptor;

public class OsdSetting {
    public long color;       /**< RGB值(和COLORREF一样) */
    public int pos;          /**< 字符位置 */
    public int size;         /**< 字符大小 */
}
