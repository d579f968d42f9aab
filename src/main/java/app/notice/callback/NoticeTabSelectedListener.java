package app.notice.callback;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.activity.notice.NoticeActivity;

/**
 * Shows the notice page of the tapped tab.
 */
public class NoticeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final NoticeActivity activity;

    public NoticeTabSelectedListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index and page index match, as tabs and pages are added in the same order.
        activity.vp_noticePage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
