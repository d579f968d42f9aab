/*
 * Opens the tapped row of GroupFileActivity's file list in FilePreviewActivity, passing the stored
 * file content and message as Parcelable extras.
 */
package app.group.callback;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.group.GroupFileActivity;

import io.rong.imkit.activity.FilePreviewActivity;

public class GroupFileItemClickListener implements AdapterView.OnItemClickListener {
    public final GroupFileActivity activity;

    public GroupFileItemClickListener(GroupFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.activity, FilePreviewActivity.class);
        // The position indexes fileItems directly, whose maps GroupFileLoadCallback fills with a
        // Message under "Message" and its content under "FileMessage"; both casts fail if either
        // value is not Parcelable.
        intent.putExtra("FileMessage", (Parcelable) activity.fileItems.get(i).get("FileMessage"));
        intent.putExtra("Message", (Parcelable) activity.fileItems.get(i).get("Message"));
        activity.startActivity(intent);
    }
}
