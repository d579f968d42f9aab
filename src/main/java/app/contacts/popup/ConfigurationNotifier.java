package app.contacts.popup;

import android.content.res.Configuration;

import java.util.Observable;

/**
 * 会议界面内的通知：配置变化（横竖屏，参数是新的 Configuration）以及白板画笔的开关、颜色事件
 */
public class ConfigurationNotifier extends Observable {

    public static final ConfigurationNotifier INSTANCE = new ConfigurationNotifier();

    public void notifyConfigurationChanged(Configuration newConfig) {
        post(newConfig);
    }

    public void post(Object event) {
        setChanged();
        notifyObservers(event);
    }
}
