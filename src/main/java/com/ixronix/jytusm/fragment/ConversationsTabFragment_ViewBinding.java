package com.ixronix.jytusm.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

/**
 * Binding for ConversationsTabFragment: its four views, and the "+" button and the IM login prompt
 * to onViewClicked.
 */
public class ConversationsTabFragment_ViewBinding implements Unbinder {
    public ConversationsTabFragment target;

    public View viewMore;
    public View viewLoginIM;

    public ConversationsTabFragment_ViewBinding(final ConversationsTabFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginIM, "field 'tv_loginIM' and method 'onViewClicked'");
        target.tv_loginIM = Utils.castView(view, R.id.tv_loginIM, "field 'tv_loginIM'", TextView.class);
        viewLoginIM = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ConversationsTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_more = null;
        target.tv_loginIM = null;
        target.container = null;
        target.rl_top = null;

        viewMore.setOnClickListener(null);
        viewMore = null;
        viewLoginIM.setOnClickListener(null);
        viewLoginIM = null;
    }
}
