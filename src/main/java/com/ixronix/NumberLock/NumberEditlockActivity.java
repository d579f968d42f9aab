package com.ixronix.NumberLock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronix.NewUI.IndexActivity;
import com.ixronix.config.PreferenceStore;
import com.wizhe.jytusm.R;

/**
 * The four-digit number lock. With "type" 0 it sets the number (entered twice) and returns
 * RESULT_OK; with "type" 1 it asks for the number and, once it is right, closes, or with "flag" "1"
 * opens the main tabs. While it asks, the back key only sends the app to the background.
 */
public class NumberEditlockActivity extends Activity {
	PreferenceStore store;
	EditText passwordEdit;
	TextView tipView;
	int type;
	String firstNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.number_lock);
		store = new PreferenceStore(this);
		store.open();
		type = getIntent().getIntExtra("type", 0);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		tipView = (TextView) findViewById(R.id.tv_tip);
		tipView.setText(type == 0 ? "请设置4位数字密码" : "请输入数字密码");
		findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNumber(passwordEdit.getText().toString().trim());
				passwordEdit.setText("");
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (type == 1) {
			moveTaskToBack(true);
		} else {
			super.onBackPressed();
		}
	}

	void onNumber(String number) {
		if (number.length() != 4) {
			tipView.setText("请输入4位数字");
		} else if (type == 1) {
			if (!number.equals(store.getNumberPwd())) {
				tipView.setText("密码错误，请重新输入");
				return;
			}
			if ("1".equals(getIntent().getStringExtra("flag"))) {
				startActivity(new Intent(this, IndexActivity.class).putExtra("islogin", true));
			}
			finish();
		} else if (firstNumber == null) {
			firstNumber = number;
			tipView.setText("请再次输入数字密码");
		} else if (firstNumber.equals(number)) {
			store.setNumberPwd(number);
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			firstNumber = null;
			tipView.setText("两次输入不一致，请重新设置");
		}
	}
}
