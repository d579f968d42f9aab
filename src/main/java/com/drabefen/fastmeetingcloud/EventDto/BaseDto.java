/*
 * Carries one event between parts of the app: an int eventType picked from the constants below,
 * plus payload values held in typed nullable fields. Each short constructor fills only the field
 * or fields it takes and leaves the rest null by delegating to the six-argument constructor. A
 * receiver switches on the type and reads the matching field. Fields are public and also reachable
 * through getters and some setters, so an instance can still be changed after it is sent.
 */
package com.drabefen.fastmeetingcloud.EventDto;

import java.util.List;

/**
 * 一个封装了所有类型的基类
 **/
public class BaseDto {

    /**
     * 应该选择什么样的类型
     */
    public int eventType;

    /**
     * Payload fields start null and a constructor sets only the ones it takes, so null means the
     * event carries no value of that kind.
     */
    public Integer intValue = null;

    public String stringValue = null;

    public Boolean boolValue = null;

    /**
     * Raw List: element types are not checked, so the receiver must cast elements to whatever the
     * sender put in.
     */
    public List listValue = null;

    public Long longValue = null;

    /**
     * Event with no payload; all five value fields stay null.
     */
    public BaseDto(int eventType) {
        this(eventType, null, null, null,null, null);
    }

    /**
     * Passing a literal null as the second argument does not compile, because it matches the Long,
     * Integer, String, List and Boolean overloads alike; cast it to the wanted type.
     */
    public BaseDto(int eventType, Long longValue) {
        this(eventType, null, null, null, null, longValue);
    }

    public BaseDto(int eventType, Integer intValue) {
        this(eventType, intValue, null, null, null,null);
    }

    public BaseDto(int eventType, String stringValue) {
        this(eventType, null, stringValue, null,null, null);
    }

    public BaseDto(int eventType, List listValue) {
        this(eventType, null, null, null,listValue, null);
    }

    /**
     * Sets both listValue and boolValue, and the primitive vncList is boxed, so boolValue is never
     * null here; e.g. (type, list, true) gives listValue=list and boolValue=TRUE with the other
     * fields null.
     */
    public BaseDto(int eventType, List listValue, boolean vncList) {
        this(eventType, null, null, vncList,listValue, null);
    }

    public BaseDto(int eventType, Boolean boolValue) {
        this(eventType, null, null, boolValue,null, null);
    }

    /**
     * Every other constructor ends here; arguments are copied as given with no null checks, so a
     * null argument leaves that field null.
     */
    public BaseDto(int eventType, Integer intValue, String stringValue, Boolean boolValue, List listValue,
                   Long longValue) {
        this.eventType = eventType;
        this.intValue = intValue;
        this.stringValue = stringValue;
        this.boolValue = boolValue;
        this.listValue = listValue;
        this.longValue = longValue;
    }

    /**
     * Event type codes for eventType take values from 101 to 119 and from 201 to 244, none
     * repeated and listed out of numeric order. When adding one, pick an unused number, because a
     * clash would make two events indistinguishable to a receiver that switches on the type.
     */
    public static final int OPEN_WHITE_BOARD = 101;

    public static final int UNREAD_CHAT_MSG_COUNT = 102;

    public static final int LOCAL_FILE_PATH = 103;

    public static final int NETWORK_CHANGED = 104;

    public static final int SWITCH_FRAGMENT_HIDDEN = 105;

    public static final int PHONE_STATE_CHANGED = 106;

    public static final int VIDEO_SCROLLVIEW_STATUS = 107;

    /**
     * 关闭开启视频switch时回调的通知
     */
    public static final int VIDEO_ENABLE_CHANGED = 108;

    public static final int REQUEST_SEND_VNC = 109;

    public static final int REQUEST_STOP_VNC = 111;

    public static final int MAIN_CLOSE_ALL_WB = 112;

    public static final int SCREEN_ROTATE_OPENED = 113;

    public static final int OPEN_BLUETOOTH_RESPONSE = 114;

    public static final int STOP_BLUETOOTH_RESPONSE = 115;

    /**
     * 获取到联系人数据后的回调
     */
    public static final int GAIN_CONTACTS_SUCCESS = 116;

    public static final int SCREEN_ROTATE_ORIENTATION_PORTRAIT = 117;

    public static final int SCREEN_ROTATE_ORIENTATION_PORTRAIT_CLOSE = 118;

    public static final int PHONE_STATE_FINISH = 119;

    public static final int MEETINGACTICITY_TURN_TO_DEFAULT_LAYOUT = 209;

    public static final int MEETINGACTIVITY_CHANGE_TO_MAIN_SPEAKER_LAYOUT = 214;

    public static final int MEETINGACTIVITY_HIDE_POP_FRAGMENT = 215;


    public static final int MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT = 216;

    public static final int MEETINGACTIVITY_SHOW_TOOLBAR = 217;

    public static final int MEETINGACTIVITY_HIDE_TOOLBAR = 218;

    /**
     * 退出对话框
     */
    public static final int MEETINGACTIVITY_SHOW_EXIT_ROOM_DIALOG = 219;

    public static final int MEETINGACTIVITY_TURN_TO_MEDIA_SHARE_FRAGMENT = 220;

    /**
     * 强制退出推送
     **/
    public static final int MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT = 222;

    public static final int MEETINGACTIVITY_RECORD_VIDEO_START = 223;

    public static final int MEETINGACTIVITY_RECORD_VIDEO_STOP = 224;

    public static final int MEETINGACTIVITY_EXIT_TO_ACCOUNT = 225;

    public static final int MEETINGACTIVITY_TURN_TO_PHONE_MEETING_FRAGMENT = 226;

    public static final int MEETINGACTIVITY_TURN_TO_LAST_POP_FRAGMENT = 227;

    /**
     * 切换投票
     */
    public static final int MEETINGACTIVITY_SWITCH_VOTE = 228;

    /**
     * 结束投票
     */
    public static final int MEETINGACTIVITY_STOP_VOTE = 229;

    /**
     * 关闭投票
     */
    public static final int MEETINGACTIVITY_CLOSE_VOTE = 230;

    public static final int MEETINGACTIVITY_QUICK_CALL_OUT = 231;

    /**
     * 快速呼叫挂断
     */
    public static final int MEETINGACTIVITY_QUICK_CALL_HANG_UP = 232;

    /**
     * 开启VNC
     */
    public static final int MEETINGACTIVITY_SEND_VNC_STATE_OPEN = 233;

    /**
     * 关闭VNC
     */
    public static final int MEETINGACTIVITY_SEND_VNC_STATE_CLOSE = 234;

    /**
     * 快速呼叫
     */
    public static final int ROOMLISTACTIVITY_QUICK_CALL = 235;

    public static final int ROOMLISTACTIVITY_QUICK_COLLECTION = 236;

    public static final int ROOMLISTACTIVITY_CREATE_GROUP = 237;

    public static final int ROOMLISTACTIVITY_CLOSE_CREATE_GROUP = 238;

    public static final int ROOMLISTACTIVITY_CREATE_GROUP_REQUEST = 239;

    /**
     * 创建群组成功时的动作
     */
    public static final int ROOMLISTACTIVITY_CREATE_GROUP_SUCCESS = 240;

    public static final int MEETINGACTIVITY_QUICK_ABANDON = 241;

    public static final int ROOMLISTACTIVITY_MORE_QUICK_CALL = 242;

    /**
     * 切换音视频状态时改变的状态量
     */
    public static final int AV_SWITCH_STATE_CHANGED = 243;

    public static final int DIS_SWITCH_STATE_CHANGED = 244;

    public static final int MEETINGACTIVITY_SHARE_LOCAL_PHOTO = 204;

    /** 标注白板 **/
    public static final int MEETINGACTIVITY_TURN_TO_MARK_WHITE_BOARD_FRAGMENT = 205;

    /** 切换到更多 **/
    public static final int MEETINGACTIVITY_TURN_TO_MORE_FRAGMENT = 206;

    /**
     * 切换到聊天
     */
    public static final int MEETINGACTIVITY_TURN_TO_CHAT_FRAGMENT = 207;

    /**
     * 切换到用户
     */
    public static final int MEETINGACTIVITY_TURN_TO_USER_FRAGMENT = 208;


    public static final int MEETINGACTIVITY_TURN_TO_LAST_FRAGMENT = 201;

    public static final int MEETINGACTIVITY_TURN_TO_SHARE_SCREEN_FRAGMENT = 211;

    public static final int MEETINGACTIVITY_TAKE_PHOTO = 212;


    public static final int MEETINGACTIVITY_QUIT_ROOM_NORMAL = 213;

    public static final int MEETINGACTIVITY_TURN_TO_SWITCH_FRAGMENT = 202;


    public static final int MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT = 210;


    public static final int MEETINGACTIVITY_TURN_TO_FILE_LIST_FRAGMENT = 203;

    public static final int MEETINGACTIVITY_TURN_TO_SEND_VNC_FRAGMENT = 221;

    /**
     * 获取到boolValue
     *
     * @return boolValue
     */

    public Boolean getBoolValue() {
        return boolValue;
    }

    /**
     * 获取到intValue
     *
     * @return intValue
     */
    public Integer getIntValue() {
        return intValue;
    }

    /**
     * 获取到ListValue
     *
     * @return listValue
     */
    public List getListValue() {
        return listValue;
    }

    /**
     * 获取到longvalue
     *
     * @return longvalue
     */
    public Long getLongValue() {
        return longValue;
    }

    /**
     * Returns stringValue as stored, which is null when the event was built without one.
     */
    public String getStringValue() {
        return stringValue;
    }

    /**
     * @return EventType
     */
    public int getType() {
        // Type code the receiver switches on; after setType it can differ from the value given to
        // the constructor.
        return eventType;
    }

    /**
     * Setters replace a payload value in place. There is no setter for boolValue, which changes
     * only through a constructor or the public field.
     */
    public void setIntValue(Integer intValue) {
        this.intValue = intValue;
    }

    public void setListValue(List listValue) {
        this.listValue = listValue;
    }

    public void setLongValue(Long longValue) {
        this.longValue = longValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Changes which constant the event reports, without clearing payload fields set for the old
     * type.
     */
    public void setType(int type) {
        this.eventType = type;
    }
}
