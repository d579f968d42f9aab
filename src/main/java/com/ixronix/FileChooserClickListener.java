/*
 * Handles a pick in the three-item upload list that WebChromeHandler shows. Item 0 opens the
 * camera, item 1 starts the chooser intent the WebView built, and any other index starts a plain
 * document picker.
 */
package com.ixronix;

import android.content.DialogInterface;
import android.content.Intent;

class FileChooserClickListener implements DialogInterface.OnClickListener{

    final WebChromeHandler chromeHandler;

    final Intent intent;

    FileChooserClickListener(WebChromeHandler chromeHandler, Intent intent){
        this.chromeHandler=chromeHandler;
        this.intent=intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position in the item array, so these branches must stay in the same order
        // as the labels in WebChromeHandler.
        if (which == 0) {
            // 拍照
            chromeHandler.activity.launchCamera();
        } else if (which == 1){
            // 选择相册
            chromeHandler.activity.startActivityForResult(intent, 100);
        } else{
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//无类型限制
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Request codes 100 and 87 let the activity tell the two picker results apart when
            // they come back.
            chromeHandler.activity.startActivityForResult(intent, 87);
        }
    }
}
