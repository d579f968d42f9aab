package app.friend.callback;

import android.widget.CheckBox;

import com.ixronix.jytusm.activity.friend.FriendImageActivity;
import com.wizhe.jytusm.R;

import app.select.adapter.GroupImageAdapter;

import io.rong.imlib.model.Message;

/**
 * Keeps selectedMessages in line with the checkbox state and changes the toolbar icons and the
 * title count to match.
 */
public class ImageSelectListener implements GroupImageAdapter.ItemCheckCallback {

    private final FriendImageActivity activity;

    public ImageSelectListener(FriendImageActivity a){
        this.activity = a;
    }

    @Override
    public void onItemCheck(CheckBox view, int position) {
        if (view.isChecked()) {
            activity.selectedMessages.add((Message) activity.imageList.get(position).get("Message"));
        } else {
            activity.selectedMessages.remove(activity.imageList.get(position).get("Message"));
        }
        if (activity.selectedMessages.size() > 0) {
            activity.iv_forward.setImageResource(R.drawable.forward_image_blue);
            activity.iv_delete.setImageResource(R.drawable.delete_image_blue);
            activity.iv_download.setImageResource(R.drawable.download_image_blue);
        } else {
            activity.iv_forward.setImageResource(R.drawable.forward_image);
            activity.iv_delete.setImageResource(R.drawable.delete_image);
            activity.iv_download.setImageResource(R.drawable.download_image);
        }
        activity.tv_title.setText(String.format(activity.getResources().getString(R.string.GroupFileActivity_tip),
                activity.selectedMessages.size()));
    }
}
