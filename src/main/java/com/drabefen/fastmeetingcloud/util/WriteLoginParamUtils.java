/*
 * Keeps login state in two places: the persisted login parameters read and written through
 * ConfConfig, and the in-memory copy held by ConfDataContainer. Room identity and main-speaker
 * status go straight to the persisted copy. Server address and port change only the cache. The
 * normal-exit flag goes to the cache and is then saved from it. shouldLocalUserRequestMainSpeaker
 * reads the persisted copy, so it sees only values that reached storage.
 */
package com.drabefen.fastmeetingcloud.util;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

public class WriteLoginParamUtils {
    public static final String TAG = "WriteLoginParamUtils";

    /**
     * Writes room id, name and speaker status to storage; in the cache only the room name is
     * updated.
     */
    public static void saveMeetingAndLocalUserInfo(BaseUser baseUser, long dwRoomID, String roomName) {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        loginParam.dwLoginRoomID = dwRoomID;
        loginParam.strLastLoginRoomName = roomName;
        loginParam.isMainSpeakerWhenException = baseUser.isMainSpeakerDone();
        writeParam(loginParam);

        LoginParam cacheParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        cacheParam.strLastLoginRoomName = roomName;
        ConfDataContainer.getInstance().setLoginInfoToCache(cacheParam);
    }

    /**
     * A null argument leaves those fields as they were in storage.
     */
    public static void saveMeetingParam(RoomUserInfo userInfo, RoomInfo roomInfo) {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        if (roomInfo != null) {
            loginParam.dwLoginRoomID = roomInfo.dwRoomID;
            loginParam.strLastLoginRoomName = roomInfo.strRoomName;
        }

        if (userInfo != null) {
            // A dataState of exactly 2 counts as main speaker; any other value clears the flag.
            loginParam.isMainSpeakerWhenException = userInfo.dataState == 2;
        }

        writeParam(loginParam);
    }

    public static void writeParam(LoginParam loginParam) {
        ConfConfig.getInstance().writeLoginParam(loginParam);
    }

    /**
     * Prefers the cached parameters and falls back to storage. The flag is written to the cache,
     * and saveLoginParamFromCache then persists it.
     */
    public static void setNormalExitToCacheAndLocal(boolean isExitNormalOnMeetingRoom) {
        Logger.info(TAG, "isNormalExit() isNormal=" + isExitNormalOnMeetingRoom);
        LoginParam curLoginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        if (curLoginParam == null) {
            curLoginParam = ConfConfig.getInstance().readLoginParam();
        }
        if (curLoginParam != null) {
            curLoginParam.isExitNormalOnMeetingRoom = isExitNormalOnMeetingRoom;
            ConfDataContainer.getInstance().setLoginInfoToCache(curLoginParam);
            ConfDataContainer.getInstance().saveLoginParamFromCache();
        }
    }

    /**
     * Updates only the cache; it reaches storage only when the cache is saved later.
     */
    public static void setServerAddress(String strLastServerAddr) {
        LoginParam curLoginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        curLoginParam.isSetServerAddr = true;
        curLoginParam.strLastServerAddr = strLastServerAddr;
        ConfDataContainer.getInstance().setLoginInfoToCache(curLoginParam);
    }

    /**
     * The port goes into the cached network parameters, not into LoginParam.
     */
    public static void setServerPort(long dwServerPort) {
        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();
        networkParam.dwServerPort = dwServerPort;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);
    }

    /**
     * True only when the last exit was not marked normal and the user was main speaker at that
     * time.
     */
    public static boolean shouldLocalUserRequestMainSpeaker() {
        LoginParam curLoginParam = ConfConfig.getInstance().readLoginParam();
        return !curLoginParam.isExitNormalOnMeetingRoom && curLoginParam.isMainSpeakerWhenException;
    }

}
