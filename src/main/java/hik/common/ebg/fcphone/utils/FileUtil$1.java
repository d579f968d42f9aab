/*
 * Background task that empties FileUtil.storagePath: it deletes every subdirectory through
 * FileUtil.deleteDir and every file except the one whose name equals imageName.
 */
package hik.common.ebg.fcphone.utils;

import java.io.File;

final class FileUtil$1 implements Runnable {
    /**
     * Name of the only plain file kept. It is compared with bare file names, not with paths.
     */
    final String val$imageName;

    FileUtil$1(String imageName) {
        this.val$imageName = imageName;
    }

    public void run() {
        File file = new File(FileUtil.storagePath);
        // A missing storage directory leaves nothing to do. listFiles can still return null, which
        // is guarded on the next lines.
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for(int i = files.length - 1; i >= 0; --i) {
                    File file1 = files[i];
                    // The keep-by-name test applies only to files, so a directory whose name
                    // equals imageName is still deleted.
                    if (file1.isDirectory()) {
                        FileUtil.deleteDir(file1);
                    } else if (!this.val$imageName.equals(file1.getName())) {
                        FileUtil.deleteFile(file1.getAbsolutePath());
                    }
                }
            }

        }
    }
}
