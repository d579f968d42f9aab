/*
 * Opens the NewMoCall screen for the tapped favorite, passing its name and phone number as the
 * intent extras "name" and "number".
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.wzlib.wzcontact.model.ContactRecord;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    final FavoriteContactFragment fragment;

    FavoriteItemClickListener(FavoriteContactFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //取出列表中的联系人数据
        ContactRecord record = fragment.contacts.get(position);

        //单击启动NewMoCall，传入联系人的姓名和电话
        Intent intent = new Intent(fragment.context, NewMoCall.class);
        intent.putExtra("name", record.name);
        intent.putExtra("number", record.phone);
        fragment.startActivity(intent);
    }
}
