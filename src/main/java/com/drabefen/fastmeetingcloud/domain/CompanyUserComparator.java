/*
 * Orders company contacts by name in three tiers. Names whose first character
 * ValidatorUtil.isSpecialChar flags go last. Among the rest, names whose uppercased
 * StringUtil.getPingYin form starts with A to Z come before those that don't, and inside each tier
 * the Locale.CHINA collator decides. compare runs the special-character check first and reaches
 * the collation step only when that check returns 0.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.manager.util.StringUtil;
import com.drabefen.manager.util.ValidatorUtil;

import app.model.Contact2;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class CompanyUserComparator implements Comparator<Contact2> {
    public Collator collator;

    public CompanyUserComparator() {
        collator = Collator.getInstance(Locale.CHINA);
    }

    /**
     * Same rule as for call users, applied to Contact2.name, which must be non-null and non-empty
     * because of substring(0, 1).
     */
    private int compareValidator(Contact2 person1, Contact2 person2) {
        boolean firstIsSpecial = ValidatorUtil.isSpecialChar(person1.name.substring(0, 1));
        boolean secondIsSpecial = ValidatorUtil.isSpecialChar(person2.name.substring(0, 1));

        if (firstIsSpecial && !secondIsSpecial) {
            return 1;
        } else if (!firstIsSpecial && secondIsSpecial) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * When neither pinyin name starts with a letter, the names are compared by the collator.
     */
    private int compareCollationKey(Contact2 person1, Contact2 person2) {
        String name1 = StringUtil.getPingYin(person1.name).toUpperCase();
        String name2 = StringUtil.getPingYin(person2.name).toUpperCase();
        // Both converted names must be non-empty, because charAt(0) is read from each. Uppercasing
        // lets the A to Z range test also cover results that were lowercase.
        char firstChar = name1.charAt(0);
        // names starting with a letter come before the rest
        if (firstChar >= 'A' && firstChar <= 'Z') {
            if (name2.charAt(0) >= 'A' && name2.charAt(0) <= 'Z') {
                CollationKey key1 = collator.getCollationKey(name1);
                CollationKey key2 = collator.getCollationKey(name2);
                if (key1.equals(key2)) {
                    return 0;
                } else if ((key1.compareTo(key2)) < 0) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        } else {
            return name2.charAt(0) >= 'A' && name2.charAt(0) <= 'Z' ? 1 : collator.compare(name1, name2);
        }
    }

    @Override
    public int compare(Contact2 o1, Contact2 o2) {
        int result = compareValidator(o1, o2);
        return result == 0 ? compareCollationKey(o1, o2) : result;
    }
}
