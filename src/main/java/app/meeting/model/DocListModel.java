/*
 * Keeps a local copy of the room's document list taken from ConfDataContainer and lets callers
 * add, rename, delete, move and look up entries by file GUID, or list the children of a folder.
 * The mutators and lookups are synchronized on the instance, and sortTask takes the same lock, so
 * a sort never overlaps them. Adding a file, renaming one or reloading posts a debounced sort
 * through MeetingCoreMessage. Reloads happen in syncDocList, which onInit, getCurDocList and
 * getRootDirGuid call first.
 */
package app.meeting.model;

import android.text.TextUtils;

import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.interfaces.internal.IShareDocManagerInner;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCoreMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DocListModel extends ModelBase implements IShareDocManagerInner {
    /**
     * Mirror of the room file list; add keeps guidFile unique within it.
     */
    public final ArrayList<WbFileListItem> fileList = new ArrayList<>();
    /**
     * Reused output buffer for getCurDocList: each call clears and refills this same instance, so
     * a list returned earlier changes on the next call.
     */
    public final ArrayList<WbFileListItem> dirResultList = new ArrayList<>();

    public DocListModel() {
    }

    @Override
    public void onInit() {
        syncDocList();
    }

    @Override
    public synchronized void onDestroy() {
        fileList.clear();
        dirResultList.clear();
    }

    @Override
    public synchronized void add(WbFileListItem item) {
        if (item == null) return;

        for (int i = 0; i < fileList.size(); i++) {
            WbFileListItem wbFileListItem = fileList.get(i);
            // A matching GUID updates the stored entry in place via copy, keeping its position and
            // scheduling no sort.
            if (wbFileListItem.guidFile.equals(item.guidFile)) {
                wbFileListItem.copy(item);
                return;
            }
        }

        fileList.add(item);
        // Cancelling the pending task before posting debounces sorting: adds at 0, 50 and 120 ms
        // give a single sort about 200 ms after the last one.
        MeetingCoreMessage.getInstance().removeCallbacks(sortTask);
        MeetingCoreMessage.getInstance().postDelayed(sortTask, 200);
    }

    @Override
    public synchronized void rename(String fileGuid, String newName, long userId) {
        // Only userId 0 is applied; for example rename(g, "a", 7) returns with no change, as do
        // empty GUIDs or names.
        if (userId != 0 || TextUtils.isEmpty(fileGuid) || TextUtils.isEmpty(newName)) return;
        for (WbFileListItem item : fileList) {
            if (item.guidFile.equals(fileGuid)) {
                item.wszFileDisplayName = newName;
                MeetingCoreMessage.getInstance().removeCallbacks(sortTask);
                MeetingCoreMessage.getInstance().postDelayed(sortTask, 200);
                return;
            }
        }
    }

    @Override
    public synchronized void del(String fileGuid) {
        if (TextUtils.isEmpty(fileGuid)) return;
        for (WbFileListItem item : fileList) {
            if (item.guidFile.equals(fileGuid)) {
                // Returning right after remove ends the loop before the for-each iterator touches
                // the changed list.
                fileList.remove(item);
                return;
            }
        }
    }

    @Override
    public synchronized void moveDir(String srcGuid, String dstGuid, long userId) {
        if (userId != 0 || TextUtils.isEmpty(srcGuid) || TextUtils.isEmpty(dstGuid)) return;
        for (WbFileListItem item : fileList) {
            if (item.guidFile.equals(srcGuid)) {
                // Only the parent link changes; unlike add and rename, no sort is scheduled.
                item.guidParent = dstGuid;
                return;
            }
        }
    }

    @Override
    public synchronized ArrayList<WbFileListItem> getCurDocList(String parentName) {
        // An empty or null parent name gives null rather than an empty list.
        if (TextUtils.isEmpty(parentName)) return null;
        syncDocList();

        dirResultList.clear();
        for (WbFileListItem item : fileList) {
            // Calling equals on parentName tolerates entries whose guidParent is null.
            if (parentName.equals(item.guidParent)) {
                dirResultList.add(item);
            }
        }
        return dirResultList;
    }

    @Override
    public synchronized WbFileListItem getWbFileListItem(String fileGuid) {
        for (WbFileListItem item : fileList) {
            // A null fileGuid matches nothing, since equals with null is false, so the method
            // returns null.
            if (item.guidFile.equals(fileGuid)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sorting runs later on the message thread under the same instance lock as the mutators;
     * lists over 500 files stay unsorted.
     */
    public final Runnable sortTask = () -> {   // 排序时锁定当前实例，文件超过500个时不排序
        synchronized (this) {
            if (fileList.size() > 500) return;
            Collections.sort(fileList, new FileNameComparator(this));
        }
    };

    @Override
    public synchronized String getRootDirGuid() {
        syncDocList();
        for (WbFileListItem item : fileList) {
            // The first entry with fileType 4 whose parent is the constant string is taken as
            // root; without one, that constant string itself is returned.
            if (item.guidParent.equals("00000000,0000,0000,00,00,00,00,00,00,00,00") && item.fileType == 4) {
                return item.guidFile;
            }
        }
        return "00000000,0000,0000,00,00,00,00,00,00,00,00";
    }

    @Override
    public synchronized void syncDocList() {
        ConfDataContainer dataContainer = ConfDataContainer.getInstance();
        // Only a size mismatch triggers a reload: a local count of 12 against a container count of
        // 13 replaces the whole list with the container's array and schedules a sort, while equal
        // counts leave the list as it is.
        if (fileList.size() != dataContainer.getRoomFileListSize()) {
            fileList.clear();
            fileList.addAll(Arrays.asList(dataContainer.getRoomFileList()));

            MeetingCoreMessage.getInstance().removeCallbacks(sortTask);
            MeetingCoreMessage.getInstance().postDelayed(sortTask, 200);
        }
    }
}
