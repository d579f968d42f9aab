package com.ixronix.NewUI;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixronix.BaseMMActivity;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The public-services tab: GGFWFragment's two pages, the H5 apps and the downloadable apps. Coming
 * back to the tab reloads both lists, at most once in two seconds.
 */
public class GGFWActivity extends BaseMMActivity {
	static boolean refreshing = false;
	final List<Fragment> fragmentList = new ArrayList<Fragment>();
	final H5Fragment h5Fragment = new H5Fragment();
	final APPFragment appFragment = new APPFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ggfw);
		fragmentList.add(h5Fragment);
		fragmentList.add(appFragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_ggfw, new GGFWFragment()).commit();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (!refreshing) {
			refreshing = true;
			h5Fragment.loadH5List();
			appFragment.loadAppList();
			new Timer().schedule(new ResetFlagTask2(this), 2000);
		}
	}
}
