/*
 * Holds the window layout state of a room: a layout mode, one full-screen data block, a full area
 * described by a byte set of ids, and a tab area and a split area that each carry an array of data
 * blocks. Nested enums translate raw int codes into data types, split styles, area layout styles
 * and layout modes. Parallel int constants repeat several of the same codes for code that works on
 * plain numbers. DataBlock orders itself by position, so block arrays can be sorted by position
 * with the standard sort utilities.
 */
package com.drabefen.nativeapi.adaptor;

public class RoomWndState {

    public static final String TAG = "RoomWndState";

    public enum DataType {
        ///<无数据
        DATA_TYPE_NONE(0),
        ///<白板
        DATA_TYPE_WB(1),
        ///<共享桌面
        DATA_TYPE_APPSHARE(2),
        ///<网页
        DATA_TYPE_WEB(3),
        ///<多媒体
        DATA_TYPE_MEDIASHARE(4),
        ///<投票
        DATA_TYPE_VOTE(5),
        ///<视频合成
        DATA_TYPE_VIDEO(6);

        /**
         * value is public and not final, so assigning to it changes that constant's code for every
         * user of the enum and also changes what setValue finds.
         */
        public int value = 0;

        DataType(int value) {
            this.value = value;
        }

        /**
         * Despite its name, setValue performs a lookup. It returns the constant whose code equals
         * value and falls back to DATA_TYPE_NONE. So setValue(3) gives DATA_TYPE_WEB, while an
         * unknown code such as 9 also gives DATA_TYPE_NONE, the same result as a real 0.
         */
        public static DataType setValue(int value) {
            for (DataType pageDisplayID : DataType.values()) {
                if (value == pageDisplayID.getValue()) {
                    return pageDisplayID;
                }
            }
            return DATA_TYPE_NONE; // default state
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum SplitStyle {
        ///<自动不分割
        SPLIT_STYLE_AUTO(0),
        ///<分割为1个
        SPLIT_STYLE_1(1),
        ///<分割为2个
        SPLIT_STYLE_2(2),
        ///<画中画
        SPLIT_STYLE_P_IN_P(3),
        ///<分割为4个
        SPLIT_STYLE_4(4),
        ///<分割为6个
        SPLIT_STYLE_6(6),
        ///<分割为9个
        SPLIT_STYLE_9(9),
        ///<分割为12个
        SPLIT_STYLE_12(12),
        ///<分割为16个
        SPLIT_STYLE_16(16),
        ///<分割为25个
        SPLIT_STYLE_25(25),
        ///<分割为36个
        SPLIT_STYLE_36(36),
        ///<分割为49个
        SPLIT_STYLE_49(49),
        ///<不分割
        SPLIT_STYLE_NO(50),
        ///<分割为64个
        SPLIT_STYLE_64(64),
        ///<一个焦点
        SPLIT_STYLE_ONE_FOCUS(1001),
        ///<二个焦点
        SPLIT_STYLE_TWO_FOCUS(1002);

        public int value = 0;

        SplitStyle(int value) {
            this.value = value;
        }

        /**
         * A linear lookup by code whose fallback is SPLIT_STYLE_6, not the auto or no-split value.
         * setValue(50) yields SPLIT_STYLE_NO, but codes no constant carries, such as 5 or 8, yield
         * SPLIT_STYLE_6.
         */
        public static SplitStyle setValue(int value) {
            for (SplitStyle pageDisplayID : SplitStyle.values()) {
                if (value == pageDisplayID.getValue()) {
                    return pageDisplayID;
                }
            }
            return SPLIT_STYLE_6; // default state
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * The codes 0 to 9 match SplitStyle codes, but SPLIT_TRAINING (-1) has no SplitStyle
     * counterpart, and SplitStyle.setValue(-1) returns SPLIT_STYLE_6.
     */
    public static final int SPLIT_STANDARD = 0;
    public static final int SPLIT_1 = 1;
    public static final int SPLIT_2 = 2;
    public static final int SPLIT_PIC_IN_PIC = 3;
    public static final int SPLIT_4 = 4;
    public static final int SPLIT_6 = 6;
    public static final int SPLIT_9 = 9;
    public static final int SPLIT_TRAINING = -1;

    /**
     * These int codes agree with DataType for whiteboard (1), screen or app share (2), media (4),
     * vote (5) and video (6); no int constant exists for the web code 3.
     */
    public static final int DATA_TYPE_WB = 0x01;        ///<电子白板
    public static final int DATA_TYPE_SCREEN = 0x02;    ///<屏幕共享
    public static final int DATA_TYPE_MEDIA = 0x04;    ///<多媒体共享
    public static final int DATA_TYPE_VOTE = 0x05;      ///<投票
    public static final int DATA_TYPE_VIDEO = 0x06; ///<合成

    /**
     * Match the LayoutMode codes 1 to 3; the full-screen data mode 4 exists only in the enum.
     */
    public static final int LAYOUT_STANDARD = 1;        ///<标准布局
    public static final int LAYOUT_DATA = 2;            ///<共享布局
    public static final int LAYOUT_VIDEO = 3;           ///<视频布局

    /**
     * Inside this class, the unqualified DATA_TYPE_WB is the int constant 0x01, not the enum
     * constant. It fits in a byte array because it is a compile-time constant within byte range.
     * So ID_SET_SINGLE is {1} and ID_SET_DOUBLE is {1, 2}. The array references are final, but any
     * caller can still change their elements.
     */
    public static final byte[] ID_SET_EMPTY = {};
    public static final byte[] ID_SET_SINGLE = {DATA_TYPE_WB};
    public static final byte[] ID_SET_DOUBLE = {DATA_TYPE_WB, 0x02};

    public static class DataBlock implements Comparable<DataBlock> {
        public byte pos;    ///<数据位置
        public int dataType;    ///<数据类型
        public long dataID;    ///<数据对象 ID
        public long userData;   ///<附加的用户数据,这里用来放当前进行分割数据时的数据可分割状态 (Filter)

        /**
         * place must be non-null; all four fields are primitives, so after the copy the two blocks
         * share nothing.
         */
        public void copy(DataBlock place) {
            pos = place.pos;
            dataType = place.dataType;
            dataID = place.dataID;
            userData = place.userData;
        }

        @Override
        public int compareTo(DataBlock otherDataBlock) {
            // Orders by pos alone using signed byte comparison, so a pos of -1 sorts before 0.
            // Blocks with equal pos compare as equal whatever their dataType or dataID.
            return Byte.compare(this.pos, otherDataBlock.pos);
        }
    }

    public static class AreaData {
        public byte id;     ///<区域 ID

        public long userData;    ///<附加的用户数据 (主要用于区域的控制使用, 如区域的隐藏显示)

        ///补充字段
        public int style;    ///<区域数据布局样式

        public byte screenID; ///<对应的Page，只有tab时有效，确定属于哪一个Page

        public DataBlock[] dataBlockList;
    }

    public static class FullArea {
        public byte[] idSet;
        public long userData;
        public int style;
    }

    public int layoutMode;
    public DataBlock fullDataBlock;
    public FullArea fullArea;
    public AreaData tabArea;
    public AreaData splitArea;
    public byte screenID;


    /**
     * Reads the layout mode and every section into locals and loops over the split area's blocks,
     * the full area's id set and the tab area's blocks, then returns without output or side
     * effects. Every section and each of these arrays must be non-null, otherwise it throws
     * NullPointerException.
     */
    public static void printRoomWndState(RoomWndState roomWndState) {
        int layoutMode = roomWndState.layoutMode;
        DataBlock fullDataBlock = roomWndState.fullDataBlock;
        int fDType = fullDataBlock.dataType;
        long fDateID = fullDataBlock.dataID;
        long fUserData = fullDataBlock.userData;
        FullArea fullArea = roomWndState.fullArea;
        int fAData = fullArea.style;
        long fAUserData = fullArea.userData;
        AreaData tabArea = roomWndState.tabArea;
        byte taid = tabArea.id;
        long taUserData = tabArea.userData;

        int taStyle = tabArea.style;
        AreaData splitArea = roomWndState.splitArea;
        byte said = splitArea.id;
        long saUserData = splitArea.userData;
        int saStyle = splitArea.style;
        int blockCount = splitArea.dataBlockList.length;

        for (int g = 0; g < roomWndState.splitArea.dataBlockList.length; g++) {
            DataBlock db = roomWndState.splitArea.dataBlockList[g];
            long ss = db.userData;
        }
        int index = roomWndState.fullArea.idSet.length;
        for (int k = 0; k < roomWndState.fullArea.idSet.length; k++) {
            byte o = roomWndState.fullArea.idSet[k];
        }
        int index1 = roomWndState.tabArea.dataBlockList.length;
        for (int w = 0; w < roomWndState.tabArea.dataBlockList.length; w++) {
            DataBlock temp = roomWndState.tabArea.dataBlockList[w];
            long u = temp.userData;
            long i = temp.dataID;
            // Long.toHexString treats the id as unsigned, so a dataID of -1 becomes
            // ffffffffffffffff.
            String str = Long.toHexString(i);
        }
    }

    public enum AreaLayoutStyle {

        AREA_LAYOUT_STYLE_TILED(0),     ///<平铺模式
        AREA_LAYOUT_STYLE_TABLE(1),     ///<标签模式
        AREA_LAYOUT_STYLE_SPLIT(2),     ///<分割显示模式
        AREA_LAYOUT_STYLE_POP(3);       ///<弹出显示模式

        /**
         * Unlike DataType and SplitStyle, this enum and LayoutMode have no code-to-constant
         * lookup. The constructor stores value through setValue, and a later setValue call changes
         * it for every holder of that constant.
         */
        public int value;

        AreaLayoutStyle(int nValue) {
            this.setValue(nValue);
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public enum LayoutMode {

        LAYOUT_MODE_NORMAL(1),      ///<普通模式
        LAYOUT_MODE_DATA(2),            ///<数据模式
        LAYOUT_MODE_VIDEO(3),           ///<视频模式
        LAYOUT_MODE_DATAFULL(4);            ///<全屏数据模式

        public int value;

        LayoutMode(int nValue) {
            this.setValue(nValue);
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

}
