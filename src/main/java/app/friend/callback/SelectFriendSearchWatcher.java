/*
 * Filters the selectable friend list as the search text changes, and shows or hides the clear-text
 * icon of the search box.
 */
package app.friend.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.friend.SelectFriendActivity;

/**
 * 好友搜索监听器
 */
public class SelectFriendSearchWatcher implements TextWatcher {

    private final SelectFriendActivity activity;

    public SelectFriendSearchWatcher(SelectFriendActivity a){
        this.activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 用户填入搜索文字时，使用Adapter的过滤器进行过滤
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change goes to the adapter's filter, including the empty query left after the box
        // is cleared.
        activity.adapter.getFilter().filter(s);
        if(s.length() > 0){
            //显示清空文字的图标
            activity.iv_delete.setVisibility(View.VISIBLE);
        }if(s.length() <= 0){
            // INVISIBLE keeps the icon's space in the layout.
            activity.iv_delete.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
