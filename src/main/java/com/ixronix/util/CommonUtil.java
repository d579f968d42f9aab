package com.ixronix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Text checks and toasts for the older modules, and the check of a resident ID number.
 */
public class CommonUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Eighteen characters, the first seventeen digits, and the last the check code of the
	 * weighted sum of the others (GB 11643).
	 */
	public static boolean isValidIdCard(String id) {
		if (id == null || !id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int n = 0; n < 17; n++) {
			sum += (id.charAt(n) - '0') * weights[n];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
