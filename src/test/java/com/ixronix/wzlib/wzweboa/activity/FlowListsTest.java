package com.ixronix.wzlib.wzweboa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.ListView;

import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The to-do list and the list of flows I started each show the user's two, and a flow shows its tasks. */
@RunWith(RobolectricTestRunner.class)
public class FlowListsTest {
    @Test
    public void todoAndMyFlows() throws Exception {
        OaScreens.legacyServer();
        OA_MainActivity main = OaMain.open("13800000001", "科长");

        main.findViewById(R.id.flow_record).performClick();
        OA_FlowRecodeListActivity todo = OaMain.next(main, OA_FlowRecodeListActivity.class);
        OaScreens.await(() -> todo.records.size() == 2);
        List<String> texts = OaScreens.texts(todo.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("标       题：李四的请假申请") && texts.contains("标       题：实验器材采购"));

        main.findViewById(R.id.my_flow_record).performClick();
        OA_MYFlowRecodeListActivity mine = OaMain.next(main, OA_MYFlowRecodeListActivity.class);
        OaScreens.await(() -> mine.records.size() == 2);
        texts = OaScreens.texts(mine.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("标题:张三的请假申请") && texts.contains("标题:办公用品采购"));

        ListView flows = mine.findViewById(R.id.flowList);
        flows.performItemClick(flows.getChildAt(0), 0, 0);
        OA_FlowTaskListActivity steps = OaMain.next(mine, OA_FlowTaskListActivity.class);
        OaScreens.await(() -> steps.tasks.size() == 1);
        texts = OaScreens.texts(steps.getWindow().getDecorView());
        assertEquals("张三的请假申请任务列表", ((android.widget.TextView) steps.findViewById(R.id.titleText)).getText().toString());
        assertTrue(texts.toString(), texts.contains("任务名称:部门审批"));

        // the task of 张三的请假申请 is 李四's, of the unit JYT
        ListView list = steps.findViewById(R.id.flowList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Uri form = Uri.parse(shadowOf(steps).getNextStartedActivity().getStringExtra("url"));
        assertEquals("/ynjyflow/leave/form/approve", form.getPath());
        assertEquals("JYT", form.getQueryParameter("__orgcode"));
    }
}
