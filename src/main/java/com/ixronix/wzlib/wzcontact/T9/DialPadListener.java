package com.ixronix.wzlib.wzcontact.T9;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.ViewIds;

/**
 * The dial screen's keys: a digit key types its digit, delete takes the last one off, the call
 * key calls what is typed, and the toggle shows or hides the keypad. A tapped match or call is
 * called.
 */
class DialPadListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final T9 owner;

    DialPadListener(T9 owner) {
        this.owner = owner;
    }

    private void call(String number) {
        try {
            owner.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
        } catch (SecurityException e) {
            Toast.makeText(owner.context, "应用没有获取拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        Editable typed = owner.inputText.getText();
        if (v.getTag() instanceof String) {
            typed.append((String) v.getTag());
        } else if (v.getId() == ViewIds.t9Delete) {
            if (typed.length() > 0) {
                typed.delete(typed.length() - 1, typed.length());
            }
        } else if (v.getId() == ViewIds.t9Call) {
            if (typed.length() > 0) {
                call(typed.toString());
            }
        } else if (v.getId() == ViewIds.t9KeyboardToggle) {
            T9.keyboardShown = !T9.keyboardShown;
            owner.keyboardView.setVisibility(T9.keyboardShown ? View.VISIBLE : View.GONE);
            owner.keyboardToggle.setImageResource(T9.keyboardShown ? DrawableIds.keyboardShown : DrawableIds.keyboardHidden);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == ViewIds.t9Results) {
            call(owner.searchAdapter.getContact(position).getNumber());
        } else {
            call(((CallRecord) owner.callRecords.get(position)).getNumber());
        }
    }
}
