/*
 * A chat input field that takes emotion codes: a special delete code acts as a backspace, and any
 * other code is inserted at the cursor before the whole text is re-rendered by
 * ViewUtils.parseEmotions.
 */
package com.bravodex.meetingui.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import common.view.ViewUtils;

/**
 * @description: 表情
 */
public class ChatEmotionEditText extends AppCompatEditText {

    public Context context;
    public ChatEmotionEditText(Context context) {
        super(context);
        this.context=context;
    }

    public ChatEmotionEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    /**
     * 设置表情
     */
    public void setEmotionText(CharSequence emotionText){

        if(TextUtils.isEmpty(emotionText)){
            return;
        }
        // The delete code sends one DEL key-down event, so it removes what a backspace would.
        if("/:(delete)".equals(emotionText)){
           KeyEvent event =new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL);
            dispatchKeyEvent(event);
        }else{
            int selectionStart=getSelectionStart();
            String text="";
            if(getText()!=null){
                text=getText().toString();
            }
            StringBuilder builder=new StringBuilder(text);
            // Example: text "ab" with the cursor at 1 and a 3-character code gives a, the code,
            // then b, with the cursor moved to 1 + 3 = 4.
            builder.insert(selectionStart,emotionText);
            int length=emotionText.length();
            setText(ViewUtils.parseEmotions(context,String.valueOf(builder.toString())));
            // Needed because setText replaces the content and resets the cursor.
            setSelection(selectionStart+length);
        }

    }

}
