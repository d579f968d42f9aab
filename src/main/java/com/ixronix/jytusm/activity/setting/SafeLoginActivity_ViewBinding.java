/*
 * Connects SafeLoginActivity's fingerprint switch and its three text views. Clicks from the
 * switch, the gesture-password row, the lock-time row and the back button all go to onViewClicked
 * through debouncing listeners. The two rows are only checked to be LinearLayouts and are not
 * stored on the activity. All four clickable views are kept in this object so unbind can detach
 * their listeners. The layout must already be inflated in source when this is constructed.
 */
package com.ixronix.jytusm.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class SafeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    public SafeLoginActivity target;

    /**
     * These four views hold click listeners that capture target; they are kept only for unbind.
     */
    public View viewBack;
    public View viewUseTouchId;
    public View viewUseHandPwd;
    public View viewLockTime;

    public SafeLoginActivity_ViewBinding(final SafeLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method if the id is
        // missing from source.
        view = Utils.findRequiredView(source, R.id.sw_isUseTouchId, "field 'sw_isUseTouchId' and method 'onViewClicked'");
        target.sw_isUseTouchId = Utils.castView(view, R.id.sw_isUseTouchId, "field 'sw_isUseTouchId'", Switch.class);
        viewUseTouchId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_useHandPwd, "field 'll_useHandPwd' and method 'onViewClicked'");
        // The result is discarded; the cast only checks the type and fails with an exception
        // naming ll_useHandPwd if the view is not a LinearLayout.
        Utils.castView(view, R.id.ll_useHandPwd, "field 'll_useHandPwd'", LinearLayout.class);
        viewUseHandPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views are bound with no click handling; a missing id or wrong type fails right
        // here.
        target.tv_isSet = Utils.findRequiredViewAsType(source, R.id.tv_isSet, "field 'tv_isSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_lockTime, "field 'll_lockTime' and method 'onViewClicked'");
        Utils.castView(view, R.id.ll_lockTime, "field 'll_lockTime'", LinearLayout.class);
        viewLockTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both tip labels are required, because onCreate and createLockTimeItem write to them
        // without null checks.
        target.tv_lockTime = Utils.findRequiredViewAsType(source, R.id.tv_lockTime, "field 'tv_lockTime'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // Debouncing ignores rapid repeat taps, so one tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SafeLoginActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException rather than nulling the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled, so it keeps no references to the views after
        // unbind.
        target.sw_isUseTouchId = null;
        target.tv_isSet = null;
        target.tv_lockTime = null;
        target.tv_tip = null;

        // Each listener is removed before its field is cleared; removing them stops the views from
        // keeping the activity alive through the anonymous listeners.
        viewUseTouchId.setOnClickListener(null);
        viewUseTouchId = null;
        viewUseHandPwd.setOnClickListener(null);
        viewUseHandPwd = null;
        viewLockTime.setOnClickListener(null);
        viewLockTime = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
