/*
 * Pairs a connection-state view, which shows the mobile network, kicked, room-closed, reconnect
 * and network-disabled prompts, with a presenter that holds the one-time mobile network tip flag
 * and has an onDestroy hook.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;

public class ConnectStateContract {
    public interface IConnectStateView extends IBaseView<IConnectStatePresenter> {

        /**
         * This is the only view method here that returns a value, a boolean, back to the
         * presenter.
         */
        boolean hideMobileNetTips();

        // 显示使用非WiFi网络的提醒窗口
        void showMobileNetTips();

        // 显示被踢
        void showKicked();

        // 显示会议已结束
        void showRoomClosed();

        void showConnectedWifiReceiveVideoToast();

        void showSessionReconnectedToast();

        void showSessionReconnecting();

        void showNetworkDisable();

        void showChangeNeverReceiveTip();

    }

    public interface IConnectStatePresenter extends IBasePresenter {
        // 设置显示使用非WiFi网络(CMCC)的提醒标识，防止使用多次
        void setMobileNetTipsShowFlag(boolean hide);

        void onDestroy();
    }
}
