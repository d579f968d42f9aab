package com.ixronix.wzlib.wzcontact.T9;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ixronix.wzlib.wzcontact.database.ContactDao;

import java.util.ArrayList;

/**
 * Sorts the downloaded contacts for the dial screen on a background thread: each gets its pinyin
 * and the keys that spell it, and the list goes to the screen's match list (message 17, under the
 * bundle key "完成").
 */
public class T9Service extends Service implements Runnable {
    /** The dial screen's match list; the screen sets it before it starts the service. */
    static T9Adapter adapter;
    private static final String KEYS = "22233344455566677778889999";
    Handler handler = new ServiceHandler(this);

    /** The keys of the dial pad that type the text: letters by their key, digits as they are. */
    static String keysOf(String text) {
        StringBuilder keys = new StringBuilder();
        for (char c : text.toUpperCase().toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                keys.append(KEYS.charAt(c - 'A'));
            } else if (c >= '0' && c <= '9') {
                keys.append(c);
            }
        }
        return keys.toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(this).start();
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(7);
        ArrayList<SearchItem> items = new ArrayList<>();
        ContactDao dao = new ContactDao(this);
        ContactDao.openDatabase();
        try {
            Cursor cursor = dao.queryPersons(new String[] {"XM", "CH"}, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String spelled;
                try {
                    spelled = PinyinUtil.toPinyin(name);
                } catch (Exception e) {
                    spelled = name;
                }
                String initials = com.ixronix.wzlib.wzcontact.sync.PinyinUtil.toPinyin(name);
                items.add(new SearchItem(name, cursor.getString(1), spelled, keysOf(spelled), keysOf(initials)));
            }
            cursor.close();
        } finally {
            ContactDao.closeDatabase();
        }
        Message message = handler.obtainMessage(17);
        Bundle data = new Bundle();
        data.putSerializable("完成", items);
        message.setData(data);
        handler.sendMessage(message);
        stopSelf();
    }
}
