/*
 * Shows a dialog with three sort choices and remembers the chosen key in sortKey for the caller to
 * read after it closes. onCreate looks up the three buttons and gives them one shared
 * SortClickListener, which tells them apart by view id.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;

public class SortDialog extends AlertDialog {
    Context context;

    public SortDialog(Context context) {
        super(context);
        this.context = context;
    }

    TextView sortByName;
    TextView sortById;
    TextView sortByPinyin;
    /**
     * Stays empty until a sort button is tapped.
     */
    public String sortKey="";

    /**
     * Uses the button fields, which are only set in onCreate, so it must not be called before the
     * dialog is created.
     */
    final void resetSortButtons() {
        this.sortByName.setBackgroundResource(ColorIds.normalBackground);
        this.sortByPinyin.setBackgroundResource(ColorIds.normalBackground);
        this.sortById.setBackgroundResource(ColorIds.normalBackground);
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        super.setContentView(LayoutIds.sortDialog);
        this.setTitle("排序");
        this.sortByName = (TextView) this.findViewById(ViewIds.sortByNameButton);
        this.sortByPinyin = (TextView) this.findViewById(ViewIds.sortByPinyinButton);
        this.sortById = (TextView) this.findViewById(ViewIds.sortByIdButton);
        // One listener serves all three buttons and branches on the clicked view's id.
        SortClickListener listener = new SortClickListener(this);
        sortByName.setOnClickListener(listener);
        sortByPinyin.setOnClickListener(listener);
        sortById.setOnClickListener(listener);
    }

}
