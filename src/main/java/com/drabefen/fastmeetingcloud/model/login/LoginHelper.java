package com.drabefen.fastmeetingcloud.model.login;

import android.content.Context;

import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.util.ShareUtil;

/**
 * 入会界面本地保存的会议号、昵称和会议密码，下次打开入会界面时回填
 */
public class LoginHelper {

    public static final String KEY_ROOM_NUM = "joinRoomNum";
    public static final String KEY_NICKNAME = "joinNickname";
    public static final String KEY_ROOM_PASSWORD = "joinRoomPassword";

    private static Context getContext() {
        return ApplicationInstance.getInstance().getApplicationContext();
    }

    /**
     * @return 0 会议号，1 昵称，2 会议密码；没有保存过的为空字符串
     */
    public static String[] getRoomNumAndNickname() {
        Context context = getContext();
        return new String[]{
                ShareUtil.getString(context, KEY_ROOM_NUM, ""),
                ShareUtil.getString(context, KEY_NICKNAME, ""),
                ShareUtil.getString(context, KEY_ROOM_PASSWORD, "")};
    }

    public static void saveRoomNumAndNickname(String roomNum, String nickname, String password) {
        Context context = getContext();
        ShareUtil.setShare(context, KEY_ROOM_NUM, roomNum);
        ShareUtil.setShare(context, KEY_NICKNAME, nickname);
        ShareUtil.setShare(context, KEY_ROOM_PASSWORD, password);
    }

    /**
     * 输入房间密码对话框中填写的密码
     */
    public static void saveRoomPasswordByInputPasswordDialog(String password) {
        ShareUtil.setShare(getContext(), KEY_ROOM_PASSWORD, password);
    }
}
