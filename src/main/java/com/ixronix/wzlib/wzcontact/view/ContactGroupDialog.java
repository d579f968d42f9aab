/*
 * Shows contact groups and their departments in an expandable list and records which one the user
 * picks. onCreate reads allowed group names from prefs, then loadGroups fills groupNames and
 * childNames from the database before the adapter and listeners are attached. The adapter and both
 * listeners read and write the dialog's package-visible fields directly. Callers read
 * selectedGroup and selectedChild after the dialog is dismissed.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ExpandableListView;

import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactGroupDialog extends Dialog {

    Context context;
    ContactDao dbHelper;
    ExpandableListView listView;
    /**
     * Parallel to childNames: entry i here is the header of the list at index i there.
     */
    ArrayList groupNames = new ArrayList();
    /**
     * Each element is an ArrayList of strings whose first entry is an all-contacts item for its
     * group.
     */
    ArrayList childNames = new ArrayList();
    ContactGroupAdapter adapter;
    /**
     * Both stay null until a row click or group expansion sets them.
     */
    public String selectedGroup;
    public String selectedChild;
    ContactPrefs prefs;
    /**
     * Filled from prefs. When it is empty, every nonempty group from the database is shown.
     */
    HashSet allowedGroups = new HashSet();

    public ContactGroupDialog(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Only appends to the lists, so every call adds another copy of each group. onCreate calls it
     * once.
     */
    public void loadGroups() {

        this.dbHelper = new ContactDao(context);
        try {
            Log.v("getGroup", "begin");
            dbHelper.openDatabase();
            Cursor cursor = dbHelper.queryDistinct("qy");
            int qxCount = cursor.getCount();
            ArrayList items = new ArrayList();
            // The fixed first group comes before the database groups and has a single child, so
            // index 0 always exists.
            groupNames.add("全部联系人");
            dbHelper.queryDistinct("bmmc").close();
            ArrayList bmmcList = new ArrayList();
            bmmcList.add("全部联系人");
            childNames.add(bmmcList);
            if(qxCount>0){
                Log.v("getGroup", "数量大于0");
               if( cursor.moveToFirst()){
                   Log.v("getGroup", "moveToFirst");
                  do{
                     String groupStr = cursor.getString(cursor.getColumnIndex("QY"));
                     Log.v("getGroup", "groupstr:"+groupStr);
                     // For example, with allowedGroups {"A"}, rows "A", "B" and "" add only "A".
                     // With an empty set, "A" and "B" are both added.
                     if(groupStr.length()>0 && ( allowedGroups.contains(groupStr) || allowedGroups.size()==0)){
                         groupNames.add(groupStr);
                         Cursor bmmcCursor = dbHelper.queryDepartmentsOrdered(groupStr);
                         int count = bmmcCursor.getCount();
                         ArrayList bmmcList2 = new ArrayList();
                         // The first child is the group name plus a suffix, which lets a user pick
                         // the whole group.
                         bmmcList2.add(groupStr+"全部联系人");
                         Log.v("getGroup", "childCount:"+count);
                         if(count>0){
                             if(bmmcCursor.moveToFirst()){
                                 do{
                                       String bmmcStr = bmmcCursor.getString(bmmcCursor.getColumnIndex("BMMC"));
                                       Log.v("getGroup", "childStr:"+ bmmcStr +"____");
                                     // Departments with an empty name still get a row, under a
                                     // fixed placeholder label.
                                     if(bmmcStr.length()>0) {
                                         bmmcList2.add(bmmcStr);
                                     }else {
                                         bmmcStr = "无部门人员";
                                         bmmcList2.add(bmmcStr);
                                     }
                                 } while(bmmcCursor.moveToNext());
                             }
                         }
                         // The child list is added for every group, even one without departments,
                         // so the two lists stay in step.
                         childNames.add(bmmcList2);
                         bmmcCursor.close();
                     }
                 }while(cursor.moveToNext());
               }

            }else{
                Log.v("getGroup", "数量小于0");
            }
            cursor.close();
            dbHelper.closeDatabase();
        } catch (SQLiteException se) {

            Log.v("getContacts caught", se.getMessage());

        }

    }

    /**
     * Window features must be requested before content is set, so requestWindowFeature runs before
     * setContentView.
     */
    protected void onCreate(Bundle savedInstanceState) {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutIds.contactGroupDialog);
        listView = (ExpandableListView) this.findViewById(ViewIds.listView);
        dbHelper = new ContactDao(context);
        prefs = new ContactPrefs(context);
        prefs.init();
        try {
            // Expects a JSON array of objects, each holding a "qy" string. For example,
            // [{"qy":"A"}] allows only group "A".
            JSONArray qyArray = new JSONArray(prefs.getDefaultQy());
            for (int i = 0; i < qyArray.length(); i++) {
                JSONObject jo = qyArray.optJSONObject(i);
                // Entries that are not objects are skipped. An object without "qy" adds an empty
                // string, which makes the set nonempty.
                if (jo == null) {
                    continue;
                }
                allowedGroups.add(jo.optString("qy"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run before the adapter is created, because getGroupCount reads the lists on attach.
        loadGroups();
        this.setCanceledOnTouchOutside(true);
        adapter = new ContactGroupAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ChildClickListener(this));
        listView.setOnGroupExpandListener(new GroupExpandListener(this));

        setTitle("选择");

    }

}
