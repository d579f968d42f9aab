/*
 * Handles the reply to the splash request. When the JSON reply's success flag is true, the startup
 * object is stored as text in the loader's dataStore and its picture is downloaded to the local
 * cache. A missing startup object clears the stored text, so getStartupBitmap falls back to the
 * bundled image. Failed requests, false flags and unparseable JSON change nothing.
 */
package com.ixronix;

import android.util.Log;

import com.ixronix.http.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/** 处理启动图片信息 */
class StartupResponseHandler implements ResultListener {
    StartupResponseHandler(StartupInfoLoader loader){
        this.startupLoader = loader;
    }

    public void onResult(boolean success, Object response) {
        if(success && response != null){
            try {
                JSONObject object = new JSONObject(response.toString());
                if (object.optBoolean("success")){
                    JSONObject pic = object.optJSONObject("startup");
                    if(pic==null){
                    	//如果获取不到信息删除该信息
                        startupLoader.dataStore.setStartInfo("");
                    }
                    else {
                        String ispame = pic.optString("startpic");
                        int index = ispame.lastIndexOf('/') + 1;

                        // The name is the text after the last slash and the base is startpic with
                        // that name removed, both with "https" turned into "http";
                        // downloadStartupPic fetches base plus name.
                        String spname = ispame.substring(index).replace("https", "http");
                        String base = pic.optString("startpic").replace(spname, "").replace("https", "http");

                        Log.v("startpath--->",base.toString()+spname.toString());

                        /**保存启动图片信息*/
                        startupLoader.dataStore.setStartInfo(pic.toString());

                        /** 下载启动图片 */
                        startupLoader.downloadStartupPic(spname,base);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final StartupInfoLoader startupLoader;
}
