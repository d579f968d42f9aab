/*
 * Backs the meeting schedule screen: creating an instant meeting, listing instant meetings, paging
 * through scheduled meetings, querying room info, and turning scheduled meetings into list
 * entities and per-day title positions. Each request goes through an HttpRequest callback and
 * reports to the view unless onStop has cleared it. Only the create result is posted to the main
 * thread through HandlerUtils; the other callbacks call the view directly. Paging state is shared
 * between scheduleMeeting and its callbacks, and refresh() resets it and bumps a counter so that a
 * page requested earlier is discarded. transform and getSubTitle work only on the list passed in.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IMeetingScheduleContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.InstantMeetingParam;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseResponse;
import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;
import com.drabefen.fastmeetingcloud.okhttp.bean.PageResponse;
import com.drabefen.fastmeetingcloud.okhttp.bean.ScheduleMeetingInfo;
import com.ixrodor.meeting.utils.JsonUtils;
import com.drabefen.fastmeetingcloud.util.TimeUtil;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingEntity;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.beans.InstantMeetingDto;
import com.drabefen.manager.util.HandlerUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MeetingSchedulePresenter implements IMeetingScheduleContract.IMeetingSchedulePresenter {

    /**
     * Set to null by onStop; callbacks read it before reporting and return quietly when it is
     * null.
     */
    public IMeetingScheduleContract.IMeetingScheduleView meetingScheduleView;

    /**
     * Drives the end-of-list check. With totalCount 120, pages 1 to 3 are requested, and the
     * fourth is refused because 120 <= 3 * 50.
     */
    public final int schedulePageSize = 50;
    /*做唯一引用*/
    public HttpRequest createMeetingRequest;
    /**
     * Set while a schedule page request is outstanding, so that a second call to scheduleMeeting
     * returns false instead of requesting the same page twice.
     */
    public boolean loadingScheduleMeeting;
    //预约会议的总条数
    public int totalCount;
    /**
     * 1-based number of the next page to request; advanced only after a successful page.
     */
    public int scheduleCurrentPage = 1;
    /**
     * Items from every successful page since the last refresh, in arrival order;
     * getScheduleMeetings returns this same list instance.
     */
    public List<ScheduleMeetingInfo> scheduleMeetings = new ArrayList<>();
    /** Incremented by refresh() so that a page requested before it is not applied afterwards. */
    private int scheduleRefreshCount;

    public MeetingSchedulePresenter(IMeetingScheduleContract.IMeetingScheduleView view) {
        this.meetingScheduleView = view;
        // The view receives this presenter as soon as it is built.
        meetingScheduleView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void createMeeting() {
        if (createMeetingRequest == null) {
            createMeetingRequest = new HttpRequest();
        }
        // dispose is called even on a freshly created request, so each call starts from the same
        // state.
        createMeetingRequest.dispose();

        // The meeting name fills the user's display name into the instant_meeting_name template;
        // meetingType 2 matches the 2 passed to getInstantMeetingList and to MeetingEntity.
        InstantMeetingParam param = InstantMeetingParam.getDefault(String.format(ApplicationInstance.getInstance().getApplication().getString(R.string.instant_meeting_name), GlobalData.getCurrentUserInfo().getDisplayName()), null);
        param.meetingType = 2;
        createMeetingRequest.createInstantMeeting(param, new HttpCallback() {
            @Override
            public void success(Call request, Response response) {
                Gson gson = new Gson();
                try {
                    // An IOException while reading the body is routed to fail with -1, so the view
                    // still gets a failure result on the main thread.
                    InstantMeetingDto instantMeetingDto = gson.fromJson(response.body().string(), InstantMeetingDto.class);
                    int resultCode = instantMeetingDto.getCode();
                    // The code and result are captured here and handled on the main thread, where
                    // the toasts and view calls run.
                    HandlerUtils.postToMain(() -> processCreateMeetingResult(resultCode, instantMeetingDto.getResult()));
                } catch (IOException e) {
                    e.printStackTrace();
                    fail(request, -1);
                }
            }

            @Override
            public void fail(Call request, int error) {
                Logger.info("MeetingSchedulePresenter", "createMeeting error :" + error);
                HandlerUtils.postToMain(() -> processCreateMeetingResult(-1, null));
            }
        });

    }

    /**
     * key 1 is success and reports the invite code as an int. 20820 shows the payment toast. Every
     * other value, including the -1 from fail, shows the network error toast; both failure paths
     * report false with code 0.
     */
    private void processCreateMeetingResult(int key, InstantMeetingDto.InstantMeetingInfo result) {
        if (meetingScheduleView == null) {
            return;
        }

        if (key == 1) {
            meetingScheduleView.onCreateMeetingResult(true, Integer.parseInt(result.getInviteCode()));
        } else if (key == 20820) {
            ToastUtils.shortToast(R.string.RESULT_NEEDPAYMENT);
            meetingScheduleView.onCreateMeetingResult(false, 0);
        } else {
            ToastUtils.shortToast(R.string.hst_netError);
            meetingScheduleView.onCreateMeetingResult(false, 0);
        }

    }

    @Override
    public void getInstantMeetings() {
        // A fresh HttpRequest for each call, not kept in a field.
        HttpRequest request = new HttpRequest();
        request.getInstantMeetingList(2, new HttpCallback() {
            @Override
            public void success(Call request, Response response) throws Exception {
                if (meetingScheduleView == null) {
                    return;
                }

                BaseResponse<List<InstantMeetingInfo>> baseResponse = JsonUtils.parseJson(response.body().string(), new TypeToken<BaseResponse<List<InstantMeetingInfo>>>() {
                }.getType());
                // A body that parseJson cannot turn into a response becomes failure code -1 with
                // an empty message.
                if (baseResponse == null) {
                    meetingScheduleView.onInstantMeetingsFailed(-1, "");
                    return;
                }

                // Only resCode 1 counts as success; any other code is passed to the view with the
                // server's message.
                if (baseResponse.getResCode() != 1) {
                    meetingScheduleView.onInstantMeetingsFailed(baseResponse.getResCode(), baseResponse.getResMessage());
                    return;
                }

                meetingScheduleView.onInstantMeetingsResult(baseResponse.getResult());
            }

            @Override
            public void fail(Call request, int error) {
                if (meetingScheduleView != null) {
                    meetingScheduleView.onInstantMeetingsFailed(error, "");
                }

            }
        });
    }

    @Override
    public void refresh() {
        totalCount = 0;
        scheduleCurrentPage = 1;
        scheduleMeetings.clear();
        // Each scheduleMeeting request captures this counter, and a callback whose captured value
        // no longer matches returns without touching state.
        ++scheduleRefreshCount;
        // a page still in flight is dropped when it comes, so the refresh may load page 1 now
        loadingScheduleMeeting = false;
    }

    @Override
    public boolean scheduleMeeting(int subscribeQueryType) {

        //已加载的页数覆盖了全部条数时，不再请求下一页
        if (scheduleCurrentPage > 1 && totalCount <=  (scheduleCurrentPage - 1) * schedulePageSize) {
            if (meetingScheduleView != null) {
                meetingScheduleView.onNoMoeScheduleMeeting();
            }
            return false;
        }
        // A call made while another page is loading returns false without notifying the view.
        if (loadingScheduleMeeting) {
            return false;
        }
        loadingScheduleMeeting = true;
        final int refreshCount = scheduleRefreshCount;
        // meetingSchedule returns whether the request was issued; a false return is handled below,
        // after the call.
        boolean scheduleMeeting = new HttpRequest().meetingSchedule("", subscribeQueryType, scheduleCurrentPage, schedulePageSize, new HttpCallback() {
            @Override
            public void success(Call request, Response response) throws Exception {
                // A stale response leaves the loading flag alone, since refresh already cleared it
                // and a newer request may now own it.
                if (refreshCount != scheduleRefreshCount) {
                    return;
                }
                // Cleared before the view check, so paging can resume even if the view has
                // detached.
                loadingScheduleMeeting = false;
                if (meetingScheduleView == null) {
                    return;
                }

                String resultStr = response.body().string();
                Logger.debug("MeetingSchedulePresenter",resultStr);
                BaseResponse<PageResponse<ScheduleMeetingInfo>> baseResponse = JsonUtils.parseJson(resultStr, new TypeToken<BaseResponse<PageResponse<ScheduleMeetingInfo>>>() {
                }.getType());
                if (baseResponse == null) {
                    meetingScheduleView.onScheduleMeetingFailed(-1, "");
                } else if (baseResponse.getResCode() != 1) {
                    meetingScheduleView.onScheduleMeetingFailed(baseResponse.getResCode(), baseResponse.getResMessage());
                } else {
                    List<ScheduleMeetingInfo> items;
                    PageResponse<ScheduleMeetingInfo> result = baseResponse.getResult();
                    // A null result is treated as an empty page: totalCount is kept and the page
                    // number still advances.
                    if (result == null) {
                        items = new ArrayList<>();
                    } else {
                        items = result.getItems();
                        totalCount = result.getTotalRowsAmount();
                    }
                    // Appended before the view is notified, so getScheduleMeetings already
                    // includes this page when onScheduleMeetingResult runs.
                    scheduleMeetings.addAll(items);
                    // The view gets the number of the page just loaded; the counter moves to the
                    // next page afterwards.
                    meetingScheduleView.onScheduleMeetingResult(items, scheduleCurrentPage);
                    ++scheduleCurrentPage;
                }
            }

            @Override
            public void fail(Call request, int error) {
                if (refreshCount != scheduleRefreshCount) {
                    return;
                }
                loadingScheduleMeeting = false;
                if (meetingScheduleView == null) {
                    return;
                }
                meetingScheduleView.onScheduleMeetingFailed(error, "");
            }
        });

        // When the request was not issued, the flag is released and the failure reported at once,
        // because no callback will arrive.
        if (!scheduleMeeting) {
            loadingScheduleMeeting = false;
            meetingScheduleView.onScheduleMeetingFailed(-1, "");
        }
        return scheduleMeeting;
    }

    @Override
    public void queryRoomInfo(long roomId) {
        new HttpRequest().roomInfoRequest(roomId, new HttpCallback() {
            @Override
            public void success(Call request, Response response) {
                // Read into a local once, so the null check and the later calls use the same
                // reference even if onStop runs in between.
                IMeetingScheduleContract.IMeetingScheduleView scheduleView = meetingScheduleView;
                if (scheduleView == null) {
                    return;
                }
                try {
                    // Any exception from reading or parsing the body is caught below and reported
                    // as -1.
                    BaseResponse<MeetingRoomInfo> baseResponse = JsonUtils.parseJson(response.body().string(), new TypeToken<BaseResponse<MeetingRoomInfo>>() {
                    }.getType());
                    if (baseResponse == null) {
                        scheduleView.onQueryRoomInfoFailed(-1, "");
                        return;
                    }
                    if (baseResponse.getResCode() == 1) {
                        // On success the room comes from getRoomInfo, not getResult.
                        scheduleView.onQueryRoomInfoResult(baseResponse.getRoomInfo());
                    } else {
                        scheduleView.onQueryRoomInfoFailed(baseResponse.getResCode(), baseResponse.getResMessage());
                    }
                } catch (Exception e) {
                    Logger.error("MeetingSchedulePresenter", e.getMessage());
                    scheduleView.onQueryRoomInfoFailed(-1, "");
                }

            }

            @Override
            public void fail(Call request, int error) {
                IMeetingScheduleContract.IMeetingScheduleView meetingScheduleView = MeetingSchedulePresenter.this.meetingScheduleView;
                if (meetingScheduleView == null) {
                    return;
                }
                MeetingSchedulePresenter.this.meetingScheduleView.onQueryRoomInfoFailed(error, "");
            }
        });
    }

    /**
     * Each meeting becomes a type-2 entry with its room name, a "HH:mm-HH:mm" range from the hoped
     * start and end, its invite code and its room id. Null or empty input gives a new empty list.
     */
    @Override
    public List<MeetingEntity> transform(List<ScheduleMeetingInfo> scheduleMeetingInfos) {
        if (scheduleMeetingInfos == null || scheduleMeetingInfos.isEmpty()) {
            return new ArrayList<>();
        }
        List<MeetingEntity> meetingEntities = new ArrayList<>();
        for (ScheduleMeetingInfo info : scheduleMeetingInfos) {
            String timeRange = TimeUtil.formatDate(info.getHopeStartDate(), "HH:mm") + "-" + TimeUtil.formatDate(info.getHopeEndDate(), "HH:mm");
            meetingEntities.add(new MeetingEntity(2, info.getRoomName(), timeRange, info.getInviteCode(), info.getRoomId()));
        }
        return meetingEntities;
    }

    @Override
    public Map<Integer, String> getSubTitle(Context context, List<ScheduleMeetingInfo> scheduleMeetingInfos) {
        // Positions are numbered from 0.
        return getSubTitle(context, scheduleMeetingInfos, 0);
    }

    /**
     * 从 mickeyTitlePos 开始给会议编号，每天第一个会议的位置对应一个日期标题
     */
    @Override
    public Map<Integer, String> getSubTitle(Context context, List<ScheduleMeetingInfo> scheduleMeetingInfos, int mickeyTitlePos) {
        Map<Integer, String> mickeyTitles = new HashMap<>();

        // Starts one below the offset so the first increment lands on mickeyTitlePos. For example,
        // with offset 10 and meetings on Monday, Monday, Tuesday, the keys are 10 and 12.
        int i = mickeyTitlePos - 1;
        Date lastHopeStartDate = null;
        for (ScheduleMeetingInfo info : scheduleMeetingInfos) {
            ++i;
            Date hopeStartDate = info.getHopeStartDate();
            // Compared only with the most recent titled meeting, so a day that recurs after a
            // different day gets a second title; the list is expected to be in start-date order.
            if (lastHopeStartDate != null && TimeUtil.isTheSameDay(lastHopeStartDate, hopeStartDate)) {
                continue;
            }

            String sunTitle = getTitle(context, hopeStartDate);
            //与上一个会议不在同一天时才加入到map
            mickeyTitles.put(i, sunTitle);

            // Moves only when a title is added.
            lastHopeStartDate = hopeStartDate;
        }

        return mickeyTitles;
    }

    @Override
    public void onStop() {
        // Later callbacks see the null view and drop their results.
        meetingScheduleView = null;
    }

    private String getTitle(Context context, Date date) {
        // Built as the "yyyy-MM-dd" date, a space, the weekday name, then "(today)" or
        // "(tomorrow)" from resources, or nothing for other dates.
        return TimeUtil.formatDate(date, "yyyy-MM-dd") + " " + getDayOfWeek(context, date) + getTodayOrTomorrow(context, date);
    }

    private String getDayOfWeek(Context context, Date date) {
        // Values 1 to 7 map Sunday through Saturday; any other value keeps the Sunday default.
        int day = TimeUtil.dateOfWeek(date);
        int resId = R.string.sunday;
        switch (day) {
            case 1:
                resId = R.string.sunday;
                break;

            case 2:
                resId = R.string.monday;
                break;

            case 3:
                resId = R.string.tuesday;
                break;

            case 4:
                resId = R.string.wednesday;
                break;

            case 5:
                resId = R.string.thursday;
                break;

            case 6:
                resId = R.string.friday;
                break;

            case 7:
                resId = R.string.saturday;
                break;

        }

        return context.getString(resId);
    }

    private String getTodayOrTomorrow(Context context, Date date) {
        String todayOrTomorrow = "";
        if (TimeUtil.isToday(date)) {
            todayOrTomorrow = String.format("(%s)", context.getString(R.string.today));
        } else if (TimeUtil.isTomorrow(date)) {
            todayOrTomorrow = String.format("(%s)", context.getString(R.string.tomorrow));
        }
        return todayOrTomorrow;
    }

    @Override
    public List<ScheduleMeetingInfo> getScheduleMeetings() {
        // The live list: later pages append to it and refresh clears it.
        return scheduleMeetings;
    }
}
