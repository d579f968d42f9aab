/*
 * Attaches CreateGroupNoticeActivity's publish label, scroll area, notice editor and back arrow.
 * Three of these are stored in the activity, and every click is routed to its onViewClicked.
 * unbind reverses this once: it drops the activity reference, nulls the bound fields and removes
 * the three click listeners.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class CreateGroupNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind, so a repeated call throws IllegalStateException.
     */
    public CreateGroupNoticeActivity activity;

    public View publishView;
    public View noticeView;
    public View backView;

    public CreateGroupNoticeActivity_ViewBinding(CreateGroupNoticeActivity target, View source) {
        this.activity = target;

        // The single local view variable is reused for each lookup. Each result is copied into its
        // own field first so unbind can still reach it.
        View view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onViewClicked'");
        target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
        publishView = view;
        // Debounced so a quick second tap cannot open two publish dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Given a listener so that a tap on the scroll area reaches onViewClicked, which reopens
        // the keyboard.
        view = Utils.findRequiredView(source, R.id.sv_notice, "field 'sv_notice' and method 'onViewClicked'");
        target.sv_notice = Utils.castView(view, R.id.sv_notice, "field 'sv_notice'", ScrollView.class);
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.et_notice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'et_notice'", EditText.class);
        // The back arrow has no field in the activity; only its listener is wired and tracked
        // here.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CreateGroupNoticeActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.tv_publish = null;
        target.sv_notice = null;
        target.et_notice = null;

        publishView.setOnClickListener(null);
        publishView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
