package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.wzlib.wzcontact.model.ContactRecord;

/**
 * Opens NewMoCall for the tapped contact with its name and number, as the favorite list does.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final AllContactsFragment fragment;

    ContactItemClickListener(AllContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactRecord record = (ContactRecord) fragment.contacts.get(position);
        Intent intent = new Intent(fragment.context, NewMoCall.class);
        intent.putExtra("name", record.name);
        intent.putExtra("number", record.phone);
        fragment.startActivity(intent);
    }
}
