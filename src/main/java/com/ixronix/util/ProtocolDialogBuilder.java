/*
 * Builds a themed ProtocolDialog from the dialog_protocol layout and sizes its root panel from the
 * screen width.
 */
package com.ixronix.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wizhe.jytusm.R;

public class ProtocolDialogBuilder {

    private Context context;

    public ProtocolDialogBuilder(Context context) {
        this.context = context;
    }

    public ProtocolDialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ProtocolDialog dialog = new ProtocolDialog(context, R.style.CustomDialog);

        View layout = inflater.inflate(R.layout.dialog_protocol, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // setContentView replaces what addContentView just added, leaving layout as the only
        // content.
        dialog.setContentView(layout);

        LinearLayout rootLayout = (LinearLayout) layout
                .findViewById(R.id.rootLayout);

        // The width is the screen width minus 80dp, and the height is 1.6 times that in integer
        // math. Example: a 1080px screen at density 3 gives 1080 - 240 = 840 wide and 840 * 16 /
        // 10 = 1344 tall.
        int marginAll = StringUtils.getScreenWidth(context) - StringUtils.dip2px(context, 80.0F);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(marginAll,
                marginAll * 16 / 10);
        lp1.gravity = Gravity.CENTER;
        // The FrameLayout params assume rootLayout sits in a FrameLayout, where Gravity.CENTER
        // centres it.
        rootLayout.setLayoutParams(lp1);

        return dialog;
    }
}
