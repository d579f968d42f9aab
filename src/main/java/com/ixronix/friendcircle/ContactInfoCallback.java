/*
 * Fills in the details of one post after the server answers. parseContent reads the reply into the
 * activity. Company and department names come from the local contact database, and the author's
 * avatar URL comes from the image table. Then the views are built and the comments loaded.
 */
package com.ixronix.friendcircle;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.http.ResultListener;

class ContactInfoCallback implements ResultListener {

    final FriendCircleContentReplyActivity activity;
    ContactInfoCallback(FriendCircleContentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, Object object) {
        // Only a null reply shows the network toast. The result flag is not checked, so any
        // non-null body goes to parseContent.
        if (object != null) {
            Log.v("Friend object-->", object.toString());
            // When parsing reports false, nothing else happens.
            if (activity.parseContent(object.toString())) {
                try {
                    activity.contactDb.openDatabase();
                    // The value is quoted and escaped by sqlEscapeString before it goes into the
                    // WHERE clause.
                    String selection = "CH = "
                            + DatabaseUtils.sqlEscapeString(String.valueOf(AppConstants.pendingValue));
                    Cursor cursor = activity.contactDb.queryPersons(null,
                            selection, null, null);
                    // Only the first matching row is read. QY holds the company and BMMC the
                    // department, and a null column becomes "".
                    if (cursor.moveToFirst()) {
                        activity.tempText = cursor.getString(cursor
                                .getColumnIndex("QY"));// 企业名称
                        activity.tempName = cursor.getString(cursor
                                .getColumnIndex("BMMC"));// 部门名称
                        if (activity.tempText == null) {
                            activity.tempText = "";
                        }
                        if (activity.tempName == null) {
                            activity.tempName = "";
                        }
                    }
                    cursor.close();
                    // The avatar is looked up by userid equal to the post's location field.
                    Cursor cursor_image = activity.contactDb
                            .queryImages("userid = "
                                    + DatabaseUtils.sqlEscapeString(String.valueOf(activity.content.getLocation())));
                    if (cursor_image.moveToFirst()) {
                        activity.headUrl = cursor_image.getString(cursor_image
                                .getColumnIndex("userhead"));
                    }
                    cursor_image.close();
                    activity.contactDb.closeDatabase();
                } catch (Exception e) {
                    // Any exception skips the remaining lookups. Views and comments still load
                    // with whatever fields were already set.
                    e.printStackTrace();
                }
                // initViews runs before loadComments, so the comment rows have a built screen to
                // go into.
                activity.initViews();
                activity.loadComments();
            }
        } else {
            Toast.makeText( activity.context, "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }
}
