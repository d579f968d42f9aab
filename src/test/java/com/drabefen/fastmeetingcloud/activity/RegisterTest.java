package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.MeetingCloudServer;

/** Register a trial account with the password the cloud sends by SMS. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void registersATrialAccount() throws Exception {
        // the lobby's addresses come from the config centre, as after any login
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.edtTxtPhoneNumber.setText("13900000009");
        register.btnGetPassword.performClick();
        OaScreens.await(() -> cloud.smsCode("13900000009") != null);
        String code = cloud.smsCode("13900000009");
        register.edtTxtPassword.setText(code);
        register.edtTxtCompanyName.setText("示例公司");
        register.edtTxtNickName.setText("小周");
        register.btnRegister.performClick();
        OaScreens.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent complete = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterCompleteActivity.class.getName(), complete.getComponent().getClassName());
        synchronized (cloud) {
            MeetingCloudServer.Account account = cloud.byName("13900000009");
            assertEquals("小周", account.name);
            assertEquals(code, account.password);
        }
        // 开始试用 signs the new account in and opens the lobby, as an account login does
        MeetingRooms.logout();
        RegisterCompleteActivity done = Robolectric.buildActivity(RegisterCompleteActivity.class, complete).setup().get();
        done.btnTryout.performClick();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        OaScreens.await(loading::isFinishing);
        assertEquals(RoomListActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小周", GlobalData.getCurrentUserInfo().getDisplayName());
    }
}
