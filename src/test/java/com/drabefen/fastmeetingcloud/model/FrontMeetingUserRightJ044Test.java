package com.drabefen.fastmeetingcloud.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.manager.config.ServerConfig;
import com.ixronix.jytusm.OaScreens;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J044: the lobby's "meeting now" / "schedule" buttons ask the user's pre-meeting rights, fetched once from the server. */
@RunWith(RobolectricTestRunner.class)
public class FrontMeetingUserRightJ044Test {
    @Test
    public void rightsAreFetchedOnceAndAnswered() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> asked = new ArrayList<>();
        server.createContext("/rights", exchange -> {
            asked.add(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] answer = "{\"resCode\":1,\"result\":[\"meeting_now\",\"online_call\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            ServerConfig.addressMap.put("INTERFACE_MEETING_FUNCTION", "http://127.0.0.1:" + server.getAddress().getPort() + "/rights");
            CurrentUserInfo me = new CurrentUserInfo();
            me.userId = "7";
            GlobalData.setCurrentUserInfo(me);
            FrontMeetingUserRightModel rights = FrontMeetingUserRightModel.getInstance();
            rights.clear();

            List<Boolean> answers = new ArrayList<>();
            assertFalse(rights.hasRight("meeting_now", answers::add));
            OaScreens.await(() -> answers.size() == 1);
            assertTrue(answers.get(0));
            // now from the cache, without asking again
            assertTrue(rights.hasRight("schedule_meeting", answers::add));
            assertFalse(answers.get(1));
            assertEquals(1, asked.size());
        } finally {
            server.stop(0);
        }
    }
}
