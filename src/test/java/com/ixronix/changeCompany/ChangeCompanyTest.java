package com.ixronix.changeCompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.ixronix.config.SignedIn;
import com.ixronix.jytusm.OaScreens;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.server.LegacyServer;

/** A company is found by part of its name; the change is applied for with a proof picture and shows in the record list. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCompanyTest {
    @Test
    public void searchApplyAndList() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000001");
        ChangeCompanySearchActivity search = Robolectric.buildActivity(ChangeCompanySearchActivity.class).setup().get();
        // the search text goes into the address as typed (the JVM's connection sends no other characters than ASCII)
        ((EditText) search.findViewById(R.id.et_search)).setText("Future");
        search.findViewById(R.id.tv_search).performClick();
        ListView found = search.findViewById(R.id.listview);
        OaScreens.await(() -> found.getChildCount() == 1);
        assertTrue(OaScreens.texts(found).contains("Bright Future School"));
        found.performItemClick(found.getChildAt(0), 0, 0);

        ChangeCompanyApplyActivity apply = Robolectric.buildActivity(ChangeCompanyApplyActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择证明材料图片", ShadowToast.getTextOfLatestToast());

        // the picture selector hands back the one picture picked
        apply.findViewById(R.id.tv_choice).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        apply.findViewById(R.id.tv_submit).performClick();
        OaScreens.await(apply::isFinishing);
        assertEquals("BF", server.applies.get(0).newjtbm);
        assertEquals(picture.length(), server.applies.get(0).file.length);

        search.findViewById(R.id.tv_record).performClick();
        Intent records = shadowOf(search).getNextStartedActivity();
        ChangeCompanyRecordListActivity list = Robolectric.buildActivity(ChangeCompanyRecordListActivity.class, records).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        OaScreens.await(() -> rows.getChildCount() == 1);
        assertTrue(OaScreens.texts(rows).toString(), OaScreens.texts(rows).contains("Bright Future School"));
    }
}
