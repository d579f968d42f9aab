/*
 * Result listener that parses a user-info JSON reply and copies the user's fields into the
 * activity's session; when the ID number is blank it opens an ID card input dialog that the user
 * cannot cancel.
 */
package com.ixronix.NewUI;

import android.util.Log;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CustomDialog;
import com.ixronix.util.IdCardEditor;
import com.ixronix.util.StringUtils;

import org.json.JSONObject;

class UserInfoCallback implements ResultListener {
	
	final IndexActivity activity;
	
	UserInfoCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean successful, Object object) {
		Log.d("onComplete:", "onComplete: " + object);
		// Failed calls or null payloads are ignored, leaving the session unchanged.
		if (successful && object != null) {
			try {
				JSONObject jObject = new JSONObject(object.toString());
				if (jObject.getBoolean("success")) {
					JSONObject user = new JSONObject(jObject.getString("user"));
					activity.session.setUid(user.getString("uid"));
					activity.session.setRealName(user.getString("xm"));
					// odsid, bm and zw are optional and default to empty; uid, xm, sfz, jtbm and
					// orgcode are read with getString, so a missing one throws, the setters
					// already run keep their values, and the rest are skipped.
					activity.session.setOdsid(user.has("odsid") ? user.getString("odsid") : "");
					activity.session.setBmmc(user.has("bm") ? user.getString("bm") : "");
					activity.session.setZwmc(user.has("zw") ? user.getString("zw") : "");
					activity.session.setSfzNumber(user.getString("sfz"));
					activity.session.setGroupCode(user.getString("jtbm"));
					activity.session.setOrgCode(user.getString("orgcode"));
					if(StringUtils.isBlank(user.getString("sfz"))){
						
						IdCardEditor dialog = new IdCardEditor(activity.context);
						CustomDialog inputDialog = dialog.showDialog();
						// Neither a touch outside nor back can close this dialog, so it stays
						// until its own controls dismiss it.
						inputDialog.setCanceledOnTouchOutside(false);
						inputDialog.setCancelable(false);
						inputDialog.show();
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
