package app.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.download.DownloadService;
import com.ixronix.jytusm.fragment.ConversationsTabFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.server.OaServer;

/** A scanned login code that needs a newer release offers the update, which downloads the APK and installs it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Test
    public void updateDownloadsApk() throws Exception {
        OaServer server = OaScreens.server();
        server.latestVersion = "99.0.0";
        byte[] apk = "PK release 99.0.0".getBytes("UTF-8");
        server.files.put("app-99.0.0.apk", apk);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));

        IndexTabActivity index = OaScreens.login(server, "13800000001");
        ConversationsTabFragment messages = (ConversationsTabFragment) index.fragments.get(0);
        OaScreens.await(() -> messages.getView() != null);
        messages.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "sso&7f3a9c&99.0.0"));
        OaScreens.await(() -> messages.updateDialog != null && messages.updateDialog.isShowing());
        assertTrue(messages.updateDialog.versionText.getText().toString().contains("99.0.0"));

        messages.updateDialog.findViewById(R.id.bt_confirm).performClick();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "云南教育(v99.0.0).apk");
        OaScreens.await(() -> file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // 立即安装 hands the package to the installer through the app's FileProvider
        OaScreens.await(() -> messages.updateDialog.versionCode == 101);
        messages.updateDialog.findViewById(R.id.bt_confirm).performClick();
        Intent install = shadowOf(index).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.wizhe.jytusm.FileProvider", install.getData().getAuthority());
        try (Cursor shared = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            shared.moveToFirst();
            assertEquals(file.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
