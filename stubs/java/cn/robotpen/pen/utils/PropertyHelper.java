/* Stand-in for the RobotPen SDK's PropertyHelper (cn.robotpen.pen.utils, not served by any
 * registry): key/value settings kept in a properties file. */
package cn.robotpen.pen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyHelper {

    private final File file;
    private final Properties properties = new Properties();

    public PropertyHelper(String dir, String fileName) {
        file = new File(dir, fileName);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** commit: write the file now; otherwise the value is kept until the next committed save. */
    public synchronized boolean save(String key, String value, boolean commit) {
        properties.setProperty(key, value);
        if (!commit) {
            return true;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
