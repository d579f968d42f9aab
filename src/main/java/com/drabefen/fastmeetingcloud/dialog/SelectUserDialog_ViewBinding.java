/*
 * Connects SelectUserDialog's five annotated view fields to the views carrying matching ids under
 * a source view, by default the dialog window's decor view. Each lookup uses ButterKnife's
 * required-view helper, which throws when an id is absent or the view is not the expected type.
 * unbind then nulls every field and drops the target.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class SelectUserDialog_ViewBinding implements Unbinder {
  public SelectUserDialog target;

  public SelectUserDialog_ViewBinding(SelectUserDialog target) {
    // The decor view roots the dialog's window and so holds the layout from setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUserDialog_ViewBinding(SelectUserDialog target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view cannot be found.
    target.backImageview = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageview'", ImageView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.attenderListview = Utils.findRequiredViewAsType(source, R.id.attender_listview, "field 'attenderListview'", ListView.class);
    target.toolbarLinearlayout = Utils.findRequiredViewAsType(source, R.id.toolbar_linearlayout, "field 'toolbarLinearlayout'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SelectUserDialog target = this.target;
    // Clearing twice is rejected: the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageview = null;
    target.titleTextview = null;
    target.attenderListview = null;
    target.toolbarLinearlayout = null;
    target.searchView = null;
  }
}
