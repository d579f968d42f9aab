/*
 * Orders call participants by nickname as a Comparator. Names whose first character
 * ValidatorUtil.isSpecialChar flags go after the others, and names in the same group are ordered
 * by Locale.CHINA collation keys of the lowercased StringUtil.getPingYin form.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.manager.util.StringUtil;
import com.drabefen.manager.util.ValidatorUtil;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class CallUserComparator implements Comparator<CallUserInfo> {
    public Collator collator;

    public CallUserComparator() {
        collator = Collator.getInstance(Locale.CHINA);
    }

    /**
     * Returns 1 when only person1's first character is flagged, -1 when only person2's is, and 0
     * when both or neither are, which hands the pair to the collation step. Each nickname must be
     * non-null and non-empty, because substring(0, 1) throws otherwise.
     */
    private int compareValidator(CallUserInfo person1, CallUserInfo person2) {
        boolean firstIsSpecial = ValidatorUtil.isSpecialChar(person1.userNickname.substring(0, 1));
        boolean secondIsSpecial = ValidatorUtil.isSpecialChar(person2.userNickname.substring(0, 1));

        if (firstIsSpecial && !secondIsSpecial) {
            return 1;
        } else if (!firstIsSpecial && secondIsSpecial) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Equal keys give 0, and any other compareTo result is reduced to 1 or -1. For example, if the
     * two converted strings are "li" and "wang", the result is -1.
     */
    private int compareCollationKey(CallUserInfo person1, CallUserInfo person2) {
        CollationKey key1 = collator.getCollationKey(StringUtil.getPingYin(person1.userNickname).toLowerCase());
        CollationKey key2 = collator.getCollationKey(StringUtil.getPingYin(person2.userNickname).toLowerCase());

        if (key1.equals(key2)) {
            return 0;
        } else if ((key1.compareTo(key2)) >= 0) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(CallUserInfo o1, CallUserInfo o2) {
        int result = compareValidator(o1, o2);
        return result == 0 ? compareCollationKey(o1, o2) : result;
    }
}
