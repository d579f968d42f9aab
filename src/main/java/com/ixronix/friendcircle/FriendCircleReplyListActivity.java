/*
 * Lists the entries held in ContactLists.pickedNames and pickedPhones, copied once into replyItems
 * when the activity is created. For each entry's author, the head image path is looked up in the
 * contact database and stored in FriendCircleListActivity's shared userHeadCache. On destroy, both
 * picked lists are cleared and the current time is stored as the comment time. The activity
 * finishes with RESULT_OK on back, or whenever it resumes with nothing to show.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixronix.util.EmojiParser;
import com.ixronix.util.ImageLoader;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.wizhe.jytusm.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FriendCircleReplyListActivity extends Activity {

    Context context;
    ImageLoader imageLoader;
    private ReplyListAdapter adapter;
    private ListView replyListView;
    private ImageView backView;

    private ContactPrefs userInfo;
    private ContactDao dbHelper;

    EmojiParser dataHelper;

    /**
     * Raw list holding FriendCircleItem objects, names first, then phones.
     */
    ArrayList replyItems = new ArrayList();

    /**
     * Copies both picked lists in order while one database session is open, caching each author's
     * head image. Each element must be a FriendCircleItem; a failed cast or query is printed,
     * keeping only the items added so far.
     */
    private void loadReplies() {
        try {
            dbHelper.openDatabase();

            if (ContactLists.pickedNames != null) {
                for (int i = 0; i < ContactLists.pickedNames.size(); i++) {
                    cacheUserInfo(((FriendCircleItem) ContactLists.pickedNames.get(i)).getAuthor());
                    replyItems.add(ContactLists.pickedNames.get(i));
                }
            }

            if (ContactLists.pickedPhones != null) {
                for (int i = 0; i < ContactLists.pickedPhones.size(); i++) {
                    cacheUserInfo(((FriendCircleItem) ContactLists.pickedPhones.get(i)).getAuthor());
                    replyItems.add(ContactLists.pickedPhones.get(i));
                }
            }

            dbHelper.closeDatabase();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike FriendCircleListActivity, this fills only the head cache, and the caller must already
     * have opened dbHelper. Cache keys use the raw id, while the query uses the escaped one.
     */
    private void cacheUserInfo(String pCH) {
        if (!FriendCircleListActivity.userHeadCache.containsKey(pCH)) {
            // quotes are doubled so the id stays one SQL string literal
            String escapedCH = pCH == null ? null : pCH.replace("'", "''");
            String strCondition = "userid = '" + escapedCH + "'";

            Cursor cursor = dbHelper.queryImages(strCondition);

            if (cursor.moveToFirst()) {
                String strLocalHead = cursor.getString(cursor.getColumnIndex("userhead"));
                FriendCircleListActivity.userHeadCache.put(pCH, strLocalHead);
            }
            cursor.close();
        }
    }

    private void initViews() {

        backView = (ImageView) findViewById(R.id.iv_back);
        replyListView = (ListView) findViewById(R.id.listview);
        adapter = new ReplyListAdapter(this);
        replyListView.setAdapter(adapter);

        backView.setOnClickListener(new ReplyBackClickListener(this));
        replyListView.setOnItemClickListener(new ReplyItemClickListener2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendcircle_reply_list_activity);

        context = this;
        imageLoader = ImageLoader.getInstance();
        userInfo = new ContactPrefs(this);

        userInfo.init();

        dbHelper = new ContactDao(context);
        dataHelper = new EmojiParser(context);
        // replyItems is filled before the adapter is created in initViews.
        loadReplies();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ContactLists.pickedNames != null) {
            ContactLists.pickedNames.clear();
        }

        if (ContactLists.pickedPhones != null) {
            ContactLists.pickedPhones.clear();
        }

        // The pattern gives a 24-hour local time string such as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();//获取当前时间
        String str = df.format(curDate);
        userInfo.setCommentTime(str);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            FriendCircleReplyListActivity.this.finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // An empty list closes the screen at once with RESULT_OK, including on the first resume
        // after onCreate.
        if (replyItems.size() == 0) {
            setResult(RESULT_OK);
            FriendCircleReplyListActivity.this.finish();
        }

    }
}
