package com.drabefen.manager.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务器地址配置。
 * <p>
 * 一类是配置中心下发的各类服务地址（按地址类型保存，多个地址用 ";" 分隔），由 updateAddress
 * 写入并可持久化，启动时由 loadServerPreferences 读回，getAddress(String) 读取；
 * 另一类是本地的服务器设置（配置中心地址、认证信息、服务器名等），保存在 SharedPreferences
 * 文件 {@link #SP_SERVER_SETTING} 中，getAddress(Context, String) 读取，没有时再查下发的地址。
 */
public class ServerConfig {

    /**
     * 配置中心下发的地址
     */
    public static final String SP_SERVER_ADDRESS = "server_address";

    /**
     * 本地服务器设置
     */
    public static final String SP_SERVER_SETTING = "server_setting";

    public static final String KEY_PUBLIC_CLOUD_SERVERS = "public_cloud_servers";

    public static final String ADDRESS_SEPARATOR = ";";

    public static final Map<String, String> addressMap = new ConcurrentHashMap<>();

    public static String getAddress(String type) {
        if (type == null) {
            return null;
        }
        return addressMap.get(type);
    }

    /**
     * @return 该类型的全部地址，没有该类型时返回 null
     */
    public static List<String> getAddressList(String type) {
        String address = getAddress(type);
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String item : address.split(ADDRESS_SEPARATOR)) {
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    public static String getAddress(Context context, String key) {
        String value = context.getSharedPreferences(SP_SERVER_SETTING, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            value = getAddress(key);
        }
        return value;
    }

    /**
     * 网页接口的域名：首页接口地址
     */
    public static String getHomePageAddr() {
        return getAddress("INTERFACE_HOMEPAGE");
    }

    /**
     * 写入配置中心下发的地址
     *
     * @param save 是否持久化
     */
    public static void updateAddress(Context context, HashMap<String, String> addresses, boolean save) {
        if (addresses == null) {
            return;
        }
        SharedPreferences.Editor editor = save
                ? context.getSharedPreferences(SP_SERVER_ADDRESS, Context.MODE_PRIVATE).edit() : null;
        for (Map.Entry<String, String> entry : addresses.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            addressMap.put(entry.getKey(), entry.getValue());
            if (editor != null) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * 读回持久化的地址
     */
    public static void loadServerPreferences(Context context) {
        Map<String, ?> saved = context.getSharedPreferences(SP_SERVER_ADDRESS, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            if (entry.getValue() instanceof String) {
                addressMap.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    /**
     * 建立服务器配置文件并读入已保存的地址
     */
    public static void initSharePreference(Context context) {
        SharedPreferences setting = context.getSharedPreferences(SP_SERVER_SETTING, Context.MODE_PRIVATE);
        if (!setting.contains(KEY_PUBLIC_CLOUD_SERVERS)) {
            setting.edit().putStringSet(KEY_PUBLIC_CLOUD_SERVERS, new HashSet<>()).apply();
        }
        loadServerPreferences(context);
    }

    /**
     * 记录一个属于公有云的服务器地址
     */
    public static void addPublicCloudServer(Context context, String server) {
        if (TextUtils.isEmpty(server)) {
            return;
        }
        Set<String> servers = getPublicCloudSet(context);
        servers.add(server);
        context.getSharedPreferences(SP_SERVER_SETTING, Context.MODE_PRIVATE).edit()
                .putStringSet(KEY_PUBLIC_CLOUD_SERVERS, servers).apply();
    }

    /**
     * 公有云服务器地址：本地设置中 SERVER 项的地址（可有多个，用 ";" 分隔）和记录过的地址
     */
    public static Set<String> getPublicCloudSet(Context context) {
        SharedPreferences setting = context.getSharedPreferences(SP_SERVER_SETTING, Context.MODE_PRIVATE);
        Set<String> servers = new HashSet<>(setting.getStringSet(KEY_PUBLIC_CLOUD_SERVERS, new HashSet<>()));
        String defaultServer = setting.getString("SERVER", null);
        if (!TextUtils.isEmpty(defaultServer)) {
            servers.addAll(Arrays.asList(defaultServer.split(ADDRESS_SEPARATOR)));
        }
        return servers;
    }
}
