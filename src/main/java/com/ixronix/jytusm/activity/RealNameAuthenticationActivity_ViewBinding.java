/*
 * Connects RealNameAuthenticationActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and routes clicks on the auth-type row,
 * both ID-card rows, the next button and the back icon to the activity's single
 * onViewClicked(View). The five clickable views are also held here so that unbind() can detach
 * their listeners later. The binding needs the layout to be in place before construction, and
 * unbind() may run only once.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(), which uses it to detect a second call.
     */
    public RealNameAuthenticationActivity target;

    /**
     * References kept only so that unbind() can remove the click listeners it attached; none of
     * them are read anywhere else.
     */
    public View viewAuthType;
    public View viewIDCardUp;
    public View viewIDCardBack;
    public View viewNext;
    public View viewBack;

    public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the layout lacks the id, and the
        // description string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.ll_authType, "field 'll_authType' and method 'onViewClicked'");
        target.ll_authType = Utils.castView(view, R.id.ll_authType, "field 'll_authType'", LinearLayout.class);
        viewAuthType = view;
        // Each clickable view gets its own debouncing listener that forwards to onViewClicked,
        // which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_authType = Utils.findRequiredViewAsType(source, R.id.tv_authType, "field 'tv_authType'", TextView.class);
        target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", EditText.class);
        target.ll_IDCard = Utils.findRequiredViewAsType(source, R.id.ll_IDCard, "field 'll_IDCard'", LinearLayout.class);
        target.et_IDCardNum = Utils.findRequiredViewAsType(source, R.id.et_IDCardNum, "field 'et_IDCardNum'", EditText.class);
        target.ll_studentNum = Utils.findRequiredViewAsType(source, R.id.ll_studentNum, "field 'll_studentNum'", LinearLayout.class);
        target.et_studentNum = Utils.findRequiredViewAsType(source, R.id.et_studentNum, "field 'et_studentNum'", EditText.class);
        target.ll_upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_IDCardUp, "field 'll_IDCardUp' and method 'onViewClicked'");
        target.ll_IDCardUp = Utils.castView(view, R.id.ll_IDCardUp, "field 'll_IDCardUp'", LinearLayout.class);
        viewIDCardUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_IDCardUp = Utils.findRequiredViewAsType(source, R.id.iv_IDCardUp, "field 'iv_IDCardUp'", ImageView.class);
        target.tv_IDCardUp = Utils.findRequiredViewAsType(source, R.id.tv_IDCardUp, "field 'tv_IDCardUp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_IDCardBack, "field 'll_IDCardBack' and method 'onViewClicked'");
        target.ll_IDCardBack = Utils.castView(view, R.id.ll_IDCardBack, "field 'll_IDCardBack'", LinearLayout.class);
        viewIDCardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_IDCardBack = Utils.findRequiredViewAsType(source, R.id.iv_IDCardBack, "field 'iv_IDCardBack'", ImageView.class);
        target.tv_IDCardBack = Utils.findRequiredViewAsType(source, R.id.tv_IDCardBack, "field 'tv_IDCardBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onViewClicked'");
        // The cast only checks that the view is a Button, because the activity has no field for it
        // and the listener is what matters.
        Button button = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon is bound for its click only, so no activity field is set for it.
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
        RealNameAuthenticationActivity target = this.target;
        // A second unbind() throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later call on this binding fails at the null check
        // above.
        this.target = null;
        target.tv_authType = null;
        target.et_realName = null;
        target.ll_IDCard = null;
        target.et_IDCardNum = null;
        target.ll_studentNum = null;
        target.et_studentNum = null;
        target.ll_upload = null;
        target.ll_IDCardUp = null;
        target.iv_IDCardUp = null;
        target.tv_IDCardUp = null;
        target.ll_IDCardBack = null;
        target.iv_IDCardBack = null;
        target.tv_IDCardBack = null;
        // Listeners are removed before the references are dropped, so no anonymous listener keeps
        // the activity reachable through these views.
        viewAuthType.setOnClickListener(null);
        viewAuthType = null;
        viewIDCardUp.setOnClickListener(null);
        viewIDCardUp = null;
        viewIDCardBack.setOnClickListener(null);
        viewIDCardBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
