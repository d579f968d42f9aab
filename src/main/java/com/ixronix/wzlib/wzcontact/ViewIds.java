package com.ixronix.wzlib.wzcontact;

import com.wizhe.jytusm.R;

/**
 * The views of the contacts screens. Where the code names one view twice (a field's name and the id
 * its click listener tests), both names hold the same id.
 */
public final class ViewIds {
    // the contacts screen: title bar, search bar, tabs, the fragments' place and the bottom buttons
    public static final int ll_root = R.id.ll_root;
    public static final int header_bar = R.id.header_bar;
    public static final int iv_back = R.id.iv_back;
    public static final int backButton = R.id.iv_back;
    public static final int tv_title = R.id.tv_title;
    public static final int iv_header = R.id.iv_header;
    public static final int t9Shortcut = R.id.iv_header;
    public static final int tv_dial = R.id.tv_dial;
    public static final int t9Button = R.id.tv_dial;
    public static final int ll_search = R.id.ll_search;
    public static final int iv_search = R.id.iv_search;
    public static final int et_search = R.id.et_search;
    public static final int iv_more = R.id.iv_more;
    public static final int clearButton = R.id.iv_more;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int ll_tab = R.id.ll_tab;
    public static final int tab_group = R.id.tab_group;
    public static final int tab_all = R.id.tab_all;
    public static final int tab_favorite = R.id.tab_favorite;
    public static final int iv_group = R.id.iv_group;
    public static final int groupTab = R.id.iv_group;
    public static final int iv_all = R.id.iv_all;
    public static final int allTab = R.id.iv_all;
    public static final int iv_favorite = R.id.iv_favorite;
    public static final int favoriteTab = R.id.iv_favorite;
    public static final int iv_multiple = R.id.iv_multiple;
    public static final int multipleTab = R.id.iv_multiple;
    public static final int iv_message = R.id.iv_message;
    public static final int messageButton = R.id.iv_message;
    public static final int iv_import = R.id.iv_import;
    public static final int importButton = R.id.iv_import;
    public static final int fragment_container = R.id.fragment_container;
    public static final int fragmentContainer = R.id.fragment_container;

    // the list fragments: a name bar over a list with a letter bar
    public static final int headerLayout = R.id.name_bar;
    public static final int nameBar = R.id.name_bar;
    public static final int name_bar = R.id.name_bar;
    public static final int nameLabel = R.id.name_label;
    public static final int name_label = R.id.name_label;
    public static final int nameTitle = R.id.name_label;
    public static final int sortLabel = R.id.sort_label;
    public static final int filter_label = R.id.filter_label;
    public static final int select_all = R.id.select_all;
    public static final int contactList = R.id.contact_list;
    public static final int contact_list = R.id.contact_list;
    public static final int sideBar = R.id.side_bar;
    public static final int side_bar = R.id.side_bar;
    public static final int letterHint = R.id.hint_text;
    public static final int hint_text = R.id.hint_text;
    public static final int llName = R.id.name_bar;
    public static final int tvName = R.id.name_label;
    public static final int lvGroup = R.id.contact_list;

    // rows: a contact, a group tree node, a multi-select contact
    public static final int contactCatalog = R.id.contact_catalog;
    public static final int contactRow = R.id.contact_row;
    public static final int contactAvatar = R.id.contact_avatar;
    public static final int contactName = R.id.contact_name;
    public static final int contactPhone = R.id.contact_phone;
    public static final int contactRemark = R.id.contact_remark;
    public static final int contactStar = R.id.contact_star;
    public static final int groupAvatarId = R.id.contact_avatar;
    public static final int groupNameId = R.id.contact_name;
    public static final int groupNumberId = R.id.contact_phone;
    public static final int groupTitleId = R.id.contact_remark;
    public static final int callButtonId = R.id.contact_call;
    public static final int groupCheckId = R.id.contact_star;
    public static final int groupDividerId = R.id.contact_divider;
    public static final int multCatalogId = R.id.contact_catalog;
    public static final int multAvatarId = R.id.contact_avatar;
    public static final int multNameId = R.id.contact_name;
    public static final int multNumberId = R.id.contact_phone;
    public static final int checkBoxId = R.id.contact_check;

    // the dialogs: groups and departments, sort orders
    public static final int listView = R.id.group_list;
    public static final int groupIcon = R.id.group_icon;
    public static final int groupNameText = R.id.group_name;
    public static final int childNameText = R.id.child_name;
    public static final int sortByNameButton = R.id.sort_by_name;
    public static final int sortByPinyinButton = R.id.sort_by_pinyin;
    public static final int sortByIdButton = R.id.sort_by_id;

    // the dial screen: its title, the call log, the matches, the number typed and the keypad
    public static final int t9Title = R.id.t9_title;
    public static final int t9CallLog = R.id.t9_call_log;
    public static final int t9Results = R.id.t9_results;
    public static final int t9Input = R.id.t9_input;
    public static final int t9Keyboard = R.id.t9_keyboard;
    public static final int t9KeyboardToggle = R.id.t9_keyboard_toggle;
    public static final int t9Delete = R.id.t9_delete;
    public static final int t9Call = R.id.t9_call;
    public static final int itemName = R.id.contact_name;
    public static final int itemMatch = R.id.contact_remark;
    public static final int itemNumber = R.id.contact_phone;
    public static final int recordIcon = R.id.contact_avatar;
    public static final int recordName = R.id.contact_name;
    public static final int recordNumber = R.id.contact_phone;
    public static final int recordTime = R.id.contact_time;
}
