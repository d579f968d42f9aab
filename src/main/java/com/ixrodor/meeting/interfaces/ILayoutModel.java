package com.ixrodor.meeting.interfaces;

import com.ixrodor.meeting.entities.LayoutType;
import com.ixrodor.meeting.listeners.LayoutModelListener;
import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * Changes the meeting layout. setMeetingLayoutType must be called once per pane for mixed, audio
 * and assist layouts, so one call is not enough for those.
 */
public interface ILayoutModel {

    /**
     * 取消全屏播放
     *
     * @return true 已经取消全屏， false 时表示参数非法
     */
    boolean cancelFullScreen();

    /**
     * 根据GME传入的类型进行UI布局显示<br>
     * 此方法仅在非全屏的模式下可以使用且纯音频布局下无法调用此接口<br>
     * SplitStyle 参数仅在视频布局或者混合布局下有效.<br>
     *
     * @param layoutType 布局类型参数取值
     * @see LayoutType
     * 1  ： 视频布局<br>
     * 2  ： 音频布局<br>
     * 3  ： 文档布局<br>
     * style
     * 0  ： 1x1布局，可用于视频布局和混合布局<br>
     * 1  ： 2x2布局，可用于视频布局和混合布局<br>
     * 2  ： 1+5布局， 不可用于视频布局,在对应音频布局时应该风别叫端参数，可调用此接口3次<br>
     * 6  ： 1+7布局 ，不可用于视频布局，在对应音频布局时应该分别跟端参数，可调用此接口3次<br>
     * 3  ： 1+l中布局,不可用于视频布局，可以分别跟端参数，可调用此接口2次<br>
     * 4  ： 1+7边框布局,不可用于视频布局，可分别跟端参数，可调用此接口3次<br>
     * 7  ：1+1布局 ，不可用于视频布局，在对应音频布局时应该分别跟端参数，可调用此接口2次，这个接口是普通布局<br>
     * 8  ：1+1布局 ，不可用于视频布局，在对应音频布局时应该分别跟端参数，可调用此接口2次，这个接口端靠左上方进行布局<br>
     * 9  ：1+1布局 ，不可用于视频布局，在对应音频布局时应该分别跟端参数，可调用此接口2次，这个接口靠右下进行布局<br>
     * 10 ：1+s布局，不可用于视频布局，此布局在SDK上进行布局，分别传入跟段参数<br>
     * 11 ：1+小窗， 不能用于视频布局，此布局在SDK上进行布局，分别传入跟端参数<br>
     * 20 ：1大4小布局，不能用于视频布局，五六宫格布局，分别传入跟端参数<br>
     * <p>
     * 备注：SplitStyle 参数仅在视频布局和混合布局下有效<br>
     * <p>
     * LayoutType.VIDEO_LAYOUT : 调用一次该方法即可<br>
     * LayoutType.MIX_LAYOUT  : 需要区分形类型数调用3次
     * LayoutType.AUDIO_LAYOUT : 需要区分形类型数调用3次
     * LayoutType.ASSIST_LAYOUT : 需要区分形类型数调用2次
     */
    void setMeetingLayoutType(LayoutType layoutType, RoomWndState.SplitStyle splitStyle);


    /**
     * 广播布局<br>
     * 只有主持人可以广播，如果不是主持人，该操作无意义<br>
     */
    void broadcastLayout();


    /**
     * Register a listener to learn about layout changes, including ones that another host
     * broadcasts.
     */
    void addListener(LayoutModelListener listener);

    void removeListener(LayoutModelListener listener);
}
