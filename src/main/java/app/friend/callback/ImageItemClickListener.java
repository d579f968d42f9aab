package app.friend.callback;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.friend.FriendImageActivity;
import com.ixronix.jytusm.activity.group.PicturePager2Activity;

/**
 * Opens the tapped image of the private conversation in the picture pager.
 */
public class ImageItemClickListener implements AdapterView.OnItemClickListener {

    private final FriendImageActivity activity;

    public ImageItemClickListener(FriendImageActivity a){
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.activity, PicturePager2Activity.class);
        intent.putExtra("message", (Parcelable) activity.imageList.get(i).get("Message"));
        activity.startActivity(intent);
    }
}
