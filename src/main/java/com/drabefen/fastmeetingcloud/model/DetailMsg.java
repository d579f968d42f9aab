/*
 * Wraps one loaded chat message for display with its direction (TYPE_MSG_IN or TYPE_MSG_OUT,
 * default 0), the sender's nickname and a styled title.
 */
package com.drabefen.fastmeetingcloud.model;

import android.text.SpannableStringBuilder;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

/**
 * 加载的单条消息
 */

public class DetailMsg {

    public static final int TYPE_MSG_IN = 0;

    public static final int TYPE_MSG_OUT = 1;

    public ChatMsgInfo fsChatMsg;

    public int msgType = 0;

    public String msgContent;

    public String srcNickName;

    public SpannableStringBuilder msgTitle;

    public DetailMsg(ChatMsgInfo fsChatMsg, String str, SpannableStringBuilder strSpannable,
            int msgFlag) {
        this.fsChatMsg = fsChatMsg;
        this.srcNickName = str;
        this.msgTitle = strSpannable;
        this.msgType = msgFlag;
        // The content is copied into a new String at construction, so later changes to
        // fsChatMsg.msg are not reflected; a null fsChatMsg fails here.
        this.msgContent = new String(this.fsChatMsg.msg);
    }

    public ChatMsgInfo getFsChatMsg() {
        return fsChatMsg;
    }
}
