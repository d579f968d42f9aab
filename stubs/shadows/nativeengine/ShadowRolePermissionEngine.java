// Stand-in for the native meeting engine's role permissions (RolePermissionEngine): the roles are
// the user rights of RoomUserInfo; chair and attender hold every permission, a listener none. See
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(value = RolePermissionEngine.class, isInAndroidSdk = false)
public class ShadowRolePermissionEngine {

    /** Role names, indexed by RoomUserInfo.USERRIGHT_* - 1. */
    public static final String[] ROLES = {"listener", "attender", "chair"};

    private static boolean roleHasRights(String roleName) {
        return roleName != null && !roleName.equals(ROLES[0]) && Arrays.asList(ROLES).contains(roleName);
    }

    private static boolean userHasRights(RoomUserInfo user) {
        return user != null && user.userRight != RoomUserInfo.USERRIGHT_LISTENER;
    }

    private static boolean fill(byte[] out, int[] rights, boolean granted) {
        if (out == null || rights == null) {
            return false;
        }
        for (int i = 0; i < Math.min(out.length, rights.length); i++) {
            out[i] = (byte) (granted && rights[i] >= 0 && rights[i] < RolePermission.values().length ? 1 : 0);
        }
        return true;
    }

    @Implementation
    protected boolean checkRolePermissions(byte[] aRight, int[] aRightSize, String aRoleName) {
        return fill(aRight, aRightSize, roleHasRights(aRoleName));
    }

    @Implementation
    protected String[] getSystemRoleSet() {
        return ROLES.clone();
    }

    @Implementation
    protected String[] getMeetingRoleSet() {
        return ROLES.clone();
    }

    @Implementation
    protected boolean checkRolePermission(int aRight, String aRoleName) {
        return roleHasRights(aRoleName) && aRight >= 0 && aRight < RolePermission.values().length;
    }

    /** One character per permission: '1' held, '0' not. */
    @Implementation
    protected String getRolePermissionString(int aRoleIndex) {
        char[] chars = new char[RolePermission.values().length];
        boolean granted = aRoleIndex >= 0 && aRoleIndex < ROLES.length && roleHasRights(ROLES[aRoleIndex]);
        Arrays.fill(chars, granted ? '1' : '0');
        return new String(chars);
    }

    @Implementation
    protected boolean isRolePermissionEngineCompleted() {
        return MeetingEngine.get().inRoom;
    }

    @Implementation
    protected boolean checkUserPermissions(byte[] aRight, int[] aRightSize, long aUserID) {
        synchronized (MeetingEngine.get()) {
            return checkUserPermissionsByUser(aRight, aRightSize, MeetingEngine.get().user(aUserID));
        }
    }

    @Implementation
    protected boolean checkUserPermissionsByUser(byte[] aRight, int[] aRightSize, RoomUserInfo aUser) {
        return fill(aRight, aRightSize, userHasRights(aUser));
    }

    @Implementation
    protected boolean checkUserPermission(int aRight, long aUserID) {
        synchronized (MeetingEngine.get()) {
            return checkUserPermissionByUser(aRight, MeetingEngine.get().user(aUserID));
        }
    }

    @Implementation
    protected boolean checkUserPermissionByUser(int aRight, RoomUserInfo aUser) {
        return userHasRights(aUser) && aRight >= 0 && aRight < RolePermission.values().length;
    }
}
