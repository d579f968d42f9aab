/*
 * Builds the JSON messages that native code sends to JavaScript. createJsonBuilder makes a header
 * map holding page, identity, type 0 and an empty data slot, setDataBean fills that slot, and
 * buildJsonString serializes the map with Gson, so createJsonBuilder must be called first.
 * getAcceptLanguage maps the device's default locale to one of three language tags.
 */
package com.drabefen.webview.webinterface;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public abstract class BaseProtocol implements Serializable {

    private static final String LANGUAGE_TW = "zh-tw";
    private static final String LANGUAGE_CN = "zh-cn";
    private static final String LANGUAGE_EN = "en-us";

    public Gson jsonTool = new Gson();
    public JsJsonBuilder jsonBuilder;
    public HashMap<String, Object> buildDataMap = new HashMap<>(8);

    /**
     * 语言
     *
     * @return 语言 [英文 en-us; 简体 zh-cn; 台湾 zh-tw;]
     */
    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String currentLanguage = locale.getLanguage();
        String currentCountry = locale.getCountry().toLowerCase(Locale.CHINA);
        // For example, zh_CN gives zh-cn, while zh_TW or zh with no country gives zh-tw, and any
        // other language gives en-us. The country was lowercased above so that CN matches cn.
        if ("zh".equals(currentLanguage)) {
            //zh-cn;zh-tw
            return "cn".equals(currentCountry) ? LANGUAGE_CN : LANGUAGE_TW;
        } else {
            //en-us
            return LANGUAGE_EN;
        }
    }

    /**
     * 生成即将传给JS的json数据
     *
     * @return json string
     */
    public String buildJsonString() {
        // Only the builder's inner map is serialized, and a null jsonBuilder throws
        // NullPointerException.
        return jsonTool.toJson(jsonBuilder.getJsJsonMap());
    }

    /**
     * 生成给JS回调用的json数据基础头部
     *
     * @param pageName     页面名称
     * @param identityCode 唯一识别码
     */
    public void createJsonBuilder(String pageName, String identityCode) {
        // Type is fixed at 0, the same value as NATIVE_2_H5, and each call discards the previous
        // builder along with its data.
        jsonBuilder = new JsJsonBuilder(pageName, identityCode, 0);
    }

    public void setDataBean(HashMap<String, Object> msgMap) {
        // The language tag goes into buildDataMap, not into msgMap, and is stored even when the
        // exception below is thrown.
        buildDataMap.put("language", getAcceptLanguage());
        if (jsonBuilder != null) {
            jsonBuilder.setDataBean(msgMap);
        } else {
            throw new RuntimeException("before set setDataBean you should call createJsJson() first.");
        }
    }

    public static class JsJsonBuilder extends HashMap<String, Object> {
        public HashMap<String, Object> jsJsonMap;

        private HashMap<String, Object> getJsJsonMap() {
            return jsJsonMap;
        }

        private void setDataBean(HashMap<String, Object> msgMap) {
            jsJsonMap.put("data", msgMap);
        }

        /**
         * @param pageName     jsHandler name
         * @param identityCode 唯一标识
         * @param type         默认：0,nativ->js, js->nativ: 1
         */
        private JsJsonBuilder(String pageName, String identityCode, int type) {
            jsJsonMap = new HashMap<>();
            jsJsonMap.put("page", pageName);
            jsJsonMap.put("identity", identityCode);
            jsJsonMap.put("type", type);
            jsJsonMap.put("data", null);
        }
    }
}
