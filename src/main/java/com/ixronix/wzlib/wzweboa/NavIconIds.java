package com.ixronix.wzlib.wzweboa;

import com.wizhe.jytusm.R;

/**
 * The web screens' back and forward icons in their enabled and disabled looks, and the sign
 * button's background.
 */
public final class NavIconIds {
	public static final int goBackIcon = R.drawable.weboa_nav_back;
	public static final int goBackDisabledIcon = R.drawable.weboa_nav_back_disabled;
	public static final int goForwardIcon = R.drawable.weboa_nav_forward;
	public static final int goForwardDisabledIcon = R.drawable.weboa_nav_forward_disabled;
	public static final int iconBack = R.drawable.weboa_nav_back;
	public static final int iconBackDisabled = R.drawable.weboa_nav_back_disabled;
	public static final int iconForward = R.drawable.weboa_nav_forward;
	public static final int iconForwardDisabled = R.drawable.weboa_nav_forward_disabled;
	public static final int buttonBackground = R.drawable.weboa_button;
}
