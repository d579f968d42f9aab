/*
 * Asks the server whether a newer app build exists and starts the update flow when one does.
 * requestVersion builds the query from AppConstants and stored device data, then runs
 * VersionCheckTask, which returns the reply to onResponse. onResponse parses the caret-separated
 * header with parseResponse and, on success, parseVersionInfo reads the URL, version and notes
 * from the last field. A newer version creates an UpdateManager and shows its dialog, unless
 * DownloadService reports a download already running.
 */
package com.ixronix;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;

import java.util.StringTokenizer;

public class VersionChecker {

    String downloadUrl;

    int newVersion;

    private String apkName="";

    String message;

    private static final Integer emptyInteger = null;

    Context context;

    PreferenceStore deviceInfo;

    int code;

    int status;

    int resultCode;

    String appVersion="";

    UpdateManager updater;

    public VersionChecker(Context context,String version){
        this.context=context;
        appVersion=version;
    }

    public void requestVersion(){

        // The store is opened and loaded before the phone number, organisation code and group code
        // are read into the query.
        deviceInfo = new PreferenceStore(context);
        deviceInfo.open();
        deviceInfo.loadServer();
        // The bbh parameter sends AppConstants.noSelectionId, the same value parseVersionInfo
        // later compares the server version against.
        String url =  AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/dhtxl_com/itf?czdm=bbxxapp&app="+AppConstants.lastValue+"" +
                "&charset=UTF-8&SJHM="+deviceInfo.getPhoneNumber()+"&JGBM="+deviceInfo.getOrgCode()+"" +
                "&JTBM="+deviceInfo.getGroupCode()+"&bbh="+AppConstants.noSelectionId;
        VersionCheckTask task = new VersionCheckTask(this,context);
        task.execute(url);
    }




    public void onResponse(String result){

        Log.v("bbxxapp", "result:" + result);
        // A reply without the ^OK^ marker is dropped before any field changes.
        if (!result.contains("^OK^")) {
            return;
        }

        parseResponse(result);

        // A non-zero resultCode or a status of 1 skips the version body. Only resultCode 0 with
        // any other status goes on.
        if (resultCode != 0 || status == 1) {

        }else{
            parseVersionInfo(result);
        }


    }

    /**
     * Fields are taken by position from the '^'-separated tokens: 0 code, 1 resultCode, 2 message,
     * 3 status. Later tokens are ignored. "1^0^OK^0^body" gives code 1, resultCode 0, message OK
     * and status 0. StringTokenizer skips empty tokens, so "^^" does not count as a field.
     */
    public void parseResponse(String info) {
        if (info.equals("") || info == null || info.equals("null")
                || info == "null") {
            resultCode = 99;
            return;
        }

        StringTokenizer tokenizer = new StringTokenizer(info, "^");
        int tokenCount = tokenizer.countTokens();
        int counter = 0;
        try {
            while (tokenizer.hasMoreTokens()) {

                String token = tokenizer.nextToken();

                if (token != null) {
                    switch (counter) {
                        case 0:
                            code = Integer.parseInt(token);
                            break;
                        case 1:
                            resultCode = Integer.parseInt(token);
                            break;
                        case 2:
                            message = token;
                            break;
                        case 3:
                            status = Integer.parseInt(token);
                            break;
                    }
                }
                counter++;
            }

        } catch (Exception e) {
            // A non-numeric token stops parsing there. Fields already read keep their new values,
            // and the rest keep their earlier ones.
            Log.v("bbxxapp异常：", "" + e);
        }
    }

    public void parseVersionInfo(String result){
        String body = new String();
        // Only the text after the last '^' is the body; for the example above it is "body".
        body = result.substring(result.lastIndexOf("^") + 1);
        Log.v("body", body);
        if (body.equals("") || body == null) {

        } else {
            String bodyTem[] = body.split("\\\\a");
            if (bodyTem.length < 2)
                return;
            if (bodyTem[0] != null) {
                downloadUrl = bodyTem[0].substring(4);
            }
            if (bodyTem[1] != null) {
                try {
                    Integer defaultVersion = emptyInteger;
                    // A non-numeric version is logged, and newVersion keeps its previous value.
                    newVersion = Integer.parseInt(bodyTem[1]);
                } catch (Exception e) {
                    Log.v("bbxxapp版本号异常：", "" + e);
                }
            }
            // With only two parts, reading bodyTem[2] throws and this catch leaves apkName as it
            // was.
            try {
                if (bodyTem[2] != null) {
                    try {
                        apkName = bodyTem[2];
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty body also reaches this comparison, using whatever newVersion held before.
        if ((newVersion > Integer.parseInt(AppConstants.noSelectionId))) {

            // apkName goes in as UpdateManager's notes argument.
            updater = new UpdateManager(context, apkName, newVersion);


            Log.v("version check", downloadUrl);

            if (DownloadService.downloading) {
                return;
            } else {
                // A URL without an http prefix gets AppConstants.httpsPrefix put in front.
                if (downloadUrl.startsWith("http")) {
                    Log.v("version http-->", downloadUrl);
                    updater.startUpdate(downloadUrl);
                } else {
                    Log.v("version", AppConstants.httpsPrefix + downloadUrl);

                    updater.startUpdate(AppConstants.httpsPrefix + downloadUrl);
                }

            }
        } else{
            // The up-to-date toast is skipped when appVersion is "1".
            if (!appVersion.equals("1")) {
                Toast.makeText(context,"当前是最新版本,版本号:"+AppConstants.noSelectionId, Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }
}
