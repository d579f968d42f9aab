/*
 * Sets the fragment's notice to status 1 through NoticeContentFragment.updateStatus once the
 * confirm dialog is accepted; the dialog parameters are not used.
 */
package app.notice.listener;

import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;

import app.prompt.listener.ConfirmListener;
import app.ui.dialog.DialogParams;

public class StatusOneListener implements ConfirmListener {
    public final NoticeContentFragment fragment;

    public StatusOneListener(NoticeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(DialogParams params) {
        NoticeContentFragment.updateStatus(this.fragment, 1);
    }
}
