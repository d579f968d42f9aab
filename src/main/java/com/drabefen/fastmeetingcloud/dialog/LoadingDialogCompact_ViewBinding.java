/*
 * Fills the view fields of LoadingDialogCompact by looking views up by id in a source view, wires
 * the cancel label's click to onCancelClick, and undoes both in unbind. The one-argument
 * constructor searches the window's decor view, so the content view must be set before binding.
 * unbind may run only once.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class LoadingDialogCompact_ViewBinding implements Unbinder {
    public LoadingDialogCompact target;

    /**
     * Kept so unbind can remove the click listener that was attached here.
     */
    public View tvCancelView;

    public LoadingDialogCompact_ViewBinding(LoadingDialogCompact target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoadingDialogCompact_ViewBinding(final LoadingDialogCompact target, View source) {
        this.target = target;

        View view;
        target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTextView'", TextView.class);
        target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
        // One lookup fills the tvCancel field and also gets the click handler. The description
        // names both, for the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap calls onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoadingDialogCompact target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingTextView = null;
        target.loadingImageView = null;
        target.tvCancel = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
