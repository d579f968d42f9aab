/*
 * Connects EditGroupAliasActivity's complete label, alias editor, clear icon and back arrow to its
 * fields. Each click on the three clickable views is sent to onViewClicked, and unbind undoes all
 * of it. Listener-carrying views are kept in their own fields because the activity has no field
 * for the back arrow, and unbind must remove every listener it set.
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

public class EditGroupAliasActivity_ViewBinding implements Unbinder {
    /**
     * Nulled before anything else in unbind; a second unbind call sees null and throws.
     */
    public EditGroupAliasActivity activity;

    public View completeView;
    public View deleteView;
    public View backView;

    public EditGroupAliasActivity_ViewBinding(EditGroupAliasActivity target, View source) {
        this.activity = target;

        View view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onViewClicked'");
        target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        completeView = view;
        // Debounced so a double tap on complete cannot send the PUT or DELETE twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.et_alias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'et_alias'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_deleteAlias, "field 'iv_deleteAlias' and method 'onViewClicked'");
        target.iv_deleteAlias = Utils.castView(view, R.id.iv_deleteAlias, "field 'iv_deleteAlias'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Looked up only as a click target; the description string names the method alone because
        // no field holds this view.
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
        EditGroupAliasActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.tv_complete = null;
        target.et_alias = null;
        target.iv_deleteAlias = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        completeView.setOnClickListener(null);
        completeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
