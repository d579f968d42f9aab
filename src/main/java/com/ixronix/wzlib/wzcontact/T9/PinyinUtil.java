package com.ixronix.wzlib.wzcontact.T9;

public class PinyinUtil {

    //创建拼音的输出格式
    private static b.a.a.a.b_2 createPinyinFormat() {
        b.a.a.a.b_2 format = new b.a.a.a.b_2();
        format.a(b.a.a.a.a_2.a);
        format.a(b.a.a.a.c.b);
        format.a(b.a.a.a.d.a);
        return format;
    }


    /**
     * 转换为拼音,如果是汉字,则返回拼音,如果不是汉字,则原样返回
     * @param str 需要转化的文字
     * @return 转化后的字符串
     */
    public static String toPinyin(String str) throws b.a.a.a.a.a_2 {
        char[] chars = str.toCharArray();
        String temp = "";
        for (int i = 0; i < chars.length; i++) {
            // Non-Chinese characters give null and are copied unchanged.
            String[] pinyin = b.a.a.e.a(chars[i], createPinyinFormat());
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
