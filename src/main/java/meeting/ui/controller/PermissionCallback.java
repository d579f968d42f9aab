package meeting.ui.controller;

/**
 * 权限请求回调接口
 */
public interface PermissionCallback {
    /**
     * 权限请求回调
     *
     * @param requestCode 请求码
     * @param permissions 请求权限
     * @param grantResults  结果码
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 发起权限请求
     *
     * @param requestCode 请求码
     * @param permissions 权限
     */
    void onPermissionsRequested(int requestCode, String[] permissions);
}
