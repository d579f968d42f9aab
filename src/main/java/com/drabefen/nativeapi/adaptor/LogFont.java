/*
 * Font description whose fields follow the LOGFONT structure; flag fields such as lfItalic are
 * single bytes.
 */
package com.drabefen.nativeapi.adaptor;

public class LogFont {

	public int lfHeight;
	public int lfWidth;
	public int lfEscapement;
	public int lfOrientation;
	public int lfWeight;
	public byte lfItalic;
	public byte lfUnderline;
	public byte lfStrikeOut;
	public byte lfCharSet;
	public byte lfOutPrecision;
	public byte lfClipPrecision;
	public byte lfQuality;
	public byte lfPitchAndFamily;
	public String lfFaceName;//字体的名字

}
