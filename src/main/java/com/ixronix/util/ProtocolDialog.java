/*
 * Plain Dialog built with an explicit theme; ProtocolDialogBuilder supplies its content.
 */
package com.ixronix.util;

import android.app.Dialog;
import android.content.Context;

public class ProtocolDialog extends Dialog {
    public ProtocolDialog(Context context, int theme) {
        super(context, theme);
    }
}
