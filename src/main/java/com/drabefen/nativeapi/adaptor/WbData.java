/*
 * Groups whiteboard data types: a status record with page, zoom, offsets, background and rotation,
 * document records made of pages, and PWBData pairing one status with one document. Each page
 * holds a background picture and an array of drawn objects from WBGraphics.
 */
package com.drabefen.nativeapi.adaptor;

import android.graphics.Point;

public class WbData {

    /**
     * 白板状态数据
     */
    public static class WBStatusData
    {
        public String name; //白板名称
        public int curPage; //当前页
        public int curZoom; //缩放比例
        public Point curIndicatorPoint; //指示点位置
        public Point leftTopPosition; //左上角偏移量
        public long curBkcolor; //当前背景色
        public int curBkcolorIndex; //当前背景色位置
        public int curRoatationangle; //当前旋转角度
    }
    /**
     * 文档大小
     */
    public static class Size
    {
        public int cx;
        public int cy;
    }
    /**
     * 文档基本信息
     */
    public static class WBDocData
    {
        public String fileGuid; //文件guid
        public String fileName; //文件名
        public String filePath; //文件路径
        public String filextName; //文件后缀名
        public int docType; //文件类型
        public int pageCount; //文件页数
        public Size pageSize; //文件大小
        public boolean isSaveStreamInPage;
        /**
         * Each entry carries its own pageIndex and pageSize, apart from the document-level
         * pageSize.
         */
        public WBPageData[] pageVector; //文件页信息
    }
    /**
     * 文档页信息
     */
    public static class WBPageData
    {
        public int pageIndex; //文件页索引
        public Size pageSize; //文件页大小
        public WBGraphics.WBPictureGraphics bgGraphics; //文件背景
        /**
         * Declared with the base type, so entries can be any WBGraphics subclass; check objType or
         * use instanceof to reach subclass fields.
         */
        public WBGraphics.WBGraphicsObj[] graphicsobjList; //文件图形
        public boolean isSaveBgstream;
    }

    /**
     * 白板状态与文档数据
     */
    public static class PWBData
    {
        public WBStatusData status;
        public WBDocData document;
    }
}
