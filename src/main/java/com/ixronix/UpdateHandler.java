/*
 * Main-thread handler for UpdateManager's download progress. Code 1 moves the progress bar to
 * owner.progress, code 2 closes the progress dialog and installs the APK, and any other code is
 * ignored.
 */
package com.ixronix;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{
    final UpdateManager owner;

    UpdateHandler(UpdateManager manager){
        owner=manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.progressBar.setProgress(owner.progress);
                break;
            case 2:
                owner.progressDialog.dismiss();
                owner.installApk();
                break;
        }
    }
}
