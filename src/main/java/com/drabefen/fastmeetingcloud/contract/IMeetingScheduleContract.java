/*
 * Defines the meeting schedule screen's view and presenter. Every view method is a default that
 * forwards to a same-named static helper in MeetingScheduleViewKt, passing this view as the first
 * argument, so an implementing class gets that behaviour unless it overrides the method. The
 * presenter fetches instant and scheduled meetings, builds subtitle maps and MeetingEntity items
 * from ScheduleMeetingInfo lists, queries room info and creates meetings. The view receives the
 * results, and the failures with a status and message.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.content.Context;

import app.meetingschedule.MeetingScheduleViewKt;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;
import com.drabefen.fastmeetingcloud.okhttp.bean.ScheduleMeetingInfo;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingEntity;

import java.util.List;
import java.util.Map;

/**
 * 会议日程的契约类
 */
public interface IMeetingScheduleContract {

    interface IMeetingScheduleView extends IBaseView {

        /**
         * With two overloads, a call whose argument is typed as IMeetingSchedulePresenter picks
         * the one below, and any other object picks this one. Both reach the same helper.
         */
        default void setPresenter(Object presenter) {
            MeetingScheduleViewKt.$default$setPresenter(this, presenter);
        }

        default void setPresenter(IMeetingSchedulePresenter presenter) {
            MeetingScheduleViewKt.$default$setPresenter(this, presenter);
        }

        /**
         * 显示即将开始或者正在进行的会议
         * @param scheduleMeetingInfos
         */
        default void onInstantMeetingsResult(List<InstantMeetingInfo> scheduleMeetingInfos) {
            MeetingScheduleViewKt.$default$onInstantMeetingsResult(this, scheduleMeetingInfos);
        }

        /**
         * 查询即将开始的会议失败
         * @param status
         * @param message
         */
        default void onInstantMeetingsFailed(int status, String message) {
            MeetingScheduleViewKt.$default$onInstantMeetingsFailed(this, status, message);
        }

        /**
         * 显示日程
         * @param scheduleMeetingInfos
         */
        default void onScheduleMeetingResult(List<ScheduleMeetingInfo> scheduleMeetingInfos, int selectIndex) {
            MeetingScheduleViewKt.$default$onScheduleMeetingResult(this, scheduleMeetingInfos, selectIndex);
        }

        /**
         * 查询日程失败
         * @param status
         * @param message
         */
        default void onScheduleMeetingFailed(int status, String message) {
            MeetingScheduleViewKt.$default$onScheduleMeetingFailed(this, status, message);
        }

        /**
         * 查询房间信息失败
         * @param status
         * @param message
         */
        default void onQueryRoomInfoFailed(int status, String message) {
            MeetingScheduleViewKt.$default$onQueryRoomInfoFailed(this, status, message);
        }

        /**
         * 查询房间信息成功
         * @param roomInfo
         */
        default void onQueryRoomInfoResult(MeetingRoomInfo roomInfo) {
            MeetingScheduleViewKt.$default$onQueryRoomInfoResult(this, roomInfo);
        }

        /**
         * 暂无日程
         */
        default void onNoMoeScheduleMeeting() {
            MeetingScheduleViewKt.$default$onNoMoeScheduleMeeting(this);
        }

        /**
         * 创建会议结果的回调接口
         * @param success
         * @param errorCode 错误码
         */
        default void onCreateMeetingResult(boolean success, int errorCode) {
            MeetingScheduleViewKt.$default$onCreateMeetingResult(this, success, errorCode);
        }

    }

    interface IMeetingSchedulePresenter extends IBasePresenter {

        /**
         * 获取即将开始或者正在进行的会议
         */
        void getInstantMeetings();

        List<ScheduleMeetingInfo> getScheduleMeetings();

        void refresh();

        Map<Integer, String> getSubTitle(Context context, List<ScheduleMeetingInfo> results);

        /**
         * Same as the two-argument form but also given selectIndex, the same kind of index that
         * onScheduleMeetingResult receives with its list.
         */
        Map<Integer, String> getSubTitle(Context context, List<ScheduleMeetingInfo> results, int selectIndex);

        /**
         * Turns a ScheduleMeetingInfo list into MeetingEntity items, the type that lives in the
         * schedule widget package.
         */
        List<MeetingEntity> transform(List<ScheduleMeetingInfo> scheduleMeetingInfos);

        boolean scheduleMeeting(int index);

        /**
         * The view declares onQueryRoomInfoResult and onQueryRoomInfoFailed for the two outcomes
         * of a room info query, and onCreateMeetingResult for createMeeting.
         */
        void queryRoomInfo(long meetingId);

        void createMeeting();
    }

}
