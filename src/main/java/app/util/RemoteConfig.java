package app.util;

import android.os.Environment;

import cn.robotpen.pen.utils.PropertyHelper;

public class RemoteConfig {
    public static final String configDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/cn.robotpen.app.core/";
    public static final PropertyHelper propertyHelper = new PropertyHelper(configDir, ".remote.config");

    public static synchronized void saveInt(String key, int value) {
        propertyHelper.save(key, String.valueOf(value), true);
    }
}
