/*
 * Orders attendees for display: the local user first, then main speakers. For lists of at most 200
 * users it then orders by name, with non-Chinese initials before Chinese ones, letters before
 * digits, and China-locale collation. listSize must be the size of the list being sorted, since it
 * decides whether names are compared at all.
 */
package app.meeting.attendee;

import com.ixrodor.meeting.entities.BaseUser;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import common.view.ViewUtils;

public class UserComparator2 implements Comparator {

    public Collator collator = Collator.getInstance(Locale.CHINA);

    public int listSize = 0;

    public UserComparator2(int listSize) {
        this.listSize = listSize;
    }

    @Override
    public int compare(Object o1, Object o2) {
        BaseUser user1 = (BaseUser) o1;
        BaseUser user2 = (BaseUser) o2;

        if (user1 == null
                || user2 == null) {
            return 0;
        }
        // The local-user rule is checked first, so it takes precedence over the main-speaker rule.
        if (!user1.isLocalUser()
                && user2.isLocalUser()) {
            return 1;
        } else if (user1.isLocalUser()) {
            return -1;
        }

        if (!user1.isMainSpeakerDone()
                && user2.isMainSpeakerDone()) {
            return 1;
        } else if (user1.isMainSpeakerDone()
                && !user2.isMainSpeakerDone()) {
            return -1;
        }

        // Above 200 users, users with equal local and speaker status compare equal, and
        // Collections.sort, being stable, keeps their existing order.
        if (listSize > 200) {
            // 列表数量较大时，不再使用复杂的排序方案.
            return 0;
        }

        // 对中文/非中文先进行排序
        String displayName1 = user1.getNickName();
        String displayName2 = user2.getNickName();
        // Nicknames must be non-null and non-empty, because the first character is taken directly.
        String firstName1 = displayName1.substring(0, 1);
        String firstName2 = displayName2.substring(0, 1);
        boolean isFirstNameChinese1 = ViewUtils.isChinese(firstName1);
        boolean isFirstNameChinese2 = ViewUtils.isChinese(firstName2);
        int chineseDiff = 0;
        if (isFirstNameChinese1 && !isFirstNameChinese2) {
            chineseDiff = 1;
        } else if (!isFirstNameChinese1 && isFirstNameChinese2) {
            chineseDiff = -1;
        }
        if (chineseDiff != 0) {
            return chineseDiff;
        }

        // 同为中文/非中文，进行正常名字排序
        String name1 = user1.getNickName();
        String name2 = user2.getNickName();

        String sortableName1 = ViewUtils.toSortableName(name1).toUpperCase();
        String sortableName2 = ViewUtils.toSortableName(name2).toUpperCase();
        char first1 = sortableName1.charAt(0),
                first2 = sortableName2.charAt(0);
        // After toSortableName and upper-casing, a name starting with a letter sorts before one
        // starting with a digit, for example a name starting with A before one starting with 7.
        if (Character.isDigit(first1) && Character.isUpperCase(first2)) {
            return 1;
        } else if (Character.isUpperCase(first1) && Character.isDigit(first2)) {
            return -1;
        }

        CollationKey key1 = collator.getCollationKey(sortableName1);
        CollationKey key2 = collator.getCollationKey(sortableName2);

        // Equal sortable names return 0 directly; otherwise the collation keys decide the order.
        if (sortableName1.equals(sortableName2)) {
            return 0;
        }
        return key1.compareTo(key2);
    }

}
