package app.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 离线同步的笔记日志：第 n 次同步写在 penLogs/syc{n} 下，笔记头写入 head，数据包依次追加到 data
 */
public class LogWriter {

    public static final String DIR = "/storage/emulated/0/Android/data/robotsyc/files/penLogs/syc";

    public static void writeData(byte[] packet, String index) {
        write(new File(DIR + index, "data"), packet, true);
    }

    public static void writeHead(String head, String index) {
        write(new File(DIR + index, "head"), head.getBytes(), false);
    }

    private static void write(File file, byte[] bytes, boolean append) {
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
