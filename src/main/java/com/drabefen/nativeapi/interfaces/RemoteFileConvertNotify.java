package com.drabefen.nativeapi.interfaces;

/**
 * 远程文件转码回调
 */
public interface RemoteFileConvertNotify {

    // 文件转码状态
    void onFileConvertState(long ID, String fileName, int convertOptions, int state, long fileFlag);

    // 文件保存状态
    void onFileSaveState(long ID, String nativeFilePath, long fileFlag);

    // 文件上传状态
    void onFileUploadState(long ID, long fileID, long fileFlag, int hostError);
}
