package com.drabefen.fastmeetingcloud.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.activity.AboutActivity;
import com.drabefen.fastmeetingcloud.activity.IssueActivity;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;
import com.drabefen.fastmeetingcloud.okhttp.retrofit.NetApiManager;
import com.drabefen.manager.config.ServerConfig;
import com.ixronix.jytusm.OaScreens;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** J038: meeting-cloud requests whose token has expired get a new token and are answered. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestJ038Test {
    private HttpServer server;

    /** A meeting cloud that answers only the token "fresh", and gives "fresh" for the refresh token "r1". */
    @Before
    public void startCloud() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = null;
            if (path.equals("/oauth/token") && body.contains("refresh_token=r1")) {
                answer = "{\"access_token\":\"fresh\",\"refresh_token\":\"r2\"}";
            } else if ("Bearer fresh".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                answer = path.equals("/rooms") ? "{\"rooms\":[\"3801\"]}"
                        : "{\"resCode\":1,\"result\":[{\"id\":7,\"joinValue\":\"3801\"}]}";
            }
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 403 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ServerConfig.addressMap.put("OAUTH_GET_TOKEN", base + "/oauth/token");
        ServerConfig.addressMap.put("INTERFACE_QUERY_ALLMEETINGROOM", base + "/rooms");
        ServerConfig.addressMap.put("INTERFACE_HOMEPAGE", base);
        GlobalData.setConfigCenterAddress(base);
        HttpLoginInfo login = new HttpLoginInfo();
        login.accessToken = "stale";
        login.refreshToken = "r1";
        GlobalData.setHttpLoginInfo(login);
    }

    @After
    public void stopCloud() {
        server.stop(0);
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
        assertEquals("{\"rooms\":[\"3801\"]}", answer.get());
        assertEquals("fresh", GlobalData.getAccessToken());
    }

    @Test
    public void aRejectedRefreshSendsTheUserToLogInAgain() throws Exception {
        GlobalData.getHttpLoginInfo().refreshToken = "revoked";
        GlobalData.setCurrentUserInfo(new CurrentUserInfo());
        // a meeting screen is open, as when the lobby asks for its rooms
        Intent about = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        about.putExtra("isUpdateVisible", true);
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class, about).setup();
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
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        OaScreens.await(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.drabefen.action.RE_LOGIN", next.getAction());
        assertEquals("stale", GlobalData.getAccessToken());
        assertTrue(failures.isEmpty());
        screen.pause().stop().destroy();
    }

    @Test
    public void retrofitCallsRetryWithTheRefreshedToken() {
        BaseDto<List<JoinMeetingRecord>> records = NetApiManager.fetchJoinConfRecord(10).blockingFirst();
        assertEquals(1, records.getResCode());
        assertEquals("3801", records.getResult().get(0).joinValue);
        assertEquals("fresh", GlobalData.getAccessToken());
    }
}
