package com.ixronix;

import android.content.Context;
import android.widget.TextView;

/** A line of the login screen about the code for this number: "1" that it was sent, "2" how to get another. */
class LoginMessagePanel extends TextView {

	LoginMessagePanel(Context context, String type, String phone) {
		super(context);
		setText("1".equals(type) ? "验证码已发送至" + phone : "未收到验证码？60秒后可重新获取");
	}
}
