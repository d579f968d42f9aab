package com.drabefen.manager.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabefen.manager.MeetingRooms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nativeengine.MeetingEngine;

/** A document handed to the file converter in a room is uploaded and converted, with progress shown. */
@RunWith(RobolectricTestRunner.class)
public class FileConvertTest {
    @Test
    public void uploadsAndConvertsADocument() throws Exception {
        MeetingEngine engine = MeetingRooms.enter(5401, "", "Tester");
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.docx");
        Files.write(doc.toPath(), new byte[]{1, 2, 3, 4, 5});

        List<String> shown = new ArrayList<>();
        UploadFileModel.releaseObj();
        UploadFileModel upload = UploadFileModel.getInstance();
        upload.setUploadStateListener((UploadFileModel.UploadStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UploadFileModel.UploadStateListener.class},
                (proxy, method, args) -> shown.add(method.getName() + Arrays.toString(args)) ? null : null));
        upload.start(doc);
        assertTrue(upload.getFileId() != 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[updateUploadInfo[5, 5], updateConvertInfo[plan.docx]]", shown.toString());
        assertEquals("plan.docx", engine.files.get(engine.files.size() - 1).wszFileName);

        UploadFileModel.destroy();
        assertEquals(0, upload.getFileId());
        notify.releaseObj();
    }
}
