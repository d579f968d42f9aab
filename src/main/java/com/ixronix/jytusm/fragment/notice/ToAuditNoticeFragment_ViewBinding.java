/*
 * Binds the fragment's two view fields by id. The constructor looks each view up in source and
 * assigns it, failing when a view is missing or of the wrong type, and unbind clears both fields
 * and the target.
 */
package com.ixronix.jytusm.fragment.notice;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wizhe.jytusm.R;

public class ToAuditNoticeFragment_ViewBinding implements Unbinder {
    public ToAuditNoticeFragment target;

    public ToAuditNoticeFragment_ViewBinding(ToAuditNoticeFragment target, View source) {
        this.target = target;
        
        target.tl_noticeTab = Utils.findRequiredViewAsType(source, R.id.tl_noticeTab, "field 'tl_noticeTab'", TabLayout.class);
        target.vp_noticePage = Utils.findRequiredViewAsType(source, R.id.vp_noticePage, "field 'vp_noticePage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ToAuditNoticeFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tl_noticeTab = null;
        target.vp_noticePage = null;
    }
}
