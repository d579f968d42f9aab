package com.bravodex.meetingui.attendee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * 参会人分类的标签：10 全部，11 已发言，12 申请中
 */
public class AttendeeCategoryView extends AppCompatTextView {

    public int category;

    public AttendeeCategoryView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public AttendeeCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCategory(int category) {
        this.category = category;
        switch (category) {
            case 11:
                setText(R.string.meetingui_speech);
                break;
            case 12:
                setText(R.string.meetingui_speech_applying);
                break;
            default:
                setText(R.string.meetingui_select_attender);
                break;
        }
    }
}
