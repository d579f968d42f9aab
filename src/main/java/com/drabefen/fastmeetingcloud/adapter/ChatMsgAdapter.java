package com.drabefen.fastmeetingcloud.adapter;

import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.manager.adapter.CustomAdapter;

import java.util.List;

/**
 * 聊天消息列表：收到的消息（0）在左，自己发的消息（1）在右；行视图由 LayoutView 创建
 */
public class ChatMsgAdapter extends CustomAdapter<DetailMsg> {

    public ChatMsgAdapter(List<DetailMsg> msgs) {
        super(msgs);
    }

    public void addData(DetailMsg msg) {
        mObjects.add(msg);
    }

    public void addDatas(List<DetailMsg> msgs) {
        mObjects.addAll(msgs);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).msgType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
