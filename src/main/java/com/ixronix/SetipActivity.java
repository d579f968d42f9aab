package com.ixronix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixronix.config.PreferenceStore;
import com.wizhe.jytusm.R;

/** The server's address and port, kept by PreferenceStore. */
public class SetipActivity extends Activity {
	PreferenceStore store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setip_activity);
		store = new PreferenceStore(this);
		store.open();
		store.loadServer();
		final EditText ipEdit = (EditText) findViewById(R.id.et_ip);
		final EditText portEdit = (EditText) findViewById(R.id.et_port);
		ipEdit.setText(store.ip);
		portEdit.setText(store.port);
		findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				store.saveServer(ipEdit.getText().toString().trim(), portEdit.getText().toString().trim(), store.getString("apk", ""));
				finish();
			}
		});
	}
}
