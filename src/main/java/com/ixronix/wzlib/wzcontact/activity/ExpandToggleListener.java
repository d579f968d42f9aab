/*
 * Toggles NewMoCall's expanded flag, switching the button text between 展开 (expand) and 收起
 * (collapse), and lets contentView wrap onto several lines only while expanded.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    final NewMoCall moCall;

    ExpandToggleListener(NewMoCall fragment) {
        this.moCall = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.moCall.expanded) {
            this.moCall.expanded = false;
            this.moCall.toggleButton.setText("展开");
        } else {
            this.moCall.expanded = true;
            this.moCall.toggleButton.setText("收起");
        }
        this.moCall.contentView.setSingleLine(!this.moCall.expanded);
    }
}
