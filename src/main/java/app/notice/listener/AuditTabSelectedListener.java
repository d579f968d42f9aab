package app.notice.listener;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.fragment.notice.ToAuditNoticeFragment;

/**
 * Shows the audit list of the tapped tab.
 */
public class AuditTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ToAuditNoticeFragment fragment;

    public AuditTabSelectedListener(ToAuditNoticeFragment fragment) {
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
