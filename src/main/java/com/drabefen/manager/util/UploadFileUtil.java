/*
 * Formats byte counts and second counts for display: formatFileSize picks KB, MB or GB by powers
 * of 1024, and formatTime renders a count of seconds as a UTC clock time.
 */
package com.drabefen.manager.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UploadFileUtil {
	public static final String FORMAT_TIME = "HH:mm:ss";

	public static String formatFileSize(long fileSize) {
		DecimalFormat df = new DecimalFormat("#.00");
		DecimalFormat df2 = new DecimalFormat("#");
		String fileSizeString = "";
		if (fileSize == 0) {
			fileSizeString = "0 KB";
		} else if (fileSize <1024) {
			// Any size from 1 to 1023 bytes, and any negative size, shows as "1 KB".
			fileSizeString = "1 KB";
		} else if (fileSize < 1048576) {
			// DecimalFormat rounds half-even, so 2560 bytes (2.5 KB) shows "2 KB", and 1048575
			// bytes shows "1024 KB".
			fileSizeString = df2.format(fileSize / (double) 1024) + " KB";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format(fileSize / (double) 1048576) + " MB";
		} else {
			fileSizeString = df.format(fileSize / (double) 1073741824) + " GB";
		}
		return fileSizeString;
	}

	public static String formatTime(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_TIME);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		// The input is in seconds and is scaled to milliseconds here. UTC keeps the local offset
		// out of the result, and HH wraps every day, so 3725 gives "01:02:05" and 90000 gives
		// "01:00:00".
		return dateFormat.format(new Date(time*1000));
	}
}
