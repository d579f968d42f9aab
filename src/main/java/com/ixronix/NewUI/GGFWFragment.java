package com.ixronix.NewUI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wizhe.jytusm.R;

/** The public-services pages (H5, APP) with a tab title for each. */
public class GGFWFragment extends Fragment {
	Context context;
	ViewPager viewPager;
	TextView[] tabViews;
	int currentIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ggfw, container, false);
		context = getActivity();
		GGFWActivity activity = (GGFWActivity) getActivity();
		tabViews = new TextView[]{(TextView) view.findViewById(R.id.tv_h5), (TextView) view.findViewById(R.id.tv_app)};
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(new TabClickListener(this, i));
		}
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		viewPager.setAdapter(new GGFWPagerAdapter(activity, getChildFragmentManager()));
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.addOnPageChangeListener(new GGFWPageChangeListener(activity, activity.h5Fragment, activity.appFragment));
		return view;
	}
}
