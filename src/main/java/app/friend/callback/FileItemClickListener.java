package app.friend.callback;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.friend.FriendFileActivity;

import io.rong.imkit.activity.FilePreviewActivity;

/**
 * Opens a file preview for the tapped row of the private conversation's files.
 */
public class FileItemClickListener implements AdapterView.OnItemClickListener {

    private final FriendFileActivity activity;

    public FileItemClickListener(FriendFileActivity a){
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.activity, FilePreviewActivity.class);
        intent.putExtra("FileMessage", (Parcelable) activity.fileList.get(i).get("FileMessage"));
        intent.putExtra("Message", (Parcelable) activity.fileList.get(i).get("Message"));
        activity.startActivity(intent);
    }
}
