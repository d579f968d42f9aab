/*
 * Connects ContactFragment's annotated view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id in source and assigns the view to the matching
 * public field of target. unbind sets those same fields back to null. ButterKnife.bind in
 * ContactFragment returns this object as the Unbinder that the fragment keeps.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ContactFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the bindings as cleared.
     */
    public ContactFragment target;

    /**
     * findRequiredViewAsType throws an exception naming the field when an id is missing from
     * source or the view has a different type, so the layout has to contain every id listed here.
     */
    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_list_rv, "field 'recyclerView'", RecyclerView.class);
        target.groupView = Utils.findRequiredViewAsType(source, R.id.my_group_ll, "field 'groupView'", LinearLayout.class);
        target.collectionView = Utils.findRequiredViewAsType(source, R.id.my_collection_ll, "field 'collectionView'", LinearLayout.class);
        target.baseContentView = Utils.findRequiredViewAsType(source, R.id.ll_base_content, "field 'baseContentView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
        target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyImageView'", ImageView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTextView'", TextView.class);
        target.userDataView = Utils.findRequiredViewAsType(source, R.id.ll_user_data, "field 'userDataView'", LinearLayout.class);
        target.contactsListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'contactsListRefreshLayout'", SmartRefreshLayout.class);
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        // A second unbind throws instead of doing nothing. The target reference is dropped before
        // the fields are cleared, so this binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields assigned in the constructor, so code that can run after unbind
        // has to check them, as refreshContactsData does.
        target.btnBack = null;
        target.tvTitle = null;
        target.searchView = null;
        target.recyclerView = null;
        target.groupView = null;
        target.collectionView = null;
        target.baseContentView = null;
        target.emptyView = null;
        target.emptyImageView = null;
        target.emptyTextView = null;
        target.userDataView = null;
        target.contactsListRefreshLayout = null;
        target.classicsHeader = null;
        target.classicsFooter = null;
    }
}
