package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：TranslateInfo
 * 功 能 描 述：翻译所需的一些元素
 */
public class TranslateInfo {

    /** 用户ID**/
    public long userId;
    /** 源语言**/
    public TranslateLanguage srcLanguage;
    /** 翻译后语言**/
    public TranslateLanguage dstLanguage;

}
