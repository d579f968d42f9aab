/*
 * Posts the typed comment to the SETCOMMMENT endpoint, with PRAISE 0 marking it as a comment
 * rather than a like. The reply target fields come from activity state set by
 * ReplyItemClickListener and reset by ResetReplyTargetListener and EmptyInputClickListener.
 * SendCommentCallback handles the reply.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.http.HttpAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论动态的按钮点击事件监听器
 */
class SendCommentListener implements View.OnClickListener {
    final FriendCircleContentReplyActivity activity;
    SendCommentListener(FriendCircleContentReplyActivity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View v) {
        // 发送评论请求
        String requestUrl=
                AppConstants.httpsPrefix + AppConstants.defaultHost + AppConstants.defaultSuffix + "/"+ AppConstants.flowName
                        + "/servlet/Pyq?ACTION=SETCOMMMENT";
        Map<String, String> data=new HashMap<>();
        {
            data.put("JTBM",activity.userInfo.getContactGroupCode());
            data.put("JGBM",activity.userInfo.getOrgCode());
            data.put("JGMC",activity.userInfo.getOrgName());
            data.put("JTMC",activity.userInfo.getGroupName());
            data.put("QYMC",""+ activity.tempText);
            data.put("BMMC",""+ activity.tempName);
            data.put("PYQID", activity.messageId);
            // FHID, FHXM and FHCH come from status, contentText and avatarUrl. They hold "0" and
            // empty strings for a plain comment, and the target's comment id, name and getDate()
            // value for a reply; CMT is commentIndex, 0 or 1.
            data.put("FHID", activity.status);
            data.put("FHXM", activity.contentText);
            data.put("FHCH", activity.avatarUrl);
            data.put("CH",activity.userInfo.getPhoneNumber());
            data.put("XM",activity.userInfo.getUserName());
            data.put("CMT",""+ activity.commentIndex);
            data.put("PRAISE","0");
            data.put("CMTJSON", activity.commentEdit.getText().toString());
        }

        // Whitespace-only text is rejected, but CMTJSON carries the untrimmed text.
        if(!activity.commentEdit.getText().toString().trim().equals("")){
            activity.request=new HttpAsyncTask().setResultListener(new SendCommentCallback(this)).postSigned(requestUrl,data, activity.context);

            activity.request=null;
        }else{
            Toast.makeText(activity.context, "评论信息不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
