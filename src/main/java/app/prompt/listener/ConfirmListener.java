/*
 * Single-method callback that is handed a DialogParams value on confirmation.
 */
package app.prompt.listener;

import app.ui.dialog.DialogParams;

public interface ConfirmListener {
    public void onConfirm(DialogParams which);
}
