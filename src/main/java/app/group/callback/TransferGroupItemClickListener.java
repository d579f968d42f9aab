/*
 * Asks for confirmation before transferring group ownership to the tapped member. The dialog text
 * is built from the name shown in the row, and only the submit action calls
 * TransferGroupActivity.transferOwner with that member's id.
 */
package app.group.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixronix.jytusm.activity.group.TransferGroupActivity;
import com.wizhe.jytusm.R;

import app.chat.ui.ToastDialog;

public class TransferGroupItemClickListener implements AdapterView.OnItemClickListener {
    public final TransferGroupActivity activity;

    public TransferGroupItemClickListener(TransferGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tv_name = view.findViewById(R.id.tv_name);
        String name = tv_name.getText().toString();
        // memberId comes from activity.members at the tapped position. It is final so the dialog
        // callback can use it after this method returns.
        final String memberId = activity.members.get(position).get("id").toString();
        ToastDialog dialog = new ToastDialog(activity.activity, String.format(activity.getResources().getString(R.string.TransferGroupActivity_transferGroupTip), name), new ToastDialog.ToastDialogCallback() {
            @Override
            public void onSubmit() {
                TransferGroupActivity.transferOwner(activity, memberId);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNeutral() {

            }
        });
        // The title and button labels are set on the dialog before show is called.
        dialog.title = "转让";
        dialog.submitLabel = "确认";
        dialog.cancelLabel = "取消";
        dialog.show();
    }
}
