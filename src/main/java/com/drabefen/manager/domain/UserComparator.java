/*
 * Orders users for a list. Higher userPriority comes first. When name sorting is on and priorities
 * tie, nicknames whose first character ValidatorUtil flags as special go after the rest, and
 * remaining ties fall to a Chinese-locale collation of the lower-cased nicknames.
 */
package com.drabefen.manager.domain;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.ValidatorUtil;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class UserComparator implements Comparator<BaseUser> {

    /**
     * Locale.CHINA collation orders nicknames by that locale's rules rather than by raw char
     * values.
     */
    public Collator collator = Collator.getInstance(Locale.CHINA);

    public boolean isSortName = true;

    public UserComparator(boolean isSortName) {
        this.isSortName = isSortName;
    }

    private int compareCollationKey(BaseUser user1, BaseUser user2) {
        CollationKey collationKey1 = collator.getCollationKey(user1.getNickName().toLowerCase());
        CollationKey collationKey2 = collator.getCollationKey(user2.getNickName().toLowerCase());
        if (collationKey1.equals(collationKey2)) {
            return 0;
        }
        int compareTo = collationKey1.compareTo(collationKey2);
        // Any nonzero difference is folded to 1 or -1.
        if (compareTo >= 0) {
            return 1;
        } else {
            return -1;
        }
    }

    private int compareValidator(BaseUser user1, BaseUser user2) {
        String nickName1 = user1.getNickName();
        String nickName2 = user2.getNickName();
        // Only the first char is examined; an empty nickname throws
        // StringIndexOutOfBoundsException here.
        String substring1 = nickName1.substring(0, 1);
        String substring2 = nickName2.substring(0, 1);

        boolean specialChar1 = ValidatorUtil.isSpecialChar(substring1);
        boolean specialChar2 = ValidatorUtil.isSpecialChar(substring2);
        // A special first char sorts later: "#Bob" against "Amy" gives 1, so "#Bob" is placed
        // after.
        if (specialChar1 && !specialChar2) {
            return 1;
        } else if (!specialChar1 && specialChar2) {
            return -1;
        }
        return 0;
    }

    @Override
    public int compare(BaseUser t1, BaseUser t2) {
        // 按照权限,发言从高到低
        int i = t2.getUserPriority() - t1.getUserPriority();
        // The subtraction is t2 minus t1, so with t1 at priority 3 and t2 at 1 the result is -2
        // and t1 sorts first. The name checks run only when priorities tie and isSortName is set.
        if (isSortName && i == 0) {
            // 将非文字排序到人员后
            i = compareValidator(t1, t2);
            if (i == 0) {
                i = compareCollationKey(t1, t2);
            }
        }
        return i;
    }
}
