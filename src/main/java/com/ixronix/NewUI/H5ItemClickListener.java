/*
 * Opens WebAppActivity for the tapped H5 entry and passes three extras. The values of
 * getAccessToken, getPhoneNumber and getAvatarUrl go in as "url", "sysid" and "ver". Each value is
 * converted with toString, so a null field in the entry throws before the activity starts.
 */
package com.ixronix.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.WebAppActivity;

/**
 * H5ItemClickListener响应H5列表项的点击。
 */
class H5ItemClickListener implements AdapterView.OnItemClickListener {

    final H5Fragment fragment;

    H5ItemClickListener(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String url = fragment.h5Systems.get(position).getAccessToken().toString();
        String sysid = fragment.h5Systems.get(position).getPhoneNumber().toString();
        String ver = fragment.h5Systems.get(position).getAvatarUrl().toString();


        Intent intent = new Intent(fragment.context, WebAppActivity.class);
        intent.putExtra("sysid", sysid);
        intent.putExtra("url", url);
        intent.putExtra("ver", ver);
        fragment.startActivity(intent);
    }

}
