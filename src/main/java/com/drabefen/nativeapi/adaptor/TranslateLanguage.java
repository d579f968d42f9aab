package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：TranslateLanguage
 * 功 能 描 述：语言
 */
public class TranslateLanguage {

    /**
     * 语言代码
     */
    public String languageCode;
    /**
     * 对应的语言描述
     */
    public String languageDesc;
}
