package app.meeting.ui2;

import android.content.Context;
import android.view.View;

import com.ixrodor.meeting.entities.BaseShareBean;

/**
 * Lifecycle: createView first, then attach or bind a bean; views are returned only while a bean is
 * set.
 */
public interface ShareView {

    /**
     * 创建必要的View
     *
     * @param context context
     */
    void createView(Context context);

    /**
     * 附着到某一个共享数据，但是此时不更新显示
     *
     * @param shareBean shareBean
     */
    void attachShareBean(BaseShareBean shareBean);

    /**
     * 切换到共享数据，更新显示
     *
     * @param shareBean shareBean
     */
    void bindShareBean(BaseShareBean shareBean);

    /**
     * 更新状态
     *
     * @param shareBean shareBean
     */
    void updateState(BaseShareBean shareBean);

    /**
     * 获取数据view
     *
     * @return view
     */
    View getMainView();

    /**
     * 获取状态view
     *
     * @return view
     */
    View getStateView();

    /**
     * 释放必要的参数
     */
    void release();

    /**
     * 叠加的组件显示或隐藏时，统一调用此接口。
     * @param hidden 是否隐藏了VideoView类组件
     */
    void setOverlayVisible(boolean hidden);
}
