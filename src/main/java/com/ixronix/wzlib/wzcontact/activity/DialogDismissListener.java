/*
 * Runs when the filter dialog closes. It copies the chosen group and child from filterPopup into
 * qyFilter and bmmcFilter, then turns them into query patterns. It writes a readable title into
 * nameLabel, reapplies an empty keyword and rebinds contactAdapter to the fragment's contacts
 * list.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MultipleFragment fragment;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The region and department are read from the popup when the dialog is dismissed, so
        // whatever is selected at that moment becomes the filter.
        this.fragment.qyFilter = this.fragment.filterPopup.selectedGroup;
        this.fragment.bmmcFilter = this.fragment.filterPopup.selectedChild;
        StringBuilder sb = new StringBuilder("区域：").append(this.fragment.qyFilter).append("  部门名称：");
        sb.append(this.fragment.bmmcFilter);
        Log.v("分组旋转", sb.append("  ___").toString());
        // empty or "all contacts" selections fall back to the "%" wildcard
        if (this.fragment.qyFilter == null || this.fragment.qyFilter.equals("") || this.fragment.qyFilter.equals("全部联系人")) {
            this.fragment.qyFilter = "%";
        }
        if (this.fragment.bmmcFilter == null || this.fragment.bmmcFilter.equals("") || this.fragment.bmmcFilter.equals("全部联系人")) {
            this.fragment.bmmcFilter = "%";
        }
        if (this.fragment.bmmcFilter == null || this.fragment.bmmcFilter.equals("") || this.fragment.bmmcFilter.contains("全部联系人")) {
            this.fragment.bmmcFilter = "%";
        }
        // The no-department choice becomes an empty department string, which the title branch
        // below tests for to show the no-department text.
        if (this.fragment.bmmcFilter.equals("无部门人员")) {
            this.fragment.bmmcFilter = "";
        }
        // Title cases: both wildcards give the all-contacts title; a region wildcard gives all
        // contacts —— department, for example "全部联系人 —— X" for department X. Otherwise the title
        // is the region alone, the region with the no-department text, or region —— department.
        if (this.fragment.qyFilter == "%" && this.fragment.bmmcFilter == "%") {
            this.fragment.nameLabel.setText("全部联系人");
        } else {
            TextView textView;
            StringBuilder stringBuilder;
            if (this.fragment.qyFilter == "%") {
                textView = this.fragment.nameLabel;
                stringBuilder = new StringBuilder("全部联系人 —— ");
                stringBuilder.append(this.fragment.bmmcFilter);
                textView.setText(stringBuilder.toString());
            } else {
                if (this.fragment.bmmcFilter == "%" && this.fragment.qyFilter != null) {
                    this.fragment.nameLabel.setText("" + this.fragment.qyFilter);
                } else if (this.fragment.bmmcFilter == "") {
                    textView = this.fragment.nameLabel;
                    stringBuilder = new StringBuilder(String.valueOf(this.fragment.qyFilter));
                    stringBuilder.append(" —— 无部门人员");
                    textView.setText(stringBuilder.toString());
                } else {
                    textView = this.fragment.nameLabel;
                    stringBuilder = new StringBuilder(String.valueOf(this.fragment.qyFilter));
                    stringBuilder.append(" —— ");
                    stringBuilder.append(this.fragment.bmmcFilter);
                    textView.setText(stringBuilder.toString());
                }
            }
        }
        // The filter fields are updated before applyKeyword runs. The adapter gets the contacts
        // list and is reattached only afterwards, so the list rebuilds its rows from contacts as
        // it stands after that call.
        this.fragment.applyKeyword("");
        this.fragment.contactAdapter.setItems(this.fragment.contacts);
        this.fragment.listView.setAdapter(this.fragment.contactAdapter);
    }

    DialogDismissListener(MultipleFragment fragment) {
        this.fragment = fragment;
    }
}
