/*
 * Shows a paged feed of FriendCircleDetail entries in a MyScrollListView, backed by the shared
 * dataList that the adapter reads. Pages come from signed HTTP requests: newer pages use firstId
 * with MATH=%3E (">") and go in front of the current items, and older pages use lastId with
 * MATH=%3C ("<") and go after them. While a page is parsed, each entry's "ch" value is looked up
 * in the contact database to fill the static head and name caches, so the database is opened
 * around each parse loop. On destroy, up to 22 entries are written back as SUCCESS/MSG JSON under
 * "friendcircle". Results from child activities hide the alert, trigger a newer-page request, or
 * patch the selected row.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.util.EmojiParser;
import com.ixronix.util.ImageLoader;
import com.ixronix.util.LoadType;
import com.ixronix.util.MyScrollListView;
import com.ixronix.util.OnHeaderRefreshListener;
import com.ixronix.util.StringUtils;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.wizhe.jytusm.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendCircleListActivity extends Activity {

    /**
     * Newer pages are put at the head and older pages at the tail; onActivityResult patches
     * entries in place by selectedIndex.
     */
    ArrayList<FriendCircleDetail> dataList = new ArrayList<FriendCircleDetail>();
    /**
     * Static, so they outlive this activity and are shared with FriendCircleReplyListActivity,
     * which also fills userHeadCache. Both are keyed by the raw "ch" value and are not cleared
     * anywhere in this class.
     */
    public static HashMap<String, String> userHeadCache = new HashMap<String, String>();
    public static HashMap<String, String> userNameCache = new HashMap<String, String>();

    Context context;
    MyScrollListView listView;

    ImageLoader imageLoader;
    EmojiParser dataHelper;
    FriendListAdapter adapter;
    /**
     * Holds the previous contents of dataList while parseNewerPage rebuilds it, so the old items
     * can be appended or restored.
     */
    private ArrayList<FriendCircleDetail> tempList = new ArrayList<FriendCircleDetail>();

    private ContactDao dbHelper;
    private View footView;

    private TextView newMsgView, publishView;
    private LinearLayout alertView, alertLayout;

    private ImageView backView, addView;

    String area, deptName;
    /**
     * aid values of the first and last items, parsed as int. They are sent as ID by
     * requestNewerPage and requestOlderPage, and both are 0 until a page has been parsed.
     */
    private int firstId = 0;
    private int lastId;

    /**
     * pageIndex and pageSize are sent as INDEX and COUNT in both page requests.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private int pageOffset = 0;

    ContactPrefs userInfo;
    private String accountName;
    private String accountCode;

    int screenWidth, screenHeight;
    /**
     * Position in dataList that a request-code 99 result writes its comment, praise and like state
     * into.
     */
    int selectedIndex;

    /**
     * An OK result for this request code triggers requestNewerPage.
     */
    private final int replyRequestCode = 11;

    private OnHeaderRefreshListener scrollListener = new FriendCircleLoadCallback(this);

    private ArrayList buildPhotoUrls(JSONArray photoArray) {
        ArrayList photoSet = new ArrayList();

        for (int n = 0; n < photoArray.length(); n++) {
            String strUrl = "http://" + AppConstants.defaultHost + AppConstants.defaultSuffix + photoArray.optString(n);
            photoSet.add(strUrl);
        }
        return photoSet;
    }

    /**
     * Reads QY into area and BMMC into deptName from the first person row whose CH equals
     * AppConstants.pendingValue. Null columns become "", but both fields stay null if no row
     * matches. Exceptions are printed and swallowed.
     */
    private void loadSelfInfo() {
        try {
            dbHelper.openDatabase();
            String strCondition = "CH = '" + AppConstants.pendingValue + "'";
            Cursor cursor = dbHelper.queryPersons(null, strCondition, null, null);

            if (cursor.moveToFirst()) {
                area = cursor.getString(cursor.getColumnIndex("QY"));
                deptName = cursor.getString(cursor.getColumnIndex("BMMC"));

                if (area == null) {
                    area = "";
                }

                if (deptName == null) {
                    deptName = "";
                }
            }
            cursor.close();
            dbHelper.closeDatabase();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills each cache once per id, and the caller must already have opened dbHelper. The head
     * comes from the userhead column of queryImages. The name is BMMC with every "@" turned into
     * "-", followed by QY in parentheses: BMMC "A@B" and QY "X" give "A-B(X)". When no row
     * matches, nothing is cached, so the next call for that id queries again.
     */
    private void cacheUserInfo(String pCH) {
        // quotes are doubled so the id stays one SQL string literal
        String escapedCH = pCH == null ? null : pCH.replace("'", "''");

        if (!userHeadCache.containsKey(pCH)) {
            String strCondition = "userid = '" + escapedCH + "'";

            Cursor cursor = dbHelper.queryImages(strCondition);

            if (cursor.moveToFirst()) {
                String strLocalHead = cursor.getString(cursor.getColumnIndex("userhead"));
                userHeadCache.put(pCH, strLocalHead);
            }
            cursor.close();
        }

        if (!userNameCache.containsKey(pCH)) {
            String strCondition = "CH ='" + escapedCH + "'";
            Cursor cursor = dbHelper.queryPersons(null, strCondition, null, null);

            if (cursor.moveToFirst()) {
                String strName = cursor.getString(cursor.getColumnIndex("QY"));
                String strDept = cursor.getString(cursor.getColumnIndex("BMMC"));

                strDept = strDept.replaceAll("@", "-");
                strName = strDept + "(" + strName + ")";

                userNameCache.put(pCH, strName);
            }
            cursor.close();
        }
    }

    /**
     * Binds the views and attaches the adapter, footer and listeners to the list. Then it shows
     * the alert banner only when one of the two picked lists in ContactLists has entries;
     * FriendCircleReplyListActivity displays and clears those lists.
     */
    private void initViews() {
        alertView = (LinearLayout) findViewById(R.id.ll);
        newMsgView = (TextView) findViewById(R.id.tv_new_msg);

        backView = (ImageView) findViewById(R.id.iv_back);
        addView = (ImageView) findViewById(R.id.iv_add);

        listView = (MyScrollListView) findViewById(R.id.list);
        footView = LayoutInflater.from(context).inflate(R.layout.friendcircle_foot_view, null);

        alertLayout = (LinearLayout) findViewById(R.id.ll_alert);
        publishView = (TextView) findViewById(R.id.tv_publish);

        listView.setOnHeaderRefreshListener(scrollListener);
        adapter = new FriendListAdapter(FriendCircleListActivity.this);
        listView.setListAdapter(adapter);

        listView.addFooterView(footView);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnLoadMoreListener(new ListScrollListener(this));
        listView.setOnRefreshListener(new FriendListNoOpListener(this));

        if (ContactLists.pickedNames != null && ContactLists.pickedNames.size() > 0) {
            alertView.setVisibility(View.VISIBLE);
        } else if (ContactLists.pickedPhones != null && ContactLists.pickedPhones.size() > 0) {
            alertView.setVisibility(View.VISIBLE);
        } else {
            alertView.setVisibility(View.GONE);
        }

        publishView.setOnClickListener(buttonClickListener);
        newMsgView.setOnClickListener(buttonClickListener);
        addView.setOnClickListener(buttonClickListener);

        backView.setOnClickListener(buttonClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hardware acceleration is requested for this window before its content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.friend_circle_list_activity);
        context = this;

        userInfo = new ContactPrefs(context);
        userInfo.init();

        PreferenceStore prefStore = new PreferenceStore(context);
        prefStore.open();

        Log.e("onCreate:", userInfo.getContactGroupCode() + "=====" + prefStore.getGroupCode());

        dataHelper = new EmojiParser(context);
        accountName = userInfo.getGroupName();
        accountCode = userInfo.getOrgName();

        dbHelper = new ContactDao(context);
        imageLoader = ImageLoader.getInstance(3, LoadType.FIFO);

        WindowManager manager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeight = manager.getDefaultDisplay().getHeight();

        // Order matters: loadSelfInfo needs dbHelper from above, and initViews needs context. The
        // network-check thread starts only after the views exist.
        loadSelfInfo();
        initViews();
        new Thread(new NetworkCheckRunnable(this)).start();
    }

    private AdapterView.OnItemClickListener itemClickListener = new FriendItemClickListener(this);

    private View.OnClickListener buttonClickListener = new FriendCircleListClickListener(this);

    /**
     * Appends each MSG entry to dataList, then sets lastId from the aid of the new tail. If
     * SUCCESS is false, the footer is removed so no further older page is offered. The return
     * value is the SUCCESS flag. If an exception is thrown partway, it still returns true, with
     * only the entries added so far kept.
     */
    final boolean parseOlderPage(String strContent) {
        boolean success = false;

        try {

            JSONObject jsonStates = new JSONObject(strContent);
            success = jsonStates.optBoolean("SUCCESS");

            if (success) {

                JSONArray jsonArray = jsonStates.optJSONArray("MSG");

                FriendCircleDetail itemDetail;

                // Opened once around the loop because cacheUserInfo queries the database for every
                // entry.
                dbHelper.openDatabase();

                for (int i = 0; i < jsonArray.length(); i++) {
                    itemDetail = new FriendCircleDetail();

                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    itemDetail.setAuthor(item.optString("aid"));
                    itemDetail.setDepartment(item.optString("jgbm"));
                    itemDetail.setContent(item.optString("jtbm"));
                    itemDetail.setTime(item.optString("xm"));

                    itemDetail.setLikes(item.optString("nr"));
                    itemDetail.setGroup(item.optString("tpsl"));
                    itemDetail.setLocation(item.optString("ch"));
                    cacheUserInfo(itemDetail.getLocation());

                    // A tpsl of "0" means no photo list is built, and the entry's photos stay at
                    // FriendCircleDetail's default.
                    if (!(itemDetail.getGroup()).equals("0")) {
                        itemDetail.setPhotos(buildPhotoUrls(item.optJSONArray("tp")));
                    }

                    itemDetail.setPyqId(item.optString("sj"));
                    itemDetail.setDetail(item.optString("dz"));
                    itemDetail.setComments(item.optString("pl"));
                    // Only the exact string "1" marks the entry liked; a missing praise key gives
                    // "" and so false.
                    if (item.optString("praise").equals("1")) {
                        itemDetail.setLiked(true);
                    } else {
                        itemDetail.setLiked(false);
                    }
                    dataList.add(itemDetail);

                }

                dbHelper.closeDatabase();
                if (dataList.size() > 0) {
                    // aid must be integer text; otherwise the NumberFormatException is caught
                    // below and lastId keeps its previous value.
                    lastId = Integer.parseInt(dataList.get(dataList.size() - 1).getAuthor());
                }
            } else {
                listView.removeFooterView(footView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Sets loading before the request goes out. The query carries the contact group code as JTBM,
     * lastId as ID, "<" as MATH and the phone number as SJHM. The reply goes to
     * FriendListResponseCallback.
     */
    final void requestOlderPage() {
        loading = true;

        String strUrl = AppConstants.httpsPrefix + AppConstants.defaultHost + AppConstants.defaultSuffix + "/" + AppConstants.flowName
                + "/servlet/Pyq?ACTION=GETINFO&JTBM=" + userInfo.getContactGroupCode() + "&ID=" + lastId
                + "&INDEX=" + pageIndex + "&COUNT=" + pageSize + "&MATH=%3C&SJHM=" + userInfo.getPhoneNumber();

        new HttpAsyncTask().setResultListener(new FriendListResponseCallback(this)).getSigned(strUrl, context);

    }

    Handler refreshHandler = new FriendCircleHandler(this);
    /**
     * Set to true by both request methods; nothing in this class sets it back.
     */
    boolean loading = false;

    /**
     * Puts the newest items first: the current list is copied to tempList, the page is parsed into
     * the emptied dataList, and then the old items are appended. firstId and lastId are then the
     * aid values of the head and tail. If parsing throws partway, dataList is put back to the old
     * items from tempList.
     */
    final boolean parseNewerPage(String strContent) {
        boolean success = false;
        // false while the old items are only in tempList
        boolean merged = true;

        try {
            JSONObject jsonStates = new JSONObject(strContent);
            success = jsonStates.optBoolean("SUCCESS");

            if (success) {

                dbHelper.openDatabase();
                // The old items are copied before dataList is cleared, so merged is false only
                // between these steps and the append below.
                tempList.clear();

                for (int k = 0; k < dataList.size(); k++) {
                    tempList.add(dataList.get(k));
                }

                dataList.clear();
                merged = false;

                JSONArray jsonArray = jsonStates.optJSONArray("MSG");
                FriendCircleDetail itemDetail;

                for (int i = 0; i < jsonArray.length(); i++) {
                    itemDetail = new FriendCircleDetail();

                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    itemDetail.setAuthor(item.optString("aid"));
                    itemDetail.setDepartment(item.optString("jgbm"));
                    itemDetail.setContent(item.optString("jtbm"));
                    itemDetail.setTime(item.optString("xm"));

                    itemDetail.setLikes(item.optString("nr"));
                    itemDetail.setGroup(item.optString("tpsl"));
                    itemDetail.setLocation(item.optString("ch"));
                    cacheUserInfo(itemDetail.getLocation());

                    if (!(itemDetail.getGroup()).equals("0")) {
                        itemDetail.setPhotos(buildPhotoUrls(item.optJSONArray("tp")));
                    }

                    itemDetail.setPyqId(item.optString("sj"));
                    itemDetail.setDetail(item.optString("dz"));
                    itemDetail.setComments(item.optString("pl"));
                    if (item.optString("praise").equals("1")) {
                        itemDetail.setLiked(true);
                    } else {
                        itemDetail.setLiked(false);
                    }
                    dataList.add(itemDetail);

                }

                dbHelper.closeDatabase();

                Log.v("templist size--->", tempList.size() + "");
                for (int k = 0; k < tempList.size(); k++) {
                    dataList.add(tempList.get(k));
                }
                // From here the old items are back in dataList, so a later failure must not
                // restore them again.
                merged = true;

                if (dataList.size() > 0) {
                    firstId = Integer.parseInt(dataList.get(0).getAuthor());
                    lastId = Integer.parseInt(dataList.get(dataList.size() - 1).getAuthor());
                }
            }

            // Also runs when SUCCESS is false: an untouched but empty list shows alertLayout and
            // drops the footer.
            if (dataList.size() == 0) {
                listView.removeFooterView(footView);
                alertLayout.setVisibility(View.VISIBLE);
            } else {
                alertLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failure between the clear and the re-append restores the old items. Any
            // partly parsed new items are discarded.
            if (!merged) {
                dataList.clear();
                dataList.addAll(tempList);
            }
        }
        return success;
    }

    /**
     * Same request as requestOlderPage, but with firstId as ID and ">" as MATH, so the first call
     * before any parse sends ID=0. The reply goes to FriendListCallback.
     */
    final void requestNewerPage() {
        loading = true;

        String strUrl = AppConstants.httpsPrefix + AppConstants.defaultHost + AppConstants.defaultSuffix + "/" + AppConstants.flowName
                + "/servlet/Pyq?ACTION=GETINFO&JTBM=" + userInfo.getContactGroupCode() + "&ID=" + firstId
                + "&INDEX=" + pageIndex + "&COUNT=" + pageSize + "&MATH=%3E&SJHM=" + userInfo.getPhoneNumber();

        new HttpAsyncTask().setResultListener(new FriendListCallback(this)).getSigned(strUrl, context);
    }

    Handler exitHandler = new FriendCircleListHandler(this);

    /**
     * Back finishes the activity and posts an empty message to exitHandler 100 ms later. Every key
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            exitHandler.sendEmptyMessageDelayed(0, 100);
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // the first entries of the list are cached under "friendcircle"
        JSONObject jsonData = new JSONObject();
        try {

            jsonData.put("SUCCESS", true);

            JSONArray jsonArray = new JSONArray();

            FriendCircleDetail item;
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject data_item = new JSONObject();
                item = dataList.get(i);

                data_item.put("aid", item.getAuthor());
                data_item.put("jgbm", item.getDepartment());
                data_item.put("jtbm", item.getContent());
                data_item.put("xm", item.getTime());
                data_item.put("ch", item.getLocation());
                data_item.put("nr", item.getLikes());
                data_item.put("tpsl", item.getGroup());
                data_item.put("sj", item.getPyqId());
                // wd and jd are always written as "0"; they are not read back from the item.
                data_item.put("wd", "0");
                data_item.put("jd", "0");
                data_item.put("pl", item.getComments());
                data_item.put("dz", item.getDetail());

                JSONArray jsonPhotos = new JSONArray();

                // Entries with tpsl "0" get an empty tp array.
                if (!item.getGroup().equals("0")) {
                    for (int j = 0; j < item.getPhotos().size(); j++) {
                        jsonPhotos.put(item.getPhotos().get(j));
                    }
                }

                data_item.put("tp", jsonPhotos);

                jsonArray.put(data_item);

                // The break comes after the put, so indices 0 to 21 are written: at most 22
                // entries.
                if (i > 20) {
                    break;
                }
            }

            jsonData.put("MSG", jsonArray);

            // Nothing is saved for an empty list, so any earlier "friendcircle" file is left as it
            // was.
            if (dataList.size() > 0) {
                StringUtils.saveToFile("friendcircle", jsonData.toString(), context);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on RESULT_OK. Code 0 hides alertView, replyRequestCode fetches newer items, and 99
     * copies the "comment", "praise" and "isPraise" extras into the item at selectedIndex and
     * redraws. For 99, "praise" goes to setDetail and "comment" to setComments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:

                    alertView.setVisibility(View.GONE);
                    break;

                case replyRequestCode:
                    requestNewerPage();
                    break;

                case 99:
                    String llTest = data.getStringExtra("praise");
                    String pl = data.getStringExtra("comment");
                    boolean blnLiked = data.getBooleanExtra("isPraise", false);
                    dataList.get(selectedIndex).setComments(pl);
                    dataList.get(selectedIndex).setDetail(llTest);
                    dataList.get(selectedIndex).setLiked(blnLiked);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
