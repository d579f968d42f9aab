/*
 * Dialog that lets the user pick a group and one of its departments from the contact database.
 * onCreate first reads the allowed group names from stored JSON, then loadGroups fills groupNames
 * and childNames as parallel lists, and only then attaches the adapter and listeners, because the
 * adapter reads both lists. Entry 0 of each list is a fixed all-contacts label. The click and
 * expand listeners write the public selectedGroup and selectedContact fields and dismiss the
 * dialog, so callers read those fields after dismissal.
 */
package com.ixronix.util;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ExpandableListView;

import com.ixronix.config.PreferenceStore;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*选择群组及部门的dialog*/
public class ContactGroupDialog extends Dialog {
  ExpandableListView listView;
  PreferenceStore settings;
  ArrayList groupNames = new ArrayList();//群组名称
  ArrayList childNames = new ArrayList();//群组下属部门集合
  public String selectedGroup;//选择的群组名
  public String selectedContact;//选择的部门名称

  ContactGroupAdapter adapter;
  ContactDao contactDb;

  /**
   * An empty set means every group is allowed, as the filter in loadGroups shows.
   */
  HashSet allowedGroups = new HashSet();//允许选择的群组集合
  Context context;

  public void loadGroups()
  {
	  contactDb = new ContactDao(context);
    try
    {
    	Log.v("getGroup", "begin");
    	contactDb.openDatabase();
		Cursor cursor = contactDb.queryDistinct("qy");
		int groupCount = cursor.getCount();
		ArrayList groupContactsNames = new ArrayList();
		
		groupNames.add("全部联系人");
		
		// This cursor is replaced per group below and is closed before each replacement.
		Cursor childCursor = contactDb.queryDistinct("bmmc");
		ArrayList groupMembersNames = new ArrayList();
		groupMembersNames.add("全部联系人");
		childNames.add(groupMembersNames);
		
		if(groupCount>0){
			Log.v("getGroup", "数量大于0");
			if(cursor.moveToFirst()){
				Log.v("getGroup", "moveToFirst");
				do{
					String groupstr = cursor.getString(cursor.getColumnIndex("QY"));
					Log.v("getGroup", "groupstr:"+groupstr);
					// A QY value is kept only if it is non-empty and either listed in
					// allowedGroups or allowedGroups is empty. Example: allowedGroups {"A"} with
					// rows "A", "B" and "" keeps only "A".
					if(groupstr.length()>0 && (allowedGroups.contains(groupstr) || allowedGroups.size()==0))
					{
						groupNames.add(groupstr);
						childCursor.close();
						childCursor = contactDb.queryDepartmentsOrdered(groupstr);
						int childCount = childCursor.getCount();
						groupMembersNames = new ArrayList();
						// Each kept group's child list starts with the group name joined to the
						// all-contacts label, followed by its departments. Example: group "A" with
						// BMMC values "x" and "" yields ["A全部联系人", "x", "无部门人员"].
						String allMemberName = groupstr+"全部联系人";
						groupMembersNames.add(allMemberName);
						Log.v("getGroup", "childCount:"+childCount);
						if(childCount>0){
							if(childCursor.moveToFirst()){
								do{
									String childStr = childCursor.getString(childCursor.getColumnIndex("BMMC"));
									Log.v("getGroup", "childStr:"+childStr+"____");
									
									if(childStr.length() > 0){
										groupMembersNames.add(childStr);
									}
									else{
										groupMembersNames.add("无部门人员");
								    }
								}while(childCursor.moveToNext());
							}
						}
						// The child list is added for every group, so groupNames and childNames
						// stay in step.
						childNames.add(groupMembersNames);
					}
				}while(cursor.moveToNext());
			}//end of if(cursor.moveToFirst())
		}//end of if(groupCount>0)
		else{
			Log.v("getGroup", "数量小于0");
		}
		
		cursor.close();
		childCursor.close();
        contactDb.closeDatabase();
    }
    catch(SQLiteException e)
    {
       // On SQLiteException the lists keep whatever was added before the exception.
       Log.v("getContacts caught", e.getMessage());
    }
	
  }


 @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Window features must be requested before content is set, so this comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contacts_spinner);

    listView = (ExpandableListView)findViewById(R.id.contacts_spinner_elv);
    contactDb = new ContactDao(context);
    settings = new PreferenceStore(context);
    settings.open();
    try {
		// getDefaultQy is parsed as a JSON array. Each object entry adds its "qy" string, and
		// optString gives "" when the key is absent. Non-object entries are skipped. If the JSON
		// is malformed the constructor throws, the set stays empty, and every group is then
		// allowed.
		JSONArray qyArray = new JSONArray(settings.getDefaultQy());
		for(int i=0; i<qyArray.length(); i++)
		{
			JSONObject qyObj = qyArray.optJSONObject(i);
			if (qyObj == null) {
				continue;
			}
			allowedGroups.add(qyObj.optString("qy"));
		}
	}
	catch (JSONException e1) {
		e1.printStackTrace();
	}
    
    // Must run before setAdapter below so the lists are filled when the adapter first reads them.
    loadGroups();
    
    this.setCanceledOnTouchOutside(true);
    adapter = new ContactGroupAdapter(this);
    listView.setAdapter(adapter);
    listView.setOnChildClickListener(new ChildClickListener(this));
    listView.setOnGroupExpandListener(new GroupExpandListener(this));
    setTitle("选择");
  } 
  
  public ContactGroupDialog(Context context)
  {
    super(context);
    // The context is kept because loadGroups builds its ContactDao with it and the adapter
    // inflates rows with it.
    this.context = context;
  }


}
