package com.ixronix.wzlib.wzcontact.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;

/**
 * Applies the popup's region and department choices to the label and reloads the list.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MultipleFragment f;

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.f.qyFilter = this.f.filterPopup.selectedGroup;
        this.f.bmmcFilter = this.f.filterPopup.selectedChild;
        StringBuilder append = new StringBuilder("区域：").append(this.f.qyFilter).append("  部门名称：");
        append.append(this.f.bmmcFilter);
        Log.v("分组旋转", append.append("  ___").toString());
        // empty or "all contacts" selections fall back to the "%" wildcard
        if (this.f.qyFilter == null || this.f.qyFilter.equals("") || this.f.qyFilter.equals("全部联系人")) {
            this.f.qyFilter = "%";
        }
        if (this.f.bmmcFilter == null || this.f.bmmcFilter.equals("") || this.f.bmmcFilter.equals("全部联系人")) {
            this.f.bmmcFilter = "%";
        }
        if (this.f.bmmcFilter == null || this.f.bmmcFilter.equals("") || this.f.bmmcFilter.contains("全部联系人")) {
            this.f.bmmcFilter = "%";
        }
        // The "no department" choice becomes an empty filter, a value distinct from the wildcard.
        if (this.f.bmmcFilter.equals("无部门人员")) {
            this.f.bmmcFilter = "";
        }
        // Reference comparison works here only because the values tested were assigned from these
        // same literals above.
        if (this.f.qyFilter == "%" && this.f.bmmcFilter == "%") {
            this.f.nameLabel.setText("全部联系人");
        } else {
            TextView textView;
            StringBuilder stringBuilder;
            if (this.f.qyFilter == "%") {
                textView = this.f.nameLabel;
                stringBuilder = new StringBuilder("全部联系人 —— ");
                stringBuilder.append(this.f.bmmcFilter);
                textView.setText(stringBuilder.toString());
            } else {
                if (this.f.bmmcFilter == "%" && this.f.qyFilter != null) {
                    this.f.nameLabel.setText("" + this.f.qyFilter);
                } else if (this.f.bmmcFilter == "") {
                    textView = this.f.nameLabel;
                    stringBuilder = new StringBuilder(String.valueOf(this.f.qyFilter));
                    stringBuilder.append(" —— 无部门人员");
                    textView.setText(stringBuilder.toString());
                } else {
                    textView = this.f.nameLabel;
                    stringBuilder = new StringBuilder(String.valueOf(this.f.qyFilter));
                    stringBuilder.append(" —— ");
                    stringBuilder.append(this.f.bmmcFilter);
                    textView.setText(stringBuilder.toString());
                }
            }
        }
        // Reapplies an empty keyword so the list reflects the new filters, then rebinds the
        // adapter.
        this.f.applyKeyword("");
        this.f.contactAdapter.setItems(this.f.contacts);
        this.f.listView.setAdapter(this.f.contactAdapter);
    }

    DialogDismissListener(MultipleFragment fragment) {
        this.f = fragment;
    }
}
