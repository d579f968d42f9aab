/*
 * Copies a file bundled in the app's assets into a directory on device storage, skipping the copy
 * if the target file is already there.
 */
package hik.common.ebg.facedetect;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class AssetsFileCopyUtils {

    /**
     * Copies the asset fileName to savePath/fileName in 1024-byte chunks, and returns at once if
     * the target exists, so an existing file is never overwritten. savePath must already be a
     * directory, because FileOutputStream does not create parent directories. I/O errors are
     * printed, not thrown, so the caller cannot tell a failed copy from a successful one.
     */
    static void copyFileToSDCard(Context context, String fileName, String savePath) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File targetFile = new File(savePath, fileName);
            if (targetFile.exists()) {
                return;
            }
            inputStream = context.getAssets().open(fileName);
            fileOutputStream = new FileOutputStream(new File(savePath, fileName));
            byte[] data = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(data);
                if (bytesRead != -1) {
                    fileOutputStream.write(data, 0, bytesRead);
                } else {
                    fileOutputStream.flush();
                    inputStream.close();
                    fileOutputStream.close();
                    return;
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
