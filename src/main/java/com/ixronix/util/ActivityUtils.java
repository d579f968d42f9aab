package com.ixronix.util;

import android.app.Activity;
import android.graphics.Color;

/**
 * What the meeting-notice screens set up on their window: the status bar in the screens' blue.
 */
public class ActivityUtils {

	public static void setup(Activity activity) {
		activity.getWindow().setStatusBarColor(Color.parseColor("#419DE4"));
	}
}
