/*
 * Opens the SMS composer with the shown person's details as the message body. The body lists name,
 * region, department, short number, duty, email and landline, each on its own labelled line. The
 * mobile number is added after the department only when userInfo's type is not "0". A
 * SecurityException from starting the activity becomes a short toast reporting the missing SMS
 * permission.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class SendSmsListener implements View.OnClickListener {
    final NewMoCall moCall;

    SendSmsListener(NewMoCall fragment) {
        this.moCall = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The smsto: URI has no recipient, so the user chooses one in the messaging app.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
            StringBuilder body;
            // getType() must not return null; otherwise equals throws a NullPointerException,
            // which this catch does not handle.
            if (this.moCall.userInfo.getType().equals("0")) {
                body = new StringBuilder("姓名：").append(this.moCall.name).append("\n区域：");
                body.append(this.moCall.region).append("\n部门：");
                body.append(this.moCall.department).append("\n短号：");
                body.append(this.moCall.shortNumber).append("\n职务：");
                body.append(this.moCall.duty).append("\n电子邮箱：");
                body.append(this.moCall.email).append("\n座机：");
                body.append(this.moCall.seat);
                intent.putExtra("sms_body", body.toString());
            } else {
                body = new StringBuilder("姓名：").append(this.moCall.name).append("\n区域：");
                body.append(this.moCall.region).append("\n部门：");
                body.append(this.moCall.department).append("\n手机：");
                body.append(this.moCall.mobile).append("\n短号：");
                body.append(this.moCall.shortNumber).append("\n职务：");
                body.append(this.moCall.duty).append("\n电子邮箱：");
                body.append(this.moCall.email).append("\n座机：");
                body.append(this.moCall.seat);
                intent.putExtra("sms_body", body.toString());
            }
            this.moCall.context.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(this.moCall.context, "应用没有获取短信权限", Toast.LENGTH_SHORT).show();
        }
    }
}
