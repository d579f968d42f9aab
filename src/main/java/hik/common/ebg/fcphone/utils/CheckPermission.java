/*
 * Asks Android for the runtime permissions an activity does not yet hold, and reports the outcome
 * through optional listeners or a centered toast. The first shouldShowPermissionRationale overload
 * stores the request code, collects the missing permissions and asks the system for them. The
 * activity must pass its onRequestPermissionsResult call on to this object. When the first result
 * is granted, this object re-checks the returned permissions with the second overload. The request
 * code and the pending list are state shared across these calls.
 */
package hik.common.ebg.fcphone.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import hik.common.ebg.facedetect.R;
import hik.common.ebg.fcphone.views.SingleToast;

import java.util.ArrayList;
import java.util.List;

public class CheckPermission {
    /**
     * Permissions found not granted by a check. They are collected by both overloads and sent to
     * the system as an array.
     */
    private List<String> permissionList;
    /**
     * Request code set only by the first overload. It is used both to send the request and to
     * match the answer in onRequestPermissionsResult, and it stays 0 until set.
     */
    private int requestId;
    private Activity activity;
    private PermissionGrantListener mGrantListener;
    private PermissionDentedListener mDentedListener;

    public CheckPermission(Activity activity) {
        this.activity = activity;
        this.permissionList = new ArrayList();
    }

    /**
     * Each permission is checked with ContextCompat. If any are missing, only those are requested,
     * and the answer arrives later through onRequestPermissionsResult. For example, with CAMERA
     * granted and RECORD_AUDIO not, only RECORD_AUDIO is requested. With nothing missing, the
     * grant listener runs, or a toast is shown if no listener is set.
     */
    public void shouldShowPermissionRationale(int requestId, String... permissions) {
        this.requestId = requestId;

        for (int i = 0; i < permissions.length; ++i) {
            boolean showRequestPermission = ContextCompat.checkSelfPermission(this.activity, permissions[i]) != PackageManager.PERMISSION_GRANTED;
            if (showRequestPermission) {
                this.permissionList.add(permissions[i]);
            }
        }

        if (this.permissionList != null && !this.permissionList.isEmpty()) {
            String[] permission = this.permissionList.toArray(new String[this.permissionList.size()]);
            this.requestPermissions(this.activity, permission);
        } else if (this.mGrantListener != null) {
            this.mGrantListener.PermissionGrant();
        } else {
            SingleToast.make(this.activity).setText(this.activity.getString(R.string.ebg_facedetect_string_permission_granted)).showAtCenter();
        }

    }

    /**
     * Re-checks without requesting anything: it clears the list and, if any permission is still
     * missing, only shows a toast. A result handled here therefore cannot start another request.
     */
    public void shouldShowPermissionRationale(String... permissions) {
        this.permissionList.clear();

        for (int i = 0; i < permissions.length; ++i) {
            boolean showRequestPermission = ContextCompat.checkSelfPermission(this.activity, permissions[i]) != PackageManager.PERMISSION_GRANTED;
            if (showRequestPermission) {
                this.permissionList.add(permissions[i]);
            }
        }

        if (this.permissionList != null && !this.permissionList.isEmpty()) {
            SingleToast.make(this.activity).setText(this.activity.getString(R.string.ebg_facedetect_string_current_permissions_not_fully_authorized)).showAtCenter();
        } else if (this.mGrantListener != null) {
            this.mGrantListener.PermissionGrant();
        } else {
            SingleToast.make(this.activity).setText(this.activity.getString(R.string.ebg_facedetect_string_permission_granted)).showAtCenter();
        }

    }

    public void requestPermissions(Activity activity, String[] permission) {
        ActivityCompat.requestPermissions(activity, permission, this.requestId);
    }

    /**
     * Only the first grant result decides the outcome. When it is granted, all returned
     * permissions are re-checked, and the grant listener runs only if every one is held. When it
     * is denied and the system would show no rationale for it, the denied listener or a toast
     * follows. A denial where a rationale can still be shown does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestId && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.shouldShowPermissionRationale(permissions);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permissions[0])) {
                if (this.mDentedListener != null) {
                    this.mDentedListener.PermissionDented();
                } else {
                    SingleToast.make(this.activity).setText(this.activity.getString(R.string.ebg_facedetect_string_permission_is_prohibited)).showAtCenter();
                }
            }
        }

    }

    public void setPermissionGrantListener(PermissionGrantListener mGrantListener) {
        this.mGrantListener = mGrantListener;
    }

    public void setPermissionDentedListener(PermissionDentedListener mDentedListener) {
        this.mDentedListener = mDentedListener;
    }

    /**
     * Called when every checked permission is held.
     */
    public interface PermissionGrantListener {
        void PermissionGrant();
    }

    /**
     * Called when the first permission is denied and the system would show no rationale for it.
     */
    public interface PermissionDentedListener {
        void PermissionDented();
    }
}
