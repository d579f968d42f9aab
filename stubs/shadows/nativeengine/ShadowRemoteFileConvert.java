// Stand-in for the native meeting engine's document upload and conversion (RemoteFileConvert):
// the local file is uploaded into the room's document list and reported as converted and saved,
// through the registered RemoteFileConvertNotify and the room callbacks. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.FileConvertInfo;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.RemoteFileConvert;
import com.drabefen.nativeapi.interfaces.RemoteFileConvertNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;

@Implements(value = RemoteFileConvert.class, isInAndroidSdk = false)
public class ShadowRemoteFileConvert {

    @RealObject
    private RemoteFileConvert realObject;

    @Implementation
    protected int create(RemoteFileConvertNotify notify) {
        return MeetingEngine.get().register(notify);
    }

    @Implementation
    protected void destroy(int id) {
        MeetingEngine.get().unregister(id);
    }

    /**
     * Uploads the file at path into the folder parentGuid. Returns the flag that names this
     * conversion in the callbacks, 0 when it cannot start.
     */
    @Implementation
    protected long convert(String parentGuid, String path, boolean uploaded, String outType, int convertOptions) {
        MeetingEngine engine = MeetingEngine.get();
        if (!engine.inRoom || path == null) {
            return 0;
        }
        long flag = engine.nextId();
        int handle = realObject.objId;
        File file = new File(path);
        if (!file.isFile()) {
            engine.<RemoteFileConvertNotify>notify(handle, n -> n.onFileUploadState(flag, 0, 0,
                    FileConvertInfo.UploadState.UPLOAD_STATE_UNKNOWN.getValue()));
            return flag;
        }
        WbFileListItem item = MeetingEngine.create(WbFileListItem.class);
        item.guidFile = MeetingEngine.newGuid();
        item.guidParent = parentGuid == null ? "" : parentGuid;
        item.wszFileName = file.getName();
        item.wszFileDisplayName = file.getName();
        int dot = file.getName().lastIndexOf('.');
        item.wszFileExName = dot < 0 ? "" : file.getName().substring(dot + 1);
        item.wszFileUrl = file.getAbsolutePath();
        item.dwFileSize = file.length();
        item.dwCreatorID = engine.localUserId;
        item.fileType = 2;
        item.subFileCount = 1;
        long size = file.length();
        engine.<RemoteFileConvertNotify>notify(handle, n -> n.onFileUploadState(flag, size, size,
                FileConvertInfo.UploadState.UPLOAD_STATE_UPLOADING.getValue()));
        engine.<RemoteFileConvertNotify>notify(handle, n -> n.onFileConvertState(flag, item.guidFile,
                FileConvertInfo.ConvertState.CONVERT_STATE_CONVERTING.getValue(), 0, 0));
        engine.post(() -> {
            synchronized (engine) {
                if (engine.callback(handle) == null || !engine.inRoom
                        || engine.values.containsKey("convertCanceled:" + flag)) {
                    return;
                }
                engine.files.add(MeetingEngine.copy(item));
            }
            engine.notifyRoom(n -> n.onAddFile(MeetingEngine.copy(item)));
            engine.<RemoteFileConvertNotify>notify(handle, n -> n.onFileSaveState(flag, item.guidFile, 0));
        });
        return flag;
    }

    @Implementation
    protected void cancel(long fileFlag) {
        MeetingEngine.get().values.put("convertCanceled:" + fileFlag, true);
    }
}
