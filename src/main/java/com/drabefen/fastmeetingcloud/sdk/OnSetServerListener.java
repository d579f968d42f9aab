package com.drabefen.fastmeetingcloud.sdk;

/**
 * Callback after setting the address success
 */
public interface OnSetServerListener {

    /**
     * success callback interface
     */
    public void onSuccess();
}
