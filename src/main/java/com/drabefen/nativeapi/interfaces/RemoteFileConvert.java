/*
 * Keeps a shared instance, created at class load, that holds a native handle in objId. init calls
 * release before create, so a second init destroys the earlier object before replacing it.
 */
package com.drabefen.nativeapi.interfaces;

/**
 * 远程文件转码
 */
public class RemoteFileConvert {

    public static RemoteFileConvert remoteFileConvert;

    static {
        remoteFileConvert = new RemoteFileConvert();
    }

    public static RemoteFileConvert getInstance() {
        return remoteFileConvert;
    }

    public int objId;

    public RemoteFileConvert() {
        objId = 0;
    }

    public void init(RemoteFileConvertNotify notify) {
        release();
        objId = create(notify);
    }

    public void release() {
        if (objId != 0) {
            destroy(objId);
            objId = 0;
        }
    }

    public native int create(RemoteFileConvertNotify notify);

    public native void destroy(int id);

    /**
     * Returns a long, and cancel and the notify callbacks each take a long named fileFlag.
     */
    public native long convert(String fileName, String fileCheckSum, boolean uploaded,
                               String nativeFilePath, int convertOptions);

    public native void cancel(long fileFlag);
}
