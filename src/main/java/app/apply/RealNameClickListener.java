package app.apply;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final IndexTabActivity activity;

    public RealNameClickListener(IndexTabActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject userInfoObject = new JSONObject(activity.appPrefs.getUserInfo());
            JSONObject personalObject = userInfoObject.optJSONObject("personal");
            Intent intent = new Intent(activity.activity, RealNameAuthenticationActivity.class);
            if (personalObject == null) {
                intent.putExtra("isUpdateIDCard", false);
            } else {
                intent.putExtra("isUpdateIDCard", true);
            }
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
