package app.base;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class DismissDialogTask
        implements Runnable
{
    public final QMUITipDialog  dialog;

    public DismissDialogTask(BaseFragment2 host, QMUITipDialog dialog2)
    {
        dialog = dialog2;
    }

    @Override
    public void run()
    {
        dialog.dismiss();
    }

}
