/*
 * Orders whiteboard file list items for display. Entries with fileType 0 come before all others,
 * and a null display name sorts after a non-null one. Names starting with printable ASCII that is
 * neither letter nor digit sort after names starting otherwise. Remaining ties go to a
 * Chinese-locale collator on the lower-cased names. The rules are checked in this order, and the
 * first that separates two items decides.
 */
package app.meeting.model;

import com.drabefen.nativeapi.adaptor.WbFileListItem;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Pattern;

public class FileNameComparator implements Comparator {

    public final Collator collator = Collator.getInstance(Locale.CHINA);

    public FileNameComparator(DocListModel owner) {
    }

    @Override
    public int compare(Object o1, Object o2) {

        WbFileListItem item1 = (WbFileListItem) o1;
        WbFileListItem item2 = (WbFileListItem) o2;


        if (item1.fileType == 0L &&
                item2.fileType != 0L) {//是否都是文件夹
            return -1;//文件夹第一
        }

        if (item1.fileType != 0L &&
                item2.fileType == 0L) {//是否都是文件夹
            return 1;//文件夹第一
        }

        if (null != item1.wszFileDisplayName) {
            if (null == item2.wszFileDisplayName) {
                return -1;
            }
        } else {
            return 1;
        }

        // The lookahead keeps the first character within 0x21-0x7e, and the class excludes letters
        // and digits, so "_b" sorts after "a".
        boolean item1Start = Pattern.matches("((?=[\\x21-\\x7e]+)[^A-Za-z0-9])", item1.wszFileDisplayName.substring(0, 1));
        boolean item2Start = Pattern.matches("((?=[\\x21-\\x7e]+)[^A-Za-z0-9])", item2.wszFileDisplayName.substring(0, 1));
        if (item1Start && !item2Start) {
            return 1;
        }
        if (!item1Start && item2Start) {
            return -1;
        }

        Locale localeDefault = Locale.getDefault();
        CollationKey key1 = collator.getCollationKey(item1.wszFileDisplayName.toLowerCase(localeDefault));
        CollationKey key2 = collator.getCollationKey(item2.wszFileDisplayName.toLowerCase(localeDefault));
        if (key1.equals(key2)) {
            return 0;
        } else {
            return key1.compareTo(key2) < 0 ? -1 : 1;
        }
    }


}
