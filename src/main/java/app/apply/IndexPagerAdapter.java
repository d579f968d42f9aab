/*
 * Serves the tab activity's fragments list to a pager: the page count is the list size and each
 * position returns the fragment at that index. The int given to the constructor is passed on as
 * the FragmentPagerAdapter behavior flag.
 */
package app.apply;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixronix.jytusm.activity.IndexTabActivity;

public class IndexPagerAdapter extends FragmentPagerAdapter {
    public final IndexTabActivity activity;

    public IndexPagerAdapter(IndexTabActivity indexTabActivity, FragmentManager fragmentManager, int i) {
        super(fragmentManager, i);
        this.activity = indexTabActivity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
