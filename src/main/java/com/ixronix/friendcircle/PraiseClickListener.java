/*
 * Like-button handler for one row. If the moment is not yet liked, it posts a signed SETCOMMMENT
 * form to the moments servlet. The form carries the user's group, organisation, area, department,
 * phone and name, with the moment's getAuthor as PYQID, CMT as 0 and PRAISE as 1. The response
 * goes to PraiseResponseCallback, which updates the icon and count. A moment already liked only
 * shows a toast.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.http.HttpAsyncTask;

import java.util.HashMap;
import java.util.Map;

class PraiseClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final FriendCircleDetail moment;
    final FriendListItemHolder holder;

    PraiseClickListener(FriendListAdapter adapter, FriendCircleDetail moment, FriendListItemHolder holder){
        this.adapter = adapter;
        this.moment = moment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!moment.isLiked()) {
            String url = AppConstants.httpsPrefix + AppConstants.defaultHost
                    + AppConstants.defaultSuffix + "/" + AppConstants.flowName
                    + "/servlet/Pyq?ACTION=SETCOMMMENT";
            Map<String, String> param = new HashMap<String, String>();
            param.put("JTBM", adapter.activity.userInfo.getContactGroupCode());
            param.put("JGBM", adapter.activity.userInfo.getOrgCode());
            param.put("JGMC", adapter.activity.userInfo.getOrgName());
            param.put("JTMC", adapter.activity.userInfo.getGroupName());
            // area and deptName are joined with an empty string, so a null arrives as the text
            // null rather than a null map value.
            param.put("QYMC", adapter.activity.area + "");
            param.put("BMMC", adapter.activity.deptName + "");
            param.put("PYQID", moment.getAuthor());
            // These keys always carry the fixed values shown; only the user and moment fields
            // change from call to call.
            param.put("FHID", "0");
            param.put("FHXM", "");
            param.put("FHCH", "");
            param.put("CH", adapter.activity.userInfo.getPhoneNumber());
            param.put("XM", adapter.activity.userInfo.getUserName());
            param.put("CMT", "0");
            param.put("PRAISE", "1");
            param.put("CMTJSON", "");
            new HttpAsyncTask().setResultListener(new PraiseResponseCallback(this))
                    .postSigned(url, param, adapter.activity.context);
        } else {
            Toast.makeText(adapter.activity.context, "您已经赞过啦", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
