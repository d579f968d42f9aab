package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.TranslateInfo;
import com.drabefen.nativeapi.adaptor.TranslateLanguage;

/**
 * Stateless static native wrappers for interpretation languages. Per-user settings are keyed by
 * user ID.
 */
public class TranslateEngine {

    /**
     * 是否是翻译员
     *
     * @param userID 用户ID
     * @return true 是翻译员
     */
    public native static boolean isTranslateUser(long userID);

    /**
     * 获取语言列表
     * 非首次加载从本地缓存获取数据, 首次登录从服务器获取数据且初始化数据
     *
     * @return
     */
    public native static TranslateLanguage[] getTranslateLanguageList();

    /**
     * 设置接收语言数据
     *
     * @param userID   用户ID
     * @param language 语言数据
     */
    public native static void setReceiveLanguage(long userID, String language);

    /**
     * 从本地缓存获取当前设置的接收语言类型
     *
     * @param userID 用户ID
     * @return 当前已初始化接收的语言类型
     */
    public native static TranslateInfo getTranslateInfo(long userID);
}
