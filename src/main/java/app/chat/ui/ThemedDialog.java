/*
 * A plain Dialog that only forwards a theme resource to its superclass.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

    public ThemedDialog(Context context, int theme) {
        super(context, theme);
    }

}
