package com.ixronix.jytusm.wps;

import static com.ixronix.jytusm.OaScreens.await;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import cn.norvavio.moffice.service.OfficeHost;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.WpsActivity;
import com.ixronix.jytusm.wps.agent.AgentMessageService;
import com.ixronix.jytusm.wps.client.MOfficeClientService;
import com.ixronix.jytusm.wps.floatingview.service.FloatServiceTest;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.OaServer;

/** A document of the server opened in WPS Office through the WPS link, edited and saved back. */
@RunWith(RobolectricTestRunner.class)
public class WpsTest {
    private static final String WPS = "com.kingsoft.moffice_pro";

    /** WPS installed, its office service and the app's services bound as the system would bind them. */
    private OfficeHost installWps(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo info = new PackageInfo();
        info.packageName = WPS;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WPS;
        shadowOf(app.getPackageManager()).installPackage(info);
        OfficeHost wps = new OfficeHost(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(OfficeHost.ACTION).setPackage(WPS),
                new ComponentName(WPS, OfficeHost.class.getName()), wps);
        bind(app, "com.wizhe.jytusm.agent.OfficeServiceAgent", AgentMessageService.class);
        bind(app, "com.wizhe.jytusm.client.OfficeServiceClient", MOfficeClientService.class);
        return wps;
    }

    private void bind(Application app, String action, Class<? extends android.app.Service> service) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                Robolectric.buildService(service, intent).create().get().onBind(intent));
    }

    private WpsActivity open(OaServer server, String file, String isEdit) {
        String url = server.base + "/files/" + file;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WpsActivity.class)
                .putExtra("downloadUrl", url).putExtra("uploadUrl", url).putExtra("isEdit", isEdit).putExtra("xm", "张三");
        return Robolectric.buildActivity(WpsActivity.class, intent).setup().get();
    }

    /** The service the screen starts, run as the system runs it, and the document WPS then opens. */
    private OfficeHost.Doc openedInWps(Application app, OfficeHost wps) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatServiceTest.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FloatServiceTest.class, started).create().startCommand(0, 1);
        await(() -> !wps.documents.isEmpty() && wps.documents.get(0).opened);
        return wps.documents.get(0);
    }

    @Test
    public void documentOpensInWpsAndItsSaveIsUploaded() throws Exception {
        OaServer server = OaScreens.server();
        server.files.put("d1", "原稿".getBytes(UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        OfficeHost wps = installWps(app);
        open(server, "d1/report.docx", "1");

        OfficeHost.Doc doc = openedInWps(app, wps);
        assertArrayEquals("原稿".getBytes(UTF_8), doc.content);
        assertTrue(doc.path.endsWith("/jytusm/file/临时文件.doc"));
        assertTrue(MOfficeClientService.document.getButtons() == doc);

        doc.content = "修改稿".getBytes(UTF_8);
        doc.save();
        await(() -> Arrays.equals("修改稿".getBytes(UTF_8), server.files.get("d1")));
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void readOnlyDocumentIsNotSaved() throws Exception {
        OaServer server = OaScreens.server();
        server.files.put("d2", "只读".getBytes(UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        OfficeHost wps = installWps(app);
        open(server, "d2/notice.xlsx", "0");

        OfficeHost.Doc doc = openedInWps(app, wps);
        assertTrue(doc.path.endsWith("临时文件.xls"));
        doc.content = "改不了".getBytes(UTF_8);
        doc.save();
        assertEquals(0, doc.saves);
        assertArrayEquals("只读".getBytes(UTF_8), server.files.get("d2"));
    }

    @Test
    public void documentWhoseAddressHasNoExtensionOpens() throws Exception {
        OaServer server = OaScreens.server();
        server.files.put("d3", "原稿".getBytes(UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        OfficeHost wps = installWps(app);
        open(server, "d3/download", "0");

        OfficeHost.Doc doc = openedInWps(app, wps);
        assertArrayEquals("原稿".getBytes(UTF_8), doc.content);
        assertTrue(doc.path.endsWith("/jytusm/file/临时文件"));
    }

    @Test
    public void documentThatCannotBeDownloadedIsReported() throws Exception {
        OaServer server = OaScreens.server();
        Application app = RuntimeEnvironment.getApplication();
        installWps(app);
        open(server, "gone/report.docx", "1");

        await(() -> ShadowDialog.getLatestDialog() != null
                && OaScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("文件加载失败，请检查网络连接"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** The older shell's WPS screen opens a document its caller marks editable ("1") for editing. */
    @Test
    public void editableDocumentOpensForEditingInTheOlderShell() throws Exception {
        OaServer server = OaScreens.server();
        server.files.put("d4", "原稿".getBytes(UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        installWps(app);
        new File(Environment.getExternalStorageDirectory(), "jiaoyuting").mkdirs(); // as the older shell's start makes it
        String url = server.base + "/files/d4/plan.docx";
        com.ixronix.wps.WpsActivity screen = Robolectric.buildActivity(com.ixronix.wps.WpsActivity.class,
                new Intent(app, com.ixronix.wps.WpsActivity.class).putExtra("downloadUrl", url)
                        .putExtra("uploadUrl", url).putExtra("isEdit", "1").putExtra("xm", "张三")).setup().get();

        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("EditMode", shadowOf(screen).getNextStartedActivity().getStringExtra("OpenMode"));
    }
}
