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
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            //相机
            owner.activity.takePhoto();
        } else if (i == 1) {
            //相册
            owner. activity.startActivityForResult(intent, 100);
        } else {
            //文件
            Intent i2 = new Intent(Intent.ACTION_GET_CONTENT);
            i2.setType("*/*");// 设置任意类型
            i2.addCategory(Intent.CATEGORY_OPENABLE);
            owner.activity.startActivityForResult(i2, 87);
        }
    }


}
