package com.ixronix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** The older tab host's home tab: the user's notices; a tap opens one. */
public class IndexCenterActivity extends Activity {
	/** One notice of a list: its id, title, kind and whether it was read. */
	public static class Notice {
		String aid, title, tzlx;
		boolean read;

		public String getTitle() {
			return title;
		}
	}

	static boolean exitPending = false;
	Context context;
	final List<Notice> records = new ArrayList<Notice>();
	IndexItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_app_list);
		context = this;
		adapter = new IndexItemAdapter(this);
		ListView list = (ListView) findViewById(R.id.listview);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openNotice(context, records.get(position));
			}
		});
		new HttpAsyncTask().setResultListener(new IndexRefreshCallback(this)).getSigned(noticesUrl(this, "1"), this);
	}

	/** The notices of a kind ("1" notices, "2" help documents) of the signed-in user. */
	static String noticesUrl(Context context, String type) {
		PreferenceStore session = new PreferenceStore(context);
		session.open();
		return AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/" + AppConstants.clientName
				+ "/servlet/home?_page=com.wz.Notice.getlist&tzlx=" + type + "&sjhm=" + session.getPhoneNumber();
	}

	static void openNotice(Context context, Notice notice) {
		context.startActivity(new Intent(context, notifyInfoActivity.class).putExtra("AID", notice.aid).putExtra("tzlx", notice.tzlx));
	}

	/** Fills the list from {"success":true,"notices":[{aid,title,tzlx,read}]}. */
	static boolean readNotices(String json, List<Notice> into) {
		try {
			JSONObject object = new JSONObject(json);
			if (!object.optBoolean("success")) {
				return false;
			}
			into.clear();
			JSONArray notices = object.optJSONArray("notices");
			for (int i = 0; notices != null && i < notices.length(); i++) {
				JSONObject item = notices.optJSONObject(i);
				Notice notice = new Notice();
				notice.aid = item.optString("aid");
				notice.title = item.optString("title");
				notice.tzlx = item.optString("tzlx");
				notice.read = item.optBoolean("read");
				into.add(notice);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	boolean parseNotices(String json) {
		return readNotices(json, records);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				new Timer().schedule(new ResetFlagTask(this), 2000);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
