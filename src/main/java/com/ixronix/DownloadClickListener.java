/*
 * Click listener for the update dialog's download button. It starts DownloadService with the
 * update's URL and version, then closes the dialog.
 */
package com.ixronix;

import android.content.Intent;
import android.view.View;

import com.ixronix.util.AlertDialogBuilder;

class DownloadClickListener implements View.OnClickListener{
    final UpdateManager updater;
    final AlertDialogBuilder dialog;

    DownloadClickListener(UpdateManager manager,AlertDialogBuilder dialog){
        updater=manager;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // The service gets whatever downloadUrl and newVersion the UpdateManager holds at the
        // moment of the click, and its context starts it.
        Intent intent = new Intent(updater.context, DownloadService.class);
        intent.putExtra("url", updater.downloadUrl);
        intent.putExtra("version", updater.newVersion);
        updater.context.startService(intent);
        dialog.dismiss();
    }
}
