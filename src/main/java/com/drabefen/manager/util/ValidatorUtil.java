package com.drabefen.manager.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidatorUtil {

    public static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");

    public static final Pattern NUMERIC = Pattern.compile("[0-9]+");

    public static final Pattern PHONE_NUMBER = Pattern.compile("^1[0-9]{10}$");

    /**
     * 用户名：1 到 32 位的中文、字母、数字、下划线、横线、点、空格或 @
     */
    public static final Pattern USER_NAME = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5_\\-. @]{1,32}$");

    /**
     * 既不是字母、数字，也不是汉字
     */
    public static boolean isSpecialChar(String str) {
        return !TextUtils.isEmpty(str) && SPECIAL_CHAR.matcher(str).find();
    }

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }

    public static boolean isPhoneNumber(String str) {
        return !TextUtils.isEmpty(str) && PHONE_NUMBER.matcher(str).matches();
    }

    public static boolean isRightUserName(String str) {
        return !TextUtils.isEmpty(str) && USER_NAME.matcher(str).matches();
    }
}
