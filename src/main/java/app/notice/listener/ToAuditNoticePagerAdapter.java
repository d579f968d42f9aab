/*
 * Supplies pages to a view pager from the fragment list held by ToAuditNoticeFragment, so page
 * order and page count follow that list.
 */
package app.notice.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixronix.jytusm.fragment.notice.ToAuditNoticeFragment;

public class ToAuditNoticePagerAdapter extends FragmentPagerAdapter {
    public final ToAuditNoticeFragment fragment;

    public ToAuditNoticePagerAdapter(ToAuditNoticeFragment fragment, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // later changes to the list do not replace pages already created.
        return fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }
}
