package com.ixronix.wzlib.wzcontact.activity;

/**
 * Reads the contacts on a background thread: heads and stars first, then the rows matching the
 * query. Messages go to ContactsLoadHandler in order: 1 shows the progress, 0 shows the rows read,
 * 2 closes the progress.
 */
class LoadContactsRunnable implements Runnable {
    final AllContactsFragment fragment;

    LoadContactsRunnable(AllContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadHandler.sendEmptyMessage(1);
        fragment.loadUserHeads();
        fragment.reloadStarred();
        fragment.queryContacts(fragment.currentQuery, fragment.qyFilter, fragment.bmmcFilter);
        fragment.loadHandler.sendEmptyMessage(0);
        fragment.loadHandler.sendEmptyMessage(2);
    }
}
