package com.ixronix.labelcontact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.util.CommonUtil;

/**
 * Calls the tapped person.
 */
class PhoneItemClickListener implements AdapterView.OnItemClickListener {
    final LabelContactPhonesActivity activity;

    PhoneItemClickListener(LabelContactPhonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_CALL,
                    Uri.fromParts("tel", activity.contacts.get(position).getPhone(), null)));
        } catch (SecurityException e) {
            CommonUtil.showToast(activity.context, "应用没有获取拨打电话权限");
        }
    }
}
