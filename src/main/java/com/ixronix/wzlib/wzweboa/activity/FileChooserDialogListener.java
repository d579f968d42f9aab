/*
 * Routes the item chosen in the three-item picker from CustomWebChromeClient.onShowFileChooser to
 * the matching launcher.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FileChooserDialogListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final Intent intent;

    FileChooserDialogListener(CustomWebChromeClient chromeClient, Intent intent) {
        this.chromeClient = chromeClient;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the item's index in the picker: 0 takes a photo, 1 starts the page's chooser
        // intent with request code 100, and any other value opens a generic picker.
        if (which == 0) {
            chromeClient.activity.takePhoto();
        } else if (which == 1) {
            chromeClient.activity.startActivityForResult(intent, 100);
        } else {
            // Accepts any MIME type but only openable content, so the result can be read as a
            // stream; it uses request code 87.
            Intent it = new Intent(Intent.ACTION_GET_CONTENT);
            it.setType("*/*");
            it.addCategory(Intent.CATEGORY_OPENABLE);
            chromeClient.activity.startActivityForResult(it, 87);
        }
    }
}
