package com.ixronix.wzlib.wzcontact;

import com.wizhe.jytusm.R;

/**
 * The icons of the contacts screens. The avatar placeholders cycle through four colours, and the
 * department levels share one open and one closed icon.
 */
public final class DrawableIds {
    public static final int img_group = R.drawable.wzc_tab_group;
    public static final int img_group_select = R.drawable.wzc_tab_group_select;
    public static final int img_all = R.drawable.wzc_tab_all;
    public static final int img_all_select = R.drawable.wzc_tab_all_select;
    public static final int img_favorite = R.drawable.wzc_tab_favorite;
    public static final int img_favorite_select = R.drawable.wzc_tab_favorite_select;
    public static final int img_multiple = R.drawable.wzc_tab_multiple;
    public static final int img_multiple_select = R.drawable.wzc_tab_multiple_select;
    public static final int img_import = R.drawable.wzc_import;
    public static final int img_message = R.drawable.wzc_message;
    public static final int img_search = R.drawable.wzc_search;
    public static final int img_back = R.drawable.wzc_back;

    public static final int expandedIcon = R.drawable.wzc_expanded;
    public static final int collapsedIcon = R.drawable.wzc_collapsed;
    public static final int expandedLevel0Icon = R.drawable.wzc_dept_expanded;
    public static final int expandedLevel1Icon = R.drawable.wzc_dept_expanded;
    public static final int expandedLevel2Icon = R.drawable.wzc_dept_expanded;
    public static final int level0Icon = R.drawable.wzc_dept_collapsed;
    public static final int level1Icon = R.drawable.wzc_dept_collapsed;
    public static final int level2Icon = R.drawable.wzc_dept_collapsed;

    public static final int checkedIcon = R.drawable.wzc_checked;
    public static final int uncheckedIcon = R.drawable.wzc_unchecked;
    public static final int checkboxDrawable = R.drawable.wzc_checkbox;
    public static final int select_all_button = R.drawable.wzc_checkbox;
    public static final int filter_icon = R.drawable.wzc_filter;
    public static final int sortIcon = R.drawable.wzc_sort;
    public static final int dialogIcon = R.drawable.wzc_import;

    public static final int callIncoming = R.drawable.wzc_call_in;
    public static final int callMissed = R.drawable.wzc_call_missed;
    public static final int callOutgoing = R.drawable.wzc_call_out;
    public static final int keyboardHidden = R.drawable.wzc_keyboard_hidden;
    public static final int keyboardShown = R.drawable.wzc_keyboard_shown;

    public static final int itemBg1 = R.drawable.wzc_avatar1;
    public static final int itemBg2 = R.drawable.wzc_avatar2;
    public static final int itemBg3 = R.drawable.wzc_avatar3;
    public static final int itemBg4 = R.drawable.wzc_avatar4;
    public static final int contactColorFirst = R.drawable.wzc_avatar1;
    public static final int contactColorSecond = R.drawable.wzc_avatar2;
    public static final int contactColorThird = R.drawable.wzc_avatar3;
    public static final int contactColorFourth = R.drawable.wzc_avatar4;
    public static final int skin1 = R.drawable.wzc_avatar1;
    public static final int skin2 = R.drawable.wzc_avatar2;
    public static final int skin3 = R.drawable.wzc_avatar3;
    public static final int skin4 = R.drawable.wzc_avatar4;
    public static final int skinFirst = R.drawable.wzc_avatar1;
    public static final int skinSecond = R.drawable.wzc_avatar2;
    public static final int skinThird = R.drawable.wzc_avatar3;
    public static final int skinFourth = R.drawable.wzc_avatar4;
}
