package app.meeting.attendee;

import com.bravodex.meetingui.attendee.AttendeeView;

import app.meeting.dialog.SingleInputDialog;

/**
 * 改名输入框的回调：改的是参会人列表当前选中的参会人（owner.userInfo）
 */
public class ContactCallbackHandler implements SingleInputDialog.InputCallback {

    public final AttendeeView owner;

    public ContactCallbackHandler(AttendeeView owner) {
        this.owner = owner;
    }
}
