/*
 * Assigns FileListFragment's five annotated view fields from an inflated layout and clears them
 * again on unbind, in the same way as the contact fragment's binding.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class FileListFragment_ViewBinding implements Unbinder {
    public FileListFragment target;

    /**
     * Each lookup throws an exception if its id is missing from source or the view has a different
     * type.
     */
    public FileListFragment_ViewBinding(FileListFragment target, View source) {
        this.target = target;

        target.backButton = Utils.findRequiredViewAsType(source, R.id.file_list_back_btn, "field 'backButton'", Button.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.file_list_close_btn, "field 'closeButton'", Button.class);
        target.docsListView = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'docsListView'", ListView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.file_list_title_tv, "field 'titleTextView'", TextView.class);
        target.fileListToolbar = Utils.findRequiredViewAsType(source, R.id.file_list_toolbar, "field 'fileListToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FileListFragment target = this.target;
        // Unbinding twice throws; after the first call every bound field of the fragment is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.closeButton = null;
        target.docsListView = null;
        target.titleTextView = null;
        target.fileListToolbar = null;
    }
}
