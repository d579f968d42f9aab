/*
 * Fields follow the BITMAPINFOHEADER bitmap header layout; its unsigned 32-bit members are held in
 * long so values above Integer.MAX_VALUE fit.
 */
package com.drabefen.nativeapi.adaptor;

public class BitmapInfoHeader {
    public long biSize;

    public int biWidth;

    public int biHeight;

    public int biPlanes;

    public int biBitCount;

    public long biCompression;

    public long biSizeImage;

    public int biXPelsPerMeter;

    public int biYPelsPerMeter;

    public long biClrUsed;

    public long biClrImportant;

}
