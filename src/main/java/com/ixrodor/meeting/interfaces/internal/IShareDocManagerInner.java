package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.interfaces.IShareDocManager;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

/**
 * 文档管理（内部使用接口）
 */
public interface IShareDocManagerInner extends IShareDocManager {

    /**
     * 同步文档列表
     */
    void syncDocList();

    /**
     * 添加文档
     */
    void add(WbFileListItem wbFileListInfo);

    /**
     * 删除文档
     */
    void del(String path);

    /**
     * 重命名文档
     */
    void rename(String oldPath, String newPath, long status);

    /**
     * 移动文档
     */
    void moveDir(String oldPath, String newPath, long status);
}
