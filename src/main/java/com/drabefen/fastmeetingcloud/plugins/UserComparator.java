/*
 * Sorts contacts by name for display. Names whose first character is a digit go after all others.
 * Within each group, names are compared by their upper-cased pinyin: keys not starting with A–Z go
 * after those that do, and the rest are ordered by a China-locale Collator. Names must be non-null
 * and non-empty, since the first character is read without checks.
 */
package com.drabefen.fastmeetingcloud.plugins;

import com.drabefen.manager.util.StringUtil;

import app.model.Contact2;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class UserComparator implements Comparator<Contact2> {
    public Collator collator;
    public static final int MAX = 2000;
    public UserComparator() {
        collator = Collator.getInstance(Locale.CHINA);
    }
    public int compare(Contact2 o1, Contact2 o2) {
        if(o1 == null || o2 == null){
            // A null contact on either side counts as equal, so nulls keep their place relative to
            // each other.
            return 0;
        }
        int assort= compareValidator(o1.name, o2.name); //先按第一个字符是否为数字区分，同类时为0
        // For example, "1abc" against "Bob" gives 1 from the digit check, so "1abc" sorts after
        // "Bob" and the pinyin comparison is never reached.
        return assort == 0 ? compareCollationKey(o1.name, o2.name) : assort;
    }

    private int compareCollationKey(String users,String userName){
        int result = 0;
        //首先获取排序用的字符串
        String key1 = StringUtil.getPingYin(users).toUpperCase();
        String key2 = StringUtil.getPingYin(userName).toUpperCase();
        //返回比较结果
        boolean other1 = key1.charAt(0)<'A' || key1.charAt(0)>'Z';
        boolean other2 = key2.charAt(0)<'A' || key2.charAt(0)>'Z';
        if(other1 != other2)
            return other1 ? 1 : -1;
        CollationKey cu1 = collator.getCollationKey(key1);
        CollationKey cu2 = collator.getCollationKey(key2);
        // Collator results are normalised to -1, 0 or 1.
        if(cu1.equals(cu2))
            result = 0;
        else
            result = cu1.compareTo(cu2) < 0 ? -1 :1;
        return result;
    }

    /**
     * 判断第一个字符是数字还是其他文字
     */
    private int compareValidator(String separator, String usernames) {
        boolean flag1 = StringUtil.isNumber(separator.substring(0,1));
        boolean flag2 = StringUtil.isNumber(usernames.substring(0,1));
        // A digit-first name sorts after a non-digit one and vice versa. Two names of the same
        // kind return 0 so the caller falls back to pinyin order.
        if(flag1 && !flag2){
            return 1;
        }else if(!flag1 && flag2){
            return -1;
        }
        return 0;
    }
}
