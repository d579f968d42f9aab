/*
 * A RecyclerView for the chat list that reports a quick, nearly still touch as a click while
 * leaving scrolling intact. Each constructor attaches a ChatScrollListener that receives this
 * view. dispatchTouchEvent times each press and measures its vertical travel.
 */
package com.bravodex.meetingui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.meeting.chat.ChatScrollListener;

/**
 * @描述 :聊天recyclerview，重写滚动监听实现自定义滚动事件
 */
public class ChatRecyclerView extends RecyclerView {

    /**
     * In this class it is only read, through getLastVisibleItem.
     */
    public int lastVisibleItem;

    public float lastTouchY;
    public long lastTouchTime = 0;
    public OnClickChatRecyclerListener onClickChatRecyclerListener;

    public ChatRecyclerView(Context context) {
        super(context);
        addOnScrollListener(new ChatScrollListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                lastTouchY = e.getY();
                break;

            //按下到抬起小于300ms 并且位移距离小于 20px 判定为点击 回调并置空数据
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                float currentY = e.getY();
                float distanceY = Math.abs(currentY - lastTouchY);
                // Example: down at y=100 and up at y=112 after 150 ms gives 12 < 20 and 150 < 300,
                // so it counts as a click; a 400 ms hold or a 30 px drag does not.
                if (currentTime - lastTouchTime < 300 && distanceY < 20) {
                    // A registered listener must be a MeetingChatView, because it is cast to call
                    // onChatListClicked.
                    if (onClickChatRecyclerListener != null) {
                        ((MeetingChatView) onClickChatRecyclerListener).onChatListClicked();
                    }
                }
                lastTouchY = 0;
                break;
        }
        // Every event still reaches normal handling, so click detection never blocks scrolling.
        return super.dispatchTouchEvent(e);
    }

    public int getLastVisibleItem() {
        return lastVisibleItem;
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ChatScrollListener(this));
    }

    public void setOnClickChatRecyclerListener(OnClickChatRecyclerListener onClickChatRecyclerListener) {
        this.onClickChatRecyclerListener = onClickChatRecyclerListener;
    }

    public interface OnClickChatRecyclerListener {
    }

}
