package app.meeting.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import common.view.ViewUtils;

/**
 * 会议中的对话框 Fragment：界面状态已保存时也能显示和关闭，不抛出异常
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            ViewUtils.logWarning("BaseDialogFragment", "not added, do not call dismiss");
            return;
        }
        if (isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }
}
