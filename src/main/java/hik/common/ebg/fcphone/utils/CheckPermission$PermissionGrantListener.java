package hik.common.ebg.fcphone.utils;

/**
 * Called when every checked permission is already granted.
 */
public interface CheckPermission$PermissionGrantListener {
    void PermissionGrant();
}
