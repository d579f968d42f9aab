/*
 * Keeps one process-wide store that saves and returns a single APK file path, held in ContactPrefs
 * under its skin-path entry.
 */
package com.ixronix.wzlib.wzcontact.apkloader;

import android.content.Context;

import com.ixronix.wzlib.wzcontact.database.ContactPrefs;

public class AccountStore {
    private static AccountStore instance;
    private Context context;
    private ContactPrefs store;

    private AccountStore(Context context) {
        this.context = context;
        store = new ContactPrefs(this.context);
        store.init();
    }

    /**
     * The context from the first call is kept for the life of the process, and later contexts are
     * ignored.
     */
    public static AccountStore getInstance(Context context) {
        if (instance==null) instance = new AccountStore(context);
        return instance;
    }

    public String getAccount() {
        return store.getSkinPath();
    }

    public void setAccount(String apkFilePath) {
        store.setSkinPath(apkFilePath);
    }
}
