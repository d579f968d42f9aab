/*
 * Splits the chat screen into a view and a presenter. The view renders messages, input text, send
 * button state and the soft keyboard. The presenter sends messages, reacts to typing, scrolling
 * and visibility, and saves and returns a user id. The presenter reaches the hosting Activity only
 * through a WeakReference supplied by the view, so that reference does not keep the Activity
 * alive.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.manager.model.BaseUser;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description: 聊天界面   IChatContract 契约类 抽离 View 和 Presenter方法
 */
public interface IChatFragmentContract {

    // 界面 相关方法
    interface IChatView extends IBaseView<IChatPresenter> {

        // 显示 参与者信息
        void showTotalUserDialog();

        // 显示 聊天 消息信息
        void showMsgToList(boolean bScroll, DetailMsg msgList, List<DetailMsg> msgs);
        // 刷新emoji表情文件
        void reParseEmojiText();

        String getInputText();

        void setInputText(String outputString);
        // 隐藏 软 键盘
        void hideSoftInput();

        void setSendMsgButtonState(boolean bSendMsgButtonActive);

        void setInputTextViewState(boolean bActive,boolean bFocus);

        void setMsgListToBottom();

        boolean isActive();

        void showNetworkDisableToast();

        /**
         * The referenced Activity may already have been collected, so get() can return null and
         * callers must check for it.
         */
        WeakReference<Activity> getWeakReferenceActivity();
    }

    // 数据 相关方法
    interface IChatPresenter extends IBasePresenter {

        void onSendMsg(long userId, String msg);

        void onInputMsg(CharSequence s);

        List<DetailMsg> getChatMsgs();

        void onMsgListScroll(boolean bScroll);

        void onResume();

        void onBack();

        void onChatViewVisible();

        void saveUserId(BaseUser baseUser);

        long getUserId();
    }
}
