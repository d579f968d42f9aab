package com.ixronix.gesturelock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixronix.NewUI.IndexActivity;

/**
 * The gesture lock asking for the gesture: once the stored path is drawn it closes, or with "flag"
 * "1" opens the main tabs. The back key only sends the app to the background.
 */
public class GestureVerifyActivity extends GestureEditActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(com.wizhe.jytusm.R.id.iv_back).setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	@Override
	String firstTip() {
		return "请绘制手势密码";
	}

	@Override
	void onGesture(String drawn) {
		if (!drawn.equals(store.getGesturePwd())) {
			tipView.setText("手势密码错误，请重新绘制");
			return;
		}
		if ("1".equals(getIntent().getStringExtra("flag"))) {
			startActivity(new Intent(this, IndexActivity.class).putExtra("islogin", true));
		}
		finish();
	}
}
