/*
 * Plain themed Dialog that WebProtocolDialogBuilder fills with a web page layout.
 */
package com.ixronix.util;

import android.app.Dialog;
import android.content.Context;

public class WebProtocolDialog extends Dialog {
    public WebProtocolDialog(Context context, int theme) {
        super(context, theme);
    }
}
