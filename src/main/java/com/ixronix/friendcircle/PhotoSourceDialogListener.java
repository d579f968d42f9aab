/*
 * Acts on the photo-source choice by starting either the image picker or the camera for a result.
 * Before either, it sets the activity's photoDir and a timestamped currentImage name, which the
 * result handling can use to find the camera file.
 */
package com.ixronix.friendcircle;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.ixronix.util.PicFileListActivity;

import java.io.File;
import java.util.Date;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    final PhotoItemClickListener owner;

    PhotoSourceDialogListener(PhotoItemClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        String saveTime = (String) DateFormat.format("yyyyMMddkkmmss", new Date().getTime());
        owner.activity.photoDir = Environment.getExternalStorageDirectory() + "/jiaoyuting";
        owner.activity.currentImage = "image_" + saveTime + ".jpg";
        owner.activity.currentImage = owner.activity.currentImage.trim();

        // Index 0 is the first dialog item (the picker), and index 1 the second (the camera).
        switch (which) {
            case 0: {
                Intent intent = new Intent(owner.activity.context, PicFileListActivity.class);
                intent.putExtra("requset", 20);
                // When firstEmptyIndex returns 9 or more, a toast is shown and nothing is started.
                // Otherwise the picker gets count as 9 minus that value; for example, 3 gives
                // count 6.
                if (owner.activity.firstEmptyIndex(owner.activity.imagePaths) >= 9) {
                    intent.putExtra("count", 0);
                    Toast.makeText(owner.activity.context, "最多只能选取9张图片", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    intent.putExtra("count", 9 - owner.activity.firstEmptyIndex(owner.activity.imagePaths));
                    owner.activity.startActivityForResult(intent, 0);
                    return;
                }
            }
            case 1: {
                Intent intent_s = new Intent("android.media.action.IMAGE_CAPTURE");
                String name = (String) DateFormat.format("yyyyMMddkkmmss", new Date().getTime());
                // The camera writes its photo to currentImage under the app folder, and the result
                // returns with request code 1.
                intent_s.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/", owner.activity.currentImage)));
                owner.activity.startActivityForResult(intent_s, 1);
                return;
            }
            default:
                return;
        }
    }
}
