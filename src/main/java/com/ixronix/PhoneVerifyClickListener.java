/*
 * Click handler for requesting a verify code. It shows the connect dialog, reloads stored settings
 * into owner.session, then checks the trimmed phone text. Empty input or input whose length is not
 * 11 closes the dialog and shows a prompt toast. Valid input is saved to the session before
 * owner.requestVerifyCode runs.
 */
package com.ixronix;

import android.view.View;
import android.widget.Toast;

import com.ixronix.config.PreferenceStore;

class PhoneVerifyClickListener implements View.OnClickListener {
	final Login_message owner;
	
	PhoneVerifyClickListener(Login_message owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.connectDialog.show();
		owner.session = new PreferenceStore(owner.context);
		owner.session.open();
		owner.session.loadServer();
		owner.phone = owner.phoneEdit.getText().toString().trim();

		if (owner.phone.equals(null) || owner.phone.equals("")) {
			owner.connectDialog.dismiss();
			Toast.makeText(owner.getApplicationContext(),
					"请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (owner.phone.length() != 11) // 判断手机号格式
		{
			owner.connectDialog.dismiss();
			Toast.makeText(owner.getApplicationContext(),
					"请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		} else // 检测成功则下发验证码
		{
			owner.session.setPhoneNumber(owner.phone);

			owner.requestVerifyCode();

		}
	}
}
