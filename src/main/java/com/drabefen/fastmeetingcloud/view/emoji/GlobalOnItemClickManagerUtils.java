/*
 * Turns clicks in emotion grids into edits of one EditText. A single shared instance holds the
 * target edit text and a static context, and getInstance replaces the context on every call while
 * attachToEditText replaces the target. Every grid therefore writes into the latest edit text,
 * parsed with the latest context. Clicking the last cell sends a delete key; any other cell
 * inserts its name at the cursor and re-parses the whole text into emotion spans.
 */
package com.drabefen.fastmeetingcloud.view.emoji;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

public class GlobalOnItemClickManagerUtils {

    public static GlobalOnItemClickManagerUtils instance;
    public static Context mContext;
    public EditText emotionEditText;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    /**
     * 绑定用于显示表情的EditText
     */
    public void attachToEditText(EditText emotionEditText) {
        this.emotionEditText = emotionEditText;
    }

    /**
     * 获取表情的点击事件
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter emotionGridViewAdapter= (EmotionGridViewAdapter) adapter;
                    // The adapter's last position acts as delete, sent as a single key-down event.
                    if (position == (emotionGridViewAdapter.getCount() - 1)) {
                        emotionEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

                    } else {
                        String emotionName = emotionGridViewAdapter.getItem(position);
                        // The name goes in at the selection start without replacing selected text;
                        // e.g. cursor 1 and a 4-character name leave the cursor at 5.
                        int curPosition = emotionEditText.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(emotionEditText.getText().toString());
                        stringBuilder.insert(curPosition, emotionName);

                        // The whole text is re-parsed, so earlier emotion names are turned into
                        // spans again along with the new one.
                        emotionEditText.setText(SpanStringUtils.parseEmotionString(mContext, stringBuilder.toString()));

                        // 移动光标到插入的表情名称之后
                        emotionEditText.setSelection(emotionName.length() + curPosition);
                    }
                }

            }
        };
    }
}
