/*
 * Lets the user pick contacts to mention. Contacts come from a local database through ContactDao,
 * are filtered by the search text and by area or department values, and are shown through
 * ContactAdapter. onCreate creates the DAO before bindViews, which loads the filter choices and
 * the first contact list. loadExtras then restores an earlier selection from JSON intent extras as
 * tappable name tags. phoneToName holds the selected phone-to-name pairs used by the listener
 * classes, and the send button shows their count out of 10.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.CrashHandler;
import com.ixronix.config.AppConstants;
import com.ixronix.util.ContactGroupDialog;
import com.ixronix.util.StringUtils;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class RemindFriendActivity extends Activity {
	TextView sendText;
	LinearLayout nameContainer;
	HorizontalScrollView nameScroll;
	Context context;
	private HideViewRunnable helper = new HideViewRunnable(this);
	ArrayList contacts = new ArrayList();
	/**
	 * The filter choices: "全部联系人" first, then each non-empty distinct QY value, then each
	 * non-empty distinct BMMC value.
	 */
	ArrayList departments = new ArrayList();
	ArrayList items = new ArrayList();

	int filterMode = 0;
	TextView spinnerText;
	ImageView spinnerArrow;
	ContactGroupDialog popup;
	private CheckBox selectAllBox = null;
	/**
	 * Keyed by list position, with one false entry per loaded contact set in bindViews.
	 */
	HashMap checkedStates = null;
	/**
	 * The current selection keyed by phone number. Its size drives the "n/10" count on sendText.
	 */
	HashMap phoneToName = new HashMap();

	EditText searchEdit;
	TextView submitText;
	/**
	 * "%" in a SQL LIKE matches any value, so both filters start out unrestricted.
	 */
	String qyFilter = "%";
	String bmmcFilter = "%";

	ImageView searchClear;
	ListView contactList;
	ImageView backButton;
	ContactDao contactDb;
	ContactPrefs contactManager;
	ContactAdapter adapter;
	TextView letterText;

	public ProgressDialog progressDialog = null;

	/**
	 * The "name" and "phone" extras are parallel JSON arrays, so index i of one belongs with index
	 * i of the other. Any parse or other exception is caught and printed, and then no tags are
	 * added.
	 */
	private void loadExtras() {
		Intent data = getIntent();
		String names = data.getStringExtra("name");
		String phones = data.getStringExtra("phone");
		JSONArray name;
		JSONArray phone;
		try {
			name = new JSONArray(names);
			phone = new JSONArray(phones);
			// An empty name array returns before any view is changed.
			if (name.length() == 0)
				return;
			nameScroll.setVisibility(View.VISIBLE);
			Log.v("name_phone--->", names + "____" + phones);
			// The loop follows the phone array's length. A name missing at the same index becomes
			// an empty string through optString.
			for (int i = 0; i < phone.length(); i++) {
				// A repeated phone overwrites its map entry but still adds a tag, so the count can
				// be lower than the number of tags.
				phoneToName.put(phone.optString(i), name.optString(i));
				addNameTag(name.optString(i), phone.optString(i));
			}
			if (phoneToName.size() != 0) {
				// For example, three selected contacts show " 确定(3/10) ".
				sendText.setText(" " + "确定" + "(" + phoneToName.size()+"/10" + ") ");
				nameScroll.setVisibility(View.VISIBLE);
			} else {
				sendText.setText(" 确定 ");
				nameScroll.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Builds a white-text circle of 40 by 40 dp with a 5 dp left gap and adds it to the horizontal
	 * name strip. The phone is stored in the view tag so removeNameTag can find the tag again.
	 */
	final void addNameTag(String name, String phone) {
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				StringUtils.dipToPx(context, 40),
				StringUtils.dipToPx(context, 40));
		params.gravity = Gravity.CENTER;
		params.leftMargin = StringUtils.dipToPx(context, 5);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.cricle_shape_bg);
		textView.setTextColor(getResources().getColor(R.color.white));
		textView.setTextSize(12);
		textView.setLayoutParams(params);
		textView.setText(name);
		textView.setTag(phone);
		nameContainer.addView(textView);
		SelectedTagClickListener listener = new SelectedTagClickListener(this, textView, name,
				phone);
		textView.setOnClickListener(listener);
	}

	/**
	 * Removes only the first child whose tag text equals the phone and then stops. Every child
	 * must have a non-null tag, or toString fails.
	 */
	final void removeNameTag(String phone) {
		for (int i = 0; i < nameContainer.getChildCount(); i++) {
			if (nameContainer.getChildAt(i).getTag().toString().equals(phone)) {
				nameContainer.removeViewAt(i);
				break;
			}
		}
	}

	/**
	 * Order matters here: the filter choices load first, contacts are queried before the adapter
	 * gets the list, and checkedStates is sized from that list before the adapter is attached.
	 */
	private void bindViews() {
		nameContainer = (LinearLayout) this.findViewById(R.id.ll_names);
		nameScroll = (HorizontalScrollView) this.findViewById(R.id.hscroll);
		contactList = (ListView) this.findViewById(R.id.list);
		letterText = (TextView) findViewById(R.id.tvLetter);
		letterText.setVisibility(View.INVISIBLE);
		selectAllBox = (CheckBox) this.findViewById(R.id.cb_all);
		sendText = (TextView) this.findViewById(R.id.tv_send);
		submitText = (TextView) this.findViewById(R.id.tv_submit);
		searchEdit = (EditText) this.findViewById(R.id.muticontact_search_edit);
		searchClear = (ImageView) this
				.findViewById(R.id.muticontact_search_clear);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		checkedStates = new HashMap();

		spinnerText = (TextView) this.findViewById(R.id.spinner1);
		spinnerArrow = (ImageView) this.findViewById(R.id.spinner_select);
		popup = new ContactGroupDialog(this);

		departments.add("全部联系人");
		loadFilterOptions();
		contactList.setTextFilterEnabled(true);
		adapter = new ContactAdapter(this);
		contactManager = new ContactPrefs(context);
		contactManager.init();
		contactList
				.setOnItemClickListener(new RemindItemClickListener(this));
		// The first query uses the search box text, normally empty at this point, and the "%"
		// filters.
		queryContacts(searchEdit.getText().toString(), qyFilter, bmmcFilter);
		adapter.setContacts(contacts);
		for (int i = 0; i < contacts.size(); i++) {
			checkedStates.put(i, false);
		}
		contactList.setAdapter(adapter);
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new RemindBackClickListener(this));
		spinnerArrow.setOnClickListener(new RemindDialogOpenClickListener(this));
		selectAllBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));
		popup.setOnDismissListener(new GroupDismissListener(this));
		searchClear.setOnClickListener(new ClearSearchClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		sendText.setOnClickListener(new RemindConfirmClickListener(this));
	}

	/**
	 * Sorts the text into four kinds. 0 means digits only, 1 means ASCII letters only, 2 means it
	 * contains a character in the range u4e00–u9fa5, and 3 means anything else. The empty string
	 * is 3, because both anchored patterns need at least one character. For example, "138" gives
	 * 0, "zs" gives 1, "张a" gives 2, and "a1" gives 3.
	 */
	int inputType(String str) {
		Pattern pattern = Pattern.compile("^\\d+$");
		Matcher matcher = pattern.matcher(str);
		if (matcher.find()) {
			return 0; // 全数字
		}
		pattern = Pattern.compile("^[A-Za-z]+$");
		matcher = pattern.matcher(str);
		if (matcher.find()) {
			return 1;// 全字母
		}
		pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
		matcher = pattern.matcher(str);
		if (matcher.find()) {
			return 2;// 包含中文
		}
		return 3;
	}

	/**
	 * Opens the database, appends each non-empty distinct QY value and then each BMMC value to
	 * departments, and closes it. An SQLiteException is only logged, which can leave the list
	 * partly filled.
	 */
	public void loadFilterOptions() {
		try {
			contactDb.openDatabase();
			Cursor cursor = contactDb.queryDistinct("qy");
			if (cursor.moveToFirst()) {
				do {
					String item = cursor.getString(cursor
							.getColumnIndex("QY"));
					if (item.length() > 0) {
						departments.add(item);

					}
				} while (cursor.moveToNext());
			}
			cursor = contactDb.queryDistinct("bmmc");
			if (cursor.moveToFirst()) {
				do {
					String item = cursor.getString(cursor
							.getColumnIndex("BMMC"));
					if (item.length() > 0) {
						departments.add(item);

					}
				} while (cursor.moveToNext());
			}
			cursor.close();
			contactDb.closeDatabase();
		} catch (SQLiteException e) {
			Log.v("getContacts caught", e.getMessage());
		}
	}

	/**
	 * Builds the WHERE text from the search kind. Digits match the phone column CH. Letters match
	 * JP, or QP in upper case. Chinese text matches the name column XM. Any other text ignores the
	 * keyword and filters only by area and department. For example, "zs" with both filters "%"
	 * gives "(JP like '%zs%'or QP like '%ZS%') and ( QY like '%' or BMMC like '%')".
	 */
	public void queryContacts(String keyword, String qy, String bmmc) {
		String selection = "";
		// The kind comes from the search box, not from the keyword argument, so callers must pass
		// that box's text as the keyword.
		int type = inputType(searchEdit.getText().toString());
		String columns[] = { "CH", "XM", "QP" };
		// 转义单引号
		keyword = keyword.replace("'", "''");

		// Each branch replaces selection completely. The "全部联系人" branches leave out the area and
		// department condition.
		switch (type) {
		case 0:
			if (bmmc == "全部联系人") {
				selection = " CH like '%" + keyword
						+ "%'";

			} else {
				selection = " CH like '%" + keyword
						+ "%' and ( QY like '" + qy + "' or "
						+ "BMMC like '" + bmmc + "' " + ")";

			}
			break;
		case 1:
			if (bmmc == "全部联系人") {
				selection = "JP like '%" + keyword
						+ "%'or QP like '%" + keyword.toUpperCase()
						+ "%'";
			} else {
				selection = "(JP like '%" + keyword
						+ "%'or QP like '%" + keyword.toUpperCase()
						+ "%') and ( QY like '" + qy + "' or "
						+ "BMMC like '" + bmmc + "')";
			}
			break;
		case 2:
			if (bmmc == "全部联系人") {
				selection = "XM like '%" + keyword
						+ "%'";
			} else {
				selection = "XM like '%" + keyword
						+ "%' and ( QY like '" + qy + "' or "
						+ "BMMC like '" + bmmc + "')";
			}
			break;

		default:
			if (bmmc == "全部联系人") {
				// With a null selection, no filter condition is passed to queryPersons.
				selection = null;
			} else if (bmmc.equals("%"))
				selection = "QY like '%" + qy + "%'";
			else
				selection = "QY like '%" + qy
						+ "%' and BMMC = '" + bmmc + "'";
			break;
		}
		try {
			// The list is emptied before the query, so a failed query leaves no contacts rather
			// than stale ones.
			contacts.clear();

			contactDb.openDatabase();
			Cursor cursor = contactDb.queryPersons(columns, selection, null,
					null);
			if (cursor.moveToFirst()) {

				do {
					String phoneNumber = cursor.getString(cursor
							.getColumnIndex("CH"));
					String userName = cursor.getString(cursor
							.getColumnIndex("XM"));
					String qp = cursor.getString(cursor
							.getColumnIndex("QP"));

					ContactItem item = new ContactItem(this, userName,
							phoneNumber, qp);
					// Rows whose phone equals AppConstants.pendingValue are left out of the list.
					if (!phoneNumber.equals(AppConstants.pendingValue))
						contacts.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();

			contactDb.closeDatabase();
		} catch (SQLiteException e) {
			Log.v("getContacts caught", e.getMessage());
		}
	}

	/**
	 * The crash handler is set first. contactDb must exist before bindViews, which queries through
	 * it. loadExtras comes last because it uses nameScroll, sendText and the adapter created in
	 * bindViews.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		setContentView(R.layout.remind_friend_activity);
		context = this;
		contactDb = new ContactDao(context);
		bindViews();
		loadExtras();
	}

	String keyword = "";
	String lastKeyword = "";
	private HashSet selectedPhones = new HashSet();

	private Handler handler = new RemindHandler(this);

}
