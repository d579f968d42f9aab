package com.ixronix.wzlib.wzcontact;

import com.wizhe.jytusm.R;

/**
 * The layouts of the contacts screens, their rows and dialogs.
 */
public final class LayoutIds {
    public static final int activity_contacts_new = R.layout.wzc_contacts;
    public static final int groupContactsFragment = R.layout.wzc_group_contacts;
    public static final int allContactsFragment = R.layout.wzc_all_contacts;
    public static final int favoriteContactFragment = R.layout.wzc_favorite_contacts;
    public static final int contacts_multiple = R.layout.wzc_multiple_contacts;
    public static final int contactItem = R.layout.wzc_contact_item;
    public static final int groupItemLayout = R.layout.wzc_group_contact_item;
    public static final int multipleItemLayout = R.layout.wzc_multiple_item;
    public static final int contactGroupDialog = R.layout.wzc_group_dialog;
    public static final int groupItem = R.layout.wzc_group_item;
    public static final int childItem = R.layout.wzc_child_item;
    public static final int sortDialog = R.layout.wzc_sort_dialog;
    public static final int t9 = R.layout.wzc_t9;
    public static final int t9SearchItem = R.layout.wzc_t9_item;
    public static final int callRecordItem = R.layout.wzc_call_record;
}
