package com.ixronix.util;

import app.client.core.util.PictureImageEngine;

/**
 * The picture selector's image loader: the one PictureImageEngine the app shares.
 */
public class ImageEngineFactory {

	public static synchronized PictureImageEngine create() {
		if (PictureImageEngine.instance == null) {
			PictureImageEngine.instance = new PictureImageEngine();
		}
		return PictureImageEngine.instance;
	}
}
