/*
 * Full-screen activity that pages through images whose paths arrive in the launching intent's
 * extras: "paths" holds the list and "path" the image to open first. When no list is given, a
 * one-item list is built from "path". initViews attaches an ImagePagerAdapter built from this
 * activity to the ViewPager, jumps to the current image and shows its position as "n/total". The
 * shared ImageLoader cache is cleared for these paths during setup and again on destroy.
 */
package com.ixronix.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wizhe.jytusm.R;

import java.util.ArrayList;

/**
 *	图片显示
 */
public class ImageShow extends Activity {
	Context context;
	String currentPath;
	ArrayList imagePaths = new ArrayList();
	/**
	 * The total shown after the slash in the page counter, kept as text.
	 */
	private String totalCountText;
	/**当前选中页的位置索引*/
	int pageIndex = 0;
	ViewPager viewPager;
	ImageLoader imageLoader;
	/**分页界面适配器*/
	private ImagePagerAdapter pagerAdapter;
	private OnPageChangeListener pageChangeListener = new ImageShowPageListener(this);
	TextView countView;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full screen with no title bar; requestWindowFeature has to run before setContentView
		// adds any content.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageview);
		context = this;
		Toast.makeText(this, "双指缩放", Toast.LENGTH_SHORT).show();
		imageLoader = ImageLoader.getInstance();
		//接选图片路径传过来的
		Bundle bundle = getIntent().getExtras();
		/**当前图片路径*/
		currentPath = bundle.getString("path");
		/**传过来的所有图片路径*/
		imagePaths = bundle.getStringArrayList("paths");
		try {
			if (imagePaths != null) {
				totalCountText = imagePaths.size() + "";
			} else {
				imagePaths = new ArrayList();
				if (currentPath != null) {
					imagePaths.add(currentPath);
				}
				totalCountText = imagePaths.size() + "";
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		initViews();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		countView = (TextView) findViewById(R.id.tv_count);
		imageView = (ImageView) findViewById(R.id.imageview_iv_view);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// 清除图片缓存
		if (imagePaths != null) {
			for (int i = 0; i < imagePaths.size(); i++) {
				imageLoader.removeFromCache((String)imagePaths.get(i));
			}
		}
		pagerAdapter = new ImagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		imageView.setOnClickListener(new CloseClickListener(this));
		viewPager.setOnClickListener(new CloseButtonListener(this));
		// 清除图片缓存
		if (imagePaths != null) {
			for (int i = 0; i < imagePaths.size(); i++) {
				imageLoader.removeFromCache((String)imagePaths.get(i));
			}
			for (int i = 0; i < imagePaths.size(); i++) {
				// The first path equal to currentPath selects the start page and sets the counter;
				// a match at index 2 of 5, for example, shows "3/5". With no match the pager stays
				// on page 0 and the counter keeps its layout text.
				if (currentPath.equals(imagePaths.get(i))) {
					viewPager.setCurrentItem(i);
					countView.setText(i + 1 + "/" + totalCountText);
					break;
				}
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (imagePaths != null) {
			for (int i = 0; i < imagePaths.size(); i++) {
				imageLoader.removeFromCache((String)imagePaths.get(i));
			}
		}
	}

}
