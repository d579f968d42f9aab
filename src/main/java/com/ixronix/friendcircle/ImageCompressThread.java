/*
 * Worker thread that fills the activity's image slots from picked file paths, replacing large
 * files with compressed copies. It then signals the handler with message 0.
 */
package com.ixronix.friendcircle;

import android.graphics.Bitmap;
import android.os.Environment;

import com.ixronix.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

class ImageCompressThread extends Thread {
    final ArrayList<String> imagePaths;
    final UploadFriendCircleActivity activity;

    ImageCompressThread(UploadFriendCircleActivity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    public void run() {
        super.run();
        // Writing starts at the last existing slot, so the first new image overwrites it. With 2
        // filled slots plus a trailing empty slot, size is 3, and new images land at 2, 3 and so
        // on.
        int index = activity.imagePaths.size() - 1;
        for (int i = 0; i < this.imagePaths.size(); i++) {
            File file = new File(this.imagePaths.get(i));
            System.out.println((activity.imagePaths.size() - 1) + "-----------" + this.imagePaths.get(i));
            // Files over 120 KB are resampled to about 1000x1000, saved as JPEG and referenced by
            // their new path under the send-image folder. Smaller, non-empty paths are stored as
            // given.
            if (file.length() / 1024 > 120) {
                Bitmap smallBitmap = ImageUtils.loadSampledBitmap(activity.context, this.imagePaths.get(i), 1000, 1000);
                String fileName = System.currentTimeMillis() + ".jpg";
                ImageUtils.saveCompressedJpeg(smallBitmap, fileName, 100);
                activity.imagePaths.put(index + i, Environment.getExternalStorageDirectory() + "/jiaoyuting/.sendImage/" + fileName);
            } else if (this.imagePaths.get(i).length() > 0) {
                activity.imagePaths.put(index + i, this.imagePaths.get(i));
            }
        }
        // An empty trailing slot is added while fewer than 9 slots exist; the photo grid treats
        // that slot as the add button.
        if (activity.imagePaths.size() < 9) {
            activity.imagePaths.put(activity.imagePaths.size(), "");
        }
        this.activity.handler.sendEmptyMessage(0);
    }
}
