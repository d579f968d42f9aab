// Stand-in for RongCloud IMKit's KitStorageUtils: copies a received file into the device's public
// Pictures (type "image"), Movies ("video") or Download folder.
package io.rong.imkit.utilities;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KitStorageUtils {

    /** True when the copy was written. */
    public static boolean saveMediaToPublicDir(Context context, File file, String type) {
        String dirName = "image".equals(type) ? Environment.DIRECTORY_PICTURES
                : "video".equals(type) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        File dir = Environment.getExternalStoragePublicDirectory(dirName);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        File target = new File(dir, file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
