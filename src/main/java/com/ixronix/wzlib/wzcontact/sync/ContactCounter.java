/*
 * Counts the rows returned by ContactDao.queryAllNames, through one shared instance built with the
 * first caller's context.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.content.Context;

import com.ixronix.wzlib.wzcontact.database.ContactDao;

public class ContactCounter {
    private ContactDao database;
    private static ContactCounter instance;
    private Context context;

    private ContactCounter(Context context) {
        this.context = context;
        database = new ContactDao(this.context);
    }

    public synchronized static ContactCounter getInstance(Context context) {
        if (instance ==null)
            instance = new ContactCounter(context);
        return instance;
    }

    /**
     * The database is opened and closed around each count, so callers need not open it themselves.
     */
    public int countContacts() {
        int count;
        database.openDatabase();
        count = database.queryAllNames().getCount();
        database.closeDatabase();
        return count;
    }
}
