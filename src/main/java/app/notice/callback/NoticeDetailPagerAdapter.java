/*
 * Pager adapter for the notice detail screen that serves pages straight from activity.fragments,
 * so that list's current size and order define the pages, and the adapter must be notified after
 * the list changes.
 */
package app.notice.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixronix.jytusm.activity.notice.NoticeDetailActivity;

public class NoticeDetailPagerAdapter extends FragmentPagerAdapter {

    public final NoticeDetailActivity activity;

    public NoticeDetailPagerAdapter(NoticeDetailActivity activity, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
