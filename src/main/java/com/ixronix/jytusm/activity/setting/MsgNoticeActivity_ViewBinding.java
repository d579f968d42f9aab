/*
 * Connects MsgNoticeActivity's views using ButterKnife's Unbinder pattern. The constructor finds
 * each required view in source and assigns the two Switch fields on the target. Clicks on the back
 * button and on the receive-notice switch go through debouncing listeners to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package com.ixronix.jytusm.activity.setting;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class MsgNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared".
     */
    public MsgNoticeActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View viewBack;
    public View viewReceiveMsgNotice;

    public MsgNoticeActivity_ViewBinding(final MsgNoticeActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception that names this field if the id is missing from the layout or is
        // not a Switch.
        target.sw_showMsgDetails = Utils.findRequiredViewAsType(source, R.id.sw_showMsgDetails, "field 'sw_showMsgDetails'", Switch.class);
        view = Utils.findRequiredView(source, R.id.sw_isReceiveMsgNotice, "field 'sw_isReceiveMsgNotice' and method 'onViewClicked'");
        target.sw_isReceiveMsgNotice = Utils.castView(view, R.id.sw_isReceiveMsgNotice, "field 'sw_isReceiveMsgNotice'", Switch.class);
        viewReceiveMsgNotice = view;
        // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MsgNoticeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sw_showMsgDetails = null;
        target.sw_isReceiveMsgNotice = null;

        // Listeners are removed so the views stop holding anonymous classes that capture the
        // activity.
        viewReceiveMsgNotice.setOnClickListener(null);
        viewReceiveMsgNotice = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
