/*
 * Holds a scheduled meeting as received, with its start and end times as yyyy-MM-dd HH:mm:ss text,
 * and turns those strings into a Date or epoch milliseconds when asked. Each of these getters
 * builds its own SimpleDateFormat using the device's default locale and time zone.
 */
package com.drabefen.fastmeetingcloud.okhttp.bean;

import com.drabefen.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScheduleMeetingInfo {

    public static final String TAG = ScheduleMeetingInfo.class.getSimpleName();

    public String hopeEndTime;
    public String hopeStartTime;
    public String inviteCode;
    public int    roomId;
    public String roomName;

    /**
     * Any failure, including a null hopeEndTime or a string in another format, is logged and the
     * current time is returned instead, so the result is never null.
     */
    public Date getHopeEndDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return simpleDateFormat.parse(hopeEndTime);
        } catch (Exception e) {
            Logger.error(TAG, "格式化时间失，getHopeEndDate()：" + e.getMessage());
            return new Date();
        }
    }

    public String getHopeEndTime() {
        return hopeEndTime;
    }

    public Date getHopeStartDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return simpleDateFormat.parse(hopeStartTime);
        } catch (Exception e) {
            Logger.error(TAG, "格式化时间失，getHopeStartDate()：" + e.getMessage());
            return new Date();
        }
    }

    public String getHopeStartTime() {
        return hopeStartTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Returns milliseconds since the epoch in the default time zone, and 0 when parsing fails.
     * Only ParseException is caught here, so other exceptions reach the caller, unlike in the Date
     * getters.
     */
    public long getStartTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return simpleDateFormat.parse(hopeStartTime).getTime();
        } catch (ParseException e) {
            Logger.error(TAG, "格式化时间失，getStartTime()：" + e.getMessage());
            return 0;
        }
    }
}
