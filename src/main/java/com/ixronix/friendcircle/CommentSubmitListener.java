/*
 * Sends a new comment to the server when the submit view is clicked. It fills a parameter map from
 * the user record and the activity's fields, with the typed text as CMTJSON and PRAISE fixed at
 * "0". Then it posts a signed request whose result goes to CommentSubmitCallback, which reloads
 * the comments.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.ixronix.config.AppConstants;
import com.ixronix.http.HttpAsyncTask;

class CommentSubmitListener implements View.OnClickListener {
	final FriendCircleContentActivity owner;
	CommentSubmitListener(FriendCircleContentActivity activity){
		owner = activity;
	}
	@Override
	public void onClick(View v) {
		String url = AppConstants.httpsPrefix+AppConstants.defaultHost+AppConstants.defaultSuffix+"/"+AppConstants.flowName+"/servlet/Pyq?ACTION=SETCOMMMENT";
		Map<String,String> params = new HashMap<String, String>();
		params.put("JTBM",owner.userDb.getContactGroupCode());
		params.put("JGBM", owner.userDb.getOrgCode());
		params.put("JGMC", owner.userDb.getOrgName());
		params.put("JTMC", owner.userDb.getGroupName());
		// Appending "" turns a null name into the text "null" rather than leaving the value null.
		params.put("QYMC", owner.companyName+"");
		params.put("BMMC", owner.departmentName+"");
		params.put("PYQID", owner.contentId);
		params.put("FHID", owner.praiseStatus);
		params.put("FHXM", owner.draftText);
		params.put("FHCH", owner.draftImage);
		params.put("CH", owner.userDb.getPhoneNumber());
		params.put("XM", owner.userDb.getUserName());
		// commentIndex is sent as its decimal string.
		params.put("CMT", owner.commentIndex+"" );
		params.put("PRAISE",  "0");
		params.put("CMTJSON", owner.commentInput.getText().toString());
		// Whitespace-only input counts as empty. The parameters above are built either way, but
		// nothing is sent unless text remains after trimming.
		if(!owner.commentInput.getText().toString().trim().equals("")){
			owner.httpTask = new HttpAsyncTask()
			.setResultListener(new CommentSubmitCallback(this))
			.postSigned(url, params, owner.context);
			owner.httpTask=null;
		}else{
			Toast.makeText(owner.context, "评论信息不能为空",Toast.LENGTH_SHORT).show();
		}
		
	}

}
