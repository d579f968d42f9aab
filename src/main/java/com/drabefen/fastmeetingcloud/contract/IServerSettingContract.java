/*
 * Pairs a server setting view with its presenter. The view reads and writes the address and port,
 * enables or disables input with the soft keyboard, shows or hides the saved server list and shows
 * error dialogs. The presenter reacts to the switch, back, supported or unsupported server
 * versions, an entrance config failure, the list spinner and the deletion of a saved ServerParam.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;

import java.util.List;

public interface IServerSettingContract {

    interface IServerSettingView extends IBaseView<IServerSettingPresenter> {

        /**
         * The presenter receives the switch state through onSwitchClick and can set it back on the
         * view with this method.
         */
        void setServerSwitchButtonState(boolean bActive);

        void showServerSettingIllegal();

        void setServerInputAndSoftInputEnable();

        void setServerInputAndSoftInputDisable();

        void showUseSpecificAppDialog();

        void showEntranceConfigFail();

        // showServerList
        void showServerList(List<ServerParam> serverParams);

        // hideServerList
        void hideServerList();

        // showServerHistoryListEmpty
        void showServerHistoryListEmpty();

        // getCurAddress
        String getCurAddress();

        // setServerAddress
        void setServerAddress(String server);

        // getCurPort
        String getCurPort();

        // setServerPort
        void setServerPort(String port);

        // quitServerSetting
        void quitServerSetting();

    }

    interface IServerSettingPresenter extends IBasePresenter {

        void onSwitchClick(boolean bActive);

        void onBack(boolean jump);

        void onServerVersionUnsupport();

        void onServerVersionSupport();

        void onEntraceConfigFail();

        void onSpinnerClick();

        void onServerListDeleteClick(ServerParam serverParam);

    }

}
