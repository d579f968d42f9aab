/*
 * Routes a tap in the work list by sysid. notice fetches the user's notices by mobile and leaves
 * the reply to NoticeRouteCallback. publicNotice does nothing here, and any other entry opens
 * WebActivity.
 */
package app.contacts.callback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.net.SsoApi;

import com.ixronix.jytusm.activity.WebActivity;
import com.ixronix.jytusm.fragment.MyServiceFragment;

import java.util.Map;

/**
 * 工作列表点击监听
 */
public class MyServiceItemClickListener implements AdapterView.OnItemClickListener {

    private final MyServiceFragment fragment;

    public MyServiceItemClickListener(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes fragment.webApps directly.
        Map<String, Object> me = fragment.webApps.get(i);

        String sysid = me.get("sysid").toString();

        if (sysid.equals("notice")) {
            // A fresh SsoApi is stored on the fragment for each notice request.
            fragment.apiClient2 = new SsoApi(fragment.context);
            String mobile = fragment.helper.getMobile();
            fragment.apiClient2.getNoticeByMobile(mobile, fragment.context, new NoticeRouteCallback(fragment));
        } else if (!sysid.equals("publicNotice")) {
            String appUrl = me.get("url").toString();
            String ver = me.get("ver").toString();
            String appName = me.get("sysname").toString();

            final Intent intent = new Intent(fragment.context, WebActivity.class);
            intent.putExtra("sysid", sysid);
            intent.putExtra("url", appUrl);
            intent.putExtra("ver", ver);
            intent.putExtra("sysname", appName);
            intent.putExtra("hasIdentity", true);
            fragment.startActivity(intent);
        }
    }
}
