/*
 * Wires CreateGroupActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, casts it and stores it in the activity, and unbind later detaches those
 * references and listeners. Both clickable views, confirm and back, route to the single
 * onViewClicked, which tells them apart by id.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a second unbind call finds null and throws instead of running
     * twice.
     */
    public CreateGroupActivity activity;

    public View confirmView;
    public View backView;

    public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
        this.activity = target;

        target.iv_groupHead = Utils.findRequiredViewAsType(source, R.id.iv_groupHead, "field 'iv_groupHead'", ImageView.class);
        target.et_groupName = Utils.findRequiredViewAsType(source, R.id.et_groupName, "field 'et_groupName'", EditText.class);
        target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
        // The radio buttons and the confirm button are kept only as locals. Their required lookups
        // still make binding fail with an IllegalStateException if the layout lacks these ids.
        RadioButton rb_normal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rb_normal'", RadioButton.class);
        RadioButton rb_work = Utils.findRequiredViewAsType(source, R.id.rb_work, "field 'rb_work'", RadioButton.class);
        target.sw_isInvite = Utils.findRequiredViewAsType(source, R.id.sw_isInvite, "field 'sw_isInvite'", Switch.class);
        target.sw_isQuit = Utils.findRequiredViewAsType(source, R.id.sw_isQuit, "field 'sw_isQuit'", Switch.class);
        View view = Utils.findRequiredView(source, R.id.bt_confirmAddGroup, "field 'bt_confirmAddGroup' and method 'onViewClicked'");
        Button bt_confirmAddGroup = Utils.castView(view, R.id.bt_confirmAddGroup, "field 'bt_confirmAddGroup'", Button.class);
        // Views that carry listeners are kept so unbind can remove their click listeners.
        confirmView = view;
        // The debouncing listener ignores a repeat click until its posted reset has run, so a
        // double tap cannot post two create requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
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
        CreateGroupActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity before the rest of the cleanup means even a partly failed unbind
        // cannot be repeated.
        activity = null;

        target.et_groupName = null;
        target.rg_type = null;
        target.sw_isInvite = null;
        target.sw_isQuit = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
