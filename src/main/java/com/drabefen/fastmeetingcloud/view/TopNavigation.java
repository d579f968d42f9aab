/*
 * Builds a reusable top bar by inflating a fixed layout into this LinearLayout and caching its
 * left and right click areas, the two icons, the title and the right-hand text in public fields.
 * Setters and getters then act directly on those cached children, so each of them relies on init
 * having run in a constructor. Click listeners attach to the whole left or right container rather
 * than to the icons.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * 公共导航栏控件
 */
public class TopNavigation extends LinearLayout {
	
	/**
	 * Root returned by inflate; because this view is passed as the parent, it is this control
	 * itself, so lookups through it and through findViewById on this search the same tree.
	 */
	public View mNavigationView;
	public RelativeLayout mNavLeft, mNavRight;
	public ImageView mLeftIcon, mRightIcon;
	public TextView mTitle, mRightContent;

	public TopNavigation(Context context) {
		super(context);
		init(context);
	}
	
	public TopNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Called from both constructors; findViewById returns null for any id missing from the layout,
	 * which would make the matching setter throw.
	 */
	private void init(Context context) {
		mNavigationView = inflate(context, R.layout.top_navigation, this);
		mNavLeft = mNavigationView.findViewById(R.id.nav_left);
		mNavRight = mNavigationView.findViewById(R.id.nav_right);
		mLeftIcon = mNavigationView.findViewById(R.id.nav_left_img);
		mRightIcon = mNavigationView.findViewById(R.id.nav_right_img);
		mTitle = mNavigationView.findViewById(R.id.nav_title_tv);
		mRightContent = findViewById(R.id.nav_right_text);
	}
	
	/**
	 * Sets the background of the left icon, whereas the right icon setters set its image source.
	 */
	public void setLeftIcon(int leftIcon) {
		mLeftIcon.setBackgroundResource(leftIcon);
	}
	
	public void setLeftIcon(Drawable leftIcon) {
		mLeftIcon.setBackgroundDrawable(leftIcon);
	}
	
	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setLeftIconVisible(int iconVisible) {
		mLeftIcon.setVisibility(iconVisible);
	}
	
	/**
	 * Replaces only the left padding and keeps the other three sides as they are.
	 */
	public void setLeftPadding(int value) {
		mLeftIcon.setPadding(value, mLeftIcon.getPaddingTop(), mLeftIcon.getPaddingRight(), mLeftIcon.getPaddingBottom());
	}
	
	public void setRightIcon(int rightIcon) {
		mRightIcon.setImageResource(rightIcon);
	}
	
	public void setRightIcon(Drawable rightIcon) {
		mRightIcon.setImageDrawable(rightIcon);
	}
	
	public void setRightIconVisible(int iconVisible) {
		mRightIcon.setVisibility(iconVisible);
	}
	
	/**
	 * Hides or shows the whole right container, icon and text together, while setRightIconVisible
	 * affects only the icon.
	 */
	public void setRightLayoutVisible(int layoutVisible) {
		mNavRight.setVisibility(layoutVisible);
	}
	
	public void setRightPadding(int value) {
		mRightIcon.setPadding(mRightIcon.getPaddingLeft(), mRightIcon.getPaddingTop(), value, mRightIcon.getPaddingBottom());
	}
	
	/**
	 * The int overloads take string resource ids, which TextView resolves; the String overloads
	 * set the text as given.
	 */
	public void setRightContent(int rightContent) {
		mRightContent.setText(rightContent);
	}
	
	public void setRightContent(String rightContent) {
		mRightContent.setText(rightContent);
	}
	
	public void setTitle(int title) {
		mTitle.setText(title);
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public ImageView getLeftIcon() {
		return mLeftIcon;
	}

	public RelativeLayout getLeftLayout() {
		return mNavLeft;
	}
	
	public ImageView getRightIcon() {
		return mRightIcon;
	}

	public RelativeLayout getRightLayout() {
		return mNavRight;
	}
	
	public TextView getRightTxt() {
		return mRightContent;
	}

	public View getmNavigationView() {
		return mNavigationView;
	}

	/**
	 * Only replaces the stored reference; the cached child fields still point at the views found
	 * in init.
	 */
	public void setmNavigationView(View mNavigationView) {
		this.mNavigationView = mNavigationView;
	}

	/**
	 * The listener goes on the left container, so a tap anywhere inside it reaches the listener,
	 * not only a tap on the icon.
	 */
	public void setOnLeftClickListener(OnClickListener listener) {
		mNavLeft.setOnClickListener(listener);
	}
	
	public void setOnRightClickListener(OnClickListener listener) {
		mNavRight.setOnClickListener(listener);
	}
}
