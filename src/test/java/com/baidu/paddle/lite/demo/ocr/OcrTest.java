package com.baidu.paddle.lite.demo.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The OCR settings screen keeps what is changed; the real-name screen has its ID card photo
 * read by the OCR screen, which finds nothing on a blank photo and the name and number on the card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {

    @Test
    public void settingsKeepAChangedSetting() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("models/ocr", settings.modelPathPref.getSummary());
        assertFalse(settings.modelPathPref.isEnabled());

        settings.enableCustomSettingsPref.setChecked(true);
        assertTrue(settings.modelPathPref.isEnabled());
        settings.modelPathPref.setText("custom/ocr");
        assertEquals("custom/ocr", settings.modelPathPref.getSummary());

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.enableCustomSettingsPref.isChecked());
        assertEquals("custom/ocr", again.modelPathPref.getSummary());
        // choosing a pre-installed model turns the custom settings off and takes that model's
        again.choosePreInstalledModelPref.setValue("models/ocr");
        assertFalse(again.enableCustomSettingsPref.isChecked());
        assertEquals("models/ocr", again.modelPathPref.getSummary());
    }

    @Test
    public void realNameScreenHasTheIdCardRead() throws Exception {
        OaScreens.server();
        RealNameAuthenticationActivity screen = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        screen.et_realName.setText("张三");
        screen.et_IDCardNum.setText("110101199003077571");
        screen.ll_IDCardUp.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();

        // a blank photo, then the card's
        for (String text : new String[] {null, "姓名 张三\n性别 男 民族 汉\n公民身份号码 110101199003077571"}) {
            File photo = card(text == null ? "blank.jpg" : "id-card.jpg", text);
            LocalMedia picked = new LocalMedia();
            picked.setOriginal(true);
            picked.setOriginalPath(photo.getPath());
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));

            ShadowActivity.IntentForResult read = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(MainActivity.class.getName(), read.intent.getComponent().getClassName());
            assertEquals(photo.getPath(), read.intent.getStringExtra("bitmapPath"));
            assertEquals("张三", read.intent.getStringExtra("name"));
            assertEquals("110101199003077571", read.intent.getStringExtra("ID"));
            MainActivity ocr = Robolectric.buildActivity(MainActivity.class, read.intent).setup().get();
            assertTrue(ocr.isFinishing());
            // the picker opens once per 800 ms of real time, and a user takes longer than that
            Thread.sleep(900);
            shadowOf(screen).receiveResult(read.intent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
            if (text == null) {
                // the OCR screen found neither the name nor the number on the photo: the screen asks for another
                picker = shadowOf(screen).getNextStartedActivityForResult();
                assertEquals(read.intent.getComponent().getPackageName(), picker.intent.getComponent().getPackageName());
                assertEquals(1, shadowOf(ocr).getResultIntent().getIntExtra("checkState", -1));
            }
        }
        // it read both: the photo is uploaded
        OaScreens.await(() -> !screen.frontImageUrl.isEmpty());
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }

    /**
     * A photo of one side of an ID card, as the camera or the gallery hands it over: a white card
     * with a QR code carrying the card's text, or blank without text.
     */
    public static File card(String name, String text) throws Exception {
        Bitmap card = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    card.setPixel(360 + x, 60 + y, code.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }
}
