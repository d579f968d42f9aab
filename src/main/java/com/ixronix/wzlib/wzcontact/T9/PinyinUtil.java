/*
 * Turns text into uppercase, toneless pinyin one character at a time, and leaves any character the
 * pinyin library does not recognize unchanged.
 */
package com.ixronix.wzlib.wzcontact.T9;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    //创建拼音的输出格式
    private static HanyuPinyinOutputFormat createPinyinFormat() {
        // Each call builds a fresh format: uppercase letters, no tone marks, and ü in the
        // u-and-colon form.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_AND_COLON);
        return format;
    }


    /**
     * 转换为拼音,如果是汉字,则返回拼音,如果不是汉字,则原样返回
     * @param str 需要转化的文字
     * @return 转化后的字符串
     */
    public static String toPinyin(String str) throws BadHanyuPinyinOutputFormatCombination {
        char[] chars = str.toCharArray();
        String temp = "";
        for (int i = 0; i < chars.length; i++) {
            // Example: "李明" gives "LIMING", while "A1" passes through as "A1". A null str throws
            // at toCharArray, and an empty one yields "".
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(chars[i], createPinyinFormat());
            //如果汉字拼音不为空,说明为汉字
            if (pinyin != null) {
                //在生成的汉字拼音的数组中,取第一个
                temp += pinyin[0];
                //否则为其他,直接获取原文字
            } else {
                temp += chars[i];
            }
        }
        return temp;
    }
}
