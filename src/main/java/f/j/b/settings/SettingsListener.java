package f.j.b.settings;

public interface SettingsListener {

    /**
     *
     * @param key settings的键
     * @param value settings的值
     */
    void onSettingChanged(String key, Object value);
}
