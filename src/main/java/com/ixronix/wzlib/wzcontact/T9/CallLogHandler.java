package com.ixronix.wzlib.wzcontact.T9;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

/**
 * On the main thread, 4 shows the call log once it has been read.
 */
class CallLogHandler extends Handler {
    final T9 owner;

    CallLogHandler(T9 owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4 && owner.callRecords != null) {
            ((ListView) owner.callLogView).setAdapter(new ResultListAdapter(owner));
        }
    }
}
