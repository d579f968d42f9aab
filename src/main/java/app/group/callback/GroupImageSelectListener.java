/*
 * Keeps GroupImageActivity's selectedMessages in step with the image checkboxes and updates the
 * toolbar to match. The forward, delete and download icons turn blue, and the title shows the
 * count, while at least one message is selected.
 */
package app.group.callback;

import android.widget.CheckBox;

import com.ixronix.jytusm.activity.group.GroupImageActivity;
import com.wizhe.jytusm.R;

import app.select.adapter.GroupImageAdapter;

import io.rong.imlib.model.Message;

public class GroupImageSelectListener implements GroupImageAdapter.ItemCheckCallback {
    public final GroupImageActivity activity;

    public GroupImageSelectListener(GroupImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemCheck(CheckBox view, int position) {
        // The checkbox state after the click decides whether to add or remove; the position
        // indexes mediaItems, whose "Message" entry is the object stored.
        if (view.isChecked()) {
            activity.selectedMessages.add((Message) activity.mediaItems.get(position).get("Message"));
        } else {
            // Removal matches by equals against the same Message object that was added when the
            // box was checked.
            activity.selectedMessages.remove((activity.mediaItems.get(position).get("Message")));
        }

        if (activity.selectedMessages.size() > 0) {
            activity.iv_forward.setImageResource(R.drawable.forward_image_blue);
            activity.iv_delete.setImageResource(R.drawable.delete_image_blue);
            activity.iv_download.setImageResource(R.drawable.download_image_blue);
            activity.tv_title.setText(String.format(activity.getResources().getString(R.string.GroupFileActivity_tip),
                    activity.selectedMessages.size()));
        } else {
            activity.iv_forward.setImageResource(R.drawable.forward_image);
            activity.iv_delete.setImageResource(R.drawable.delete_image);
            activity.iv_download.setImageResource(R.drawable.download_image);
            // With nothing selected, the title is formatted with a literal 0.
            activity.tv_title.setText(String.format(activity.getResources().getString(R.string.GroupFileActivity_tip), 0));
        }

    }
}
