/*
 * Sends a praise for the current post as a signed POST to the comment servlet, unless the user has
 * already praised it. The request carries the user's group, organization and identity taken from
 * the user database, plus the post id. PraiseCallback handles the reply.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.http.HttpAsyncTask;

import java.util.HashMap;
import java.util.Map;

class PraiseClickListener2 implements View.OnClickListener {

    final FriendCircleContentActivity activity;

    PraiseClickListener2(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The guard reads the praised flag. That flag is set only after a successful reply, here
        // and in CommentLoadCallback.
        if (!activity.praised) {

            // 设置网络请求的链接地址
            String url = AppConstants.httpsPrefix
                    + AppConstants.defaultHost
                    + AppConstants.defaultSuffix + "/" + AppConstants.flowName
                    + "/servlet/Pyq?ACTION=SETCOMMMENT";
            Map<String, String> params = new HashMap<String, String>();
            params.put("JTBM", activity.userDb.getContactGroupCode());
            params.put("JGBM", activity.userDb.getOrgCode());
            params.put("JGMC", activity.userDb.getOrgName());
            params.put("JTMC", activity.userDb.getGroupName());
            // The "" + concatenation turns a null company or department name into the text "null"
            // instead of a null value.
            params.put("QYMC", "" + activity.companyName);
            params.put("BMMC", "" + activity.departmentName);
            params.put("PYQID", activity.contentId);
            // FHID "0" with empty FHXM and FHCH means there is no reply target. CMT "0" with
            // PRAISE "1" marks the record as a praise rather than a comment.
            params.put("FHID", "0");
            params.put("FHXM", "");
            params.put("FHCH", "");
            params.put("CH", activity.userDb.getPhoneNumber());
            params.put("XM", activity.userDb.getUserName());
            params.put("CMT", "0");
            params.put("PRAISE", "1");
            params.put("CMTJSON", "");
            // The request runs asynchronously, and its answer arrives later in
            // PraiseCallback.onResult.
            activity.httpTask = new HttpAsyncTask().setResultListener(new PraiseCallback(PraiseClickListener2.this))
                    .postSigned(url, params, activity.context);
            activity.httpTask = null;
        } else {
            Toast.makeText(activity.context, "您已经赞过啦", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
