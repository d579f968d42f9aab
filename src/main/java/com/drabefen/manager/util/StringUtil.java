/*
 * Static string helpers: splitting text into fixed-length groups with regular expressions,
 * counting a character, converting Chinese text to pinyin or to its initials with pinyin4j,
 * checking digit strings and detecting CJK characters. The methods are independent apart from
 * getStringValue, which parses only what isNumber accepts, and isChinese(String), which tests each
 * char with isChinese(char).
 */
package com.drabefen.manager.util;

import android.text.TextUtils;

import app.util2.TextUtils2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * With matches(), the whole string must be ASCII digits, so "-1" and "1.5" fail. The pattern
     * also matches the empty string, which isNumber rules out first. The field is public and
     * non-final, so replacing it changes isNumber.
     */
    public static Pattern isNumberPattern = Pattern.compile("[0-9]*");
    public static final int ABANDONDIALOG_MINI_COUNT = 5;

    /**
     * 每隔length个字符插入pattern字符，去掉末尾多余的pattern
     */
    public static String fit(String mStr, int length, char pattern) {
        // The regex captures each run of length characters, and the replacement appends pattern
        // after it. For example, fit("123456789", 4, '-') gives "1234-5678-9", while
        // fit("12345678", 4, '-') gives "1234-5678-" before the trailing separator is cut.
        String regex = TextUtils2.concatIntAndString("(.{", length, "})");
        String mString = mStr.replaceAll(regex, "$1" + pattern);
        // An empty input stays empty after replaceAll, so charAt(-1) throws
        // StringIndexOutOfBoundsException.
        if (mString.charAt(mString.length() - 1) == pattern) {
            return mString.substring(0, mString.length() - 1);
        } else {
            return mString;
        }
    }
    /**
     * 将一个字符串根据长度插入空格
     *
     * @param mStr
     * @param length 为几位加一个空格
     * @return
     */
    public static String fitSpace(String mStr, int length) {
        String regex = "(.{" + length + "})";
        // Unlike fit, the trailing space is kept: fitSpace("123456", 3) gives "123 456 ".
        return mStr.replaceAll(regex, "$1 ");
    }

    /**
     * 得到char字符在字符串中出现的次数。
     *
     * @param String 字符串
     * @param ch     字符
     * @return 字符出现的次数
     */
    public static int getCharCount(String String, char ch) {
        int count = 0;

        // TextUtils.isEmpty covers null as well, so null and empty strings both give 0.
        if (!TextUtils.isEmpty(String)) {
            for (int i = 0; i < String.length(); i++) {
                if (String.charAt(i) == ch)
                    count++;
            }
        }
        return count;
    }

    /**
     * @param string
     * @return 得到汉字拼音的首字母
     */
    public static String getPinYinHeadChar(String string) {
        String convert = "";
        for (int j = 0; j < string.length(); j++) {
            char word = string.charAt(j);
            // The default format returns null for a char with no pinyin reading, and that char is
            // copied as is. Otherwise the first letter of the first reading is kept, so "中a" gives
            // "za". A null string throws NullPointerException.
            String[] pinyinLists = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinLists != null) {
                String list = pinyinLists[0];
                convert = TextUtils2.toBuilder(convert).append(list.charAt(0)).toString();
            } else {
                convert += word;
            }
        }
        return convert;
    }

    /**
     * 将中文咋换为拼音
     *
     * @param inputString
     * @return
     */
    public static String getPingYin(String inputString) {
        char[] input = inputString.toCharArray();
        String[] output = new String[input.length];
        // Lowercase output with no tone marks or numbers, and ü written as v, so a reading comes
        // out as "lv" rather than "lü".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();// 设置字符串转换为拼音输出格式
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        int length = input.length;
        String output1 = "";
        for (int i = 0; i < length; i++) {
            char curchar = input[i];
            try {
                // Only the basic CJK range U+4E00 to U+9FA5 is converted, using the first reading
                // of each char. Anything else is lowercased and kept, so "Li明" becomes "liming".
                if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    output1 += temp[0];
                } else {
                    output1 += Character.toString(curchar).toLowerCase();
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // On a format error, the text converted so far is returned, lowercased.
                return output1.toLowerCase(Locale.getDefault());
            }

        }
        return output1;
    }

    /**
     * @param str 验证输入的是否为数字
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return isNumberPattern.matcher(str).matches();
    }


    /**
     * @param str
     * @return 得到 数字值
     */
    public static int getStringValue(String str) {
        // Digit strings past Integer.MAX_VALUE, such as "3000000000", pass isNumber, so parseInt
        // throws NumberFormatException and 0 is returned.
        try {
            return isNumber(str) ? Integer.parseInt(str) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @param str
     * @return 判断是否含有汉字
     */
    public static boolean isChinese(String str) {
        char[] strArray = str.toCharArray();
        for (char c : strArray) {
            // Returns at the first matching char; a null string throws NullPointerException.
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isChinese(char ch) {
        // Besides ideographs, this accepts general punctuation, CJK symbols and half- and
        // full-width forms, so "“" (U+201C) or a full-width "Ａ" counts as Chinese. A char is one
        // UTF-16 unit, so ideographs outside the Basic Multilingual Plane are not recognised here.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * 比较字符串是否为""
     *
     * @param str
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static void logDelete() {}
}
