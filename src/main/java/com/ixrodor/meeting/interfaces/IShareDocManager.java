package com.ixrodor.meeting.interfaces;

import com.drabefen.nativeapi.adaptor.WbFileListItem;

import java.util.ArrayList;

/**
 * Browses the shared document tree. Directories and files are told apart by the FILE_TYPE_*
 * values, and the ROOT_DIR_PARENT_GUID constant marks the parent of the root.
 */
public interface IShareDocManager {

    /**
     * 根目录的父目录 GUID
     */
    String ROOT_DIR_PARENT_GUID = "00000000,0000,0000,00,00,00,00,00,00,00,00";

    // 目录类型
    long FILE_TYPE_DIR = 0x00000000L;

    /**
     * These type values are single flags, so more than one may be tested together with a bitwise
     * AND.
     */
    long FILE_TYPE_FILE = 0x00000002L;

    /**
     * The root directory has its own flag, separate from a plain directory.
     */
    long FILE_TYPE_ROOT_DIR = 0x00000004L;

    /**
     * 获取指定目录中的文档集合
     *
     * @param type 要获取的目录的 guid
     * @return 目录中的文档集合
     */
    ArrayList<WbFileListItem> getCurDocList(String type);

    /**
     * 获取根目录的 guid。
     *
     * @return 根目录的 guid
     */
    String getRootDirGuid();

    /**
     * 获取 guid 对应的文档项
     *
     * @param guid 要获取的 guid
     * @return guid 对应的文档项
     */
    WbFileListItem getWbFileListItem(String guid);

}
