/*
 * Binds the settings screen's views to its activity with ButterKnife and removes that binding
 * again. The constructor looks up each required view in the source hierarchy and stores some of
 * them in the activity's fields. Clicks on seven views, six rows plus the back icon, all go to the
 * single target.onViewClicked, which must tell them apart by view id. Each clickable view is also
 * kept in a field here so unbind can detach its listener, and unbind may run only once.
 */
package com.ixronix.jytusm.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any second unbind call fail.
     */
    public SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, putting the quoted description
        // in the message, so a layout that lacks any of these rows fails when binding rather than
        // on the first click.
        view = Utils.findRequiredView(source, R.id.ll_security, "field 'll_security' and method 'onViewClicked'");
        target.ll_security = Utils.castView(view, R.id.ll_security, "field 'll_security'", LinearLayout.class);
        securityView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap reaches onViewClicked once; it captures the
        // constructor's target parameter, not the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msgNotice, "field 'll_msgNotice' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_msgNotice, "field 'll_msgNotice'", LinearLayout.class);
        msgNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_helpText, "field 'll_helpText' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_helpText, "field 'll_helpText'", LinearLayout.class);
        helpTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clearCache, "field 'll_clearCache' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_clearCache, "field 'll_clearCache'", LinearLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cache label is looked up and cast in one step and gets no click handler.
        target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_loginOut, "field 'll_loginOut' and method 'onViewClicked'");
        target.ll_loginOut = Utils.castView(view, R.id.ll_loginOut, "field 'll_loginOut'", LinearLayout.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon is bound only for its click, so no field of the activity receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeated call stops at the check above instead of
        // detaching listeners twice.
        this.target = null;

        target.tv_cache = null;
        target.ll_loginOut = null;

        // The click listeners hold the activity captured at construction, not this.target, so each
        // one must be removed here to stop clicks from reaching it and to drop that reference.
        securityView.setOnClickListener(null);
        securityView = null;
        msgNoticeView.setOnClickListener(null);
        msgNoticeView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        helpTextView.setOnClickListener(null);
        helpTextView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    public View securityView;
    public View msgNoticeView;
    public View feedbackView;
    public View helpTextView;
    public View clearCacheView;
    public View loginOutView;
    public View backView;
}
