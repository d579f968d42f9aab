/*
 * Handles the dialog's update button: it closes the dialog, reads the stored phone number, group
 * code, group name and user name from ContactPrefs, and passes them to
 * ContactDownloader.startDownload.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.content.DialogInterface;
import android.util.Log;

import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.download.ContactDownloader;

class UpdateClickListener implements DialogInterface.OnClickListener{
    final UpdateChecker checker;

    UpdateClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContactPrefs Cprefs = new ContactPrefs(checker.context);
        Cprefs.init();
        String phoneNumber = Cprefs.getPhoneNumber();
        String orgNameValue = Cprefs.getContactGroupCode();
        String displayName=Cprefs.getGroupName();
        String xian = Cprefs.getUserName();
        Log.e("updateContact",xian+"___"+orgNameValue);
        // Argument order matters: the user name (xian) goes third and the group name fourth.
        ContactDownloader.startDownload(phoneNumber,orgNameValue,xian,displayName,checker.context);
    }
}
