/*
 * Shows or hides the clear-text icon of the friend search box as the typed text changes.
 */
package app.friend.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendSearchActivity;

/**
 * 好友消息搜索Watcher
 */
public class FriendSearchWatcher implements TextWatcher {

    private final FriendSearchActivity activity;

    public FriendSearchWatcher(FriendSearchActivity a){
        this.activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text shows the icon, and empty text makes it INVISIBLE, which keeps its space in the
        // layout, unlike GONE. The two checks never both hold.
        if(s.length() > 0){
            //显示清空文字的图标
            activity.iv_delete.setVisibility(View.VISIBLE);
        }if(s.length() <= 0){
            activity.iv_delete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
