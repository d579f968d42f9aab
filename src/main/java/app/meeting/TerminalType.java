package app.meeting;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * 参会人的终端类型及其图标
 */
public enum TerminalType {
    DESKTOP(RoomUserInfo.TERMINAL_DESKTOP, R.drawable.terminal_desktop),
    MOBILE(RoomUserInfo.TERMINAL_MOBILE, R.drawable.terminal_mobile),
    TELEPHONE(RoomUserInfo.TERMINAL_TELEPHONE, R.drawable.terminal_telephone);

    public final int code;
    public final int iconRes;

    TerminalType(int code, int iconRes) {
        this.code = code;
        this.iconRes = iconRes;
    }
}
