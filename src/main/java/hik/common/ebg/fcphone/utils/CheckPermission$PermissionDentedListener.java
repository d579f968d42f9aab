package hik.common.ebg.fcphone.utils;

/**
 * Called when a permission is denied and the system will no longer show a rationale.
 */
public interface CheckPermission$PermissionDentedListener {
    void PermissionDented();
}
