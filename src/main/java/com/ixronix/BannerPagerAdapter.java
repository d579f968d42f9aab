/*
 * Pager adapter whose pages are the views in TabhostActivity.bannerViews. The count is that list's
 * size, each view is added to the container when instantiated and removed when destroyed, and the
 * view itself is the page key.
 */
package com.ixronix;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * 自定义Banner的页数Adapter
 *
 */
class BannerPagerAdapter extends PagerAdapter
{
  public BannerPagerAdapter(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)this.tabhostActivity.bannerViews.get(position));
  }
  
  public int getCount()
  {
    return this.tabhostActivity.bannerViews.size();
  }
  
  public Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView((View)this.tabhostActivity.bannerViews.get(position), 0);
    // Returning the view itself as the key is what lets isViewFromObject match pages by identity.
    return this.tabhostActivity.bannerViews.get(position);
  }
  
  public boolean isViewFromObject(View view, Object object)
  {
    if (view == object) {
      return true;
    }
    return false;
  }
  
  final TabhostActivity tabhostActivity;
}
