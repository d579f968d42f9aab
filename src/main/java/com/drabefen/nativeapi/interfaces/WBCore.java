package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

/**
 * Wrapper for the native multi-whiteboard engine. Most calls take a wbid to choose the window.
 */
public class WBCore {

    public native void destroy();

    /**
     * 设置文件夹，如缓存以及日志
     * @param pn 文件夹路径
     */
    public native void setWBFolder(String pn);

    /**
     * 获取支持文件类型
     * @param fileType [0 displayable 编辑模式可以操作的文件，1 imported 可以转化的文件(upload)]文件分类
     * @return 文件格式
     */
    public native String getFileFilter(int fileType);

    /**
     * 设置回调
     * @param notify 会话回调
     */
    public native void setNotify(MultiWhiteBroadNotify notify);

    /**
     * 设置是否转化文件
     * @param isUpload [false false:不转换，true:转换]
     */
    public native void uploadDocument(long wbid, boolean isUpload);

    /**
     * 设置默认文件转换类型
     * @param isJpg [false false:pbd文件，true:jpg文件]
     */
    public native void setDefaultConvertDocOutType(int isJpg);

    /**
     * 打开本地文件
     * @param wbid                 打开的文件指定到指定的窗口上（主白板或者指定wb），否则创建新的窗口
     * @param parentID             相对主白板或者指定Doc的ObjID,（负值表示右方，正值表示下方）
     * @param aFilePathName        文件名
     * @param aDrawPage            指定主白板或者指定Doc当前显示的大小
     * @param aOpenOption          打开方式的选项   0x0 :本地，0x1 :服务器，0x2：共享
     */
    public native long openLocalFile(long wbid, long parentID,String aFilePathName, WbData.Size aDrawPage, long aOpenOption);

    /**
     * 打开服务器文件
     * @param wbid             打开的文件指定到指定的窗口上（主白板或者指定wb），否则创建新的窗口
     * @param parentID         父的OBJID
     * @param aFile            打开的文件对象
     */
    public native long openServerFile(long wbid, long parentID,WbFileListItem aFile);

    /**
     * 关闭WB
     * @param wbid 关闭白板的ID
     */
    public native void close(long wbid);

    /**
     * 关闭全部白板
     */
    public native void closeAll();


    /**
     * 设置主白板和Doc背景色
     * @param wbid 当前背景色的窗口
     * @param aIndex  窗口背景色的索引值（参考默认值，或者编辑模式修改后的颜色）
     */
    public native void setBkColorIndex( long wbid, int aIndex);

    /**
     * 设置页数
     * @param wbid 只对DOC有效。默认是一页，可翻页
     * @param aPageIndex 页数，从1 开始
     */
    public native void setCurPage(long wbid,int aPageIndex);

    /**
     * 设置缩放
     * @param wbid 窗口ID
     * @param zoom 只对DOC有效，默认是100%，可到300%
     */
    public native void setCurZoom(long wbid,int zoom);

    /**
     * 只对图片有效，方向
     * @param wbid 旋转角度的窗口
     * @param angle 0,1,2,3 顺序旋转
     */
    public native void setRotateAngle(long wbid,int angle);

    /**
     * 设置指示
     * @param x  指示坐标系统为(0x0000,0x0000)到(0x5FFF,0x5FFF)
     * @param y  指示坐标系统为(0x0000,0x0000)到(0x5FFF,0x5FFF)
     */
    public native void setIndicator(long wbid,long x, long y);

    /**
     * 设置上传目录名称
     * @param aNodeGUID 上传目录名称
     */
    public native void setParentGuid(String aNodeGUID);

    /**
     * 设置点击切换
     * 在主白板并且是分屏（即共享是文档共享，而白板部分非主焦点）方式，点击事件切换
     * @param aShareMode    关闭还打开
     */
    public native void setActive(long wbid,boolean aShareMode);

    /**
     * 获取窗口数
     * @return   窗口总数
     */
    public native int getCount();

    /**
     * 删除FamID的图像对象
     * @param  wbid 文件对象id
     * @param  objectID Fam 图像对象的ID
     * @param  type 新增内容的操作类型 (Del/Undo/Redo)
     */
    public native void delObject(long wbid,int type,long objectID);
    /**
     * 在wb中添加FamID的图像对象
     * @param type 操作类型
     * @param objectInfo 对象内容
     */
    public native long addObject(long wbid,int type,WBGraphics.WBGraphicsObj objectInfo);
    /**
     * Modifies an existing graphics object in the given whiteboard.
     */
    public native void modifyObject(long wbid,int type,WBGraphics.WBGraphicsObj objectInfo);

    /**
     * 设置访问权限
     * @param aAccessMode
     */
    public native void setAccessMode(long aAccessMode);

    /**
     * 设置滚动位置
     * @param wbid
     * @param aPosNumerator
     * @param aPosDenominator
     */
    public native void setScroll(long wbid,long aPosNumerator,long aPosDenominator);

    /**
     * Access flags are bits that can be ORed together. READ is 0, meaning no bits set, and ALL
     * sets all 16 low bits. For example, MARK|SAVE is 0x0005.
     */
    public static final int WB_ACCESS_READ = 0x0000;
    public static final int WB_ACCESS_MARK = 0x0001;
    public static final int WB_ACCESS_DOC = 0x0002;
    public static final int WB_ACCESS_SAVE = 0x0004;
    public static final int WB_ACCESS_ALL = 0xFFFF;

}
