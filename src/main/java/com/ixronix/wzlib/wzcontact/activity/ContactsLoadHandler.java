package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the main thread: 0 shows the rows the last load read, 1 shows the progress dialog, 2 closes
 * it. Other codes are ignored.
 */
class ContactsLoadHandler extends Handler {
    final AllContactsFragment fragment;

    ContactsLoadHandler(AllContactsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.contacts.clear();
                fragment.contacts.addAll(fragment.filteredContacts);
                fragment.adapter.notifyDataSetChanged();
                fragment.loaded = true;
                break;
            case 1:
                fragment.progressDialog.show();
                break;
            case 2:
                fragment.progressDialog.dismiss();
                break;
        }
    }
}
