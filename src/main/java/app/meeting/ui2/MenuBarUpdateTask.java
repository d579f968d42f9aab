/*
 * Runnable that makes the given menu bar rebuild its menu through refreshMenu each time it runs.
 */
package app.meeting.ui2;

import com.bravodex.meetingui.widget.BaseMeetingMenuBar;

public class MenuBarUpdateTask implements Runnable {
    public final BaseMeetingMenuBar menuBar;
    public MenuBarUpdateTask(BaseMeetingMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public void run() {
        menuBar.refreshMenu();
    }
}
