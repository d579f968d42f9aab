/*
 * Sets up the notice screen from the user's role reply. On code 0 with a data.role object it saves
 * companyId to preferences, chooses tab titles and fragments by role, adds one tab per title and
 * refreshes the pager. Titles and fragments are added in matching order. Without data or role it
 * warns that the user can't publish notices and closes the screen after a delay. Other codes show
 * the server's msg.
 */
package app.notice.callback;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.jytusm.activity.notice.NoticeActivity;
import com.ixronix.jytusm.fragment.notice.NoticeListFragment;
import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;
import com.ixronix.jytusm.fragment.notice.ToAuditNoticeFragment;
import com.ixronix.jytusm.fragment.notice.ToPublishNoticeFragment;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeRoleCallback extends ResponseCallback.StringCallback {

    public final NoticeActivity activity;

    public NoticeRoleCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if ((e + "").contains("UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                if (jsonObject.optJSONObject("data") != null) {
                    final JSONObject role = jsonObject.optJSONObject("data").optJSONObject("role");
                    if (role != null) {
                        //存储companyId
                        String companyId = role.optString("companyId");
                        SharedPreferences.Editor editor = activity.appPrefs.prefs.edit();
                        editor.putString("companyId", companyId);
                        // commit writes synchronously, so the id is saved before the tabs are
                        // built.
                        editor.commit();
                        String roleName = role.optString("role");
                        // Role "1" gets four tabs, including the audit tab; role "0" gets three,
                        // without it.
                        if (roleName.equals("1")) {  //管理员
                            activity.tabTitles = new String[]{"发起通知", "已发布通知", "待审核通知", "待发布通知"};
                            activity.fragmentList.add(new PublishNoticeFragment());
                            activity.fragmentList.add(new NoticeListFragment(4));
                            activity.fragmentList.add(new ToAuditNoticeFragment());
                            activity.fragmentList.add(new ToPublishNoticeFragment());
                        } else if (roleName.equals("0")) {  //普通成员
                            activity.tabTitles = new String[]{"发起通知", "已发布通知", "待发布通知"};
                            activity.fragmentList.add(new PublishNoticeFragment());
                            activity.fragmentList.add(new NoticeListFragment(4));
                            activity.fragmentList.add(new ToPublishNoticeFragment());
                        }
                        //添加tab
                        if (activity.tabTitles != null) {
                            for (String tab : activity.tabTitles) {
                                TabLayout.Tab addTab = activity.tl_noticeTab.newTab();
                                addTab.setText(tab);
                                activity.tl_noticeTab.addTab(addTab);
                            }
                            // Refreshes the pager so it reads the fragments just added to
                            // fragmentList.
                            activity.pagerAdapter.notifyDataSetChanged();
                            //tab选中监听
                            activity.tl_noticeTab.addOnTabSelectedListener(new NoticeTabSelectedListener(activity));
                        }
                    } else {  //没有通知权限
                        // The warning lasts 2400 ms and the exit runs at 3000 ms, so the message
                        // is shown before the screen closes.
                        activity.showWarningDialog("你没有发布通知的权限，请联系管理员", 2400);
                        new Handler().postDelayed(new NoticeExitRunnable(this), 3000);
                    }
                } else { //没有通知权限
                    activity.showWarningDialog("你没有发布通知的权限，请联系管理员", 2400);
                    new Handler().postDelayed(new NoticeExitFallbackRunnable(this), 3000);
                }
            } else {
                // getString throws when msg is missing, which lands in the catch below and is only
                // logged.
                activity.showErrorDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
