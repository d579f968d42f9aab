/*
 * Connects SearchContactActivity to its layout. The constructor finds each required view by id,
 * assigns the activity's fields, and attaches debouncing click listeners to the delete icon and
 * the cancel text, both forwarding to onViewClicked. unbind() clears those fields and listeners
 * and may be called only once, since a second call throws.
 */
package com.ixronix.jytusm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class SearchContactActivity_ViewBinding implements Unbinder {

    public SearchContactActivity target;

    /**
     * These two views are held only so that unbind() can remove their listeners.
     */
    public View viewDelete;
    public View viewCancel;

    public SearchContactActivity_ViewBinding(final SearchContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its type, failing with the field
        // name given when either step fails.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel view is looked up by the callkit library's id, matching the constant that
        // onViewClicked switches on.
        view = Utils.findRequiredView(source, io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        // The cast only checks the type, because the activity has no field for the cancel view.
        TextView cancelView = Utils.castView(view, io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_totalNum = Utils.findRequiredViewAsType(source, R.id.ll_totalNum, "field 'll_totalNum'", LinearLayout.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.ll_noResult = Utils.findRequiredViewAsType(source, R.id.ll_noResult, "field 'll_noResult'", LinearLayout.class);
        target.lv_contacts = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'lv_contacts'", ListView.class);
    }

    @Override
    public void unbind() {
        SearchContactActivity target = this.target;
        // Guards against a second unbind, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_search = null;
        target.iv_delete = null;
        target.ll_totalNum = null;
        target.tv_totalNum = null;
        target.ll_noResult = null;
        target.lv_contacts = null;
        // Listeners are detached before the references are dropped.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
