package com.drabefen.fastmeetingcloud;

/**
 * Class containing named identifier constants used to reference resources in application code.
 */
public final class R2 {
    /**
     * Every field here is a static final int set from a literal, so javac treats it as a
     * compile-time constant and copies the number into each class that reads it. Changing a value
     * only takes effect in callers after they are recompiled; a caller built earlier keeps the old
     * number.
     */
    public static final class bool {
        /**
         * Names are listed in ASCII order and values rise by one per line in that same order. A
         * new name placed in sorted position would therefore renumber every entry after it,
         * including all of the color block.
         */
        public static final int abc_action_bar_embed_tabs=1015;
        public static final int abc_action_bar_embed_tabs_pre_jb=1016;
        public static final int abc_action_bar_expanded_action_views_exclusive=1017;
        public static final int abc_allow_stacked_button_bar=1018;
        public static final int abc_config_actionMenuItemAllCaps=1019;
        public static final int abc_config_allowActionMenuItemTextWithIcon=1020;
        public static final int abc_config_closeDialogWhenTouchOutside=1021;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1022;
        /**
         * 1023 is the last bool value. The color block below starts at 1024, so adding a bool
         * entry without shifting color would collide with
         * abc_background_cache_hint_selector_material_dark.
         */
        public static final int mtrl_btn_textappearance_all_caps=1023;
    }

    /**
     * The values in this class are 1024 to 1468, which gives 1468 - 1024 + 1 = 445 entries. They
     * continue straight on from bool, so the two nested classes together cover 1015 to 1468 with
     * no number used twice.
     */
    public static final class color {
        /**
         * This is the lowest color value, one above the highest bool value of 1023.
         */
        public static final int abc_background_cache_hint_selector_material_dark=1024;
        public static final int abc_background_cache_hint_selector_material_light=1025;
        public static final int abc_btn_colored_borderless_text_material=1026;
        public static final int abc_btn_colored_text_material=1027;
        public static final int abc_color_highlight_material=1028;
        public static final int abc_decor_view_status_guard=1029;
        public static final int abc_decor_view_status_guard_light=1030;
        public static final int abc_hint_foreground_material_dark=1031;
        public static final int abc_hint_foreground_material_light=1032;
        public static final int abc_input_method_navigation_guard=1033;
        public static final int abc_primary_text_disable_only_material_dark=1034;
        public static final int abc_primary_text_disable_only_material_light=1035;
        public static final int abc_primary_text_material_dark=1036;
        public static final int abc_primary_text_material_light=1037;
        public static final int abc_search_url_text=1038;
        public static final int abc_search_url_text_normal=1039;
        public static final int abc_search_url_text_pressed=1040;
        public static final int abc_search_url_text_selected=1041;
        public static final int abc_secondary_text_material_dark=1042;
        public static final int abc_secondary_text_material_light=1043;
        public static final int abc_tint_btn_checkable=1044;
        public static final int abc_tint_default=1045;
        public static final int abc_tint_edittext=1046;
        public static final int abc_tint_seek_thumb=1047;
        public static final int abc_tint_spinner=1048;
        public static final int abc_tint_switch_track=1049;
        public static final int accent_material_dark=1050;
        public static final int accent_material_light=1051;
        public static final int androidx_core_ripple_material_light=1052;
        public static final int androidx_core_secondary_text_default_material_light=1053;
        public static final int attend_bg_normal=1054;
        public static final int attend_bg_press=1055;
        public static final int attend_chair_color=1056;
        public static final int attend_noraml_color=1057;
        public static final int attend_speak_color=1058;
        /**
         * ASCII order puts capital letters before the underscore. That is why
         * backgroundColorCallWhite through backgroundColorWhiteDark, at 1059 to 1064, come before
         * background_floating_material_dark at 1065.
         */
        public static final int backgroundColorCallWhite=1059;
        public static final int backgroundColorGreen=1060;
        public static final int backgroundColorSetting=1061;
        public static final int backgroundColorTransparentBlack=1062;
        public static final int backgroundColorWhite=1063;
        public static final int backgroundColorWhiteDark=1064;
        public static final int background_floating_material_dark=1065;
        public static final int background_floating_material_light=1066;
        public static final int background_material_dark=1067;
        public static final int background_material_light=1068;
        public static final int black=1069;
        public static final int blue_to_gra=1070;
        public static final int bright_foreground_disabled_material_dark=1071;
        public static final int bright_foreground_disabled_material_light=1072;
        public static final int bright_foreground_inverse_material_dark=1073;
        public static final int bright_foreground_inverse_material_light=1074;
        public static final int bright_foreground_material_dark=1075;
        public static final int bright_foreground_material_light=1076;
        public static final int button_blue_gray=1077;
        public static final int button_blue_sideline_text_color=1078;
        public static final int button_blue_x_gray_background=1079;
        public static final int button_material_dark=1080;
        public static final int button_material_light=1081;
        public static final int button_white_blue_background=1082;
        public static final int button_white_gray_background=1083;
        public static final int callCancelColor=1084;
        public static final int call_color=1085;
        public static final int call_contrac_title=1086;
        public static final int call_item_bg_perss=1087;
        public static final int call_item_bg_select=1088;
        public static final int call_item_title=1089;
        public static final int cardview_dark_background=1090;
        public static final int cardview_light_background=1091;
        public static final int cardview_shadow_end_color=1092;
        public static final int cardview_shadow_start_color=1093;
        public static final int char_red=1094;
        public static final int chat_disable_color=1095;
        public static final int chat_enable_color=1096;
        public static final int chat_from_msg_color=1097;
        public static final int chat_from_user_color=1098;
        public static final int chat_line_bg=1099;
        public static final int chat_select_bg=1100;
        public static final int checkbox_themeable_attribute_color=1101;
        /**
         * The same rule places colorAccent through colorPrimaryDark, at 1102 to 1106, ahead of the
         * color_ names that start at 1107.
         */
        public static final int colorAccent=1102;
        public static final int colorControlNormal=1103;
        public static final int colorDarkGreen=1104;
        public static final int colorPrimary=1105;
        public static final int colorPrimaryDark=1106;
        /**
         * The part after color_ is only part of the identifier. Code sees nothing but the int,
         * here 1107, so two such names are never linked by their spelling, only by their values.
         */
        public static final int color_0EFFFFFF=1107;
        public static final int color_17C8A5=1108;
        public static final int color_272829=1109;
        public static final int color_28282D=1110;
        public static final int color_292C33=1111;
        public static final int color_2A2A2C=1112;
        public static final int color_2B2F3D=1113;
        public static final int color_2B2F3D_black=1114;
        public static final int color_333747=1115;
        public static final int color_383C4B=1116;
        public static final int color_3F4662=1117;
        public static final int color_4064CC=1118;
        public static final int color_409CF9=1119;
        public static final int color_4479FF=1120;
        public static final int color_454D5C=1121;
        public static final int color_55000000=1122;
        public static final int color_55383C4B=1123;
        public static final int color_686D7C=1124;
        public static final int color_6B738F=1125;
        public static final int color_74809E=1126;
        public static final int color_777C8D=1127;
        public static final int color_808080=1128;
        public static final int color_828489=1129;
        public static final int color_979DAC=1130;
        public static final int color_ADB0B5=1131;
        public static final int color_BBCCF6=1132;
        public static final int color_CECECF=1133;
        public static final int color_DCDCDC=1134;
        public static final int color_DE4C4C=1135;
        public static final int color_E3E5E8=1136;
        public static final int color_E55963=1137;
        public static final int color_ECEDEE=1138;
        public static final int color_EEEEEE=1139;
        public static final int color_F08080=1140;
        public static final int color_F0834D=1141;
        public static final int color_F37171=1142;
        public static final int color_F5F5F5=1143;
        /**
         * Digits and capitals sort before lower case. Because of that, color_F5F5F5 at 1143 comes
         * before color_black at 1144, and the lower-case names in this group follow it.
         */
        public static final int color_black=1144;
        public static final int color_btn_blue_gray=1145;
        /**
         * color_e14848 at 1146 is kept apart from the upper-case color_ names because its first
         * letter after the underscore is lower case. A name differing only in case would be a
         * separate field with its own value.
         */
        public static final int color_e14848=1146;
        public static final int color_state_attendee_tab=1147;
        public static final int color_state_attendee_tv=1148;
        public static final int color_translucent=1149;
        public static final int color_transparent=1150;
        public static final int color_white=1151;
        public static final int design_bottom_navigation_shadow_color=1152;
        public static final int design_box_stroke_color=1153;
        public static final int design_dark_default_color_background=1154;
        public static final int design_dark_default_color_error=1155;
        public static final int design_dark_default_color_on_background=1156;
        public static final int design_dark_default_color_on_error=1157;
        public static final int design_dark_default_color_on_primary=1158;
        public static final int design_dark_default_color_on_secondary=1159;
        public static final int design_dark_default_color_on_surface=1160;
        public static final int design_dark_default_color_primary=1161;
        public static final int design_dark_default_color_primary_dark=1162;
        public static final int design_dark_default_color_primary_variant=1163;
        public static final int design_dark_default_color_secondary=1164;
        public static final int design_dark_default_color_secondary_variant=1165;
        public static final int design_dark_default_color_surface=1166;
        public static final int design_default_color_background=1167;
        public static final int design_default_color_error=1168;
        public static final int design_default_color_on_background=1169;
        public static final int design_default_color_on_error=1170;
        public static final int design_default_color_on_primary=1171;
        public static final int design_default_color_on_secondary=1172;
        public static final int design_default_color_on_surface=1173;
        public static final int design_default_color_primary=1174;
        public static final int design_default_color_primary_dark=1175;
        public static final int design_default_color_primary_variant=1176;
        public static final int design_default_color_secondary=1177;
        public static final int design_default_color_secondary_variant=1178;
        public static final int design_default_color_surface=1179;
        public static final int design_error=1180;
        public static final int design_fab_shadow_end_color=1181;
        public static final int design_fab_shadow_mid_color=1182;
        public static final int design_fab_shadow_start_color=1183;
        public static final int design_fab_stroke_end_inner_color=1184;
        public static final int design_fab_stroke_end_outer_color=1185;
        public static final int design_fab_stroke_top_inner_color=1186;
        public static final int design_fab_stroke_top_outer_color=1187;
        public static final int design_icon_tint=1188;
        public static final int design_snackbar_background_color=1189;
        public static final int dim_foreground_disabled_material_dark=1190;
        public static final int dim_foreground_disabled_material_light=1191;
        public static final int dim_foreground_material_dark=1192;
        public static final int dim_foreground_material_light=1193;
        public static final int dividerColor=1194;
        public static final int document_item_press=1195;
        public static final int editTextColor=1196;
        public static final int edit_background=1197;
        public static final int edit_input_hint=1198;
        public static final int error_color_material_dark=1199;
        public static final int error_color_material_light=1200;
        public static final int foreground_material_dark=1201;
        public static final int foreground_material_light=1202;
        public static final int global_line_back=1203;
        public static final int gray=1204;
        public static final int highlighted_text_material_dark=1205;
        public static final int highlighted_text_material_light=1206;
        public static final int hint_foreground_material_dark=1207;
        public static final int hint_foreground_material_light=1208;
        public static final int item_close_color=1209;
        public static final int item_main_done_color=1210;
        public static final int item_main_waiting_color=1211;
        public static final int item_open_color=1212;
        public static final int item_tv_noraml_color=1213;
        public static final int item_tv_unenabled_color=1214;
        public static final int join_rec_text_color_selector=1215;
        public static final int lineColorGray=1216;
        public static final int line_bg=1217;
        public static final int line_color_edit=1218;
        public static final int line_color_title=1219;
        public static final int line_input_error_bg=1220;
        public static final int line_input_error_tx=1221;
        public static final int line_input_nomal=1222;
        public static final int line_input_select=1223;
        public static final int main_info_bg=1224;
        public static final int main_info_color=1225;
        public static final int material_blue_grey_800=1226;
        public static final int material_blue_grey_900=1227;
        public static final int material_blue_grey_950=1228;
        public static final int material_deep_teal_200=1229;
        public static final int material_deep_teal_500=1230;
        public static final int material_grey_100=1231;
        public static final int material_grey_300=1232;
        public static final int material_grey_50=1233;
        public static final int material_grey_600=1234;
        public static final int material_grey_800=1235;
        public static final int material_grey_850=1236;
        public static final int material_grey_900=1237;
        public static final int material_on_background_disabled=1238;
        public static final int material_on_background_emphasis_high_type=1239;
        public static final int material_on_background_emphasis_medium=1240;
        public static final int material_on_primary_disabled=1241;
        public static final int material_on_primary_emphasis_high_type=1242;
        public static final int material_on_primary_emphasis_medium=1243;
        public static final int material_on_surface_disabled=1244;
        public static final int material_on_surface_emphasis_high_type=1245;
        public static final int material_on_surface_emphasis_medium=1246;
        public static final int material_on_surface_stroke=1247;
        public static final int material_slider_active_tick_marks_color=1248;
        public static final int material_slider_active_track_color=1249;
        public static final int material_slider_halo_color=1250;
        public static final int material_slider_inactive_tick_marks_color=1251;
        public static final int material_slider_inactive_track_color=1252;
        public static final int material_slider_thumb_color=1253;
        public static final int media_loading_bg=1254;
        public static final int meeting_bg_transparent=1255;
        public static final int meeting_call_left=1256;
        public static final int meeting_call_right=1257;
        public static final int meeting_content_color=1258;
        public static final int meeting_item_bg=1259;
        public static final int meeting_shared_flag_color=1260;
        public static final int menu_bg_focus=1261;
        public static final int menu_bg_press=1262;
        public static final int menu_word=1263;
        public static final int middle_line=1264;
        public static final int middle_word=1265;
        public static final int middle_word_select=1266;
        public static final int more_bg=1267;
        public static final int more_text_color=1268;
        public static final int mtrl_bottom_nav_colored_item_tint=1269;
        public static final int mtrl_bottom_nav_colored_ripple_color=1270;
        public static final int mtrl_bottom_nav_item_tint=1271;
        public static final int mtrl_bottom_nav_ripple_color=1272;
        public static final int mtrl_btn_bg_color_selector=1273;
        public static final int mtrl_btn_ripple_color=1274;
        public static final int mtrl_btn_stroke_color_selector=1275;
        public static final int mtrl_btn_text_btn_bg_color_selector=1276;
        public static final int mtrl_btn_text_btn_ripple_color=1277;
        public static final int mtrl_btn_text_color_disabled=1278;
        public static final int mtrl_btn_text_color_selector=1279;
        public static final int mtrl_btn_transparent_bg_color=1280;
        public static final int mtrl_calendar_item_stroke_color=1281;
        public static final int mtrl_calendar_selected_range=1282;
        public static final int mtrl_card_view_foreground=1283;
        public static final int mtrl_card_view_ripple=1284;
        public static final int mtrl_chip_background_color=1285;
        public static final int mtrl_chip_close_icon_tint=1286;
        public static final int mtrl_chip_ripple_color=1287;
        public static final int mtrl_chip_surface_color=1288;
        public static final int mtrl_chip_text_color=1289;
        public static final int mtrl_choice_chip_background_color=1290;
        public static final int mtrl_choice_chip_ripple_color=1291;
        public static final int mtrl_choice_chip_text_color=1292;
        public static final int mtrl_error=1293;
        public static final int mtrl_fab_bg_color_selector=1294;
        public static final int mtrl_fab_icon_text_color_selector=1295;
        public static final int mtrl_fab_ripple_color=1296;
        public static final int mtrl_filled_background_color=1297;
        public static final int mtrl_filled_icon_tint=1298;
        public static final int mtrl_filled_stroke_color=1299;
        public static final int mtrl_indicator_text_color=1300;
        public static final int mtrl_navigation_item_background_color=1301;
        public static final int mtrl_navigation_item_icon_tint=1302;
        public static final int mtrl_navigation_item_text_color=1303;
        public static final int mtrl_on_primary_text_btn_text_color_selector=1304;
        public static final int mtrl_outlined_icon_tint=1305;
        public static final int mtrl_outlined_stroke_color=1306;
        public static final int mtrl_popupmenu_overlay_color=1307;
        public static final int mtrl_scrim_color=1308;
        public static final int mtrl_tabs_colored_ripple_color=1309;
        public static final int mtrl_tabs_icon_color_selector=1310;
        public static final int mtrl_tabs_icon_color_selector_colored=1311;
        public static final int mtrl_tabs_legacy_text_color_selector=1312;
        public static final int mtrl_tabs_ripple_color=1313;
        public static final int mtrl_text_btn_text_color_selector=1314;
        public static final int mtrl_textinput_default_box_stroke_color=1315;
        public static final int mtrl_textinput_disabled_color=1316;
        public static final int mtrl_textinput_filled_box_default_background_color=1317;
        public static final int mtrl_textinput_focused_box_stroke_color=1318;
        public static final int mtrl_textinput_hovered_box_stroke_color=1319;
        public static final int nickname_main=1320;
        public static final int nickname_nomal=1321;
        public static final int notification_action_color_filter=1322;
        public static final int notification_icon_bg_color=1323;
        public static final int notification_material_background_media_default_color=1324;
        public static final int online_green=1325;
        public static final int online_red=1326;
        public static final int pop_bg=1327;
        public static final int pop_item_press=1328;
        public static final int pop_item_selectBg_color=1329;
        public static final int pop_item_unenable_color=1330;
        public static final int pop_left_color=1331;
        public static final int pop_main_top_nomarl=1332;
        public static final int pop_main_top_press=1333;
        public static final int pop_right_color=1334;
        public static final int pop_title_color=1335;
        public static final int pop_tv_noraml_color=1336;
        public static final int pop_tv_select_color=1337;
        public static final int pop_tv_title_color=1338;
        public static final int primary_dark_material_dark=1339;
        public static final int primary_dark_material_light=1340;
        public static final int primary_material_dark=1341;
        public static final int primary_material_light=1342;
        public static final int primary_text_default_material_dark=1343;
        public static final int primary_text_default_material_light=1344;
        public static final int primary_text_disabled_material_dark=1345;
        public static final int primary_text_disabled_material_light=1346;
        public static final int radiobutton_text_color=1347;
        public static final int radiobutton_text_color_1=1348;
        public static final int radiobutton_themeable_attribute_color=1349;
        public static final int red=1350;
        public static final int regist_gain_blue=1351;
        public static final int regist_input=1352;
        public static final int ripple_material_dark=1353;
        public static final int ripple_material_light=1354;
        public static final int scroll_small_video_background=1355;
        public static final int search_bg_color=1356;
        public static final int search_color=1357;
        public static final int search_edit_color=1358;
        public static final int secondary_text_default_material_dark=1359;
        public static final int secondary_text_default_material_light=1360;
        public static final int secondary_text_disabled_material_dark=1361;
        public static final int secondary_text_disabled_material_light=1362;
        public static final int selector_txt_btn_status_blue_gray=1363;
        public static final int send_word_enable=1364;
        public static final int send_word_unenable=1365;
        public static final int shadow_color=1366;
        public static final int solid_black=1367;
        public static final int solid_blue=1368;
        public static final int solid_green=1369;
        public static final int solid_lightblue=1370;
        public static final int solid_orange=1371;
        public static final int solid_pink=1372;
        public static final int solid_purple=1373;
        public static final int solid_red=1374;
        public static final int solid_white=1375;
        public static final int solid_yellow=1376;
        public static final int statusBarColorDark=1377;
        public static final int status_bar_gray=1378;
        public static final int switch_button_off_color=1379;
        public static final int switch_button_on_color=1380;
        public static final int switch_thumb_disabled_material_dark=1381;
        public static final int switch_thumb_disabled_material_light=1382;
        public static final int switch_thumb_material_dark=1383;
        public static final int switch_thumb_material_light=1384;
        public static final int switch_thumb_normal_material_dark=1385;
        public static final int switch_thumb_normal_material_light=1386;
        public static final int tabLineColorBlueLight=1387;
        public static final int test_mtrl_calendar_day=1388;
        public static final int test_mtrl_calendar_day_selected=1389;
        /**
         * The textColor names at 1390 to 1408 come before text_color_selector at 1409 and
         * textcolor_28282d at 1410. Capital C sorts before both the underscore and lower-case c.
         */
        public static final int textColorBlack=1390;
        public static final int textColorBlackLight=1391;
        public static final int textColorBlackLight2=1392;
        public static final int textColorBlackLight3_4d4d4d=1393;
        public static final int textColorBlackLight4=1394;
        public static final int textColorBlueGray=1395;
        public static final int textColorBlueLight=1396;
        public static final int textColorDisable=1397;
        public static final int textColorGrayDeep=1398;
        public static final int textColorGrayHint=1399;
        public static final int textColorGrayLight=1400;
        public static final int textColorGrayPop=1401;
        public static final int textColorGrayTip=1402;
        /**
         * textColorGray_666666 at 1403 follows textColorGrayTip at 1402, because T sorts before
         * the underscore.
         */
        public static final int textColorGray_666666=1403;
        public static final int textColorGray_7c8089=1404;
        public static final int textColorGray_8=1405;
        public static final int textColorRedLight=1406;
        public static final int textColorTipBrown=1407;
        public static final int textColorWhite=1408;
        public static final int text_color_selector=1409;
        /**
         * The textcolor group runs from 1410 to 1442. Within it, names whose first character after
         * the underscore is a digit come first, then upper case such as textcolor_EE6161 at 1424,
         * then lower case.
         */
        public static final int textcolor_28282d=1410;
        public static final int textcolor_3290f6=1411;
        public static final int textcolor_344563=1412;
        public static final int textcolor_36424e=1413;
        /**
         * textcolor_3D5174 at 1414 sorts after textcolor_36424e at 1413 because the second
         * character, 6, is below D in ASCII.
         */
        public static final int textcolor_3D5174=1414;
        public static final int textcolor_409cf9=1415;
        public static final int textcolor_44526b=1416;
        public static final int textcolor_4c8ef0=1417;
        public static final int textcolor_63c926=1418;
        public static final int textcolor_6fbcff=1419;
        public static final int textcolor_808082=1420;
        public static final int textcolor_979DAC=1421;
        public static final int textcolor_9aa0a6=1422;
        public static final int textcolor_9da9bf=1423;
        /**
         * textcolor_EE6161 at 1424 sits between textcolor_9da9bf at 1423 and textcolor_a1a3a8 at
         * 1425, because upper-case E sorts after the digits and before lower-case a.
         */
        public static final int textcolor_EE6161=1424;
        public static final int textcolor_a1a3a8=1425;
        public static final int textcolor_adb0b5=1426;
        public static final int textcolor_bbbec3=1427;
        public static final int textcolor_bottom_disable=1428;
        public static final int textcolor_c2c5ca=1429;
        public static final int textcolor_cececf=1430;
        public static final int textcolor_cloud_record=1431;
        public static final int textcolor_d0d2d5=1432;
        public static final int textcolor_d2d4d9=1433;
        public static final int textcolor_e2e4e9=1434;
        public static final int textcolor_ecedee=1435;
        public static final int textcolor_ed7f7f=1436;
        public static final int textcolor_f05b5b=1437;
        public static final int textcolor_f0f2f6=1438;
        public static final int textcolor_f8f9fa=1439;
        public static final int textcolor_ff9595=1440;
        public static final int textcolor_share_disable=1441;
        public static final int textcolor_white=1442;
        public static final int title_bar_text_color=1443;
        public static final int toolbarBackgroundColor=1444;
        public static final int toolbarTextColorLeft=1445;
        public static final int toolbarTextColorRight=1446;
        public static final int toolbar_item_applied_blue=1447;
        public static final int toolbar_item_normal=1448;
        public static final int tooltip_background_dark=1449;
        public static final int tooltip_background_light=1450;
        public static final int topbar_bg=1451;
        public static final int topbar_select=1452;
        public static final int transparent=1453;
        public static final int transparent_half=1454;
        public static final int userlist_num_color=1455;
        public static final int username=1456;
        public static final int video_more_close=1457;
        public static final int video_more_open=1458;
        public static final int wbTitleBgColor=1459;
        /**
         * white at 1460 is a prefix of the whiteBoard names, so it sorts before them, and they
         * follow at 1461 to 1468.
         */
        public static final int white=1460;
        public static final int whiteBoardBlack=1461;
        public static final int whiteBoardBlue=1462;
        public static final int whiteBoardBlue2=1463;
        public static final int whiteBoardGray=1464;
        public static final int whiteBoardGreen=1465;
        public static final int whiteBoardOrange=1466;
        public static final int whiteBoardRed=1467;
        /**
         * 1468 is the highest value in the file. The next unused number is 1469, provided nothing
         * is inserted earlier in the sorted order.
         */
        public static final int whiteBoardYellow=1468;
    }
}
