package com.ixronix.NewUI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixronix.UserInfo;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The public H5 apps of the user's group; a tap opens one in WebAppActivity. */
public class H5Fragment extends Fragment {
	Context context;
	final List<UserInfo> h5Systems = new ArrayList<UserInfo>();
	H5ListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_app_list, container, false);
		context = getActivity();
		adapter = new H5ListAdapter(this);
		ListView list = (ListView) view.findViewById(R.id.listview);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new H5ItemClickListener(this));
		loadH5List();
		return view;
	}

	void loadH5List() {
		if (context == null) {
			return;
		}
		PreferenceStore session = new PreferenceStore(context);
		session.open();
		String url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/"
				+ AppConstants.clientName + "/servlet/home?_page=com.wz.PublicSys.geth5s&jtbm=" + session.getGroupCode();
		new HttpAsyncTask().setResultListener(new H5RefreshCallback(this)).getPlain(url, context);
	}

	/** Reads {"success":true,"websystems":[{sysid,sysname,url,icon,ver}]}, as the my-services list. */
	boolean parseH5List(String json) {
		JSONObject object;
		try {
			object = new JSONObject(json);
		} catch (Exception e) {
			return false;
		}
		if (!object.optBoolean("success")) {
			return false;
		}
		h5Systems.clear();
		JSONArray systems = object.optJSONArray("websystems");
		for (int i = 0; systems != null && i < systems.length(); i++) {
			JSONObject item = systems.optJSONObject(i);
			UserInfo system = new UserInfo();
			system.setAccessToken(item.optString("url"));
			system.setUserName(item.optString("sysname"));
			system.setUserCode(item.optString("icon"));
			system.setPhoneNumber(item.optString("sysid"));
			system.setAvatarUrl(item.optString("ver"));
			h5Systems.add(system);
		}
		return true;
	}
}
