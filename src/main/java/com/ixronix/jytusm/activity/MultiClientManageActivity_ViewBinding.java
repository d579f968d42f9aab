/*
 * Wires MultiClientManageActivity to two required views from its layout, the close icon and the
 * logout text. Clicks on either go to the activity's one onViewClicked method through debouncing
 * listeners, and unbind detaches both listeners and drops the references.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class MultiClientManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind call finds null and throws rather than running twice.
     */
    public MultiClientManageActivity target;

    public View viewIvClose;
    public View viewTvLogout;

    public MultiClientManageActivity_ViewBinding(final MultiClientManageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onViewClicked'");
        // The logout view is only type-checked here; unlike iv_close it is not stored into a field
        // of the target, only kept in viewTvLogout so unbind can detach its listener.
        Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        viewTvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MultiClientManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;
    }
}
