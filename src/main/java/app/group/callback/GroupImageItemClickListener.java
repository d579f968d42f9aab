/*
 * Opens PicturePager2Activity for the tapped image row, passing its stored Message and a flag that
 * marks GroupImageActivity as the origin.
 */
package app.group.callback;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.group.GroupImageActivity;
import com.ixronix.jytusm.activity.group.PicturePager2Activity;

public class GroupImageItemClickListener implements AdapterView.OnItemClickListener {
    public final GroupImageActivity activity;

    public GroupImageItemClickListener(GroupImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.activity, PicturePager2Activity.class);
        // The position indexes mediaItems directly, so its order must match the adapter's rows;
        // the value under "Message" must be Parcelable or the cast fails.
        intent.putExtra("message", (Parcelable) activity.mediaItems.get(i).get("Message"));
        intent.putExtra("fromGroupImageActivity", true);
        activity.startActivity(intent);
    }
}
