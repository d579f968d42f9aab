package app.core.main.ui.notice;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.activity.notice.NoticeDetailActivity;

/**
 * Shows the detail page of the tapped tab.
 */
public class NoticeDetailTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final NoticeDetailActivity activity;

    public NoticeDetailTabSelectedListener(NoticeDetailActivity activity) {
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
