/*
 * Handles the reply to StartupInfoLoader.requestAdvertInfo. When the JSON reply's success flag is
 * true, its advert array is written to the loader's dataStore as text, which is the JSON-array
 * form parseStartupPics parses. A failed request, a null body, a false flag or unparseable JSON
 * leaves the stored value unchanged.
 */
package com.ixronix;

import android.util.Log;

import com.ixronix.http.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 广告轮播 **/
class AdvertResponseHandler implements ResultListener {
    AdvertResponseHandler(StartupInfoLoader loader){
        this.startupLoader = loader;
    }

    public void onResult(boolean success, Object response) {
        if(success && response != null){
            try {
                JSONObject object = new JSONObject(response.toString());
                if (object.optBoolean("success")){
                	JSONArray pic = object.optJSONArray("advert");
                    // A missing or non-array advert field stores an empty string, which
                    // parseStartupPics turns into an empty list.
                    if(pic==null){
                        startupLoader.dataStore.setAdvertiseInfo("");
                    }
                    else {
                    	Log.v("advert info--->",pic.toString());
                        startupLoader.dataStore.setAdvertiseInfo(pic.toString());
                    }         
                }        
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final StartupInfoLoader startupLoader;
}
