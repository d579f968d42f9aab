/*
 * Keeps one static, process-wide list of WbFileListItem file and directory entries and answers
 * lookups on it by guid. The synchronized methods and the body of sortRunnable share the
 * DocManager.class lock. add, addAll and rename each cancel sortRunnable and post it again 200 ms
 * ahead. That run puts directories first and then orders entries by display name. getCurDocList
 * copies the children of one parent into a second shared list.
 */
package com.drabefen.manager.share;

import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.MeetingCoreMessage;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * <br> ClassName: DocManager
 * <br> Description: 文档管理类
 */
public class DocManager {
    /**
     * 根目录父目录值
     */
    public static final String ROOT_DIR_PARENT_GUID = "00000000,0000,0000,00,00,00,00,00,00,00,00";
    /**
     * 目录类型
     */
    public static final long FILE_TYPE_DIR = 0;
    /**
     * 普通文件类型
     */
    public static final long FILE_TYPE_FILE = 2;
    /**
     * 根目录类型
     */
    public static final long FILE_TYPE_ROOT_DIR = 4;

    /**
     * 包含有特殊字符的正则表达式
     */
    public static final String REGEX_SPECIAL_CHAR = "((?=[\\x21-\\x7e]+)[^A-Za-z0-9])";


    /**
     * 总的文档列表
     */
    public static ArrayList<WbFileListItem> docList = new ArrayList<>();
    /**
     * 当前文档列表
     */
    public static ArrayList<WbFileListItem> curDocList = new ArrayList<>();


    /**
     * 清除所有文档
     */
    public static synchronized void clearAll() {
        docList.clear();
    }


    /**
     * 新增一个文档
     *
     * @param item
     */
    public static synchronized void add(WbFileListItem item) {
        if (item == null) {
            return;
        }
        // Any existing entry with the same guidFile is removed first and the new item is appended,
        // so the queued sort decides its final place. An item with a null guidFile matches nothing
        // and is always appended.
        for (int i = 0; i < docList.size(); i++) {
            WbFileListItem fileListItem = docList.get(i);
            if (fileListItem.guidFile != null && fileListItem.guidFile.equals(item.guidFile)) {
                docList.remove(fileListItem);
                break;
            }
        }
        docList.add(item);
        // Cancels the queued sortRunnable and posts it again 200 ms out; until that run, the new
        // item stays at the end of the list.
        MeetingCoreMessage.getInstance().removeCallbacks(sortRunnable);
        MeetingCoreMessage.getInstance().postDelayed(sortRunnable, 200);
        Logger.info("DocManager", "number:" + docList.size() + " time:" + System.currentTimeMillis());
    }


    /**
     * 在集合中添加数据
     *
     * @param items
     */
    public static synchronized void addAll(WbFileListItem[] items) {
        // A null or empty array returns before clear, so the old list is kept; otherwise the array
        // replaces the whole list, duplicates included.
        if (items == null || items.length <= 0) {
            return;
        }
        docList.clear();
        docList.addAll(Arrays.asList(items));
        MeetingCoreMessage.getInstance().removeCallbacks(sortRunnable);
        MeetingCoreMessage.getInstance().postDelayed(sortRunnable, 200);
        Logger.info("DocManager", "number:" + docList.size() + " time:" + System.currentTimeMillis());
    }


    /**
     * 文档或目录重命名
     *
     * @param guidFile
     * @param displayName
     * @param type
     */
    public static synchronized void rename(String guidFile, String displayName, long type) {
        // Only FILE_TYPE_DIR entries are renamed, and only the first entry with a matching guid; a
        // sort is queued because names decide the order.
        if (type != FILE_TYPE_DIR || TextUtils.isEmpty(guidFile) || TextUtils.isEmpty(displayName)) {
            return;
        }
        for (WbFileListItem item : docList) {
            if (guidFile.equals(item.guidFile)) {
                item.wszFileDisplayName = displayName;
                MeetingCoreMessage.getInstance().removeCallbacks(sortRunnable);
                MeetingCoreMessage.getInstance().postDelayed(sortRunnable, 200);
                return;
            }
        }
    }


    /**
     * 删除文档或目录
     *
     * @param guidFile
     */
    public static synchronized void del(String guidFile) {
        if (TextUtils.isEmpty(guidFile)) {
            return;
        }
        // Returning right after remove stops the for-each loop before it advances over the changed
        // list, which would throw ConcurrentModificationException.
        for (WbFileListItem item : docList) {
            if (guidFile.equals(item.guidFile)) {
                docList.remove(item);
                return;
            }
        }
    }

    /**
     * 移动目录
     *
     * @param guidFile
     * @param parentGuid
     * @param type
     */
    public static synchronized void moveDir(String guidFile, String parentGuid, long type) {
        // Rewrites guidParent of the first matching directory; no sort is queued because the
        // comparator never looks at the parent.
        if (type != FILE_TYPE_DIR || TextUtils.isEmpty(guidFile) || TextUtils.isEmpty(parentGuid)) {
            return;
        }
        for (WbFileListItem item : docList) {
            if (guidFile.equals(item.guidFile)) {
                item.guidParent = parentGuid;
                return;
            }
        }
    }


    /**
     * 获取文档信息列表
     *
     * @param parentGuid
     * @return
     */
    public static synchronized ArrayList<WbFileListItem> getCurDocList(String parentGuid) {
        // An empty parent guid gives null. Otherwise the same curDocList object is cleared and
        // refilled on each call, so a list returned earlier changes when the method is called
        // again.
        if (TextUtils.isEmpty(parentGuid)) {
            return null;
        }
        curDocList.clear();
        for (WbFileListItem item : docList) {
            if (parentGuid.equals(item.guidParent)) {
                curDocList.add(item);
            }
        }
        return curDocList;
    }


    /**
     * 获得文档信息
     *
     * @param WbFileGuid
     * @return
     */
    public static synchronized WbFileListItem getFileListItem(String WbFileGuid) {
        for (WbFileListItem item : docList) {
            if (item.guidFile != null && item.guidFile.equals(WbFileGuid)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获得根目录guid
     *
     * @return
     */
    public static synchronized String getRootDirGuid() {
        for (WbFileListItem item : docList) {
            // When no entry passes both tests, the root parent constant itself is returned, so a
            // miss still yields a non-null guid.
            if (item.guidParent.equals(ROOT_DIR_PARENT_GUID) && item.fileType == FILE_TYPE_ROOT_DIR) {
                return item.guidFile;
            }
        }
        return ROOT_DIR_PARENT_GUID;
    }


    /**
     * 获得总的文档集合
     *
     * @return
     */
    public static synchronized ArrayList<WbFileListItem> getTotalFileList() {
        // Returns the live list itself; the lock covers only this return.
        return docList;
    }


    /**
     * 排序任务,先把目录往上移，普通文件往下移
     */
    public static Runnable sortRunnable = () -> {
        // Lists of more than 500 entries keep their current order.
        if (docList.size() > 500) {
            return;
        }
        synchronized (DocManager.class) {
            Collections.sort(docList, new Comparator<WbFileListItem>() {
                public Collator collator = Collator.getInstance(Locale.CHINA);

                @Override
                public int compare(WbFileListItem o1, WbFileListItem o2) {
                    // Directories (FILE_TYPE_DIR) come before every other type, root entries and
                    // plain files alike.
                    if (o1.fileType == FILE_TYPE_DIR && o2.fileType != FILE_TYPE_DIR) {
                        return -1;
                    }

                    if (o1.fileType != FILE_TYPE_DIR && o2.fileType == FILE_TYPE_DIR) {
                        return 1;
                    }

                    // Within the same group, an entry with a null name sorts after one that has a
                    // name.
                    if (o1.wszFileDisplayName == null) {
                        return 1;
                    }

                    if (o2.wszFileDisplayName == null) {
                        return -1;
                    }

                    // An empty display name gives an empty prefix, which is not a special character.
                    boolean specialCharOne = isSpecialChar(o1.wszFileDisplayName.substring(0, Math.min(1, o1.wszFileDisplayName.length())));
                    boolean specialCharTwo = isSpecialChar(o2.wszFileDisplayName.substring(0, Math.min(1, o2.wszFileDisplayName.length())));
                    // A name starting with a special character goes after one that does not, so
                    // "#plan" sorts after "budget".
                    if (specialCharOne && !specialCharTwo) {
                        return 1;
                    } else if (!specialCharOne && specialCharTwo) {
                        return -1;
                    }


                    // Names are lower-cased with the default locale and compared by Locale.CHINA
                    // collation keys, so "Alpha" and "alpha" compare equal and return 0.
                    Locale locale = Locale.getDefault();
                    CollationKey oneCollationKey = collator.getCollationKey(o1.wszFileDisplayName.toLowerCase(locale));
                    CollationKey twoCollationKey = collator.getCollationKey(o2.wszFileDisplayName.toLowerCase(locale));
                    if (oneCollationKey.equals(twoCollationKey)) {
                        return 0;
                    }
                    return oneCollationKey.compareTo(twoCollationKey) >= 0 ? 1 : -1;
                }
            });
        }
    };

    /**
     * 是否包含有特殊字符
     */
    public static boolean isSpecialChar(String fileName) {
        // Pattern.matches needs the whole string to match, and the pattern covers one character in
        // the printable ASCII range \x21-\x7e that is not a letter or digit. So "#" and "_" are
        // special, while "a", "7", "文", an empty string and any longer string are not.
        return Pattern.matches(REGEX_SPECIAL_CHAR, fileName);
    }
}
