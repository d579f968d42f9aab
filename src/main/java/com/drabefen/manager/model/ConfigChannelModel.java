/*
 * Wraps the ConfigChannel key-value store of server settings and gives typed readers for a few
 * known keys. Feature switches are on only when the value equals the string "true"; the SVC
 * frame-rate and resolution limits fall back to defaults from the caller when the value is missing
 * or empty. Next to the store it keeps configMap, a record of the keys set through this class;
 * getConfigMap uses only its key set and reads each value back from ConfigChannel. setConfig,
 * setConfigByMap and remove update both places, while setLocalConfig writes conditional local
 * entries to ConfigChannel only.
 */
package com.drabefen.manager.model;

import android.util.Size;

import com.drabefen.nativeapi.adaptor.LocalConfig;
import com.drabefen.nativeapi.interfaces.ConfigChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigChannelModel {
    //fsp迷你直通车

    public final static String FSP_ENABLE_KEY = "fsp.login.enable";

    public final static String MEDIA_SS_ENABLE_KEY = "fsp.ss2.enable";

    /**
     * 控制svc是否开启，服务器返回的
     */
    public final static String SVC_ENABLE_KEY = "avcore.video.svc2.onoff";

    /**
     * 大图像模式codec最大分辨率
     */
    public final static String SVC_MAX_SIZE_KEY = "avcore.video.svc2.maxwh";

    /**
     * 大图像模式下编码最大帧率
     */
    public final static String SVC_MAX_FRAME_RATE_KEY = "avcore.video.svc2.maxfr";
    /**
     * 控制级连会议开关
     */
    public final static String CASCADE_ENABLE = "cascade.enable";

    public static ConfigChannelModel instance = null;

    /**
     * Taken once when the instance is created; neither clear nor release replaces it.
     */
    public ConfigChannel configChannel = ConfigChannel.getInstance();
    public Map<String, String> configMap = null;

    public static ConfigChannelModel getInstance() {
        if (null == instance) {
            instance = new ConfigChannelModel();
        }
        return instance;
    }

    /**
     * Unlike release, this also empties ConfigChannel; release only forgets the instance and the
     * key record and leaves the channel's values in place.
     */
    public void clear() {
        configChannel.clear();
        configMap = null;
    }

    /**
     * 根据服务器返回配置项，判断fsp配置是否为空
     */
    public boolean fspConfigIsNonNull() {
        return null != getConfigValue(FSP_ENABLE_KEY);
    }

    /**
     * Returns null, not an empty map, when no key has been recorded; each value is the channel's
     * current one, even if it was changed on the channel directly.
     */
    public Map<String, String> getConfigMap() {
        if (null == configMap) {
            return null;
        }
        Map<String, String> clone = new HashMap<>();
        Iterator<String> iterator = configMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = configChannel.get(key);
            clone.put(key, value);
        }
        return clone;
    }

    /**
     * 获取服务器返回的配置项字符串
     */
    public String getConfigValue(String key) {
        return configChannel.get(key);
    }

    /**
     * 获取服务器返回的fsp迷你直通车配置项状态
     */
    public boolean getFspConfigState() {
        // Only the exact lowercase "true" turns the switch on, so values such as "TRUE" or "1"
        // read as off.
        return fspConfigIsNonNull() && "true".equals(getConfigValue(FSP_ENABLE_KEY));
    }

    /**
     * 获取服务器返回的ss2桌面共享的配置项状态
     */
    public boolean getSSConfigState() {
        return ssConfigIsNonNull() && "true".equals(getConfigValue(MEDIA_SS_ENABLE_KEY));
    }

    /**
     * 获取服务器返回的svc最大帧率
     *
     * @param defaultFrameRate 默认帧率
     */
    public int getSVCConfigMaxFrameRate(int defaultFrameRate) {
        String configValue = getConfigValue(SVC_MAX_FRAME_RATE_KEY);
        if (configValue == null || configValue.isEmpty()) {
            return defaultFrameRate;
        }
        // Only null and "" fall back to the default; a value that is not a plain integer makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(configValue);
    }

    /**
     * 获取服务器返回的大图像模式下视频分辨率
     *
     * @param defaultWidth 默认宽度
     * @param defaultHeight    默认高度
     */
    public Size getSVCConfigMaxResolution(int defaultWidth, int defaultHeight) {
        String configValue = getConfigValue(SVC_MAX_SIZE_KEY);
        if (configValue == null || configValue.isEmpty()) {
            return new Size(defaultWidth, defaultHeight);
        } else {
            // Size.parseSize takes width and height joined by 'x' or '*', so "1280x720" gives 1280
            // by 720; any other format throws NumberFormatException.
            return Size.parseSize(configValue);
        }
    }

    /**
     * 获取服务器返回的大图像模式开关状态
     */
    public boolean getSVCConfigState() {
        return "true".equals(getConfigValue(SVC_ENABLE_KEY));
    }

    /**
     * 是否为级联服务器
     */
    public boolean isCascadeServer() {
        String enable = getConfigValue(CASCADE_ENABLE);
        // Unlike the other switches this one ignores case, so "TRUE" also enables it; a missing
        // value gives false.
        return "true".equalsIgnoreCase(enable);
    }

    public void release() {
        instance = null;
        configMap = null;
    }

    public void remove(String key) {
        configChannel.remove(key);
        if (null != configMap) {
            configMap.remove(key);
        }
    }

    public void setConfig(String key, String value) {
        configChannel.set(key, value);
        if (null == configMap) {
            configMap = new HashMap<>();
        }
        if (configMap.containsKey(key)) {
            configMap.remove(key);
        }
        configMap.put(key, value);
    }

    public void setConfigByMap(Map<String, String> configMap) {
        Iterator<String> p = configMap.keySet().iterator();
        while (p.hasNext()) {
            String key = p.next();
            configChannel.set(key, configMap.get(key));
        }
        // The caller's map is kept as it is, without a copy, so later changes to it alter the
        // recorded key set; keys set earlier but missing from this map stay in ConfigChannel.
        this.configMap = configMap;
    }

    public void setLocalConfig(ArrayList<LocalConfig> list) {
        for (int i = 0; i < list.size(); i++) {
            LocalConfig localConfig = list.get(i);
            for (int j = 0; j < localConfig.getValues().size(); j++) {
                LocalConfig.Value value = localConfig.getValues().get(j);
                // Each code is written once for every one of its values, each with its own
                // conditions, so a single code can hold several conditional values.
                configChannel.localSet(localConfig.getCode(), value.getConditions(), value.getValue());
            }
        }
    }

    /**
     * 根据服务器返回配置项，判断ss2桌面共享配置是否为空
     */
    public boolean ssConfigIsNonNull() {
        return null != getConfigValue(MEDIA_SS_ENABLE_KEY);
    }
}
