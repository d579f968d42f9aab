package com.ixronix.util;

import android.os.Handler;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/** Lets through the picture files (jpg, jpeg, png) of a folder. */
class PictureFileFilter implements FilenameFilter {
	final Handler owner;

	PictureFileFilter(Handler owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String name) {
		String lower = name.toLowerCase(Locale.ROOT);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
	}
}
