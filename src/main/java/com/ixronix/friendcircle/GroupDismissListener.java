/*
 * When the group popup closes, copies its chosen region and department into qyFilter and
 * bmmcFilter. It normalises them to the wildcard % or to empty and sets the spinner title to
 * match. It then re-queries contacts with the current search text and rebinds the list.
 */
package com.ixronix.friendcircle;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;

class GroupDismissListener implements DialogInterface.OnDismissListener {
    final RemindFriendActivity activity;

    GroupDismissListener(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        TextView title;
        activity.qyFilter = activity.popup.selectedGroup;
        activity.bmmcFilter = activity.popup.selectedContact;
        Log.v("分组旋转", "区域：" + activity.qyFilter + "  部门名称：" + activity.bmmcFilter + "  ___");

        // A region that is null, empty or equal to the fixed label becomes %, meaning any region.
        // The department gets the same treatment, once by equality and once by containment.
        if (activity.qyFilter == null || activity.qyFilter.equals("") || activity.qyFilter.equals("\u5168\u90e8\u8054\u7cfb\u4eba")) {
            activity.qyFilter = "%";
        }
        if (activity.bmmcFilter == null || activity.bmmcFilter.equals("") || activity.bmmcFilter.equals("\u5168\u90e8\u8054\u7cfb\u4eba")) {
            activity.bmmcFilter = "%";
        }
        if (activity.bmmcFilter == null || activity.bmmcFilter.equals("") || activity.bmmcFilter.contains("\u5168\u90e8\u8054\u7cfb\u4eba")) {
            activity.bmmcFilter = "%";
        }
        // A second fixed label maps the department to the empty string, which the title branch
        // below treats as its own case.
        if (activity.bmmcFilter.equals("\u65e0\u90e8\u95e8\u4eba\u5458")) {
            activity.bmmcFilter = "";
        }

        // The title shows the fixed label when both filters are %. It shows the label plus the
        // department when only the region is %, and the region alone when only the department is
        // %. Otherwise it joins region and department with a dash.
        if (activity.qyFilter == "%" && activity.bmmcFilter == "%") {
            activity.spinnerText.setText("\u5168\u90e8\u8054\u7cfb\u4eba");
        } else if (activity.qyFilter == "%") {
            title = activity.spinnerText;
            StringBuilder sb = new StringBuilder();
            sb.append("\u5168\u90e8\u8054\u7cfb\u4eba \u2014\u2014 ").append(activity.bmmcFilter);
            title.setText(sb.toString());
        } else if (activity.bmmcFilter == "%" && activity.qyFilter != null) {
            title = activity.spinnerText;
            StringBuilder sb = new StringBuilder();
            sb.append("").append(activity.qyFilter);
            title.setText(sb.toString());
        } else if (activity.bmmcFilter == "") {
            title = activity.spinnerText;
            StringBuilder sb = new StringBuilder();
            sb.append(activity.qyFilter).append(" \u2014\u2014 \u65e0\u90e8\u95e8\u4eba\u5458");
            title.setText(sb.toString());
        } else {
            title = activity.spinnerText;
            StringBuilder sb = new StringBuilder();
            sb.append(activity.qyFilter).append(" \u2014\u2014 ").append(activity.bmmcFilter);
            title.setText(sb.toString());
        }

        // Re-querying refills activity.contacts, and the adapter must be re-pointed at that list
        // before the list is rebound.
        activity.queryContacts(activity.searchEdit.getText().toString(), activity.qyFilter, activity.bmmcFilter);
        activity.adapter.setContacts(activity.contacts);
        activity.contactList.setAdapter(activity.adapter);
    }
}
