package com.drabefen.fastmeetingcloud.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.ixronix.jytusm.OaScreens;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.meeting.MeetingManager;
import app.meeting.dialog.InvitationPopup;
import app.model.Contact2;

import nativeengine.MeetingEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.drabefen.manager.MeetingRooms;

/** J043: in a meeting the invite popup loads the company's address book through the app's plug-in. */
@RunWith(RobolectricTestRunner.class)
public class AppPluginJ043Test {
    @Test
    public void invitePopupShowsTheCompanyTree() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String result = path.equals("/departments") ? "{\"nodeId\":1,\"label\":\"Acme\",\"children\":[{\"nodeId\":2,\"label\":\"Sales\"}]}"
                    : path.equals("/users") ? "{\"records\":{\"pages\":1,\"records\":[{\"userId\":7,\"name\":\"me\"},{\"userId\":8,\"name\":\"Ann\"},{\"userId\":9,\"name\":\"Bo\"}]}}"
                    : path.equals("/groups") ? "[{\"groupId\":\"4\",\"groupName\":\"fav\"}]"
                    : "[{\"userId\":9,\"name\":\"Bo\"}]";
            byte[] answer = ("{\"resCode\":1,\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // a private meeting server (set below): its interfaces are paths under its config centre
            ServerConfig.addressMap.put("INTERFACE_QUERY_COMPANY_DEPARTMENTS", "/departments");
            ServerConfig.addressMap.put("INTERFACE_QUERY_COMPANY_USERS", "/users");
            ServerConfig.addressMap.put("INTERFACE_GROUPS", "/groups");
            GlobalData.setConfigCenterAddress(base);
            CurrentUserInfo me = new CurrentUserInfo();
            me.userId = "7";
            GlobalData.setCurrentUserInfo(me);

            // in a room, with the plug-in LoadingActivity.launchMeetingUi hands to the meeting UI
            MeetingRooms.awaitSdkStart();
            MeetingEngine engine = MeetingEngine.get();
            LoginParam login = engine.loginCache();
            login.isSetServerAddr = true;
            login.strLastServerAddr = "127.0.0.1";
            login.dwLoginRoomID = 3801;
            login.strLastNickName = "Tester";
            assertEquals(0, engine.enterRoom());
            MeetingManager.getInstance().api = new AppPlugin();
            MeetingManager.getInstance().listener = (AppPlugin) MeetingManager.getInstance().api;
            Bundle roomArg = new Bundle();
            roomArg.putInt("roomLoginType", 0);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileMeetingActivity.class);
            intent.putExtra("ROOM_ARG", roomArg);
            intent.putExtra("NEUTRAL", true);
            MobileMeetingActivity activity = Robolectric.buildActivity(MobileMeetingActivity.class, intent).setup().get();
            ServerManager.getInstance().setCurServer("localhost", "1089");

            InvitationPopup popup = new InvitationPopup(activity);
            popup.show();
            OaScreens.await(() -> !popup.departmentStack.isEmpty());
            assertEquals("Acme", popup.titleText.getText().toString());
            assertTrue(popup.contactsAdapter.getItemCount() > 0);
            // the plug-in keeps the company (without the user) for search and the favourites for the star list
            OaScreens.await(() -> MeetingManager.getInstance().getApi().getCollectedList() != null);
            assertEquals(2, MeetingManager.getInstance().getApi().getAllContacts().size());
            Contact2 bo = MeetingManager.getInstance().getApi().getAllContacts().get(1);
            assertEquals("Bo", bo.name);
            assertTrue(MeetingManager.getInstance().getApi().isCollected(bo));
        } finally {
            ServerManager.getInstance().setCurDefaultFmServer();
            server.stop(0);
        }
    }
}
