/*
 * Keeps one process-wide manager that links this device to a terminal server through the
 * TerminalOnlineServer and TerminalOnlineDataContainer singletons and receives their callbacks.
 * The constructor initialises the container with an empty connection info and registers this
 * object for notifications. connectTerminalServer reads the server address and port from an XML
 * asset when none is set, stores them in the container and starts the connection. A zero connect
 * result marks the manager logged in and reports the stored device info. Bind queries reach a
 * listener on the main thread, and a closed session clears the login flag and disconnects.
 */
package com.drabefen.manager.meeting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabefen.nativeapi.adaptor.TerminalConnectInfo;
import com.drabefen.nativeapi.adaptor.TerminalDeviceInfo;
import com.drabefen.nativeapi.interfaces.TerminalOnlineDataContainer;
import com.drabefen.nativeapi.interfaces.TerminalOnlineServer;
import com.drabefen.nativeapi.interfaces.TerminalOnlineServerNotify;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Calling a static method through a reference never dereferences it, so the constructor's
 * getInstance calls through still-null fields work.
 */
@SuppressWarnings("static-access")
public class HstTerminalManager implements TerminalOnlineServerNotify {

    public static final String TAG = "PCConnectA2";

    public static HstTerminalManager instance;
    public TerminalOnlineServer terminalOnlineServer = null;
    public TerminalOnlineDataContainer terminalOnlineDataContainer = null;
    public boolean bLogin = false;
    /**
     * Filled from the XML asset by setNetConfig; terminalPort stays 0 if the asset has no
     * terminalPort element.
     */
    public String terminalServer;
    public int terminalPort;

    public TerminalBindListener terminalBindListener;

    /**
     * The first call builds the manager, which also initialises and registers with the singletons;
     * later calls return the same object.
     */
    public static HstTerminalManager getInstance() {
        if (instance == null) {
            instance = new HstTerminalManager();
        }
        return instance;
    }

    public HstTerminalManager() {

        terminalOnlineDataContainer = terminalOnlineDataContainer.getInstance();
        TerminalConnectInfo connectInfo = new TerminalConnectInfo();
        terminalOnlineDataContainer.init(connectInfo);

        terminalOnlineServer = terminalOnlineServer.getInstance();
        terminalOnlineServer.initServer(this);
    }

    private void runOnUiThread(Runnable runnable) {
        // Builds a new main-looper Handler on each call; post returns at once and the runnable
        // runs later on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * 读取终端连接服务器的配置
     *
     * @param context
     * @param path，设置终端连接服务器配置文件的路径
     */
    private void setNetConfig(Context context, String path) {
        XmlPullParser parser = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream input = context.getAssets().open(path);
            parser.setInput(input,"utf-8");
            int event = parser.getEventType();
            String elementName = null;
            String elementText = null;
            // Walks every parser event but reads only START_TAG for terminalServer and
            // terminalPort; for example, <terminalPort>8080</terminalPort> sets terminalPort to
            // 8080. nextText leaves the parser on the END_TAG, so the next() below continues after
            // that element.
            while (event != XmlPullParser.END_DOCUMENT){
                switch (event){
                    case XmlPullParser.START_TAG:
                        elementName = parser.getName();
                        if(elementName.equals("terminalServer")){
                            terminalServer = parser.nextText();
                        }else if(elementName.equals("terminalPort")){
                            elementText = parser.nextText();
                            // A non-numeric port throws NumberFormatException, which neither catch
                            // block handles.
                            terminalPort = Integer.parseInt(elementText);
                        }
                        break;

                }
                event = parser.next();
            }

        } catch (XmlPullParserException e) {
            // Parse and I/O errors are only printed; the fields keep whatever was read before the
            // failure.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 操作绑定终端
     */
    public void OperateQueryBind(boolean bRet, String strMeetingCode) {
        terminalOnlineServer.operateQueryBind(bRet, strMeetingCode);
    }

    /**
     * 更新终端所处的状态到这里
     */
    public void UpdateTerminalState(String terminalName, long meetingCode, long userID) {
        terminalOnlineServer.updateTerminalState(terminalName, meetingCode, userID);
    }

    /**
     * 连接到下服务器
     */
    public void connectTerminalServer(Context context, String path) {

        // The asset is read only while no server address is set, so later calls reuse the parsed
        // values; an asset without terminalServer is read again on every call.
        if (TextUtils.isEmpty(terminalServer)) {
            setNetConfig(context, path);
        }

        // A fresh TerminalConnectInfo carries the address and port into the container, and this is
        // done before connectToTerminalServer is called.
        TerminalConnectInfo connectInfo = new TerminalConnectInfo();
        connectInfo.serverAddress = terminalServer;
        connectInfo.serverPort = terminalPort;
        terminalOnlineDataContainer.setTerminalConnectInfo(connectInfo);
        terminalOnlineServer.connectToTerminalServer();
    }

    /**
     * 断开同终端服务器的连接
     */
    public void disconnectTerminalServer() {
        terminalOnlineServer.disConnectToTerminalServer();
    }

    ////////////////////////数据容器部分

    /**
     * 获取上次登录的终端设备信息
     */
    public TerminalDeviceInfo getTerminalDeviceInfo() {
        // Falls back to a new empty TerminalDeviceInfo, so callers such as
        // onConnectToTerminalServer never receive null.
        TerminalDeviceInfo terminalInfo = terminalOnlineDataContainer.getTerminalDeviceInfo();
        if(terminalInfo == null) {
            terminalInfo = new TerminalDeviceInfo();
        }
        return terminalInfo;
    }

    /**
     * 保存终端设备信息（终端名称、所在房间号、所在房间的用户id），
     * 供登录终端服务器时上报
     *
     * @param deviceInfo
     */
    public void setTerminalDeviceInfo(TerminalDeviceInfo deviceInfo) {
        terminalOnlineDataContainer.setTerminalDeviceInfo(deviceInfo);
    }

    ///////////////////////////////////////////

    /**
     * 连接服务返回登录状态
     * @param result	登录返回的状态
     */
    @Override
    public void onConnectToTerminalServer(int result) {

        // Only result 0 counts as logged in; any other result leaves bLogin unchanged.
        if (result == 0) {

            bLogin = true;

            //登录成功后,上报终端所在的会议室信息
            TerminalDeviceInfo deviceInfo = getTerminalDeviceInfo();
            // Reports the device info saved by setTerminalDeviceInfo; if nothing was saved, the
            // empty default is sent.
            UpdateTerminalState(deviceInfo.terminalName, deviceInfo.roomID, deviceInfo.userID);
        }
    }

    /**
     * 发起设备绑定操作
     */
    @Override
    public void onQueryBind(final String terminalName, final String strMeetingCode) {

        // With no listener registered, the bind query is dropped; the check runs on the callback's
        // thread before posting.
        if (terminalBindListener != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    terminalBindListener.onTerminalBindListener(terminalName, strMeetingCode);
                }
            });
        }
    }


    @Override
    public void onSessionCreateFailed() {

    }

    @Override
    public void onSessionClosed() {

        // Clears the login flag before asking the server object to disconnect.
        bLogin = false;

        disconnectTerminalServer();
    }

    /**
     * 更新状态返回
     * @param result    返回码
     */
    @Override
    public void onUpdateTerminalState(int result) {
    }

    public boolean isLogin() {
        return bLogin;
    }

    public void setTerminalBindListener(TerminalBindListener terminalBindListener) {
        this.terminalBindListener = terminalBindListener;
    }

    /**
     * 终端绑定的监听
     */
    public interface TerminalBindListener {
        void onTerminalBindListener(String terminalName, String pinCode);
    }
}
