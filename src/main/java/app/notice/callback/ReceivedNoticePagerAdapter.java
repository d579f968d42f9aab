/*
 * Pager adapter for the received notice screen that serves pages directly from
 * activity.fragmentList, so that list's size and order define the pages whenever the pager queries
 * them.
 */
package app.notice.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeActivity;

public class ReceivedNoticePagerAdapter extends FragmentPagerAdapter {

    public final ReceivedNoticeActivity activity;

    public ReceivedNoticePagerAdapter(ReceivedNoticeActivity activity, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragmentList.get(position);
    }
}
