/*
 * Click handler for a moment's head image that opens the NewMoCall screen. It passes the moment's
 * getTime value as the name extra and its getLocation value as the number extra.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;

import com.ixronix.wzlib.wzcontact.activity.NewMoCall;

class ContactCallClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final FriendCircleDetail moment;

    ContactCallClickListener(FriendListAdapter adapter, FriendCircleDetail moment){
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.context, NewMoCall.class);
        intent.putExtra("name", moment.getTime());
        intent.putExtra("number", moment.getLocation());
        adapter.activity.startActivity(intent);
    }
}
