package app.base;

import f.o.a.j.g.g_2;

public class DismissDialogTask
        implements Runnable
{
    public final g_2  dialog;

    public DismissDialogTask(BaseFragment2 host, g_2 dialog2)
    {
        dialog = dialog2;
    }

    @Override
    public void run()
    {
        dialog.dismiss();
    }

}
