package com.ixronix.NewUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.LegacyScreens;
import com.ixronix.UserInfo;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import standin.server.LegacyServer;

/**
 * The public-services tab lists the stand-in's H5 apps and apps; the my-services tab its functions and web systems,
 * whose grid shows them with their icons (decoded on the image loader's threads, with native graphics as the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabsTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();


    static List<String> names(List<UserInfo> items, boolean function) {
        List<String> names = new ArrayList<>();
        for (UserInfo item : items) {
            names.add(function ? item.getAddress() : item.getUserName());
        }
        return names;
    }

    /** Scrolls the page to the view; whether it then shows whole. */
    static boolean scrolledIntoView(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    @Test
    public void tabsListServerEntries() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        IndexActivity index = LegacyScreens.signIn(server, "13800000001");

        GGFWActivity publicServices = (GGFWActivity) index.getLocalActivityManager().getActivity("tabggfw");
        OaScreens.await(() -> publicServices.h5Fragment.h5Systems.size() == 2 && publicServices.appFragment.appList.size() == 1);
        assertEquals(List.of("校园新闻", "成绩查询"), names(publicServices.h5Fragment.h5Systems, false));
        assertEquals("智慧课堂", publicServices.appFragment.appList.get(0).getTitle());
        OaScreens.await(() -> ((ListView) publicServices.h5Fragment.getView().findViewById(R.id.listview)).getAdapter().getCount() == 2);
        // the app downloads, and its install hands the package to the installer by the app's file provider
        ListView apps = publicServices.appFragment.getView().findViewById(R.id.listview);
        OaScreens.await(() -> apps.getChildCount() == 1);
        TextView download = apps.getChildAt(0).findViewById(R.id.tv_download);
        download.performClick();
        OaScreens.await(() -> "点击安装".equals(download.getText().toString()));
        download.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(install.getDataString(), install.getDataString().startsWith("content://com.wizhe.jytusm.FileProvider/"));

        index.findViewById(R.id.main_ll_button2).performClick();
        WDFWActivity myServices = (WDFWActivity) index.getLocalActivityManager().getActivity("tabwdfw");
        OaScreens.await(() -> myServices.funcItems.size() == 6 && myServices.webSystems.size() == 2);
        assertEquals(List.of("通知公告", "帮助文档", "通讯录", "工作圈", "流程管理", "扫一扫"), names(myServices.funcItems, true));
        assertEquals(List.of("办公系统", "邮件系统"), names(myServices.webSystems, false));
        // the function tiles each show the name of what they open; the page scrolls to each, and to the functions grid
        List<String> tiles = new ArrayList<>();
        for (int tile : new int[] {R.id.main_ll_saoyisao, R.id.main_ll_tzgg, R.id.main_ll_help, R.id.main_ll_txl, R.id.main_ll_gzq, R.id.main_ll_lcgl}) {
            tiles.addAll(OaScreens.texts(myServices.findViewById(tile)));
            assertTrue(scrolledIntoView(myServices.findViewById(tile)));
        }
        assertEquals(List.of("扫一扫", "通知公告", "帮助文档", "通讯录", "工作圈", "流程管理"), tiles);
        GridView functions = myServices.findViewById(R.id.gridview_wdfw);
        OaScreens.await(() -> functions.getChildCount() == 6);
        assertTrue(scrolledIntoView(functions.getChildAt(5)));
        GridView systems = myServices.findViewById(R.id.gridview);
        assertEquals(2, systems.getAdapter().getCount());
        // shown: the grid has room and draws both, each with its icon
        OaScreens.await(() -> systems.getChildCount() == 2);
        assertTrue(systems.getHeight() > 0);
        OaScreens.await(() -> ((ImageView) systems.getChildAt(0).findViewById(R.id.iv_icon)).getDrawable() != null);
        // the contact download the page starts ends before the next test starts
        OaScreens.await(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }

    /** A user the portal knows without an ID number is asked for it once signed in. */
    @Test
    public void userWithoutIdNumberIsAskedForIt() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        server.users.get("13800000001").sfz = "";
        LegacyScreens.signIn(server, "13800000001");
        OaScreens.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.et_tip) != null));
    }
}
