/*
 * Static entry point for update checks. It picks a cloud or private checker from the current
 * server type and keeps the latest one in checkUpdate so it can be cancelled. It also exposes the
 * stored updatable flag. Callers learn they are already up to date through checkFail with
 * LOCAL_VERSION_LATEST.
 */
package com.drabefen.fastmeetingcloud.model.update;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;

public class CheckUpdateManager {
    public enum CheckUpdateState {
        /** 已经是最新版本 */
        LOCAL_VERSION_LATEST,
        /** 更新版本不存在 */
        VERSION_NO_EXIST,
        /** 校验失败 */
        CHECK_UPDATE_FAIL,

    }


    public interface CheckUpdateCallBack {
        /**校验成功时调用*/
        void checkSuccess(UpdateResponse response);

        /**校验失败时调用*/
        void checkFail(CheckUpdateState state);

        /**用户取消检测时调用*/
        void checkCanceled();

    }


    public static BaseCheckUpdate checkUpdate;

    static {
        // Runs once when the class loads and clears only the flag of the server type current at
        // that moment.
        CheckUpdateHelper.setUpdatable(false);
    }

    /**
     * 取消当前的检测更新
     */
    public static void cancelCheckUpdate() {
        if (checkUpdate != null) {
            checkUpdate.cancelCheckUpdate();
        }

        checkUpdate = null;
    }


    /**
     * 检测更新, 校验前应取消当前的更新并置空CheckUpdate
     */
    public static void checkUpdate(CheckUpdateCallBack callBack) {
        getCheckUpdate().checkUpdate(callBack);
    }

    /**
     * Builds a new checker on every call and overwrites checkUpdate without cancelling the old
     * one, so cancel first.
     */
    public static BaseCheckUpdate getCheckUpdate() {
        if (ServerManager.getInstance().isCurFMServer()) {
            //SA检查更新
            checkUpdate = new CloudCheckUpdate();
        } else {
            // 校验局域网版本
            checkUpdate = new PrivateCheckUpdate();
        }

        return checkUpdate;
    }

    /**
     * 是否需要更新
     * @return true 需要更新 false 不需要更新
     */
    public static boolean isUpdatable() {
        return CheckUpdateHelper.isUpdatable();
    }

}
