/*
 * Shows a searchable contact list with a letter side bar. onCreateView reads the allowed area
 * ("qy") values from the stored JSON, builds the DAO, adapter and sort dialog, then wires the
 * views, and onResume applies the skin. startLoading refreshes the allowed areas, records the
 * query in currentQuery and runs loadRunnable on a fresh background thread. queryContacts,
 * loadUserHeads and loadStarredKeys read the database into filteredContacts, userHeads and
 * starredKeys. The adapter is bound to the contacts list, which onLetterChanged, positionOf and
 * onActivityResult read or update.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.model.ContactRecord;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;
import com.ixronix.wzlib.wzcontact.view.MySideBar;
import com.ixronix.wzlib.wzcontact.view.SideBarListener;
import com.ixronix.wzlib.wzcontact.view.SortDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录页面
 *
 */
public class AllContactsFragment extends Fragment implements SideBarListener {
	final int mode = 1;
	Context context;
	ContactDao dbHelper;
	public boolean loaded = false;
	int tabIndex;
	ProgressDialog progressDialog;
	TextView clearButton;	
	private final String tag = "AllContactsFragment";
	// 联系人头像
	private HashMap userHeads = new HashMap();

	/**
	 * Rebuilt on each queryContacts call: it is cleared first, then filled with the rows that pass
	 * the area check.
	 */
	ArrayList filteredContacts = new ArrayList();
	private LinearLayout headerLayout;
	private TextView sortLabel, nameLabel;
	ContactPrefs prefs;
	/**
	 * '%' is the SQL LIKE wildcard, so as a QY or BMMC pattern it matches any value.
	 */
	String qyFilter = "%", bmmcFilter = "%";
	ListView listView;
	ContactListAdapter adapter;
	SortDialog sortDialog;
	private MySideBar sideBar;
	TextView letterHint;

	/**
	 * 搜索时使用的变量
	 */
	ArrayList contacts = new ArrayList();
	/**
	 * Passed through to queryPersonsOrdered with every query, next to the selection and its
	 * arguments.
	 */
	String searchText = "";
	/**
	 * Set by startLoading; queryContacts runs matchType on this value, not on its queryStr
	 * argument, to pick the search columns.
	 */
	String currentQuery = "";
	int selectedIndex;
	int[] colors = { ColorIds.listBackground, ColorIds.listBackgroundAlt };
	// 记录星标联系人
	HashSet starredKeys = new HashSet();

	public AllContactsFragment() {
		getActivity();
	}

	/**
	 * Needs adapter and sortDialog to exist already, since it hands contacts to the adapter and
	 * sets the dialog's dismiss listener; onCreateView creates both just before calling it.
	 */
	private void bindViews(View view) {
		headerLayout = (LinearLayout)view.findViewById(ViewIds.headerLayout);
		sortLabel = (TextView)view.findViewById(ViewIds.sortLabel);
		nameLabel = (TextView)view.findViewById(ViewIds.nameLabel);	
		listView = (ListView) view.findViewById(ViewIds.contactList);
		sideBar = (MySideBar)view.findViewById(ViewIds.sideBar);
		// The fragment itself is the side bar listener, so letter changes arrive in
		// onLetterChanged.
		sideBar.setOnLetterChangedListener(this);
		letterHint = (TextView)view.findViewById(ViewIds.letterHint);
		clearButton = (TextView)view.findViewById(ViewIds.sortLabel);
		// Stays hidden until onLetterChanged shows it.
		letterHint.setVisibility(View.INVISIBLE);

		listView.setOnItemClickListener(new ContactItemClickListener(this));

		listView.setOnTouchListener(new ContactListTouchListener(this));
		adapter.setContacts(contacts);
		listView.setAdapter(adapter);
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
		sortDialog.setOnDismissListener(new SortDialogDismissListener(this));

	}

	// 更新皮肤
	private void applySkin() {
		// Uses the plugin's Resources when one is loaded. Each skin entry is looked up by name,
		// and where getIdentifier returns 0 the fragment's own color or drawable is used instead.
		Resources r;
		int id;
		if (PluginLoader.getInstance(context).resources != null) {
			r = PluginLoader.getInstance(context).resources;
		} else {
			listView.setBackgroundColor(getResources().getColor(ColorIds.listBackground));
			headerLayout.setBackgroundColor(getResources().getColor(ColorIds.listBackground));
			nameLabel.setTextColor(getResources().getColor(ColorIds.labelText));
			sortLabel.setTextColor(getResources().getColor(ColorIds.labelText));
			Drawable sortImg = getResources().getDrawable(DrawableIds.sortIcon);
			//设置图片宽高
			sortImg.setBounds(0, 0, sortImg.getMinimumWidth(), sortImg.getMinimumHeight());
			//设置图片位置
			sortLabel.setCompoundDrawables(sortImg, null, null, null);
			// Returning here skips the by-name lookups, which need the plugin Resources.
			return;
		}

		// 设置skin listview列表颜色
		id = r.getIdentifier("all_list_bg", "color", "com.ixronix.skin_res");
		if (id == 0) {
			listView.setBackgroundColor(getResources().getColor(ColorIds.listBackground));
		} else {
			listView.setBackgroundColor(r.getColor(id));
		}
		// 设置skin listview列表图片
		id = r.getIdentifier("all_img_list_bg", "drawable", "com.ixronix.skin_res");
		// Applied after the color, so a skin drawable replaces the background color that was just
		// set.
		if (id != 0) {
			listView.setBackgroundDrawable(r.getDrawable(id));
		}
		// 设置skin listview头color
		id = r.getIdentifier("all_ll_name", "color", "com.ixronix.skin_res");
		if (id == 0) {
			headerLayout.setBackgroundColor(getResources().getColor(ColorIds.listBackground));
		} else {
			headerLayout.setBackgroundColor(r.getColor(id));
		}

		id = r.getIdentifier("all_tv_name", "color", "com.ixronix.skin_res");
		if (id == 0) {
			nameLabel.setTextColor(getResources().getColor(ColorIds.labelText));
		} else {
			nameLabel.setTextColor(r.getColor(id));
		}
		id = r.getIdentifier("all_tv_sort", "color", "com.ixronix.skin_res");
		if (id == 0) {
			sortLabel.setTextColor(getResources().getColor(ColorIds.labelText));
		} else {
			sortLabel.setTextColor(r.getColor(id));
		}

		id = r.getIdentifier("all_img_tv_sort", "drawable", "com.ixronix.skin_res");
		if (id == 0) {
			// Switching r to the fragment's own resources lets the single getDrawable below serve
			// both the skin icon and the default icon.
			r = getResources();
			id = DrawableIds.sortIcon;
		} 
		Drawable sortImg = r.getDrawable(id);
		//设置图片宽高
		sortImg.setBounds(0, 0, sortImg.getMinimumWidth(), sortImg.getMinimumHeight());
		//设置图片位置
		sortLabel.setCompoundDrawables(sortImg, null, null, null);


	}

	public void reloadStarred() {
		// Clearing first makes favorites removed since the last load drop out; loadStarredKeys on
		// its own only adds keys.
		starredKeys.clear();
		loadStarredKeys();
	}


	public void startLoading(String content) {
		Log.v("AllContactsFragment","5");
		try {
			// Re-read on each load so that edits to the stored default areas take effect. If the
			// JSON fails to parse, the set stays empty, and an empty set lets every row through in
			// queryContacts.
			allowedQy.clear();
			JSONArray qy = new JSONArray(prefs.getDefaultQy());
			for (int i = 0; i < qy.length(); i++) {
				JSONObject json = qy.optJSONObject(i);
				if (json == null) {
					continue;
				}
				// An entry without a "qy" key adds the empty string, because optString returns ""
				// for a missing key.
				allowedQy.add(json.optString("qy"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		currentQuery = content;
		// The thread is started before getLooper is called; getLooper waits until the looper
		// exists.
		HandlerThread t = new HandlerThread("all_handler");
		t.start();
		// Each call starts a new HandlerThread, which quits once the posted load has run.
		new Handler(t.getLooper()).post(loadRunnable);
		t.quitSafely();
		Log.v("AllContactsFragment","8");
	}

	HashSet allowedQy = new HashSet();
	private Runnable loadRunnable = new LoadContactsRunnable(this);

	/**
	 * 本地数据库读取慢，建议使用异步方式执行
	 */
	public void queryContacts(String queryStr, String num, String bm) {
		long time = System.currentTimeMillis();
		// Example: "138" gives 0 and searches DH or CH with "%138%". "zs" gives 1 and searches JP
		// with "%zs%" and QP with "%ZS%". An empty query gives 3.
		int matchType = matchType(currentQuery);
		String s = null;
		filteredContacts.clear();
		String[] columns = {"DH", "XM", "QP", "CH", "QY", "BMMC"};// 查询的列
		String[] args = null;
		switch (matchType) {
			case 0:
				// Any other bm value adds num and bm as QY and BMMC patterns, ANDed with the text
				// match.
				if (bm == "全部联系人") {
					s = " DH like ? " + "OR CH like ?";
					args = new String[]{"%" + queryStr + "%", "%" + queryStr + "%"};

				} else {
					s = " ( DH like ? " + "OR CH like ? ) and ( QY like ? AND BMMC like ? )";
					args = new String[]{"%" + queryStr + "%", "%" + queryStr + "%", num, bm};
				}

				break;
			case 1:
				if (bm == "全部联系人") {
					s = "JP like ? " +
							"or QP like ?";
					args = new String[]{"%" + queryStr + "%", "%" + queryStr.toUpperCase() + "%"};

				} else {
					// AND binds tighter than OR in SQL, so the two matches are bracketed and both
					// are restricted by area and department.
					s = "(JP like ? " +
							"or QP like ?) and ( QY like ? AND BMMC like ?)";
					args = new String[]{"%" + queryStr + "%", "%" + queryStr.toUpperCase() + "%", num, bm};
				}

				break;
			case 2:
				if (bm == "全部联系人") {
					s = "XM like ?";
					args = new String[]{"%" + queryStr + "%"};
				} else {
					s = "XM like ? and ( QY like ? AND BMMC like ?)";
					args = new String[]{"%" + queryStr + "%", num, bm};
				}

				break;
			case 3:
				if (bm == "全部联系人") {
					// Breaking here, or at the next check, before s is set leaves both the
					// selection and args null for the DAO call.
					break;
				}
				if (bm == "%" && num == "%") {
					break;
				}
				s = "QY like ? AND BMMC like ?";
				args = new String[]{num, bm};
				break;
		}
		Log.v("allcontact contact sql", "sql:" + s + "____");
		Log.v("contact activity断点1", System.currentTimeMillis() - time + "ms");
		try {
			dbHelper.openDatabase();
			// Rows come back in the order the DAO sets; the columns array lists what the loop
			// below reads.
			Cursor cur = dbHelper.queryPersonsOrdered(columns, s, args, searchText);
			try {
				if (cur.moveToFirst()) {
					do {
						String phone = cur.getString(cur.getColumnIndex("DH"));
						String name = cur.getString(cur.getColumnIndex("XM"));
						String email = cur.getString(cur.getColumnIndex("CH"));
						String pingying = cur.getString(cur.getColumnIndex("QP")); // 拼音
						String qy = cur.getString(cur.getColumnIndex("QY"));
						String bmmc = cur.getString(cur.getColumnIndex("BMMC"));
						String url = "";
						try {
							// userHeads is keyed by the userid values from loadUserHeads and is
							// looked up here with the row's CH value; a miss leaves url empty.
							url = (String) userHeads.get(email);
							if (url == null) {
								url = "";
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						ContactRecord per = null;
						// The star flag is true when the row's CH value is among the starredKeys
						// from the last loadStarredKeys.
						if (starredKeys.contains(email)) {
							per = new ContactRecord(name, phone, pingying, url, qy, bmmc, true, email);
						} else {
							per = new ContactRecord(name, phone, pingying, url, qy, bmmc, false, email);
						}
						// A row is kept when the record's avatar field is an allowed area, when
						// its pinyin field equals the stored phone number, or when no areas are
						// configured. For example, with allowedQy {"A"} a row whose avatar is "B"
						// is dropped unless the phone match holds.
						if (allowedQy.contains(per.avatar) || per.pinyin.equals(prefs.getPhoneNumber()) || allowedQy.size() == 0) {
							filteredContacts.add(per);
						}

					} while (cur.moveToNext());
					Log.v("contact activity断点2", System.currentTimeMillis() - time + "ms");
				}
			} catch (Exception e) {
				// rows read so far are kept
			} finally {
				// Closed in finally so the cursor is released even when reading a row throws.
				cur.close();

			}
			dbHelper.closeDatabase();
		} catch (SQLiteException e) {
			Log.v("getContacts caught", e.getMessage());
		}
		Log.v("contact activity断点3", System.currentTimeMillis() - time + "ms");
	}

	/**
	 * Fills userHeads with userid to userhead pairs; a later row with the same userid overwrites
	 * the earlier url. The database is closed in finally even when the query throws.
	 */
	public void loadUserHeads() {
		try {
			dbHelper.openDatabase();
			Cursor cur = dbHelper.queryImages(null); // 头像url
			if (cur.moveToFirst()) {
				do {
					String phone = cur.getString(cur
							.getColumnIndex("userid"));
					String imgurl = cur.getString(cur
							.getColumnIndex("userhead")); // 头像url
					userHeads.put(phone, imgurl);
				} while (cur.moveToNext());
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dbHelper.closeDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	Handler loadHandler = new ContactsLoadHandler(this);
	public Handler uiHandler = new UiHandler(this);


	@Override
	public void onLetterChanged(String s) {
		Log.i("coder", "s:" + s);
		letterHint.setText(s);
		letterHint.setVisibility(View.VISIBLE);
		// Removing the pending hide before posting it again restarts the one-second timer, so the
		// hint stays up while letters keep changing and disappears 1000 ms after the last one.
		uiHandler.removeCallbacks(scrollHideTask);
		uiHandler.postDelayed(scrollHideTask, 1000);
		// positionOf never returns a negative value, so the list always jumps: to the first match,
		// to 0 when nothing matches, or to 27 when the list is empty.
		if (positionOf(s) >= 0) {
			int pos = positionOf(s);
			Log.i("coder", "position:" + pos);
			listView.setSelection(pos);
		}
	}

	private HideLetterRunnable scrollHideTask = new HideLetterRunnable(this);

	// 没找到时：列表为空返回27，否则返回0
	public int positionOf(String letter) {
		int position = 0;
		boolean found = false;
		// Linear scan in list order; the first record whose email field starts with the letter
		// wins. Example: "B" over records starting "A", "B", "B" returns 1.
		for (int i = 0; i < contacts.size(); i++) {
			ContactRecord p = (ContactRecord) contacts.get(i);
			if (p.email.startsWith(letter)) {
				position = i;
				found = true;
				break;
			}
		}
		if (!found && contacts.size() == 0) {
			position = 27;
		}
		return position;
	}

	public void loadStarredKeys() {
		try {
			dbHelper.openDatabase();
			// Only rows whose SC equals '1' count as starred; their CH values become the keys that
			// queryContacts checks.
			Cursor cur = dbHelper.queryFavoritesWhere("SC ='" + 1 + "'");
			if (cur.moveToFirst()) {
				do {
					String name = cur.getString(cur.getColumnIndex("CH"));
					starredKeys.add(name);
				} while (cur.moveToNext());
			}
			cur.close();
			dbHelper.closeDatabase();
		} catch (SQLiteException e) {
			Log.v("getContacts caught", e.getMessage());
		}
	}

	/**
	 * find on the anchored digit and letter patterns needs the whole string to match, while the
	 * Chinese pattern is unanchored and hits on any one character in U+4E00–U+9FA5. The tests run
	 * in order, so "张a" gives 2, while "a1" and "" give 3.
	 */
	public int matchType(String str) {
		// 数字
		Pattern pattern1 = Pattern.compile("^\\d+$");
		Matcher isNum = pattern1.matcher(str);
		// 全字母
		Pattern pattern2 = Pattern.compile("^[A-Za-z]+$");
		Matcher isLetter = pattern2.matcher(str);
		// 中文
		Pattern pattern3 = Pattern.compile("[\\u4e00-\\u9fa5]");
		Matcher isChinese = pattern3.matcher(str);

		if (isNum.find()) {
			// 数字
			return 0;
		} else if (isLetter.find()) {
			// 全字母
			return 1;
		} else if (isChinese.find()) {
			return 2;
		}
		return 3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.allContactsFragment, container, false);
		context = getActivity();
		prefs = new ContactPrefs(context);
		// init must run before any getter, because it creates the SharedPreferences the getters
		// read.
		prefs.init();
		try {
			JSONArray qy = new JSONArray(prefs.getDefaultQy());
			Log.v("Deafualt QY--->", prefs.getDefaultQy() + "__");
			for (int i = 0; i < qy.length(); i++) {
				JSONObject json = qy.optJSONObject(i);
				if (json == null) {
					continue;
				}
				allowedQy.add(json.optString("qy"));
				Log.v("Qy--->", json.optString("qy") + "__");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		progressDialog = new ProgressDialog(getActivity());
		dbHelper = new ContactDao(context);
		// Neither back nor an outside touch can dismiss it, so it stays until code dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("请稍等...");
		Log.v("AllContactsFragment","0");
		// The adapter and sortDialog are created before bindViews, which uses both.
		adapter = new ContactListAdapter(this, context);
		sortDialog = new SortDialog(context);
		Log.v("AllContactsFragment","2");
		bindViews(view);
		Log.v("AllContactsFragment","4");

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loaded = false;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		loaded = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on request code 22 with RESULT_OK and non-null data; in that case the adapter
		// is refreshed even when no path came back.
		if (requestCode == 22 && resultCode == getActivity().RESULT_OK
				&& data != null) {
			if (!CookieUtil.isEmpty(data.getStringExtra("path"))) {
				String pingying = data.getStringExtra("ch");
				String url = data.getStringExtra("path");
				int pos = data.getIntExtra("position", -1);
				// Without a position, the record is found by matching its pinyin field to the "ch"
				// extra, and only the first match gets the new path in its id field.
				if (pos == -1) {
					for (int i = 0; i < contacts.size(); i++) {
						ContactRecord record = (ContactRecord) contacts.get(i);
						if (record.pinyin.equals(pingying)) {
							record.id = url;
							contacts.set(i, record);
							break;
						}
					}
				} else {
					((ContactRecord) contacts.get(pos)).id = url;
				}
			}
			if (adapter != null) {
				adapter.setContacts(contacts);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applied on every resume, so a skin loaded while the fragment was away shows up.
		applySkin();

	}

	// 不保存状态
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	int[] skinIds = {
			DrawableIds.skinFirst, DrawableIds.skinSecond, DrawableIds.skinThird, DrawableIds.skinFourth
	};
}
