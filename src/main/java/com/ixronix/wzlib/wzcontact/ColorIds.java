package com.ixronix.wzlib.wzcontact;

import com.wizhe.jytusm.R;

/**
 * The colours of the contacts screens: the theme, the tabs, the search bar, lists and labels.
 */
public final class ColorIds {
    public static final int theme_color = R.color.wzc_theme;
    public static final int tab_normal = R.color.wzc_tab_normal;
    public static final int title_bg = R.color.wzc_list_bg;
    public static final int search_hint = R.color.wzc_search_hint;
    public static final int search_text = R.color.wzc_search_text;
    public static final int listBackground = R.color.wzc_list_bg;
    public static final int list_background = R.color.wzc_list_bg;
    public static final int groupBg = R.color.wzc_list_bg;
    public static final int favoriteListBackground = R.color.wzc_list_bg;
    public static final int normalBackground = R.color.wzc_list_bg;
    public static final int listBackgroundAlt = R.color.wzc_list_bg_alt;
    public static final int selectedBackground = R.color.wzc_selected_bg;
    public static final int labelText = R.color.wzc_label_text;
    public static final int groupNameText = R.color.wzc_label_text;
    public static final int favoriteNameText = R.color.wzc_label_text;
    public static final int text_color = R.color.wzc_label_text;
    public static final int nameTextColor = R.color.wzc_text;
    public static final int groupTextColor = R.color.wzc_text;
    public static final int catalogBgColor = R.color.wzc_catalog_bg;
    public static final int defaultBgColor = R.color.wzc_catalog_bg;
    public static final int catalogTextColor = R.color.wzc_catalog_text;
}
