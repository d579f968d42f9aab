package com.ixronix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixronix.config.PreferenceStore;
import com.wizhe.jytusm.R;

/** The signed-in user's details as the server gave them at sign-in. */
public class PersonalInformationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_information);
		PreferenceStore session = new PreferenceStore(this);
		session.open();
		((TextView) findViewById(R.id.tv_name)).setText(session.getRealName());
		((TextView) findViewById(R.id.tv_phone)).setText(session.getPhoneNumber());
		((TextView) findViewById(R.id.tv_unit)).setText(session.getGroupName());
		((TextView) findViewById(R.id.tv_dept)).setText(session.getBmmc());
		((TextView) findViewById(R.id.tv_post)).setText(session.getZwmc());
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
