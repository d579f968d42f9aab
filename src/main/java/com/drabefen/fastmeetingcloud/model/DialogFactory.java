/*
 * Static helpers that each build a new SingleButtonDialog and set its message from a string
 * resource id or a literal string. The Middle variants fix the layout to WRAP_HEIGHT and delegate;
 * the other two take the layout from the caller.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.Context;

import com.drabefen.fastmeetingcloud.dialog.SingleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.StandardDialog;

public class DialogFactory {

    public static SingleButtonDialog createMiddleSingleButtonDialog(Context context, int resId) {
        return createSingleButtonDialog(context, resId, StandardDialog.DialogLayout.WRAP_HEIGHT);
    }

    public static SingleButtonDialog createMiddleSingleButtonDialog(Context context, String msg) {
        return createSingleButtonDialog(context, msg, StandardDialog.DialogLayout.WRAP_HEIGHT);
    }

    /**
     * A resource id goes through setMsgText, while the String overload below uses setMsgString.
     */
    public static SingleButtonDialog createSingleButtonDialog(Context context, int msgId, StandardDialog.DialogLayout layout) {

        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(context, layout);
        singleButtonDialog.setMsgText(msgId);

        return singleButtonDialog;
    }

    public static SingleButtonDialog createSingleButtonDialog(Context context, String message, StandardDialog.DialogLayout layout) {

        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(context, layout);

        singleButtonDialog.setMsgString(message);

        return singleButtonDialog;
    }
}
