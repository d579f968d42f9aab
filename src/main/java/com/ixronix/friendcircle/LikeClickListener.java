/*
 * Sends a like for the current post when activity.loading is false, using the same SETCOMMMENT
 * endpoint as comments with PRAISE set to 1. Once set, loading marks that the user has already
 * liked, and LikeResultCallback handles the reply.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.http.HttpAsyncTask;

import java.util.HashMap;
import java.util.Map;

class LikeClickListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    LikeClickListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        //点赞

        if (!activity.loading) {
            // 发送点赞请求
            String requestUrl = AppConstants.httpsPrefix + AppConstants.defaultHost + AppConstants.defaultSuffix + "/" + AppConstants.flowName
                    + "/servlet/Pyq?ACTION=SETCOMMMENT";
            Map<String, String> data = new HashMap<String, String>();
            {
                data.put("JTBM", activity.userInfo.getContactGroupCode());
                data.put("JGBM", activity.userInfo.getOrgCode());
                data.put("JGMC", activity.userInfo.getOrgName());
                data.put("JTMC", activity.userInfo.getGroupName());
                // The "" + prefix turns a null tempText or tempName into the string "null".
                data.put("QYMC", "" + activity.tempText);
                data.put("BMMC", "" + activity.tempName);
                data.put("PYQID", activity.messageId);
                // A like carries no reply target and no text: FHID is 0, the reply name and number
                // fields and CMTJSON are empty, and CMT is 0.
                data.put("FHID", "0");
                data.put("FHXM", "");
                data.put("FHCH", "");
                data.put("CH", activity.userInfo.getPhoneNumber());
                data.put("XM", activity.userInfo.getUserName());
                data.put("CMT", "0");
                data.put("PRAISE", "1");
                data.put("CMTJSON", "");
            }


            activity.request = new HttpAsyncTask().setResultListener(
                    new LikeResultCallback(this)

            ).postSigned(requestUrl, data, activity.context);

            activity.request = null;
        } else {
            Toast.makeText(activity.context, "您已经赞过啦", Toast.LENGTH_SHORT).show();
        }
    }
}
