/*
 * Dialog with only the right (OK) button, labelled with hst_sure, which simply dismisses it.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

/**
 * 单个按钮的 Dialog
 */
public class SingleButtonDialog extends StandardDialog {

    public SingleButtonDialog(Context context, DialogLayout layout) {
        // Passing true hides the left button and restyles the right one. The overrides below
        // already run inside this super call, from StandardDialog's int-layout constructor.
        super(context, layout, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // This replaces any earlier listener. Only the right button reacts, because the left one
        // is hidden and its callback is the empty default.
        setButtonClickListener(new SimpleButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        setOkButtonText(R.string.hst_sure);
    }
}
