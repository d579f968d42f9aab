/*
 * Sets the fragment's notice to status 2 through NoticeContentFragment.updateStatus once the
 * confirm dialog is accepted; the dialog parameters go unused.
 */
package app.notice.listener;

import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;

import app.prompt.listener.ConfirmListener;
import app.ui.dialog.DialogParams;

public class StatusTwoListener implements ConfirmListener {
    public final NoticeContentFragment fragment;

    public StatusTwoListener(NoticeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogParams params) {
        NoticeContentFragment.updateStatus(fragment, 2);
    }
}
