/*
 * Serializable record of one file list entry with checksum, creator, size, dimensions, type,
 * server ids, names, extension and URL, plus copy to overwrite one entry with another's values.
 */
package com.drabefen.nativeapi.adaptor;

import java.io.Serializable;

public class WbFileListItem implements Serializable {
    public long dwCheckCode;		//源文件校验
    public long dwCreatorID;		//上传者ID
    public long dwFileSize;		    //文件大小
    public long fileHeight;
    public long fileWidth;
    public long fileType;
    public long fileServerAppID;
    public long subFileCount;

    public String guidFile; 	//文件ID
    public String guidParent; 	//父文件ID
    public String wszFileDisplayName; 	//新文件名
    public String wszFileName; 	//老文件名
    public String wszFileExName; 	//文件扩展名
    public String wszFileUrl;		//文件地址
    public String szFileServerAddrLink; //上传

    /**
     * Copies every field of the given item into this one.
     */
    public void copy(WbFileListItem item)
    {
        // Strings are shared by reference, which is harmless because String is immutable; a null
        // item throws NullPointerException here. A field added to the class must also be added to
        // this list, or copy will leave it unchanged.
        guidFile = item.guidFile;
        guidParent = item.guidParent;
        wszFileDisplayName = item.wszFileDisplayName;
        wszFileName = item.wszFileName;
        wszFileExName = item.wszFileExName;
        dwFileSize = item.dwFileSize;
        dwCheckCode = item.dwCheckCode;
        dwCreatorID = item.dwCreatorID;
        fileWidth = item.fileWidth;
        fileHeight = item.fileHeight;
        fileType = item.fileType;
        subFileCount = item.subFileCount;
        wszFileUrl = item.wszFileUrl;
        fileServerAppID = item.fileServerAppID;
        szFileServerAddrLink = item.szFileServerAddrLink;
    }
}
