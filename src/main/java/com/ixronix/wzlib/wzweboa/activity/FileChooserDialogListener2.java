/*
 * Acts on the choice made in the file source dialog by starting the camera, the gallery or a file
 * picker through the chrome client's activity.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FileChooserDialogListener2 implements DialogInterface.OnClickListener {

    final CustomWebChromeClient2 owner;
    final Intent intent;

    FileChooserDialogListener2(CustomWebChromeClient2 owner1, Intent intent1) {
        this.owner=owner1;
        this.intent=intent1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Indexes follow the dialog's item order of camera, gallery, file. The gallery uses
        // request code 100, and any other index opens a picker for any openable type with code 87.
        if (which == 0) {
            //相机
            owner.activity.takePhoto();
        } else if (which == 1) {
            //相册
            owner. activity.startActivityForResult(intent, 100);
        } else {
            //文件
            Intent it = new Intent(Intent.ACTION_GET_CONTENT);
            it.setType("*/*");// 设置任意类型
            it.addCategory(Intent.CATEGORY_OPENABLE);
            owner.activity.startActivityForResult(it, 87);
        }
    }


}
