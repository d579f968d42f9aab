/*
 * Builds the envelope for a device-data upload. The constructor stamps app key, version and a
 * millisecond timestamp, derives an uppercase MD5 sign from them, and creates a DeviceInfo plus
 * Event and Meeting inner objects.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.util.MD5Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class DeviceInfoRequestDto {

    public String appkey;
    public String sign;
    public String version;
    public long timestamp;
    public DeviceInfo device;
    public Event event;
    public Meeting meeting;

    public DeviceInfoRequestDto() {
        this.appkey = UmsUtils.getAppKey();

        this.version = UmsUtils.getVersionName();
        this.timestamp = System.currentTimeMillis();

        // The sign is the MD5 of appkey, appkey again, version and the decimal timestamp joined
        // together. It is computed once here, so later changes to those fields do not update it.
        this.sign = MD5Utils.caclMd5(this.appkey + this.appkey + this.version + this.timestamp);
        this.sign = this.sign.toUpperCase();


        this.device = new DeviceInfo();
        this.event = new Event();
        this.meeting = new Meeting();
    }

    /**
     * 上报某个用户的设备信息
     */
    public DeviceInfoRequestDto(long userId) {
        // Delegates first so that the meeting object exists before userId is written.
        this();
        this.meeting.userId = userId;
    }


    public class Event {
        public String code = "POST_CLIENT_DATA";

        public String time;
        public Map<String, Object> attaches;

        public Event() {
            // Formatted in the default time zone at construction, separately from the outer
            // millisecond timestamp.
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    public class Meeting {

        public String meetingStatus;
        public long userId;
        public long roomId;
        public String roomName;
        public String username;
        public long bpartnerId;
        public String bpartnerName;
        public Map<String, Object> attaches;

        public Meeting() {
            this.bpartnerId = GlobalData.getCompanyId();
        }
    }
}
