/*
 * Common base for update checkers: it holds the caller's callback and a finished flag.
 */
package com.drabefen.fastmeetingcloud.model.update;

public abstract class BaseCheckUpdate {
    /**
     * Set by checkUpdate and read again when a posted result runs.
     */
    public CheckUpdateManager.CheckUpdateCallBack mCallBack;

    /**
     * 检查更新是否完毕，避免一直重复校验
     */
    public boolean isCheckFinished = false;

    public abstract void checkUpdate(CheckUpdateManager.CheckUpdateCallBack checkUpdateCallBack);

    public abstract void cancelCheckUpdate();
}
