package hik.common.ebg.facedetect.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间转换工具
 */
public class DateTimeUtil {

    public static String TAG  = "DateTimeUtil";
    public static boolean DEBUG = false;

    /**
     * transform calendar to string
     *
     * @param cal    the date
     * @param format the format we want
     * @return a custom format string
     */
    public static String calToString(
        Calendar cal,
        String format) {
        // A new formatter is created per call because SimpleDateFormat instances are not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = cal.getTime();
        return sdf.format(date);
    }

    /**
     * check a string is a valid datetime string or not
     *
     * @param dateTime a string
     * @param format   a datetime format
     * @return true-- is a valid datetime string; false-- is not a valid datetime string
     */
    public static boolean checkString(String dateTime, String format) {

        if (dateTime == null || format == null) {
            return false;
        }

        // SimpleDateFormat is lenient by default, so out-of-range values such as month 13 can
        // still parse and return true. Trailing text after a valid prefix is also accepted.
        SimpleDateFormat simpleFormat = new SimpleDateFormat(format);

        Date date = null;

        try {
            date = simpleFormat.parse(dateTime);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            return true;
        }
        catch (ParseException e) {
            return false;
        }

    }

    /**
     * 按指定的精度比较两个日期大小
     *
     * @param curTime      date1
     * @param calType      date2
     * @param calTypeIndex 比较精度(Calendar.YEAR、MONTH、DATE、HOUR_OF_DAY、MINUTE、SECOND)
     * @return date1 > date2 return 1, date1 = date2 return 0, date1 < date2 return -1,
     *         null input or unsupported precision return -2
     */
    public static int compareCalendar(
        Calendar curTime,
        Calendar calType,
        int calTypeIndex) {
        // Returns -2 for a null argument, the same value as an unsupported precision, so callers
        // cannot tell the two cases apart.
        if ((null == curTime) || (null == calType)) {
            return -2;
        }

        // Works on clones so the truncation below never changes the caller's calendars.
        Calendar tmpCurTime = (Calendar) curTime.clone();
        Calendar tmpCalType = (Calendar) calType.clone();

        switch (calTypeIndex) {
            case Calendar.YEAR:
                // A day value of 0 rolls back to the last day of the previous month. Both sides
                // are shifted the same way, so the comparison stays consistent: for example, 2020
                // becomes Dec 31 2019 on both sides.
                tmpCurTime.set(tmpCurTime.get(Calendar.YEAR), 0, 0, 0, 0, 0);
                tmpCurTime.set(Calendar.MILLISECOND, 0);

                tmpCalType.set(tmpCalType.get(Calendar.YEAR), 0, 0, 0, 0, 0);
                tmpCalType.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.MONTH:
                tmpCurTime.set(tmpCurTime.get(Calendar.YEAR),
                        tmpCurTime.get(Calendar.MONTH), 0, 0, 0, 0);
                tmpCurTime.set(Calendar.MILLISECOND, 0);

                tmpCalType.set(tmpCalType.get(Calendar.YEAR),
                        tmpCalType.get(Calendar.MONTH), 0, 0, 0, 0);
                tmpCalType.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.DATE:
                tmpCurTime.set(tmpCurTime.get(Calendar.YEAR),
                        tmpCurTime.get(Calendar.MONTH), tmpCurTime.get(Calendar.DATE),
                        0, 0, 0);
                tmpCurTime.set(Calendar.MILLISECOND, 0);

                tmpCalType.set(tmpCalType.get(Calendar.YEAR),
                        tmpCalType.get(Calendar.MONTH), tmpCalType.get(Calendar.DATE),
                        0, 0, 0);
                tmpCalType.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.HOUR_OF_DAY:
                tmpCurTime.set(Calendar.MINUTE, 0);
                tmpCurTime.set(Calendar.SECOND, 0);
                tmpCurTime.set(Calendar.MILLISECOND, 0);

                tmpCalType.set(Calendar.MINUTE, 0);
                tmpCalType.set(Calendar.SECOND, 0);
                tmpCalType.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.MINUTE:
                tmpCurTime.set(Calendar.SECOND, 0);
                tmpCurTime.set(Calendar.MILLISECOND, 0);

                tmpCalType.set(Calendar.SECOND, 0);
                tmpCalType.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.SECOND:
                tmpCurTime.set(Calendar.MILLISECOND, 0);
                tmpCalType.set(Calendar.MILLISECOND, 0);
                break;
            // Any other field constant, such as DAY_OF_MONTH, is rejected even though it has the
            // same value as DATE, because DATE already matches that case.
            default:
                return -2;
        }

        // Calendar.compareTo can return any sign-bearing value in principle; here it is treated as
        // -1, 0 or 1.
        return tmpCurTime.compareTo(tmpCalType);
    }

    /**
     * 获取不同的月份数目，前提为start在end时间之前。
     *
     * @param[in] beginTime 起始时间
     * @param[in] endTime   结束时间
     * @return 间隔的月份数目
     */
    public static int getDiffMonth(Calendar beginTime, Calendar endTime) {
        int curYear = beginTime.get(Calendar.YEAR);
        int oldYear = endTime.get(Calendar.YEAR);
        int curMonth = beginTime.get(Calendar.MONTH);
        int oldMonth = endTime.get(Calendar.MONTH);
        // Ignores days: Jan 31 to Feb 1 counts as 1 month. If begin is after end, the result is
        // negative.
        return (oldYear - curYear) * 12 + (oldMonth - curMonth);
    }

    /**
     * 获取当前时间
     *
     * @return 当前时间，格式2014-01-01 11:23:40
     */
    public static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取设备当前的日期
     * 
     * @return 日期(yyyyMMdd)
     */
    public static String getTodayDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get 01 through 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return String.format("%04d%02d%02d", year, month, day);
    }

    /**
     * transform calendar to date string
     *
     * @param cal
     * @return a string yyyy-MM-dd
     */
    public static String transformCalToDateString(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = cal.getTime();
        return sdf.format(date);
    }

    /**
     * 将calendar类型的时间转换成月份字符串
     * 
     * @param calendar 时间
     * @return 月份，格式：2016-01
     */
    public static String transformCalToMonthString(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		return simpleDateFormat.format(calendar.getTime());
	}

    /**
     * transform calendar to string
     *
     * @param cal
     * @return a custom format string yyyy-MM-dd HH:mm:ss
     */
    public static String transformCalToString(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = cal.getTime();
        return sdf.format(date);
    }

    /**
     * 将MS转换成Calendar
     * 
     * @param ms 时间戳
     * @return 时间
     */
    public static Calendar transformMsToCalendar(long ms) {

        Date date = new Date(ms);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;

    }

    /**
     * transform long(ms) to string
     *
     * @param time
     * @return a custom format string yyyy-MM-dd HH:mm:ss
     */
    public static String transformMsToString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 转换时间格式
     * @param timeMs 时间，以ms为单位
     * @param timeFormatEnum 转换后的格式：0 为 mm:ss 或 HH:mm:ss，1 为 ss，2 为 mm:ss，3 为 HH:mm:ss
     * @return 格式化后的时间字符串，格式未知时为null
     */
	public static String transformMsToTime(int timeMs, int timeFormatEnum) {
		int hour;
		int minute;
		int second;
		// Truncates toward zero; for example 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s.
		// Hours are not wrapped at 24, and negative input yields negative fields.
		int tempTime = timeMs / 1000;

		second = tempTime % 60;

		tempTime = tempTime / 60;

		minute = tempTime % 60;

		hour = tempTime / 60;

		// Format 0 drops the hour part when it is zero, so 125000 ms prints "02:05" rather than
		// "00:02:05".
		if (timeFormatEnum == 0) {
            if(hour==0){
                return String.format("%02d:%02d", minute, second);
            }else {
                return String.format("%02d:%02d:%02d", hour, minute, second);
            }
		} else if (timeFormatEnum == 1) {
			return String.format("%02d", second);
		} else if (timeFormatEnum == 2) {
			// Format 2 drops the hours, so durations of an hour or more lose that part: 3725000 ms
			// prints "02:05".
			return String.format("%02d:%02d", minute, second);
		} else if (timeFormatEnum == 3) {
			return String.format("%02d:%02d:%02d", hour, minute, second);
		}
		return null;

	}

    /**
     * transform string to calendar
     *
     * @param timeStr
     * @return a calendar
     */
    public static Calendar transformStringToCalendar(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        Calendar cal = null;

        try {
            // A null timeStr throws NullPointerException rather than returning null. Only
            // ParseException is caught.
            date = sdf.parse(timeStr);
        }
        catch (ParseException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
            return null;
        }
        cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * transform string to date
     *
     * @param timeStr 时间字符串，格式2014-06-20 10:35:22
     * @return a date
     */
    public static Date transformStringToDate(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(timeStr);
        }
        catch (ParseException e) {
            // On a parse failure the error is logged and null is returned.
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return date;
    }
}
