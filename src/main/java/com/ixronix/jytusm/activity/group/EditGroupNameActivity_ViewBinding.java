/*
 * Binds EditGroupNameActivity's submit label, name editor, clear icon and back arrow. The
 * constructor stores the first three in the activity and gives the three clickable views listeners
 * that forward to onViewClicked. unbind clears those fields and listeners once. The binding holds
 * the activity and the listener views so unbind can reach them later.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class EditGroupNameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null first in unbind, so calling unbind again throws IllegalStateException rather
     * than touching cleared views.
     */
    public EditGroupNameActivity activity;

    public View submitView;
    public View deleteView;
    public View backView;

    public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target, View source) {
        this.activity = target;

        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        submitView = view;
        // Debounced so a quick second tap on submit sends one rename request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A view missing from the layout makes this lookup throw, so binding fails as the screen
        // is set up rather than on first use.
        target.et_groupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'et_groupName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_deleteGroupName, "field 'iv_deleteGroupName' and method 'onViewClicked'");
        target.iv_deleteGroupName = Utils.castView(view, R.id.iv_deleteGroupName, "field 'iv_deleteGroupName'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // For the back arrow only the listener matters; the activity keeps no field for it.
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
        EditGroupNameActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.tv_submit = null;
        target.et_groupName = null;
        target.iv_deleteGroupName = null;

        submitView.setOnClickListener(null);
        submitView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
