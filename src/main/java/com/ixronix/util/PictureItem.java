package com.ixronix.util;

/** One picture of the picker's grid: its file name in the folder and whether it is chosen. */
class PictureItem {
	String fileName;
	boolean checked;
}
