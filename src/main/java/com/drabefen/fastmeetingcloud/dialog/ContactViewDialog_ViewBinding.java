/*
 * Looks up the thirteen required views of a ContactViewDialog by resource id and assigns each to
 * the dialog's public field of the same name, checking its type. unbind sets all thirteen back to
 * null. The dialog's initViews and initValues call searchView and recyclerView directly, so this
 * binding must fill the fields before those run. The one-argument form searches the window's decor
 * view. A missing id or a type mismatch throws during construction, and a second unbind throws.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class ContactViewDialog_ViewBinding implements Unbinder {
    public ContactViewDialog target;

    public ContactViewDialog_ViewBinding(ContactViewDialog target) {
        // The window's decor view becomes the search root, so getWindow() must return a window and
        // the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ContactViewDialog_ViewBinding(ContactViewDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from the layout or the
        // view is not of the given class. So one missing view stops the whole binding.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_list_rv, "field 'recyclerView'", RecyclerView.class);
        target.collectionView = Utils.findRequiredViewAsType(source, R.id.my_collection_ll, "field 'collectionView'", LinearLayout.class);
        target.baseContentView = Utils.findRequiredViewAsType(source, R.id.ll_base_content, "field 'baseContentView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
        target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyImageView'", ImageView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTextView'", TextView.class);
        target.backImageview = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageview'", ImageView.class);
        target.closeImageview = Utils.findRequiredViewAsType(source, R.id.close_imageview, "field 'closeImageview'", ImageView.class);
        target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
        target.llUserData = Utils.findRequiredViewAsType(source, R.id.ll_user_data, "field 'llUserData'", LinearLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactViewDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the exception above rather than
        // touching the dialog's fields again.
        this.target = null;

        target.searchView = null;
        target.recyclerView = null;
        target.collectionView = null;
        target.baseContentView = null;
        target.emptyView = null;
        target.emptyImageView = null;
        target.emptyTextView = null;
        target.backImageview = null;
        target.closeImageview = null;
        target.titleTextview = null;
        target.llUserData = null;
        target.tvTag = null;
        target.tvLimit = null;
    }
}
