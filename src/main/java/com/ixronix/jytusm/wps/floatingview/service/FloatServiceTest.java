package com.ixronix.jytusm.wps.floatingview.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import analytics.agent.AppUtils2;

import client.AllowChangeCallBack;

import com.ixronix.jytusm.wps.client.MOfficeClientService;

import ipc.service.OfficeService;
import ipc.service.doc.Document;

import service.WPSDocument;

/**
 * Opens the file at filePath in WPS Office: binds the office service of the WPS app that the open
 * intent names and has it open the file with that intent. WPS then reads the document from the
 * app's client service.
 */
public class FloatServiceTest extends Service {

    public static String filePath;
    public static AllowChangeCallBack callBack;

    public Intent openIntent;
    public boolean bound;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                Document document = OfficeService.OfficeServiceStub.asInterface(binder).createDocument(filePath, openIntent);
                MOfficeClientService.document = document == null ? null : new WPSDocument(document);
            } catch (RemoteException e) {
                AppUtils2.showToast(FloatServiceTest.this, "文件打开失败");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            MOfficeClientService.document = null;
        }
    };

    public static void setCallBack(AllowChangeCallBack allowChangeCallBack) {
        callBack = allowChangeCallBack;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // null when no WPS is installed or the file is gone; buildOpenIntent has said so
        openIntent = AppUtils2.buildOpenIntent(this, filePath, true);
        if (openIntent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Intent office = new Intent("cn.norvavio.moffice.service.OfficeService")
                .setPackage(openIntent.getComponent().getPackageName());
        bound = bindService(office, connection, BIND_AUTO_CREATE);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (bound) {
            unbindService(connection);
        }
        super.onDestroy();
    }
}
