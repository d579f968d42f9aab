/*
 * Pop-window outer-frame click callback that holds the MeetingMenuController given at
 * construction; the final field is set once.
 */
package app.meeting.ui;

import com.bravodex.meetingui.widget.PopWindowOuterFrame.PopWindowOuterFrame;

public class MenuPopupListener implements PopWindowOuterFrame.OnClickCallBack {

    public final MeetingMenuController controller;

    public MenuPopupListener(MeetingMenuController controller) {
        this.controller = controller;
    }
}
