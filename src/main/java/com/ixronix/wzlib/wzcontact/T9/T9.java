package com.ixronix.wzlib.wzcontact.T9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The dial screen: the phone's call log while nothing is typed; once digits are typed on its
 * keypad, the contacts whose pinyin keys, initials' keys or number hold them. A tap calls.
 */
public class T9 extends Activity {
    /** Whether the keypad shows; shared by every dial screen. */
    static boolean keyboardShown = true;
    Context context;
    EditText inputText;
    TextView titleView;
    View callLogView;
    View keyboardView;
    ImageView keyboardToggle;
    T9Adapter searchAdapter;
    List callRecords;
    Handler handler;

    /** The calls of the phone's log, newest first; none when the log cannot be read. */
    List loadCallRecords(Context context) {
        List records = new ArrayList();
        String[] columns = {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE};
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, null, null,
                CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                records.add(new CallRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        } catch (SecurityException e) {
            // no permission to read the call log
        }
        return records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.t9);
        context = this;
        titleView = (TextView) findViewById(ViewIds.t9Title);
        callLogView = findViewById(ViewIds.t9CallLog);
        ListView results = (ListView) findViewById(ViewIds.t9Results);
        inputText = (EditText) findViewById(ViewIds.t9Input);
        keyboardView = findViewById(ViewIds.t9Keyboard);
        keyboardToggle = (ImageView) findViewById(ViewIds.t9KeyboardToggle);
        searchAdapter = new T9Adapter(this);
        results.setAdapter(searchAdapter);

        DialPadListener listener = new DialPadListener(this);
        ViewGroup rows = (ViewGroup) keyboardView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setOnClickListener(listener);
            }
        }
        View delete = findViewById(ViewIds.t9Delete);
        delete.setOnClickListener(listener);
        delete.setOnLongClickListener(new ClearInputClickListener(this));
        findViewById(ViewIds.t9Call).setOnClickListener(listener);
        keyboardToggle.setOnClickListener(listener);
        results.setOnItemClickListener(listener);
        ((ListView) callLogView).setOnItemClickListener(listener);
        results.setOnTouchListener(new HideOnTouchListener(this));
        callLogView.setOnTouchListener(new HideOnTouchListener(this));
        inputText.addTextChangedListener(new SearchTextWatcher(this));

        keyboardShown = true;
        handler = new CallLogHandler(this);
        new ContactLoadThread(this).start();
        T9Service.adapter = searchAdapter;
        startService(new Intent(this, T9Service.class));
    }
}
