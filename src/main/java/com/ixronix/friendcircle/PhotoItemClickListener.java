/*
 * Handles taps on the photo grid. An empty-path slot opens a dialog to choose the image source,
 * and a filled slot asks whether to delete that photo.
 */
package com.ixronix.friendcircle;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.MessageDialog;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final UploadFriendCircleActivity activity;

    PhotoItemClickListener(UploadFriendCircleActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // An empty string marks the add-photo slot that ImageCompressThread appends.
        if (activity.imagePaths.get(position).equals("")) {
            String[] photoOptions = new String[]{"\u76f8\u518c", "\u76f8\u673a"};
            new AlertDialog.Builder(activity.context).setTitle("\u9009\u62e9\u56fe\u7247\u6765\u6e90").setItems(photoOptions, new PhotoSourceDialogListener(this)).create().show();
            Log.v("photopath", activity.photoDir + "   " + activity.currentImage);
            return;
        }
        MessageDialog dialog = new MessageDialog(activity.context);
        dialog.setMessage("\u786e\u5b9a\u5220\u9664\u8fd9\u5f20\u7167\u7247\u5417\uff1f");
        dialog.show();
        // The dialog's cancel button runs PhotoDeleteAction for this position, and its ok button
        // only dismisses.
        dialog.setCancelListener(new PhotoDeleteAction(this, position, dialog));
        dialog.setOkListener(new DismissDialogAction(this, dialog));
    }
}
