package com.ixronix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.http.ResultListener;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** The older tab host's in-system tab: the user's web systems; a tap opens one in WebAppActivity. */
public class InSystemActivity extends Activity {
	JSONArray systems = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_app_list);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.listview);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject system = systems.optJSONObject(position);
				startActivity(new Intent(InSystemActivity.this, WebAppActivity.class).putExtra("sysid", system.optString("sysid"))
						.putExtra("url", system.optString("url")).putExtra("ver", system.optString("ver")));
			}
		});
		PreferenceStore session = new PreferenceStore(this);
		session.open();
		String url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/" + AppConstants.clientName
				+ "/servlet/home?_page=com.wz.ProxySys.getwebs&sjhm=" + session.getPhoneNumber() + "&jtbm=" + session.getGroupCode();
		new HttpAsyncTask().setResultListener(new ResultListener() {
			@Override
			public void onResult(boolean success, Object result) {
				if (!success || result == null) {
					return;
				}
				try {
					JSONArray found = new JSONObject(result.toString()).optJSONArray("websystems");
					systems = found == null ? new JSONArray() : found;
				} catch (Exception e) {
					return;
				}
				adapter.clear();
				for (int i = 0; i < systems.length(); i++) {
					adapter.add(systems.optJSONObject(i).optString("sysname"));
				}
			}
		}).getSigned(url, this);
	}
}
