/*
 * Target width and height in pixels, filled by calculateImageSize for decoding.
 */
package com.ixronix.util;

class ImageSize {
    final ImageLoader imageLoader;
    int width;
    int height;

    ImageSize(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
