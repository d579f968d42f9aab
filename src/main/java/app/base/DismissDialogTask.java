/*
 * Runnable that dismisses the given tip dialog when run, meant for posting to a Handler with a
 * delay.
 */
package app.base;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class DismissDialogTask
        implements Runnable
{
    public final QMUITipDialog  dialog;

    public DismissDialogTask(BaseFragment2 host, QMUITipDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        dialog.dismiss();
    }

}
