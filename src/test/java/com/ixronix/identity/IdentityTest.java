package com.ixronix.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.paddle.lite.demo.ocr.MainActivity;
import com.baidu.paddle.lite.demo.ocr.OcrTest;
import com.ixronix.LegacyScreens;
import com.ixronix.bean.newDTO.PersonalTypeDTO;
import com.ixronix.config.SignedIn;
import com.ixronix.config.UserSession;
import com.ixronix.jytusm.OaScreens;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wizhe.jytusm.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import standin.server.LegacyServer;

/**
 * A teacher's identity is asked for; the real-name data goes first, each ID-card side picked,
 * checked on the OCR screen and uploaded; then the county and the school are chosen and the
 * certification is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityTest {
    static final String ID = "11010519491231002X";

    @Test
    public void realNameThenTeacherCertification() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        UserSession session = SignedIn.as(server, "13800000001");
        IdentityChoiceActivity choice = Robolectric.buildActivity(IdentityChoiceActivity.class).setup().get();
        RecyclerView types = choice.findViewById(R.id.rv_identityType);
        OaScreens.await(() -> types.getChildCount() == 3);
        types.getChildAt(0).performClick();
        choice.findViewById(R.id.bt_next).performClick();
        // not real-name verified yet: the reminder leads to the real-name page
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RealNameAuthenticationActivity realName = Robolectric.buildActivity(RealNameAuthenticationActivity.class,
                started(choice, RealNameAuthenticationActivity.class)).setup().get();
        OaScreens.await(() -> realName.personalInfo != null);
        ((EditText) realName.findViewById(R.id.et_realName)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_IDCardNum)).setText("110105194912310021");
        realName.findViewById(R.id.ll_IDCardUp).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) realName.findViewById(R.id.et_IDCardNum)).setText(ID);

        for (boolean front : new boolean[] {true, false}) {
            pickerRests();
            realName.findViewById(front ? R.id.ll_IDCardUp : R.id.ll_IDCardBack).performClick();
            // the OCR screen finds nothing it was asked for on a blank picture: the picker opens again;
            // on the card's side it finds it
            for (String text : new String[] {null, front ? "姓名 张三\n公民身份号码 " + ID : "中华人民共和国\n居民身份证\n签发机关 北京市公安局"}) {
                Intent ocr = pickPicture(realName, (front ? "front" : "back") + (text == null ? "-blank" : ""), text);
                assertEquals(front, ocr.getBooleanExtra("isUp", !front));
                MainActivity screen = Robolectric.buildActivity(MainActivity.class, ocr).setup().get();
                assertEquals(text == null ? 1 : 0, shadowOf(screen).getResultIntent().getIntExtra("checkState", -1));
                pickerRests();
                shadowOf(realName).receiveResult(ocr, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
            OaScreens.await(() -> !(front ? realName.frontImageUrl : realName.backImageUrl).isEmpty());
        }
        assertTrue(server.files.keySet().toString(), server.files.size() >= 2);
        realName.findViewById(R.id.bt_next).performClick();
        OaScreens.await(realName::isFinishing);
        JSONObject personal = server.personals.get("13800000001");
        assertEquals(ID, personal.getString("icard"));
        assertEquals(2, new org.json.JSONArray(personal.getString("icardurl")).length());
        session.load();
        assertTrue(session.isRealNameVerified());

        // verified now: the teacher's certification page opens
        choice.findViewById(R.id.bt_next).performClick();
        IdentityAuthenticationActivity auth = Robolectric.buildActivity(IdentityAuthenticationActivity.class,
                LegacyScreens.delivered(started(choice, IdentityAuthenticationActivity.class))).setup().get();
        assertEquals("教师身份认证", ((TextView) auth.findViewById(R.id.tv_title)).getText().toString());
        OaScreens.await(() -> !auth.organizations.isEmpty());
        auth.findViewById(R.id.bt_identification).performClick();
        assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
        assertEquals("选择机构", ((TextView) auth.findViewById(R.id.tv_organization)).getHint().toString());
        auth.findViewById(R.id.tv_organization).performClick();
        ListView levels = auth.findViewById(R.id.lv_cascade);
        for (String name : new String[] {"云南省", "昆明市", "五华区"}) {
            OaScreens.await(() -> OaScreens.texts(levels).contains(name));
            int at = OaScreens.texts(levels).indexOf(name);
            levels.performItemClick(levels.getChildAt(at), at, at);
        }
        auth.findViewById(R.id.tv_confirm).performClick();
        assertEquals("云南省昆明市五华区", ((TextView) auth.findViewById(R.id.tv_organization)).getText().toString());
        auth.findViewById(R.id.bt_identification).performClick();
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        auth.findViewById(R.id.tv_school).performClick();
        Intent pickSchool = started(auth, ChoiceSchoolActivity.class);
        assertEquals(3L, pickSchool.getLongExtra("organizationID", 0));
        ChoiceSchoolActivity schools = Robolectric.buildActivity(ChoiceSchoolActivity.class, pickSchool).setup().get();
        ListView list = schools.findViewById(R.id.lv_school);
        OaScreens.await(() -> list.getChildCount() == 2);
        ((EditText) schools.findViewById(R.id.et_realName)).setText("Experimental");
        OaScreens.await(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        schools.findViewById(R.id.tv_confirm).performClick();
        assertTrue(schools.isFinishing());
        shadowOf(auth).receiveResult(pickSchool, shadowOf(schools).getResultCode(),
                LegacyScreens.delivered(shadowOf(schools).getResultIntent()));
        assertEquals("Wuhua Experimental School", ((TextView) auth.findViewById(R.id.tv_school)).getText().toString());
        auth.findViewById(R.id.bt_identification).performClick();
        OaScreens.await(auth::isFinishing);
        JSONObject asked = server.certifications.get("13800000001/1");
        assertEquals("pending", asked.getString("state"));
        assertEquals("302", asked.getString("schoolId"));

        // asked again: the application is waiting
        choice.findViewById(R.id.bt_next).performClick();
        OaScreens.await(() -> "您的认证申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        for (Intent i; (i = shadowOf(choice).getNextStartedActivity()) != null; ) {
            assertNotEquals(IdentityAuthenticationActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void provinceTabListsEveryProvinceAgain() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        server.organization(7, 7, "贵州省");
        server.organization(8, 7, "贵阳市");
        SignedIn.as(server, "13800000001");
        PersonalTypeDTO teacher = new PersonalTypeDTO();
        teacher.setId(1L);
        teacher.setName("教师");
        IdentityAuthenticationActivity auth = Robolectric.buildActivity(IdentityAuthenticationActivity.class,
                new Intent().putExtra("personalType", teacher)).setup().get();
        OaScreens.await(() -> !auth.organizations.isEmpty());
        auth.findViewById(R.id.tv_organization).performClick();
        ListView levels = auth.findViewById(R.id.lv_cascade);
        choose(levels, "云南省");
        OaScreens.await(() -> OaScreens.texts(levels).contains("昆明市"));
        // the province's tab, tapped to change it, lists every province again
        auth.findViewById(R.id.tv_province).performClick();
        OaScreens.await(() -> OaScreens.texts(levels).containsAll(Arrays.asList("云南省", "贵州省")));
        choose(levels, "贵州省");
        choose(levels, "贵阳市");
        assertEquals("贵州省", ((TextView) auth.findViewById(R.id.tv_province)).getText().toString());
        assertEquals("贵阳市", ((TextView) auth.findViewById(R.id.tv_city)).getText().toString());
    }

    /** Taps the entry of that name in the cascade's list, once it shows. */
    static void choose(ListView levels, String name) throws InterruptedException {
        OaScreens.await(() -> OaScreens.texts(levels).contains(name));
        int at = OaScreens.texts(levels).indexOf(name);
        levels.performItemClick(levels.getChildAt(at), at, at);
    }

    /** The next start of that screen, once it comes; the starts of other screens before it are passed over. */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        OaScreens.await(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The picture picker opens no second time within 800 ms of the first, as a double tap. */
    static void pickerRests() throws InterruptedException {
        Thread.sleep(850);
    }

    /** Answers the picture picker the page opened with a card picture carrying the text (blank without), and hands back the OCR screen's start. */
    static Intent pickPicture(RealNameAuthenticationActivity page, String name, String text) throws Exception {
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        File picture = OcrTest.card(name + ".jpg", text);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCut(true);
        media.setCutPath(picture.getPath());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Intent ocr = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), ocr.getComponent().getClassName());
        assertEquals(picture.getPath(), ocr.getStringExtra("bitmapPath"));
        return ocr;
    }
}
