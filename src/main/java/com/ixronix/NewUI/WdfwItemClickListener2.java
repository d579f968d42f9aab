/*
 * Opens WebAppActivity for the tapped "my services" entry from the activity's webSystems list. The
 * values of getPhoneNumber, getAccessToken and getAvatarUrl go in as the "sysid", "url" and "ver"
 * extras. Each value is converted with toString, so a null field throws before the activity
 * starts.
 */
package com.ixronix.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.WebAppActivity;

/**
 * 列表项点击回调：启动WebAppActivity。
 */
class WdfwItemClickListener2 implements AdapterView.OnItemClickListener {
    final WDFWActivity activity;

    WdfwItemClickListener2(WDFWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String sysid = activity.webSystems.get(position).getPhoneNumber().toString();
        String url = activity.webSystems.get(position).getAccessToken().toString();
        String ver = activity.webSystems.get(position).getAvatarUrl().toString();

        Intent intent = new Intent(activity.context, WebAppActivity.class);
        intent.putExtra("sysid", sysid);
        intent.putExtra("url", url);
        intent.putExtra("ver", ver);
        activity.startActivity(intent);
    }
}
