/*
 * Reads client settings: the version, product ID and product name each come from a fresh
 * ConfConfig.getInstance().readClientConfig() call on every request, with nothing cached here.
 * readConfigToString loads a text file from the app's assets into one string.
 */
package com.drabefen.manager.util;

import android.content.Context;

import com.drabefen.nativeapi.interfaces.ConfConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 客户端配置工具类
 */
public class ClientConfigUtils {

    /**
     * 获取APP版本号
     *
     * @return APP版本号
     */
    public static String getClientConfigAPPVersion() {
        String appVersion;
        ConfConfig configConfig = ConfConfig.getInstance();
        appVersion = configConfig.readClientConfig().strClientVersion;
        return appVersion;
    }

    /**
     * 获取产品标识
     *
     * @return 产品标识
     */
    public static String getProductId() {
        String productId;
        ConfConfig configConfig = ConfConfig.getInstance();
        productId = configConfig.readClientConfig().strProductID;
        return productId;
    }

    /**
     * 获取产品名称
     *
     * @return 产品名称
     */
    public static String getProductName() {
        String productName;
        ConfConfig configConfig = ConfConfig.getInstance();
        productName = configConfig.readClientConfig().strProductName;
        return productName;
    }

    /**
     * Opens the asset by name through the context's AssetManager and reads it line by line. Any
     * failure, including a missing asset, is printed and returns whatever was read before it,
     * which is an empty string if the open itself failed.
     */
    public static String readConfigToString(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // 从assets目录下读取文件
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            String temp;
            while ((temp = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and nothing is added back, so a file with lines
                // "a" and "b" comes back as "ab".
                builder.append(temp);
            }
            bufferedReader.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return builder.toString();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
