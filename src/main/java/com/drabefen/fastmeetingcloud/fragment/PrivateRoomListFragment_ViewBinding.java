/*
 * ButterKnife view binding for PrivateRoomListFragment. The constructor looks up each view by id
 * in source and assigns it to the matching public field; findRequiredViewAsType throws if a view
 * is missing or has the wrong type. unbind sets those fields to null and drops the target.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class PrivateRoomListFragment_ViewBinding implements Unbinder {
    public PrivateRoomListFragment target;

    public PrivateRoomListFragment_ViewBinding(PrivateRoomListFragment target, View source) {
        this.target = target;

        target.noMeetingContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_meeting, "field 'noMeetingContainer'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrivateRoomListFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so any repeat call fails at the check
        // above.
        this.target = null;

        target.noMeetingContainer = null;
        target.swipeRefreshLayout = null;
        target.classicsHeader = null;
        target.classicsFooter = null;
        target.recyclerView = null;
    }
}
