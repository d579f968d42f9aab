package com.ixronix.jytusm.wps.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import client.session.ClientManager;

import service.WPSDocument;

/**
 * The client service WPS Office binds, as the agent names it: it hands WPS the app's authorization
 * and its event listener, which serves the document's content and takes the saves.
 */
public class MOfficeClientService extends Service {

    /** The document FloatServiceTest opened in WPS, or null. */
    public static WPSDocument document;

    @Override
    public IBinder onBind(Intent intent) {
        return new ClientManager(this);
    }
}
