package com.drabefen.fastmeetingcloud.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.activity.AboutActivity;
import com.drabefen.fastmeetingcloud.activity.IssueActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;
import com.drabefen.fastmeetingcloud.okhttp.retrofit.NetApiManager;
import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import standin.server.MeetingCloudServer;

/** Meeting-cloud requests whose token has expired get a new token and are answered; two requests on one client each answer their own caller. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    private MeetingCloudServer cloud;
    private String stale;

    /** Logged in, then the cloud lets the access token expire (the refresh token still holds). */
    @Before
    public void logInAndExpire() throws Exception {
        cloud = MeetingRooms.login("zhangsan", "123456");
        stale = GlobalData.getAccessToken();
        synchronized (cloud) {
            cloud.accessTokens.clear();
        }
    }

    @Test
    public void roomListIsAnsweredAfterTheTokenIsRefreshed() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        new HttpRequest().getRoomListRequest(new HttpCallback() {
            @Override
            public void success(Call call, Response response) throws Exception {
                answer.set(response.body().string());
            }

            @Override
            public void fail(Call call, int code) {
                answer.set("failed " + code);
            }
        }, "", 20);
        OaScreens.await(() -> answer.get() != null);
        assertEquals(2, new JSONObject(answer.get()).getJSONArray("roomList").length());
        assertNotEquals(stale, GlobalData.getAccessToken());
    }

    @Test
    public void aRejectedRefreshSendsTheUserToLogInAgain() throws Exception {
        synchronized (cloud) {
            cloud.refreshTokens.clear();
        }
        // a meeting screen is open, as when the lobby asks for its rooms
        Intent about = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        about.putExtra("isUpdateVisible", true);
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class, about).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Integer> failures = new ArrayList<>();
        new HttpRequest().getRoomListRequest(new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
            }

            @Override
            public void fail(Call call, int code) {
                failures.add(code);
            }
        }, "", 20);
        OaScreens.await(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.drabefen.action.RE_LOGIN", next.getAction());
        assertEquals(stale, GlobalData.getAccessToken());
        assertTrue(failures.isEmpty());
        screen.pause().stop().destroy();
    }

    @Test
    public void twoRequestsOnOneClientEachAnswerTheirOwnCaller() throws Exception {
        String available = RuntimeEnvironment.getApplication().getString(R.string.meeting_cloud_url)
                + MeetingCloudServer.PREFIX + "/open/mobile/available?type=login&mobile=";
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        BaseHttpRequest http = new BaseHttpRequest();
        http.httpGet(answersTo(first), available + "13900000001");
        http.httpGet(answersTo(second), available + "13900000009");
        OaScreens.await(() -> first.size() + second.size() == 2);
        assertEquals("[used]", first.toString());
        assertEquals("[failed -1]", second.toString());
    }

    private static BaseHttpRequest.HttpResult answersTo(List<String> answers) {
        return new BaseHttpRequest.HttpResult() {
            @Override
            public void onSuccess(String method, String resInfo) {
                answers.add("used");
            }

            @Override
            public void onFailure(String method, int resCode, String resMsg) {
                answers.add("failed " + resCode);
            }
        };
    }

    @Test
    public void retrofitCallsRetryWithTheRefreshedToken() throws Exception {
        synchronized (cloud) {
            MeetingCloudServer.JoinRecord record = new MeetingCloudServer.JoinRecord();
            record.id = 7;
            record.userId = 7001;
            record.joinValue = "3801";
            record.roomName = "研发例会";
            cloud.joinRecords.add(record);
        }
        BaseDto<List<JoinMeetingRecord>> records = NetApiManager.fetchJoinConfRecord(10).blockingFirst();
        assertEquals(1, records.getResCode());
        assertEquals("3801", records.getResult().get(0).joinValue);
        assertNotEquals(stale, GlobalData.getAccessToken());
    }

    @Test
    public void retrofitCallsRefreshAgainWhenTheNewTokenExpiresToo() throws Exception {
        assertEquals(1, NetApiManager.fetchJoinConfRecord(10).blockingFirst().getResCode());
        String refreshed = GlobalData.getAccessToken();
        assertNotEquals(stale, refreshed);
        synchronized (cloud) {
            cloud.accessTokens.clear();
        }
        assertEquals(1, NetApiManager.fetchJoinConfRecord(10).blockingFirst().getResCode());
        assertNotEquals(refreshed, GlobalData.getAccessToken());
    }
}
