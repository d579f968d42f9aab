/*
 * Shows the user's favorite contacts in a list with a letter side bar and optional skin colors.
 * loadFavoriteIds collects the CH values of rows flagged SC='1' into favoriteIds, and loadAvatars
 * maps user ids to head images. filterContacts then queries the person table with a LIKE selection
 * picked by classifySearchKey, and keeps only rows whose CH is a favorite, rebuilding the contacts
 * list the adapter is given. startSearch runs loadTask on a fresh background HandlerThread. Side
 * bar letters move the list to the first matching record, and applySkin recolors the views on each
 * resume.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.util.ImageLoader;
import com.ixronix.util.LoadType;
import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.model.ContactRecord;
import com.ixronix.wzlib.wzcontact.view.MySideBar;
import com.ixronix.wzlib.wzcontact.view.SideBarListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FavoriteContactFragment extends Fragment implements SideBarListener {
    private LinearLayout nameLayout;
    private TextView nameText;
    private MySideBar sideBar;
    TextView letterHint;
    Context context;
    ImageLoader imageLoader;
    ProgressDialog progressDialog;
    /**
     * "%" is the SQL LIKE wildcard, so a filter left at this value matches any name or company.
     */
    String nameFilter = "%";
    String companyFilter = "%";
    /**
     * Posted on mainHandler one second after each side bar letter to hide the letter hint again.
     */
    private HideLetterHintRunnable hideLetterHintTask = new HideLetterHintRunnable(this);
    ListView listView;
    FavoriteAdapter adapter;

    /**
     * Cleared and refilled by filterContacts, passed to the adapter in initView, and scanned in
     * order by positionForLetter.
     */
    ArrayList<ContactRecord> contacts = new ArrayList<>();

    ContactDao dbHelper;
    String sortOrder = "";
    String searchKey = "";
    /**
     * Holds CH column values as strings; filterContacts tests each queried row's CH against this
     * set.
     */
    HashSet favoriteIds = new HashSet();

    /**
     * Maps the userid column to the userhead column; filterContacts looks records up by their CH
     * value.
     */
    private HashMap avatarUrls = new HashMap();

    public boolean running = false;

    private void initView(View rootView) {
        nameLayout = (LinearLayout) rootView.findViewById(ViewIds.nameBar);
        nameText = (TextView) rootView.findViewById(ViewIds.nameTitle);
        listView = (ListView) rootView.findViewById(ViewIds.contactList);
        listView.setTextFilterEnabled(true);
        sideBar = (MySideBar) rootView.findViewById(ViewIds.sideBar);
        sideBar.setOnLetterChangedListener(this);
        letterHint = (TextView) rootView.findViewById(ViewIds.letterHint);
        letterHint.setVisibility(View.INVISIBLE);
        listView.setOnTouchListener(new FavoriteTouchListener(this));
        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
        // adapter must already exist here; onCreateView builds it just before calling initView.
        adapter.setData(contacts);
        listView.setAdapter(adapter);
    }

    private void applySkin() {
        if (PluginLoader.getInstance(context).resources != null) {
            Resources resources = PluginLoader.getInstance(context).resources;
            // getIdentifier returns 0 when the skin package has no resource of that name, which
            // selects the app's own color instead.
            int fav_list_bg = resources.getIdentifier("favo_list_bg", "color", "com.ixronix.skin_res");
            if (fav_list_bg == 0) {
                listView.setBackgroundColor(getResources().getColor(ColorIds.favoriteListBackground));
            } else {
                listView.setBackgroundColor(resources.getColor(fav_list_bg));
            }

            int fav_image_bg = resources.getIdentifier("favo_img_list_bg", "drawable", "com.ixronix.skin_res");
            if (fav_image_bg != 0) {
                // Set after the color above, so when the skin supplies this drawable it replaces
                // that background color.
                listView.setBackgroundDrawable(resources.getDrawable(fav_image_bg));
            }

            int fav_tv_name = resources.getIdentifier("favo_ll_name", "color", "com.ixronix.skin_res");
            if (fav_tv_name == 0) {
                nameLayout.setBackgroundColor(getResources().getColor(ColorIds.favoriteListBackground));
            } else {
                nameLayout.setBackgroundColor(resources.getColor(fav_tv_name));
            }

            int fav_tv_color = resources.getIdentifier("favo_tv_name", "color", "com.ixronix.skin_res");
            if (fav_tv_color != 0) {
                nameText.setTextColor(resources.getColor(fav_tv_color));
            } else {
                nameText.setTextColor(getResources().getColor(ColorIds.favoriteNameText));
            }
        } else {
            // No plugin resources are loaded, so all three views take the app's default colors.
            listView.setBackgroundColor(getResources().getColor(ColorIds.favoriteListBackground));
            nameLayout.setBackgroundColor(getResources().getColor(ColorIds.favoriteListBackground));
            nameText.setTextColor(getResources().getColor(ColorIds.favoriteNameText));
        }
    }

    public void reloadFavorites() {
        // Clearing first means contacts that are no longer flagged SC='1' drop out;
        // loadFavoriteIds alone only adds ids.
        favoriteIds.clear();
        loadFavoriteIds();
    }

    public void loadFavoriteIds() {
        try {
            dbHelper.openDatabase();

            String selection = "SC ='1'";
            Cursor cursor = dbHelper.queryFavoritesWhere(selection);
            if (cursor.moveToFirst()) {
                do {
                    // The CH value is the key filterContacts later uses for its
                    // favoriteIds.contains check.
                    String cid = cursor.getString(cursor.getColumnIndex("CH"));
                    favoriteIds.add(cid);
                } while (cursor.moveToNext());
            }
            cursor.close();
            dbHelper.closeDatabase();
        } catch (SQLiteException e) {
            Log.v("getContacts caught", e.getMessage());
        }
    }

    @Override
    public void onLetterChanged(String s) {
        Log.i("coder", "s:" + s);
        letterHint.setText(s);
        letterHint.setVisibility(View.VISIBLE);
        // Cancelling the pending hide before posting again makes the hint vanish one second after
        // the last letter, not the first.
        mainHandler.removeCallbacks(hideLetterHintTask);
        mainHandler.postDelayed(hideLetterHintTask, 1000);
        // 该字母首次出现的位置
        if (positionForLetter(s) >= 0) {
            int position = positionForLetter(s);
            Log.i("coder", "position:" + position);
            listView.setSelection(position);
        }
    }

    // 没有匹配时：列表为空返回27，否则返回0
    public int positionForLetter(String letter) {
        // Matches on the record's email field. Example: for records ["B…", "C…"] and letter "A",
        // the loop sets notFound to 0 and returns 0; with no records it returns 27.
        int notFound = 27;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).email.startsWith(letter)) {
                return i;
            }
            notFound = 0;
        }
        return notFound;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.favoriteContactFragment, container, false);
        context = getActivity();
        imageLoader = ImageLoader.getInstance(2,
                LoadType.LIFO);

        dbHelper = new ContactDao(context);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("请稍等...");


        adapter = new FavoriteAdapter(this, context);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }

    public void startSearch(String searchKey) {
        this.searchKey = searchKey;
        // 第一参数为线程的名字
        HandlerThread all_handerThread = new HandlerThread("all_handler");
        // 启动后台线程
        all_handerThread.start();
        // 获取后台线程的looper
        Looper allThreadLooper = all_handerThread.getLooper();
        // 创建一个Handler与后台线程关联
        Handler all_handler = new Handler(allThreadLooper);
        all_handler.post(loadTask);
        // The thread quits once the posted load has run.
        all_handerThread.quitSafely();
        return;
    }

    public void filterContacts(String nameKey, String companyKey, String departmentKey) {
        long startTime = System.currentTimeMillis();
        // The query type comes from the searchKey field stored by startSearch, while the LIKE
        // patterns below are built from nameKey.
        int searchKeyType = classifySearchKey(searchKey);
        contacts.clear();
        String[] columns = new String[] { "DH", "XM", "QP", "CH", "QY", "BMMC" };
        String selection;
        String[] selectionArgs = null;
        if (searchKeyType == 0) {// 数字搜索
            if (departmentKey == "全部联系人") {
                selection = " DH like ? OR CH like ?";
                // Example: a digit key "138" gives " DH like ? OR CH like ?" with both arguments
                // "%138%".
                selectionArgs = new String[] { "%" + nameKey + "%", "%" + nameKey + "%" };
            } else {
                selection = " ( DH like ? OR CH like ? ) and ( QY like ? AND BMMC like ? )";
                selectionArgs = new String[] { "%" + nameKey + "%", "%" + nameKey + "%",
                        String.valueOf(companyKey), String.valueOf(departmentKey) };
            }
        } else if (searchKeyType == 1) {// 字母搜索
            if (departmentKey == "全部联系人") {
                selection = "JP like ? or QP like ?";
                // JP is matched with the key as typed and QP with it upper-cased, so "zs" searches
                // "%zs%" and "%ZS%".
                selectionArgs = new String[] { "%" + nameKey + "%", "%" + nameKey.toUpperCase() + "%" };
            } else {
                // AND binds tighter than OR in SQL, so the two matches are bracketed and the
                // company and department filter applies to both.
                selection = "(JP like ? or QP like ?) and ( QY like ? AND BMMC like ?)";
                selectionArgs = new String[] { "%" + nameKey + "%", "%" + nameKey.toUpperCase() + "%",
                        String.valueOf(companyKey), String.valueOf(departmentKey) };
            }
        } else if (searchKeyType == 2) {// 汉字搜索
            if (departmentKey == "全部联系人") {
                selection = "XM like ?";
                selectionArgs = new String[] { "%" + nameKey + "%" };
            } else {
                selection = "XM like ? and ( QY like ? AND BMMC like ?)";
                selectionArgs = new String[] { "%" + nameKey + "%",
                        String.valueOf(companyKey), String.valueOf(departmentKey) };
            }
        } else {// 无搜索关键字
            // With no usable key, the selection is dropped entirely when all contacts are wanted
            // or both company and department are the "%" wildcard.
            if ((departmentKey == "全部联系人")
                    || ((departmentKey == "%") && (companyKey == "%"))) {
                selection = null;
            } else {
                selection = "QY like ? AND BMMC like ?";
                // Company and department are bound without added wildcards, so LIKE matches them
                // whole unless they contain "%" themselves.
                selectionArgs = new String[] { companyKey, departmentKey };
            }
        }
        String sql = selection;
        Log.v("favoritecontacts contact sql", "sql:" + sql + "____");
        Log.v("contact activity断点1", System.currentTimeMillis() - startTime + "ms");
        try {
            dbHelper.openDatabase();
            // sortOrder stays "" unless it is set elsewhere.
            Cursor cursor = dbHelper.queryPersonsOrdered(columns, selection,
                    selectionArgs, sortOrder);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String phoneNum = cursor.getString(cursor
                                .getColumnIndex("DH"));
                        String name1 = cursor.getString(cursor
                                .getColumnIndex("XM"));
                        String cid = cursor.getString(cursor
                                .getColumnIndex("CH"));
                        String alphabet = cursor.getString(cursor
                                .getColumnIndex("QP"));
                        String company = cursor.getString(cursor
                                .getColumnIndex("QY"));
                        String department = cursor.getString(cursor
                                .getColumnIndex("BMMC"));
                        String imgUri = "";
                        try {
                            // Contacts without an avatar entry get "" rather than null, so
                            // ContactRecord always receives a string.
                            imgUri = (String) avatarUrls.get(cid);
                            if (imgUri == null) {
                                imgUri = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            imgUri = "";
                        }
                        ContactRecord item = new ContactRecord(name1, phoneNum,
                                alphabet, imgUri, company, department, true, cid);
                        // A record is built for every queried row, but only rows whose CH is in
                        // favoriteIds reach the list.
                        if (favoriteIds.contains(cid)) {
                            contacts.add(item);
                        }
                    } while (cursor.moveToNext());
                    Log.v("contact activity断点2", System.currentTimeMillis()
                            - startTime + "ms");
                }
            } catch (Exception e) {
            } finally {
                // The cursor is closed even when reading a row throws; the preceding catch
                // discards such errors, leaving whatever rows were already added.
                cursor.close();
            }
            dbHelper.closeDatabase();
        } catch (SQLiteException e) {
            Log.v("getContacts caught", e.getMessage());
        }
        Log.v("contact activity断点3", System.currentTimeMillis() - startTime + "ms");
    }

    private Runnable loadTask = new FavoriteLoadRunnable(this);

    // 从数据库加载所有头像，放进HashMap
    public void loadAvatars() {
        try {
            dbHelper.openDatabase();
            Cursor cursor = dbHelper.queryImages(null);
            if (cursor.moveToFirst()) {
                do {
                    // HashMap.put overwrites, so if two rows share a userid the later row's
                    // userhead is kept.
                    avatarUrls.put(cursor.getString(cursor
                            .getColumnIndex("userid")), cursor
                            .getString(cursor
                                    .getColumnIndex("userhead")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the database even when the query or a read throws.
                dbHelper.closeDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * handler and mainHandler are built with this fragment; mainHandler runs the hide-hint task.
     */
    Handler handler = new FavoriteHandler(this);
    public Handler mainHandler = new MainHandler(this);

    int[] colorIds = new int[] { DrawableIds.contactColorFirst, DrawableIds.contactColorSecond,
    DrawableIds.contactColorThird, DrawableIds.contactColorFourth };

    public int classifySearchKey(String key) {
        // The anchored pattern needs the whole key to be digits; an empty key fails all three
        // tests and gets 3.
        Pattern pattern1 = Pattern.compile("^\\d+$");
        Matcher isNumber = pattern1.matcher(key);
        if (isNumber.find()) {
            return 0;// 数字
        }

        Pattern pattern2 = Pattern.compile("^[A-Za-z]+$");
        Matcher isLetter = pattern2.matcher(key);
        if (isLetter.find()) {
            return 1;// 字母
        }

        // Unanchored find, so one CJK ideograph anywhere is enough: "张a" returns 2, while "a1"
        // falls through to 3.
        Pattern pattern3 = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher isWord = pattern3.matcher(key);
        if (isWord.find()) {
            return 2;// 汉字
        }

        return 3;// 无搜索关键字
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a newly loaded skin takes effect when the fragment returns to
        // the foreground.
        applySkin();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // running is cleared in both onDetach and onDestroy, whichever runs first.
        running = false;
    }

}
