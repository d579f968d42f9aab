/*
 * Starts a direct phone call to one group contact when its call button is tapped;
 * GroupContactsAdapter creates one listener per bound row.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixronix.wzlib.wzcontact.model.ContactItem;

class DialClickListener implements View.OnClickListener {
    final GroupContactsAdapter adapter;
    final ContactItem contact;

    DialClickListener(GroupContactsAdapter adapter, ContactItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        try {
            // The number becomes a tel: URI. If the call permission is missing, the framework
            // throws SecurityException and a short toast reports it instead.
            adapter.fragment.startActivity(new Intent("android.intent.action.CALL", Uri.fromParts("tel", this.contact.phone, null)));
        } catch (SecurityException e) {
            Toast.makeText(this.adapter.fragment.context, "应用没有获取拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }
}
