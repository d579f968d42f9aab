/*
 * Hides the soft keyboard on each editor action of the friend selection search box. It returns
 * false, so the TextView still runs its default handling.
 */
package app.friend.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixronix.jytusm.activity.friend.SelectFriendActivity;

import app.util4.CommonUtils;

/**
 * 好友搜索框键盘监听器
 */
public class SelectFriendEditorActionListener implements TextView.OnEditorActionListener {

    private final SelectFriendActivity activity;

    public SelectFriendEditorActionListener(SelectFriendActivity a){
        this.activity = a;
    }

    /**
     * 搜索框键盘回车时，隐藏输入法键盘
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CommonUtils.hideKeyboard(activity.activity);
        return false;
    }
}
