// Stand-in for RongCloud IMKit's AsyncImageView: an ImageView that shows an image given by URI,
// from a local file or content URI, or for a web URL from the kit's image disk cache (nothing is
// downloaded here).
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.rong.imageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AsyncImageView extends AppCompatImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri uri) {
        setResource(uri);
    }

    public void setResource(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            setImageDrawable(null);
        } else if (uri.getScheme().startsWith("http")) {
            File cached = ImageLoader.getInstance().getDiskCache().get(uri.toString());
            setLocal(cached == null ? null : Uri.fromFile(cached));
        } else {
            setLocal(uri);
        }
    }

    /** Decodes the image itself (ImageView's own URI decoding needs file descriptors the test JVM keeps closed). */
    private void setLocal(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | RuntimeException e) {
            setImageDrawable(null);
        }
    }
}
