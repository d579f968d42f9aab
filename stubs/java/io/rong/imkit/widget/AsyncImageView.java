// Stand-in for RongCloud IMKit's AsyncImageView: an ImageView that shows an image given by URI,
// from a local file or content URI, or for a web URL from the kit's image disk cache (nothing is
// downloaded here).
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.rong.imageloader.core.ImageLoader;

import java.io.File;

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
            setImageURI(cached == null ? null : Uri.fromFile(cached));
        } else {
            setImageURI(uri);
        }
    }
}
