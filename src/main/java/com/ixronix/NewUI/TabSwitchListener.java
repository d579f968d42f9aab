/*
 * Switches between the two main tabs of the index activity when any of a tab's three views is
 * clicked (radio button, layout or text). Both labels are reset to the normal color first. The
 * clicked tab then gets its pressed icon and highlight color, and the other tab's icon reverts.
 * The TabHost switches by tag.
 */
package com.ixronix.NewUI;

import android.view.View;
import android.widget.TabHost;

import com.wizhe.jytusm.R;

class TabSwitchListener implements View.OnClickListener {

    final IndexActivity activity;

    TabSwitchListener(IndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Resetting both labels first means only the chosen tab stays highlighted. An unknown view
        // ID leaves both labels normal and keeps the current icons and tab.
        activity.tabLabel1.setTextColor(activity.getResources().getColor(R.color.title_color));
        activity.tabLabel2.setTextColor(activity.getResources().getColor(R.color.title_color));

        switch (v.getId()) {
            case R.id.radio_button1:
            case R.id.main_ll_button1:
            case R.id.main_tv_button1:

                activity.tabIcon1.setImageResource(R.drawable.ggfwpress);
                activity.tabIcon2.setImageResource(R.drawable.wdfw);
                activity.tabLabel1.setTextColor(activity.getResources().getColor(R.color.icon_press));
                //公告服务
                activity.tabHost.setCurrentTabByTag("tabggfw");
                break;
            case R.id.radio_button2:
            case R.id.main_ll_button2:
            case R.id.main_tv_button2:
                activity.tabIcon1.setImageResource(R.drawable.ggfw);
                activity.tabIcon2.setImageResource(R.drawable.wdfwpress);
                activity.tabLabel2.setTextColor(activity.getResources().getColor(R.color.icon_press));
                //我的服务
                activity.tabHost.setCurrentTabByTag("tabwdfw");
                break;
        }
    }
}
