package app.notice.listener;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.fragment.notice.ToPublishNoticeFragment;

/**
 * Shows the publish list of the tapped tab.
 */
public class PublishTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ToPublishNoticeFragment fragment;

    public PublishTabSelectedListener(ToPublishNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index and page index match, as tabs and pages are added in the same order.
        fragment.vp_noticePage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
