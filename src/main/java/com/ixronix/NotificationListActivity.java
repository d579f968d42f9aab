package com.ixronix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.http.HttpAsyncTask;
import com.ixronix.http.ResultListener;
import com.ixronix.util.StringUtils;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices ("type" "1") or help documents ("2") titled "name". The list is kept under its type
 * (StringUtils.saveToFile), where the my-services tab counts the unread; a tap marks one read and
 * opens it.
 */
public class NotificationListActivity extends Activity {
	String type;
	final List<IndexCenterActivity.Notice> notices = new ArrayList<IndexCenterActivity.Notice>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_list);
		type = getIntent().getStringExtra("type");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.listview);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				IndexCenterActivity.Notice notice = notices.get(position);
				notice.read = true;
				keep();
				IndexCenterActivity.openNotice(NotificationListActivity.this, notice);
			}
		});
		new HttpAsyncTask().setResultListener(new ResultListener() {
			@Override
			public void onResult(boolean success, Object result) {
				if (success && result != null && IndexCenterActivity.readNotices(result.toString(), notices)) {
					adapter.clear();
					for (IndexCenterActivity.Notice notice : notices) {
						adapter.add(notice.getTitle());
					}
					keep();
				}
			}
		}).getSigned(IndexCenterActivity.noticesUrl(this, type), this);
	}

	/** Keeps the list with what was read: [{aid,title,tzlx,read}]. */
	void keep() {
		JSONArray array = new JSONArray();
		try {
			for (IndexCenterActivity.Notice notice : notices) {
				array.put(new JSONObject().put("aid", notice.aid).put("title", notice.title).put("tzlx", notice.tzlx).put("read", notice.read));
			}
			StringUtils.saveToFile(type, array.toString(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
