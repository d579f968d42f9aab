package com.ixronix.NewUI;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.wizhe.jytusm.R;

import analytics.agent.AppUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public apps of the user's group: each is downloaded to .filedownload (as "complete" + title
 * once done) and then installed.
 */
public class APPFragment extends Fragment {
	Context context;
	final List<AppInfo> appList = new ArrayList<AppInfo>();
	final Map<String, AppItemHolder> holderMap = new HashMap<String, AppItemHolder>();
	final Handler handler = new DownloadStatusHandler(this);
	AppListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_app_list, container, false);
		context = getActivity();
		adapter = new AppListAdapter(this);
		((ListView) view.findViewById(R.id.listview)).setAdapter(adapter);
		loadAppList();
		return view;
	}

	void loadAppList() {
		if (context == null) {
			return;
		}
		PreferenceStore session = new PreferenceStore(context);
		session.open();
		String url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/"
				+ AppConstants.clientName + "/servlet/home?_page=com.wz.PublicSys.getapps&jtbm=" + session.getGroupCode();
		new HttpAsyncTask().setResultListener(new AppRefreshCallback(this)).getPlain(url, context);
	}

	/** Reads {"success":true,"apps":[{sysid,title,url,icon,ver}]}. */
	boolean parseAppList(String json) {
		JSONObject object;
		try {
			object = new JSONObject(json);
		} catch (Exception e) {
			return false;
		}
		if (!object.optBoolean("success")) {
			return false;
		}
		appList.clear();
		String folder = Environment.getExternalStorageDirectory() + "/jiaoyuting/.filedownload/";
		JSONArray apps = object.optJSONArray("apps");
		for (int i = 0; apps != null && i < apps.length(); i++) {
			JSONObject item = apps.optJSONObject(i);
			AppInfo app = new AppInfo();
			app.setSysId(item.optString("sysid"));
			app.setTitle(item.optString("title"));
			app.setUrl(item.optString("url"));
			app.setIconUrl(item.optString("icon"));
			app.setVersion(item.optString("ver"));
			app.setFilePath(folder + app.getTitle());
			app.setLocalPath(folder + "complete" + app.getTitle());
			appList.add(app);
		}
		return true;
	}

	void installApk(String path) {
		// Android 7 and later refuse a file:// address: installApk hands the package over by the app's FileProvider.
		AppUtils2.installApk(context, path);
	}
}
