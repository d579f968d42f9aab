/*
 * Android service that offers no binding interface, since onBind always returns null.
 */
package com.drabefen.webview.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PreLoadingWebService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
