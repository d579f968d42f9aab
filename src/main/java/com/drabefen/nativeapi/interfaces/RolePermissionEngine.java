/*
 * Answers permission questions for meeting users through native checks, and relays permission
 * operations (request, lock, unlock, try) to a MeetingRoomConfState, pairing each reply with a
 * waiting listener. A caller fills an ObserverWrapper with operate, requestType, userId and
 * rightIndex and passes it to sendCmd. sendCmd queues the listener and writes the query through
 * the processor set by setProcessor. When native code reports back through onResult, the oldest
 * queued listener of the same operate and request type gets the result on the main thread. The
 * engine is a lazily built singleton, and release() drops queued listeners, pending callbacks and
 * the processor.
 */
package com.drabefen.nativeapi.interfaces;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class RolePermissionEngine {

    /**
     * 自由权限
     */
    public static final byte FREE_RIGHTS = 0;

    /**
     * Result given to listeners when a TRY_RIGHTS reply of 0 names a non-zero responding user; see
     * onResult.
     */
    public static final int PERMISSION_OCCUPIED = 8478;
    public static final int  SHARE_LIMIT = 8486;
    /**
     * 请求权限
     */
    public static final byte REQ_RIGHTS = 1;

    /**
     * 锁定权限
     */
    public static final byte LOCK_RIGHTS = 2;

    /**
     * 解锁权限
     */
    public static final byte UNLOCK_RIGHTS = 3;

    /**
     * 免费锁定权限
     */
    public static final byte TRY_RIGHTS = 4;

    public static final byte BROADCAST_LAYOUT = 1;

    public static final byte BROADCAST_VIDEO_POLLING = 2;

    public static final byte MANUAL_ROLL_CALL = 3;

    public static final byte APP_SHARE = 4;

    public static final byte MEDIA_SHARE = 5;

    public static final byte WHITEBOARD_SHARE = 6;

    /**
     * 返回权限固定错误码, 无权限
     */
    public static final int PERMISSION_DENIED = 4103;

    /**
     * 参数错误
     */
    public static final int PARAM_ERROR = 4104;

    public static final String TAG = "RolePermissionEngine";

    // ===========================================================
    // Fields
    // ===========================================================

    public static volatile RolePermissionEngine instance;

    /**
     * Listeners waiting for a reply, in send order, guarded by the engine's monitor; each is
     * removed once it is matched.
     */
    public ArrayList<ObserverWrapper> observers = new ArrayList<>();

    /**
     * Posts listener callbacks to the main looper, so overrides of ObserverWrapper.onResult(...)
     * run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Writes the queries; while it is null, both sendCmd overloads return without doing anything.
     */
    public MeetingRoomConfState confState;

    /**
     * One pending permission operation. The caller sets operate, requestType, userId and
     * rightIndex before sendCmd, and the engine later writes result, respondingUserId and
     * rightIndex from the reply. Subclasses override the five-argument onResult to receive the
     * outcome.
     */
    public static class ObserverWrapper {
        public int result;
        public long respondingUserId;
        public byte operate;
        public byte requestType;
        public long rightIndex;
        public long userId;

        /**
         * Posts the stored outcome through the engine's main-thread handler instead of calling
         * back on the thread that delivered the reply.
         */
        private void onResult() {
            RolePermissionEngine.getInstance().handler.post(() -> onResult(result, userId, operate, requestType, rightIndex));
        }

        public byte getOperate() {
            return operate;
        }

        public byte getRequestType() {
            return requestType;
        }

        public long getRespondingUserId() {
            return respondingUserId;
        }

        public long getRightIndex() {
            return rightIndex;
        }

        public long getUserId() {
            return userId;
        }

        public void setOperate(byte operate) {
            this.operate = operate;
        }

        public void setRequestType(byte requestType) {
            this.requestType = requestType;
        }

        public void setRespondingUserId(long respondingUserId) {
            this.respondingUserId = respondingUserId;
        }

        public void setRightIndex(long rightIndex) {
            this.rightIndex = rightIndex;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        /**
         * Override point; the default ignores the result. The byte fields widen to long when they
         * are passed here.
         */
        public void onResult(int result, long userId, long operate, long requestType, long rightIndex) {

        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public static RolePermissionEngine getInstance() {
        // Double-checked locking; because instance is volatile, other threads see a fully built
        // engine.
        if (null == instance) {
            synchronized (RolePermissionEngine.class) {
                if (null == instance) {
                    instance = new RolePermissionEngine();
                }
            }
        }

        return instance;
    }

    public static void release() {
        if (null != instance) {
            synchronized (RolePermissionEngine.class) {
                if (null != instance) {
                    // Clearing before nulling removes callbacks that were posted but have not run,
                    // so no queued listener is answered after release.
                    instance.clear();
                    instance = null;
                }
            }
        }
    }

    private synchronized void clear() {
        handler.removeCallbacksAndMessages(null);
        confState = null;
        observers.clear();
    }

    /**
     * 获取角色的权限信息。
     *
     * 结果值：
     * 值为0 表示权限码对应的权限没有拥有。
     * 值为1 表示权限码对应的权限已拥有。
     *
     * @param aRight     权限信息输出
     * @param aRightSize 权限分配码集合
     * @param aRoleName  角色名称
     */
    public native boolean checkRolePermissions(byte[] aRight, int[] aRightSize, String aRoleName);

    /**
     * 获取全部角色的权限索引值
     */
    public native String[] getSystemRoleSet();

    /**
     * 获取会议角色
     */
    public native String[] getMeetingRoleSet();

    /**
     * 判断角色是否有指定值的权限
     *
     * @param aRight  权限分配码
     * @param aRoleName 角色名
     * @return 权限值
     */
    public native boolean checkRolePermission(int aRight, String aRoleName);

    /**
     * 获取角色的权限索引值
     * @param aRoleIndex 需要获取权限的角色索引值
     * @return  权限索引值
     */
    public native String getRolePermissionString(int aRoleIndex);

    public native boolean isRolePermissionEngineCompleted();

    public native boolean checkUserPermissions(byte[] aRight, int[] aRightSize, long aUserID);

    public native boolean checkUserPermissionsByUser(byte[] aRight, int[] aRightSize, RoomUserInfo aUser);

    public native boolean checkUserPermission(int aRight, long aUserID);

    public native boolean checkUserPermissionByUser(int aRight, RoomUserInfo aUser);

    /**
     * Defaults to requiring every listed permission (AND).
     */
    public boolean hasPermissions(long userId, RolePermission... rps) {
        return hasPermissions(userId, true, rps);
    }

    /**
     * Folds the per-permission bytes. AND starts at true and stays true only if each byte is 1,
     * while OR starts at false and turns true if any byte is 1. For bytes {1,0,1}, AND gives false
     * and OR gives true.
     */
    private boolean verifyResult(byte[] permissions, boolean and) {
        boolean result = and;

        int length = permissions.length;
        for (int index = 0; index < length; index++) {
            byte permission = permissions[index];
            // 1 表示拥有该权限
            if (and) {
                result = result && 1 == permission;
            } else {
                result = result || 1 == permission;
            }
        }

        return result;
    }

    public boolean hasPermissions(long userId, boolean and, RolePermission... rps) {
        if (null == rps || rps.length == 0) {
            // Empty lists are refused, so verifyResult never sees an empty array.
            throw new IllegalArgumentException("permissions can not be empty");
        }

        boolean result = true;
        // Several permissions go through one batch native call; a single one uses
        // checkUserPermission, where the and flag has no effect.
        if (rps.length > 1) {
            int[] params = new int[rps.length];
            for (int index = 0; index < rps.length; index++) {
                // The enum ordinal is the code sent to native code, so reordering RolePermission
                // changes which permission is checked.
                params[index] = rps[index].ordinal();
            }
            byte[] permissions = new byte[rps.length];

            // Native code fills permissions with one byte per entry of params, in the same order.
            checkUserPermissions(permissions, params, userId);

            return verifyResult(permissions, and);

        } else {
            result = checkUserPermission(rps[0].ordinal(), userId);
        }

        return result;
    }

    /**
     * No listener is queued here, so a reply to this query can be taken by any waiting listener
     * with the same operate and request type.
     */
    public synchronized void sendCmd(byte operate, byte queryType, long userId, long rightIndex) {
        if (null == confState) {
            return;
        }

        confState.writeQueryOperateRight(operate, queryType, userId, rightIndex);
    }

    public synchronized void sendCmd(ObserverWrapper listener) {
        if (null == confState || listener == null) {
            return;
        }

        final long userId = listener.userId;
        final byte operate = listener.operate;
        final byte queryType = listener.requestType;
        final long rightIndex = listener.rightIndex;


        // The listener is queued before the query goes out; onResult later pairs it with a reply
        // by operate and request type.
        observers.add(listener);
        confState.writeQueryOperateRight(listener.operate, listener.requestType,
                listener.userId, listener.rightIndex);
    }

    public synchronized void setProcessor(MeetingRoomConfState processor) {
        this.confState = processor;
    }

    /**
     * Only the first queued listener whose operate and requestType equal the reply's is answered.
     * userId is not compared, so two pending requests of the same kind are answered in the order
     * they were sent.
     */
    public synchronized void onResult(long result, long respondingUserId, long operate, long queryType, long rightIndex) {
        if (observers.size() <= 0) {
            return;
        }

        ObserverWrapper listener = null;
        Iterator<ObserverWrapper> iter = observers.iterator();

        while (iter.hasNext()) {
            ObserverWrapper temp = iter.next();

            if (temp.operate == operate && temp.requestType == queryType) {
                // The reply's rightIndex overwrites the one the listener sent.
                temp.rightIndex = rightIndex;

                // A TRY_RIGHTS reply of 0 is split by who responded: respondingUserId 0 keeps
                // result 0, and respondingUserId 42 turns it into PERMISSION_OCCUPIED (8478). Any
                // other operate, or a non-zero result, passes through cast to int.
                if (operate == TRY_RIGHTS && result == 0) {
                    temp.result = respondingUserId == 0 ? 0 : PERMISSION_OCCUPIED;
                } else {
                    temp.result = (int) result;
                }
                temp.setRespondingUserId(respondingUserId);

                listener = temp;
                // Removing the listener means it is never answered twice.
                iter.remove();

                break;
            }
        }

        if (null != listener) {
            // Called after the loop ends; this only posts the callback to the main thread.
            listener.onResult();
        }
    }
}
