/*
 * Opens a tapped office-file row in OAWebActivity and passes the row's href as the url extra.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.wzlib.wzweboa.config.ServerConfig;

import org.json.JSONObject;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final OA_OfficeFile_ActivityList activity;

    FileItemClickListener(OA_OfficeFile_ActivityList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject jsonObject = activity.items.get(position);
        String href = (String) jsonObject.opt("href");
        // Links starting with http, which includes https, are used as they are. Other links get
        // the scheme, SSO host and SSO token put in front, so href "/a" becomes httpScheme +
        // ssoHost + ssoToken + "/a".
        String openUrl = href.startsWith("http") ? href : ServerConfig.httpScheme + ServerConfig.ssoHost + ServerConfig.ssoToken + href;
        Intent intent = new Intent(activity.context, OAWebActivity.class);
        intent.putExtra("url", openUrl);
        activity.startActivity(intent);
    }
}
