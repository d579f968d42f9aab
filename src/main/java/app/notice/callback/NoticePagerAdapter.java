/*
 * Pager adapter for the notice screen backed by activity.fragmentList; NoticeRoleCallback fills
 * that list once the role is known and then calls notifyDataSetChanged so the pager shows the new
 * pages.
 */
package app.notice.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixronix.jytusm.activity.notice.NoticeActivity;

public class NoticePagerAdapter extends FragmentPagerAdapter {

    public final NoticeActivity activity;

    public NoticePagerAdapter(NoticeActivity activity, FragmentManager fm, int behavior) {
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
