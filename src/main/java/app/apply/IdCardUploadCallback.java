/*
 * Handles the response to an ID-card image upload. On success the first element of the data array
 * is saved as the front or back image URL, chosen by the activity's isUploadingFront flag. That
 * side's image view is then resized, its placeholder text hidden, and the local image file loaded
 * into it with Glide. The progress dialog is dismissed on both success and failure.
 */
package app.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class IdCardUploadCallback extends ResponseCallback.StringCallback {
    public final RealNameAuthenticationActivity activity;
    public IdCardUploadCallback(RealNameAuthenticationActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        TextUtils2.describeException(e, "");
        activity.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        // Dismissed before parsing, so it closes even when the JSON is malformed.
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.optInt("code")==0) {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.iv_IDCardUp.getLayoutParams();
                // Height comes from the activity's uploadState and all margins are zeroed. The
                // params object is read from the front view but applied to whichever side was
                // uploaded.
                layoutParams.height = activity.uploadState;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                StringBuilder append = new StringBuilder().append("");
                append.append(dataArray.get(0));
                // isUploadingFront must be set before the upload starts, since it alone decides
                // which side receives the URL. An empty data array makes get(0) throw, and the
                // catch below only logs it.
                if (activity.isUploadingFront) {
                    activity.frontImageUrl = "" + dataArray.get(0);
                    activity.iv_IDCardUp.setLayoutParams(layoutParams);
                    activity.tv_IDCardUp.setVisibility(View.GONE);
                    // Loads the local file path, not the returned URL, so the preview needs no
                    // second download.
                    com.bumptech.glide.Glide.with(activity.context).load(activity.frontImagePath).fitCenter()
                            .into(activity.iv_IDCardUp);
                } else {
                    activity.backImageUrl = "" + dataArray.get(0);
                    activity.iv_IDCardBack.setLayoutParams(layoutParams);
                    activity.tv_IDCardBack.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(activity.context).load(activity.backImagePath).fitCenter()
                            .into(activity.iv_IDCardBack);
                }
            } else {
                Toast.makeText(activity.context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
