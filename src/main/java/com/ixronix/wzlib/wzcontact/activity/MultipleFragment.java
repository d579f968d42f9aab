/*
 * Shows contacts from the local contact database as a checkable list, narrowed by a search keyword
 * and by QY/BMMC filter values. onCreateView builds the database helper and settings and reads the
 * permitted QY values. initViews then wires the list, select-all box, filter dialog and adapter,
 * which all share the contacts list and the checkedStates map. applyKeyword reruns loadContacts,
 * which builds a SQL condition from the kind of keyword, refills contacts in place, and then
 * resets every checked flag. onResume restyles the views from plugin skin resources when they
 * exist, otherwise from local ones.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.view.ContactGroupDialog;
import com.ixronix.wzlib.wzcontact.view.MySideBar;
import com.ixronix.wzlib.wzcontact.view.SideBarListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipleFragment extends Fragment implements SideBarListener {

    MultipleAdapter contactAdapter;
	ListView listView;
	private LinearLayout nameBar;
    TextView hintView, nameLabel;
    private TextView filterLabel;
	private MySideBar sideBar;

    /**
     * Both start as "%", which in a SQL LIKE matches every non-null value, so before a filter is
     * chosen the QY/BMMC conditions drop only rows with null values there.
     */
    String qyFilter="%", bmmcFilter="%";
    private HideViewRunnable reloadTask = new HideViewRunnable(this);

    //保存并生成app的联系人组
    ArrayList<String> qyNames=new ArrayList<String>();
    ArrayList<String> groupNames=new ArrayList<>();


    /**
     * Filled in place by loadContacts and handed to the adapter, so the adapter and this fragment
     * work on one list.
     */
    ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
    /**
     * Maps a list position to its checked flag; it is created in initViews, so it stays null until
     * the view exists, and it is reset to false for each index whenever contacts is reloaded.
     */
    HashMap<Integer, Boolean> checkedStates =null;
    HashMap<String, String> qyMap=new HashMap<String, String>();
    HashMap<String, String> bmmcMap=new HashMap<String, String>();
    String keyword="";

	ContactDao contactDb;
	Context context;
    private Handler handler=new MultipleHandler(this);

    private CheckBox selectAllBox=null;
    public boolean showAll=false;
   /**
    * QY values read from the default-QY setting; when this set is empty, loadContacts keeps every
    * row.
    */
   HashSet<String> allowedQy=new HashSet<String>();
    ContactPrefs userSettings;

    ProgressDialog loadingDialog;
    ContactGroupDialog filterPopup;

    int[] skinResIds={DrawableIds.skin1, DrawableIds.skin2, DrawableIds.skin3, DrawableIds.skin4};

    /**
     * Must run after context and contactDb are set, because the filter dialog and loadFilterNames
     * use them.
     */
    private void initViews(View view){
        nameBar=(LinearLayout)view.findViewById(ViewIds.name_bar);
        listView = (ListView) view.findViewById(ViewIds.contact_list);
        sideBar = (MySideBar) view.findViewById(ViewIds.side_bar);
        sideBar.setOnLetterChangedListener(this);
        hintView = (TextView) view.findViewById(ViewIds.hint_text);
        hintView.setVisibility(View.INVISIBLE);
        selectAllBox = (CheckBox) view.findViewById(ViewIds.select_all);
        checkedStates =new HashMap<Integer, Boolean>();
        nameLabel=(TextView)view.findViewById(ViewIds.name_label);
        filterLabel=(TextView)view.findViewById(ViewIds.filter_label);
        filterPopup=new ContactGroupDialog(context);
        loadFilterNames();

        contactAdapter=new MultipleAdapter(this);

        listView.setOnTouchListener(new TouchBroadcastListener(this));

        listView.setOnItemClickListener(new ItemCheckListener(this));
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));

        // On first creation contacts is still empty, so the loop below adds no entries until
        // applyKeyword reloads the list.
        contactAdapter.setItems(contacts);
        for (int i = 0; i < contacts.size(); i++) {
            checkedStates.put(i, false);
        }
        listView.setAdapter(contactAdapter);
        bindListeners();
    }

    //皮肤设置
    private void applySkin(){
        int id;
        Resources res;
        // With plugin resources present, each colour or image is looked up by name in the skin
        // package; getIdentifier returns 0 when the name is absent, and that selects the local
        // default.
        if(PluginLoader.getInstance(context).resources!=null){
            res=PluginLoader.getInstance(context).resources;

            //listview背景色
            id = res.getIdentifier("mult_list_bg","color", "com.ixronix.skin_res");
            if(id==0)
                listView.setBackgroundColor(getResources().getColor(ColorIds.list_background));
            else
                listView.setBackgroundColor(res.getColor(id));

            //listView背景图片
            id=res.getIdentifier("mult_img_list_bg","drawable", "com.ixronix.skin_res");
            // Set after the colour, so a skin background image replaces the colour just applied.
            if(id!=0) {
                listView.setBackgroundDrawable(res.getDrawable(id));
            }

            //nameBar背景色

            id = res.getIdentifier("mult_ll_name","color", "com.ixronix.skin_res");
            if(id==0)
                nameBar.setBackgroundColor(getResources().getColor(ColorIds.list_background));
            else
                nameBar.setBackgroundColor(res.getColor(id));
            //apply font color

            //"人名"label
            id = res.getIdentifier("mult_tv_name","color", "com.ixronix.skin_res");
            if(id==0)
                nameLabel.setTextColor(getResources().getColor(ColorIds.text_color));
            else
                nameLabel.setTextColor(res.getColor(id));

            //全选text
            id = res.getIdentifier("mult_cb_all_text","color", "com.ixronix.skin_res");
            if(id==0)
                selectAllBox.setTextColor(getResources().getColor(ColorIds.text_color));
            else
                selectAllBox.setTextColor(res.getColor(id));

            //全选checkbox的图片
            id = res.getIdentifier("mult_drawable_cb_all_btn","drawable", "com.ixronix.skin_res");
            if(id==0)
                selectAllBox.setButtonDrawable(DrawableIds.select_all_button);
            else
                selectAllBox.setButtonDrawable(res.getDrawable(id));

            //过滤text
            id = res.getIdentifier("mult_tv_filter","color", "com.ixronix.skin_res");
            if(id==0)
                filterLabel.setTextColor(getResources().getColor(ColorIds.text_color));
            else
                filterLabel.setTextColor(res.getColor(id));

            //过滤图片
            id = res.getIdentifier("mule_img_tv_filte","drawable", "com.ixronix.skin_res");
            // Only the filter icon is resolved into res and id here; it is drawn after both
            // branches, from whichever resources were chosen.
            if(id==0) {
                res=getResources();
                id=DrawableIds.filter_icon;
            }
        }
        else {
            listView.setBackgroundColor(getResources().getColor(ColorIds.list_background));
            nameBar.setBackgroundColor(getResources().getColor(ColorIds.list_background));
            nameLabel.setTextColor(getResources().getColor(ColorIds.text_color));
            selectAllBox.setTextColor(getResources().getColor(ColorIds.text_color));
            selectAllBox.setButtonDrawable(DrawableIds.select_all_button);
            filterLabel.setTextColor(getResources().getColor(ColorIds.text_color));
            res=getResources();
            id=DrawableIds.filter_icon;
        }
        Drawable d = res.getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        filterLabel.setCompoundDrawables(d, null, null, null);
    }

    public HashMap<String, String> getQyMap(){
        return qyMap;
    }

    /**
     * The keyword is stored in the field before loadContacts because the query type is taken from
     * the field, not from the argument.
     */
    public void applyKeyword(String key){
        handler.sendEmptyMessage(1);
        keyword=key;
        loadContacts(keyword, qyFilter, bmmcFilter);
        contactAdapter.setItems(contacts);
        handler.sendEmptyMessage(0);
        // Every position is reset to unchecked, since positions now refer to the newly loaded
        // rows.
        for (int i = 0; i < contacts.size(); i++) {
            checkedStates.put(i, false);
        }
        // An empty keyword marks the list as the full, unsearched set.
        if(keyword.equals(""))
            showAll=true;
        else
            showAll=false;
        handler.sendEmptyMessage(2);
    }

    /**
     * Builds a WHERE clause from the kind of keyword, queries CH, XM, QP, QY and DH, and replaces
     * contacts with the rows that pass the QY check. For example, keyword "138" with both filters
     * "%" is type 0 and gives " CH like '%138%' and ( QY like '%' or BMMC like '%' )".
     */
    public void loadContacts(String keyword, String qy, String bmmc) {
        // The type comes from the field keyword, so callers set that first; a mixed keyword such
        // as "ab1" matches no pattern, becomes type 3, and is then not used in the query.
        int type = getQueryType(this.keyword);
        // quotes in the search text would otherwise end the SQL literal
        if (keyword != null)
            keyword = keyword.replace("'", "''");
        String[] columns = new String[] { "CH", "XM", "QP", "QY", "DH" };
        String argument = null;
        switch (type) {
            case 0:
                // The first branch of each case leaves out the QY/BMMC restriction and searches
                // the whole table.
                if (bmmc == "全部联系人")
                    argument = " CH like '%" + keyword + "%'";
                else
                    argument = " CH like '%" + keyword + "%' and ( QY like '" + qy
                            + "' or BMMC like '" + bmmc + "' )";
                break;
            case 1:
                // Letters are matched against JP as typed and against QP in upper case; for "li"
                // this checks JP like '%li%' or QP like '%LI%'.
                if (bmmc == "全部联系人")
                    argument = "JP like '%" + keyword + "%'or QP like '%" + keyword.toUpperCase() + "%'";
                else
                    argument = "(JP like '%" + keyword + "%'or QP like '%" + keyword.toUpperCase()
                            + "%') and ( QY like '" + qy + "' or BMMC like '" + bmmc + "')";
                break;
            case 2:
                if (bmmc == "全部联系人") {
                    argument = "XM like '%" + keyword + "%'";
                }

                else {
                    argument = "XM like '%" + keyword + "%' and ( QY like '" + qy
                            + "' or BMMC like '" + bmmc + "')";
                }
                break;
            // Type 3, which includes an empty keyword, applies no keyword test and uses only the
            // filters; a null argument queries every row.
            default:
                if (bmmc == "全部联系人") {
                    argument = null;
                }
                else {
                    // A BMMC of "%" leaves only the QY part; qy "A" then gives QY like '%A%'.
                    if(!bmmc.equals("%"))
                        argument = "QY like '%"+qy+"%' and BMMC = '" + bmmc+"'";
                    else
                        argument="QY like '%"+qy+"%'";
                }
                break;
        }

        try {
            // Cleared before the query, so a failed query leaves the list empty or only partly
            // filled.
            contacts.clear();
            contactDb.openDatabase();
            Cursor cursor = contactDb.queryPersons(columns, argument, null,null);
            if (cursor.moveToFirst()) {
                do {
                    String name, id, py, number;
                    id = cursor.getString(cursor.getColumnIndex("CH"));
                    name = cursor.getString(cursor.getColumnIndex("XM"));
                    py = cursor.getString(cursor.getColumnIndex("QP"));


                    number= cursor.getString(cursor.getColumnIndex("DH"));
                    ContactItem ci = new ContactItem(this, name, id, py,number);
                    String qyName = cursor.getString(cursor
                            .getColumnIndex("QY"));
                    // A row is kept when its QY is allowed, when its CH equals the user's stored
                    // phone number, or when no QY is configured at all.
                    if (allowedQy.contains(qyName)||id.equals(userSettings.getPhoneNumber())||allowedQy.size()==0)
                        contacts.add(ci);
                    Log.v("multi---->",ci.name+"---"+ci.id+"---"+ci.number);
                    Log.v("getDH---->",name+"---"+id+"---"+number);
                } while (cursor.moveToNext());
            }
            cursor.close();
            contactDb.closeDatabase();
        } catch (SQLiteException e) {
            Log.v("getContacts caught", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, String> getBmmcMap(){
        return bmmcMap;
    }

    @Override
    public void onLetterChanged(String str) {

    }
    int getQueryType(String keyword) {
        Pattern pattern = Pattern.compile("^\\d+$");
        Matcher matcher = pattern.matcher(keyword);
        if (matcher.find())
            return 0;
        pattern = Pattern.compile("^[A-Za-z]+$");
        matcher = pattern.matcher(keyword);
        if (matcher.find())
            return 1;
        pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        matcher = pattern.matcher(keyword);
        if (matcher.find())
            return 2;
        return 3;
    }

    /**
     * 读取联系人的组织机构
     * */
    public void loadFilterNames(){
        // Collects distinct QY values and then distinct BMMC values into the same qyNames list,
        // skipping empty names; a repeated call appends the values again.
        try {
            contactDb.openDatabase();
            Cursor cursor=contactDb.queryDistinct("qy");
            if (cursor.moveToFirst()) {
                do {
                    String name;
                    name = cursor.getString(cursor.getColumnIndex("QY"));
                    if(name.length()>0) qyNames.add(name);
                } while (cursor.moveToNext());
            }

            Cursor cursorBmmc=contactDb.queryDistinct("bmmc");
            if (cursorBmmc.moveToFirst()) {
                do {
                    String bmmcName;
                    bmmcName = cursorBmmc.getString(cursorBmmc.getColumnIndex("BMMC"));
                    if(bmmcName.length()>0) qyNames.add(bmmcName);
                } while (cursorBmmc.moveToNext());
            }
            cursorBmmc.close();
            contactDb.closeDatabase();
        } catch (SQLiteException e) {
            Log.v("getContacts caught", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicking the filter label opens the filter dialog, and its dismissal goes to
     * DialogDismissListener; this is called at the end of initViews, after filterPopup exists.
     */
    void bindListeners(){

        filterLabel.setOnClickListener(new ShowDialogListener(this));

        filterPopup.setOnDismissListener(new DialogDismissListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(LayoutIds.contacts_multiple,container,false);
        // context is set first because ContactDao, ContactPrefs, both dialogs and initViews all
        // depend on it.
        context= getActivity();
        contactDb=new ContactDao(context);
        userSettings=new ContactPrefs(context);
        userSettings.init();

        try {
            // The default-QY setting is a JSON array of objects, and each object's "qy" value is
            // allowed. Non-object entries are skipped, and a missing "qy" adds "" through
            // optString. A parse error leaves allowedQy empty, so no QY limit applies.
            JSONArray ja = new JSONArray(userSettings.getDefaultQy());
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                if (jo == null) {
                    continue;
                }
                allowedQy.add(jo.optString("qy"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog cannot be dismissed by the back key or by touching outside it.
        loadingDialog =new ProgressDialog(getActivity());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("请稍等...");

        initViews(view);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The skin is applied on every resume, after onCreateView has created the views it styles.
        applySkin();
    }
}
