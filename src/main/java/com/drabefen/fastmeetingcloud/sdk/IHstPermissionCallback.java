package com.drabefen.fastmeetingcloud.sdk;

import android.app.Activity;

/**
 * Callback for the result of a permission request
 */
public interface IHstPermissionCallback {

    /**
     * request permissions callback
     * @param activity request permissions activity
     * @param requestCode request code
     * @param permissions permissions
     * @param grantResults permission request results
     */
    void  onHstRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

}
