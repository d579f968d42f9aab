/*
 * Fills the caption and image fields of LoginAgainDialog with views found by id in the source
 * view, and clears them in unbind. The one-argument form searches the window's decor view.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class LoginAgainDialog_ViewBinding implements Unbinder {
    public LoginAgainDialog target;

    public LoginAgainDialog_ViewBinding(LoginAgainDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginAgainDialog_ViewBinding(LoginAgainDialog target, View source) {
        this.target = target;

        target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTextView'", TextView.class);
        target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'loadingImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginAgainDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws IllegalStateException, because target is nulled on the first
        // call.
        this.target = null;

        target.loadingTextView = null;
        target.loadingImageView = null;
    }
}
