/*
 * Drives the server settings screen: it fills the address and port inputs from the saved history,
 * enables or disables them with the custom-server switch, and on leaving either falls back to the
 * default server or checks a user-entered server against the entrance configuration service. The
 * view is bound in the constructor. The result of that check comes back through the nested
 * Entrancehandler, which calls onServerVersionSupport, onServerVersionUnsupport or
 * onEntraceConfigFail on the presenter. Only onServerVersionSupport saves the entered server and
 * closes the screen; the other two keep the user on it. ServerManager's singleton holds the saved
 * servers and the user-set flag across all these calls.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.contract.IServerSettingContract;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigCenterCallBack;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.util.AppUtil;
import com.drabefen.fastmeetingcloud.util.ServerUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.EntranceConfigModel;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServerSettingPresenterImpl implements IServerSettingContract.IServerSettingPresenter{

    public ServerManager serverManager;
    public IServerSettingContract.IServerSettingView serverSettingView;

    public static final int HANDLER_MSG_CONFIG_CENTER = 1;

    /**
     * Registers itself on the view before taking the ServerManager singleton, so the view has its
     * presenter from construction on.
     */
    public ServerSettingPresenterImpl(IServerSettingContract.IServerSettingView serverSettingView){

        this.serverSettingView = serverSettingView;
        this.serverSettingView.setPresenter(this);

        this.serverManager = ServerManager.getInstance();
    }

    @Override
    public void start() {

        boolean userSetServer = serverManager.isUserServerSetting();

        // Passing an empty address and the default port "1089" makes
        // setAddressAndPortByFirstRecord fill both inputs from the first saved server whenever the
        // history is not empty; with no history the inputs stay as they are.
        setAddressAndPortByFirstRecord("","1089");

        serverSettingView.setServerSwitchButtonState(userSetServer);

    }

    @Override
    public void onStop() {

    }

    /**
     * Turning the switch on enables the inputs and then refills only the fields that are still
     * empty or at the default port; for example, a typed address with port 1089 keeps the address
     * and takes the first record's port.
     */
    @Override
    public void onSwitchClick(boolean isChecked) {
        if (isChecked) {

            serverSettingView.setServerInputAndSoftInputEnable();

            setAddressAndPortByFirstRecord(
                    serverSettingView.getCurAddress(),
                    serverSettingView.getCurPort());

        }else {
            serverSettingView.setServerInputAndSoftInputDisable();
        }
    }

    @Override
    public void onBack(boolean userSet) {

        // The flag is stored before validation, so it is saved even when the entered server turns
        // out illegal and the screen stays open.
        serverManager.setIsUserSetServer(userSet);

        // 清空配置中心的数据
        ConfigModel.getInstance().freshFeatureVersion();
        ConfigChannelModel.getInstance().clear();

        if (userSet) {

            String address = serverSettingView.getCurAddress();
            String port = serverSettingView.getCurPort();

            // Both checks must pass before setCurServer runs and the entrance request is sent; a
            // failed check only shows an error and leaves the current server unchanged.
            if(ServerUtils.isLegalServerAddress(address) && ServerUtils.isLegalServerPort(port)){
                serverManager.setCurServer(address,port);

                // 调用配置中心，是否支持该版本
                WeakReference<IServerSettingContract.IServerSettingPresenter> mPresenterImplWeakReference = new WeakReference<>(ServerSettingPresenterImpl.this);
                // The callback carries the handler and HANDLER_MSG_CONFIG_CENTER, the only what
                // value Entrancehandler acts on; the no-argument Handler constructor binds it to
                // the looper of the thread calling onBack.
                ConfigCenterCallBack configCenterCallBack = new ConfigCenterCallBack(new Entrancehandler(mPresenterImplWeakReference), HANDLER_MSG_CONFIG_CENTER);
                EntranceConfigModel.getInstance().requestEntranceConfig(configCenterCallBack);


            }else {
                serverSettingView.showServerSettingIllegal();
            }

        }else {
            // Without a user server, the default server is restored and the screen closes at once,
            // with no entrance check.
            serverManager.setCurDefaultFmServer();
            serverSettingView.quitServerSetting();
        }
    }

    @Override
    public void onSpinnerClick() {
        // An empty history shows a notice instead of an empty list.
        if(serverManager.getSavedServers().size() == 0) {
            serverSettingView.showServerHistoryListEmpty();

        }else {
            serverSettingView.showServerList(serverManager.getSavedServers());
        }

    }

    @Override
    public void onServerListDeleteClick(ServerParam server) {
        // Order matters: the server is removed first, the inputs are compared with the removed
        // entry, and the list is then redrawn from the updated history, closing if the history
        // became empty.
        serverManager.deleteSavedServer(server);
        resetAddressAndPortIfDeleted(server);
        refreshOrDismissServerList();
    }

    /**
     * refresh serverList when onServerListDeleteClick
     */
    private void refreshOrDismissServerList() {
        List<ServerParam> serverParamList = serverManager.getSavedServers();
        if(serverParamList.size() == 0) {
            serverSettingView.hideServerList();
        }else {
            serverSettingView.showServerList(serverParamList);
        }
    }


    /**
     * When the delete operation is complete, if the server IP address is the same as the deleted one,
     * the address input box is emptied; if the current port is the same, it is reset to 1089
     */
    private void resetAddressAndPortIfDeleted(ServerParam server){
        // The address is compared ignoring case while the port must match exactly; each field is
        // reset on its own, so deleting a record that shares only the port resets just the port.
        if(server.serverAddress.equalsIgnoreCase(serverSettingView.getCurAddress())){
            serverSettingView.setServerAddress("");
        }

        if(server.serverPort.equals(serverSettingView.getCurPort())){
            serverSettingView.setServerPort("1089");
        }
    }



    /**
     * When switching to user Settings, should try refill IP and port:
     * if the EditText IP address is empty or the current port is empty or the default 1089 and the history is not empty,
     * it is set to the first history record
     */
    private void setAddressAndPortByFirstRecord(String address,String port) {

        List<ServerParam> serverParamList = serverManager.getSavedServers();
        // With no history nothing changes; otherwise the address is filled only when empty, and
        // the port only when empty or equal to 1089, both from the first saved record, so a port
        // of 8080 stays.
        if(serverParamList.size() != 0) {

            if (TextUtils.isEmpty(address)) {
                serverSettingView.setServerAddress(serverParamList.get(0).serverAddress);
            }

            if (TextUtils.isEmpty(port) || "1089".equals(port)) {
                serverSettingView.setServerPort(serverParamList.get(0).serverPort);
            }
        }
    }


    /**
    * Server version support handle
    * */
    @Override
    public void onServerVersionSupport() {
        Logger.info("ConfigCenter", "onServerVersionSupport ");
        // Saves the server from the view's current inputs, then leaves the screen.
        ServerManager.getInstance().saveServerToGlobalAndLocal(serverSettingView.getCurAddress(), serverSettingView.getCurPort());

        serverSettingView.quitServerSetting();
    }

    /**
     * Server version does not support handle
     */
    @Override
    public void onServerVersionUnsupport() {
        Logger.info("ConfigCenter", "onServerVersionUnsupport  ");
        serverSettingView.showUseSpecificAppDialog();

    }

    /**
     * 入口配置调用失败处理
     */
    @Override
    public void onEntraceConfigFail() {
        // Clears both inputs, port included, before showing the failure, so the user must enter or
        // pick a server again.
        serverSettingView.setServerAddress("");
		serverSettingView.setServerPort("");
        serverSettingView.showEntranceConfigFail();

    }


    /**
     * Being static, it refers to the presenter only through the presenter field, which is read
     * from the weak reference once, when the handler is constructed.
     */
    public static class Entrancehandler extends Handler {

        public IServerSettingContract.IServerSettingPresenter presenter;

        public Entrancehandler(WeakReference<IServerSettingContract.IServerSettingPresenter> weakReference){
            this.presenter = weakReference.get();
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case HANDLER_MSG_CONFIG_CENTER:
                    Bundle bundle = msg.getData();

                    // A message without data is ignored, leaving the screen as it is.
                    if (bundle == null) {
                        return;
                    }

                    // A missing isSuccess key reads as false and is handled as a failure.
                    boolean isSuccess = bundle.getBoolean("isSuccess");

                    if (isSuccess) {

                        // For the public server, when the current server is not the default one,
                        // the address from the cached login info is added to the public cloud
                        // server list before the version decision.
                        if ("public".equals(bundle.getString("server")) && !ServerManager.getInstance().isCurFMServer()) {
                            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
                            ServerConfig.addPublicCloudServer(ApplicationInstance.getInstance().getApplicationContext(), loginParam.strLastServerAddr);

                        }

                        // The public server is accepted without a version check; any other server
                        // passes only if AppUtil accepts its server_version string.
                        if ("public".equals(bundle.getString("server"))) {
                            presenter.onServerVersionSupport();

                        } else {
                            if (AppUtil.isServerVersionSupport(bundle.getString("server_version"))) {
                                presenter.onServerVersionSupport();

                            } else {
                                presenter.onServerVersionUnsupport();
                            }
                        }

                    } else {

                        presenter.onEntraceConfigFail();

                    }

                    break;
            }
        }
    }

}
