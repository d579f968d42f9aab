package com.drabefen.fastmeetingcloud;

/**
 * Holds compile-time int constants only. Code that reads a static final int initialised with a
 * literal gets the value copied into its own class file, so changing any number here has no effect
 * on that code until it is recompiled as well.
 */
public final class R2 {
	/**
	 * Every field in this class is a distinct int. The values run one apart with no gaps, from
	 * 0x1189 (4489) on the first field to 0x13a0 (5024) on the last: 5024 - 4489 + 1 = 536 fields.
	 * Because the values are constant expressions, they can be used directly as switch case labels
	 * and annotation arguments.
	 */
	public static final class id {
		/**
		 * Declaration order is plain character-code order of the names, which puts upper case
		 * before lower case and both before the underscore. That is why "ivec" follows
		 * "iv_video_zoom" and "rlAbout" precedes "rl_about". The values rise in that same order,
		 * so inserting a name in the middle without renumbering the fields below it would break
		 * the one-apart run and could duplicate a neighbour's value.
		 */
		public static final int iv_change_enter=0x1189;
        public static final int iv_change_layout_info=0x118a;
        /**
         * The digits in iv_check_0 to iv_check_9 skip 2, 3, 5, 7 and 8, but their values do not
         * skip: 0x118b to 0x118f are five consecutive numbers. The suffix and the value are
         * unrelated.
         */
        public static final int iv_check_0=0x118b;
        public static final int iv_check_1=0x118c;
        public static final int iv_check_4=0x118d;
        public static final int iv_check_6=0x118e;
        public static final int iv_check_9=0x118f;
        public static final int iv_clear_text=0x1190;
        public static final int iv_cloud_bg=0x1191;
        public static final int iv_cloud_icon=0x1192;
        public static final int iv_cloud_record_info=0x1193;
        public static final int iv_cloud_record_stop=0x1194;
        public static final int iv_common_exit=0x1195;
        public static final int iv_create_group=0x1196;
        public static final int iv_delete=0x1197;
        public static final int iv_empty=0x1198;
        public static final int iv_group=0x1199;
        public static final int iv_group_head_pic=0x119a;
        public static final int iv_group_show=0x119b;
        public static final int iv_guide=0x119c;
        public static final int iv_ico=0x119d;
        public static final int iv_icon_bt=0x119e;
        public static final int iv_input_arrow=0x119f;
        public static final int iv_know=0x11a0;
        public static final int iv_loading=0x11a1;
        public static final int iv_login_logo=0x11a2;
        public static final int iv_logo=0x11a3;
        public static final int iv_logo_id=0x11a4;
        public static final int iv_logo_name=0x11a5;
        public static final int iv_logo_num=0x11a6;
        public static final int iv_logo_role=0x11a7;
        public static final int iv_main=0x11a8;
        public static final int iv_meeting_char_enter=0x11a9;
        public static final int iv_meeting_char_info=0x11aa;
        public static final int iv_meeting_current_number=0x11ab;
        public static final int iv_meeting_number=0x11ac;
        public static final int iv_meeting_role=0x11ad;
        public static final int iv_meeting_show_style=0x11ae;
        public static final int iv_meeting_theme=0x11af;
        public static final int iv_more_enter=0x11b0;
        public static final int iv_more_info=0x11b1;
        public static final int iv_more_main=0x11b2;
        public static final int iv_more_share=0x11b3;
        public static final int iv_more_video=0x11b4;
        public static final int iv_phone_book=0x11b5;
        public static final int iv_phone_meeting=0x11b6;
        public static final int iv_phone_meeting_enter=0x11b7;
        public static final int iv_quick_call=0x11b8;
        public static final int iv_quick_call_enter=0x11b9;
        public static final int iv_record=0x11ba;
        public static final int iv_robot_connecting=0x11bb;
        public static final int iv_robot_scanning=0x11bc;
        public static final int iv_role=0x11bd;
        public static final int iv_search=0x11be;
        public static final int iv_selected=0x11bf;
        public static final int iv_send=0x11c0;
        public static final int iv_send_to_user=0x11c1;
        public static final int iv_service=0x11c2;
        public static final int iv_setting=0x11c3;
        public static final int iv_setting_enter=0x11c4;
        public static final int iv_share_document=0x11c5;
        public static final int iv_share_enter=0x11c6;
        public static final int iv_share_photos=0x11c7;
        public static final int iv_share_picturies=0x11c8;
        public static final int iv_share_white=0x11c9;
        public static final int iv_simultaneous_interpretation=0x11ca;
        public static final int iv_sync=0x11cb;
        public static final int iv_tcreate_group=0x11cc;
        public static final int iv_text_color=0x11cd;
        public static final int iv_title_image=0x11ce;
        public static final int iv_title_setting=0x11cf;
        public static final int iv_top_exsit=0x11d0;
        public static final int iv_top_zoom=0x11d1;
        public static final int iv_upgrade=0x11d2;
        public static final int iv_upgrade_red_point=0x11d3;
        public static final int iv_video=0x11d4;
        public static final int iv_video_ball=0x11d5;
        public static final int iv_video_enter=0x11d6;
        public static final int iv_video_hide=0x11d7;
        public static final int iv_video_zoom=0x11d8;
        /**
         * "ivec" and "ivicon" sort after every "iv_" name because 'e' and 'i' have lower character
         * codes than '_'. The run of values continues across them unchanged, 0x11d8 to 0x11d9.
         */
        public static final int ivec=0x11d9;
        public static final int ivicon=0x11da;
        public static final int jumpToEnd=0x11db;
        public static final int jumpToStart=0x11dc;
        public static final int label_tv=0x11dd;
        public static final int labeled=0x11de;
        public static final int largeLabel=0x11df;
        public static final int layout=0x11e0;
        public static final int layout1=0x11e1;
        public static final int layout2=0x11e2;
        public static final int layout3=0x11e3;
        public static final int layout_abandon_view=0x11e4;
        public static final int layout_apply_manager=0x11e5;
        public static final int layout_apply_view=0x11e6;
        public static final int layout_audio=0x11e7;
        public static final int layout_beauty=0x11e8;
        public static final int layout_camera=0x11e9;
        public static final int layout_cancle=0x11ea;
        public static final int layout_capture_vflip=0x11eb;
        public static final int layout_change_layout=0x11ec;
        public static final int layout_channel_video=0x11ed;
        public static final int layout_check=0x11ee;
        public static final int layout_close=0x11ef;
        public static final int layout_cloud_record=0x11f0;
        public static final int layout_data=0x11f1;
        public static final int layout_exit=0x11f2;
        public static final int layout_group=0x11f3;
        public static final int layout_info=0x11f4;
        public static final int layout_main=0x11f5;
        public static final int layout_main_user=0x11f6;
        public static final int layout_meeting_char=0x11f7;
        public static final int layout_menu_item_rename=0x11f8;
        public static final int layout_menu_item_speaker=0x11f9;
        public static final int layout_menu_item_video=0x11fa;
        public static final int layout_more=0x11fb;
        public static final int layout_no_robot=0x11fc;
        public static final int layout_phone_meeting=0x11fd;
        public static final int layout_quick_call=0x11fe;
        public static final int layout_record=0x11ff;
        public static final int layout_robot_more_menu=0x1200;
        public static final int layout_robot_rename=0x1201;
        public static final int layout_screen=0x1202;
        public static final int layout_send_to_user=0x1203;
        public static final int layout_setting=0x1204;
        public static final int layout_share=0x1205;
        public static final int layout_share_document=0x1206;
        public static final int layout_share_photos=0x1207;
        public static final int layout_share_picturies=0x1208;
        public static final int layout_share_white=0x1209;
        public static final int layout_show_style=0x120a;
        public static final int layout_simultaneous_interpretation=0x120b;
        /**
         * As with iv_check_*, the suffixes 1, 4, 6 and 9 are part of the names only. The four
         * values 0x120c to 0x120f are adjacent.
         */
        public static final int layout_square1=0x120c;
        public static final int layout_square4=0x120d;
        public static final int layout_square6=0x120e;
        public static final int layout_square9=0x120f;
        public static final int layout_start_call=0x1210;
        public static final int layout_text_color=0x1211;
        public static final int layout_uninstall=0x1212;
        public static final int layout_user_menu=0x1213;
        public static final int layout_user_rename=0x1214;
        /**
         * layout_vedio (0x1215) and layout_video (0x1216) are two separate ids, not aliases. Code
         * that uses one will not match a view tagged with the other.
         */
        public static final int layout_vedio=0x1215;
        public static final int layout_video=0x1216;
        public static final int layout_vote=0x1217;
        /**
         * Short names such as left, right, none, normal, on, off and never are ordinary entries
         * like the rest. They sit where their spelling puts them in the sort and get the next
         * value in the run.
         */
        public static final int left=0x1218;
        public static final int left_button=0x1219;
        public static final int library_webview_container=0x121a;
        public static final int lin_video_select=0x121b;
        public static final int line=0x121c;
        public static final int line1=0x121d;
        public static final int line3=0x121e;
        public static final int line_data=0x121f;
        public static final int line_four=0x1220;
        public static final int line_more=0x1221;
        public static final int line_nine=0x1222;
        public static final int line_one=0x1223;
        public static final int line_six=0x1224;
        public static final int line_top=0x1225;
        public static final int linear=0x1226;
        /**
         * "linearAccount" comes before "linearAccountAndPhone" because a name that is a prefix of
         * another sorts first. The pair takes 0x1227 and 0x1228 in that order.
         */
        public static final int linearAccount=0x1227;
        public static final int linearAccountAndPhone=0x1228;
        public static final int linearAttendee=0x1229;
        public static final int linearAudio=0x122a;
        public static final int linearContainer=0x122b;
        public static final int linearDetails=0x122c;
        public static final int linearError=0x122d;
        public static final int linearHost=0x122e;
        public static final int linearManager=0x122f;
        public static final int linearMore=0x1230;
        public static final int linearPhone=0x1231;
        public static final int linearScheduleMeetingTips=0x1232;
        public static final int linearSearch=0x1233;
        public static final int linearSearchTips=0x1234;
        public static final int linearServerSettings=0x1235;
        public static final int linearTime=0x1236;
        /**
         * "liner_one" follows every "linear" name because 'r' sorts after 'a' at the fifth
         * character, not because of the underscore.
         */
        public static final int liner_one=0x1237;
        public static final int liner_three=0x1238;
        public static final int listMode=0x1239;
        public static final int list_item=0x123a;
        public static final int list_search=0x123b;
        public static final int listview_group=0x123c;
        public static final int listview_request=0x123d;
        public static final int listview_speack=0x123e;
        public static final int listview_user=0x123f;
        public static final int listview_videoChannle=0x1240;
        public static final int ll_ad=0x1241;
        public static final int ll_audio_in_show=0x1242;
        public static final int ll_audio_show=0x1243;
        public static final int ll_base_content=0x1244;
        public static final int ll_bg=0x1245;
        public static final int ll_call_out_group=0x1246;
        public static final int ll_call_setting=0x1247;
        public static final int ll_content=0x1248;
        public static final int ll_data_input=0x1249;
        public static final int ll_divider=0x124a;
        public static final int ll_empty=0x124b;
        public static final int ll_empty_group=0x124c;
        public static final int ll_head_body=0x124d;
        public static final int ll_layout=0x124e;
        public static final int ll_login_info=0x124f;
        public static final int ll_meeting_info=0x1250;
        public static final int ll_member_data=0x1251;
        public static final int ll_name=0x1252;
        public static final int ll_no_meeting=0x1253;
        public static final int ll_no_share_data=0x1254;
        public static final int ll_operation=0x1255;
        public static final int ll_person=0x1256;
        public static final int ll_root=0x1257;
        public static final int ll_search_data=0x1258;
        public static final int ll_select_view=0x1259;
        public static final int ll_share_screen=0x125a;
        public static final int ll_tools=0x125b;
        public static final int ll_top_bar=0x125c;
        public static final int ll_user_data=0x125d;
        public static final int ll_video_show=0x125e;
        public static final int ll_vote_info=0x125f;
        public static final int ll_white_board=0x1260;
        public static final int loading_layout=0x1261;
        public static final int loading_parent_layout=0x1262;
        public static final int loading_tips=0x1263;
        public static final int loading_view=0x1264;
        public static final int local_video_layout=0x1265;
        public static final int local_video_linearlayout=0x1266;
        public static final int local_video_textview=0x1267;
        public static final int login=0x1268;
        public static final int login_reback_btn=0x1269;
        public static final int logoImage=0x126a;
        public static final int lv_doc=0x126b;
        public static final int lv_history=0x126c;
        public static final int lv_local_member=0x126d;
        public static final int lv_my_room_list=0x126e;
        public static final int lv_search_member=0x126f;
        /**
         * "mainFullLayout" and "mainRLayout" come before "main_bottom" because capital letters
         * sort ahead of '_'.
         */
        public static final int mainFullLayout=0x1270;
        public static final int mainRLayout=0x1271;
        public static final int main_bottom=0x1272;
        public static final int main_speaker_Image_view=0x1273;
        public static final int main_speaker_linearlayout=0x1274;
        /**
         * main_speaker_text_view (0x1275) and main_speaker_textview (0x1276) differ only by an
         * underscore, yet they are separate ids with separate values. Looking up one never finds a
         * view registered under the other.
         */
        public static final int main_speaker_text_view=0x1275;
        public static final int main_speaker_textview=0x1276;
        public static final int main_top=0x1277;
        public static final int mark_guide_hand=0x1278;
        public static final int mark_guide_tip=0x1279;
        public static final int mark_zoom_wb_view=0x127a;
        public static final int masked=0x127b;
        public static final int media_actions=0x127c;
        public static final int media_share_layout=0x127d;
        public static final int meetingScheduleWidget=0x127e;
        public static final int meeting_caption=0x127f;
        public static final int meeting_char_color_show=0x1280;
        public static final int meeting_char_edit_text=0x1281;
        public static final int meeting_char_finish=0x1282;
        public static final int meeting_char_toolbar=0x1283;
        public static final int meeting_chat_textview=0x1284;
        public static final int meeting_child_layout=0x1285;
        public static final int meeting_exit_textview=0x1286;
        public static final int meeting_fragment_layout=0x1287;
        public static final int meeting_id_imageview=0x1288;
        public static final int meeting_id_textview=0x1289;
        public static final int meeting_id_title_textview=0x128a;
        public static final int meeting_more_imageview=0x128b;
        public static final int meeting_more_textview=0x128c;
        public static final int meeting_name_textview=0x128d;
        public static final int meeting_name_title_textview=0x128e;
        public static final int meeting_relative_layout=0x128f;
        public static final int meeting_room_number_edittext=0x1290;
        public static final int meeting_share_imageview=0x1291;
        public static final int meeting_share_textview=0x1292;
        public static final int meeting_speech_imageview=0x1293;
        public static final int meeting_speech_textview=0x1294;
        public static final int meeting_time=0x1295;
        public static final int meeting_title_textview=0x1296;
        public static final int meeting_users_imageview=0x1297;
        public static final int meeting_users_textview=0x1298;
        public static final int meeting_video_imageview=0x1299;
        public static final int meeting_video_textview=0x129a;
        public static final int menu_content_layout=0x129b;
        public static final int menu_root_layout=0x129c;
        public static final int message=0x129d;
        public static final int meting_name_imageview=0x129e;
        public static final int mic_layout=0x129f;
        public static final int middle=0x12a0;
        public static final int middle_img=0x12a1;
        public static final int middle_tv=0x12a2;
        public static final int mini=0x12a3;
        public static final int ml_root_layout=0x12a4;
        public static final int month_grid=0x12a5;
        public static final int month_navigation_bar=0x12a6;
        public static final int month_navigation_fragment_toggle=0x12a7;
        public static final int month_navigation_next=0x12a8;
        public static final int month_navigation_previous=0x12a9;
        public static final int month_title=0x12aa;
        public static final int motion_base=0x12ab;
        public static final int msg_edittext=0x12ac;
        public static final int msg_listview=0x12ad;
        public static final int msg_textview=0x12ae;
        public static final int mtrl_calendar_day_selector_frame=0x12af;
        public static final int mtrl_calendar_days_of_week=0x12b0;
        public static final int mtrl_calendar_frame=0x12b1;
        public static final int mtrl_calendar_main_pane=0x12b2;
        public static final int mtrl_calendar_months=0x12b3;
        public static final int mtrl_calendar_selection_frame=0x12b4;
        public static final int mtrl_calendar_text_input_frame=0x12b5;
        public static final int mtrl_calendar_year_selector_frame=0x12b6;
        public static final int mtrl_card_checked_layer_id=0x12b7;
        public static final int mtrl_child_content_container=0x12b8;
        public static final int mtrl_internal_children_alpha_tag=0x12b9;
        public static final int mtrl_motion_snapshot_view=0x12ba;
        public static final int mtrl_picker_fullscreen=0x12bb;
        public static final int mtrl_picker_header=0x12bc;
        public static final int mtrl_picker_header_selection_text=0x12bd;
        public static final int mtrl_picker_header_title_and_selection=0x12be;
        public static final int mtrl_picker_header_toggle=0x12bf;
        public static final int mtrl_picker_text_input_date=0x12c0;
        public static final int mtrl_picker_text_input_range_end=0x12c1;
        public static final int mtrl_picker_text_input_range_start=0x12c2;
        public static final int mtrl_picker_title_text=0x12c3;
        public static final int multiply=0x12c4;
        public static final int my_collection_ll=0x12c5;
        public static final int my_group_ll=0x12c6;
        public static final int my_invite_imageview=0x12c7;
        public static final int my_invite_layout=0x12c8;
        public static final int my_invite_textview=0x12c9;
        public static final int my_invite_title_textview=0x12ca;
        public static final int my_role_imageview=0x12cb;
        public static final int my_role_textview=0x12cc;
        public static final int my_role_title_textview=0x12cd;
        public static final int nav_left=0x12ce;
        public static final int nav_left_img=0x12cf;
        public static final int nav_right=0x12d0;
        public static final int nav_right_img=0x12d1;
        public static final int nav_right_text=0x12d2;
        public static final int nav_title_tv=0x12d3;
        public static final int nav_toolbar=0x12d4;
        public static final int navigation_header_container=0x12d5;
        public static final int navigation_root_ll=0x12d6;
        public static final int net_default_server=0x12d7;
        public static final int net_switch_speech=0x12d8;
        public static final int network_set_ip=0x12d9;
        public static final int network_set_rl1=0x12da;
        public static final int network_set_rl2=0x12db;
        public static final int network_set_speech=0x12dc;
        public static final int network_set_text=0x12dd;
        public static final int networksetting=0x12de;
        public static final int never=0x12df;
        public static final int new_white_board_textview=0x12e0;
        public static final int nick_name_edittext=0x12e1;
        public static final int nick_name_tv=0x12e2;
        public static final int no_tip_radiobutton=0x12e3;
        public static final int none=0x12e4;
        public static final int normal=0x12e5;
        public static final int notification_background=0x12e6;
        public static final int notification_main_column=0x12e7;
        public static final int notification_main_column_container=0x12e8;
        public static final int nsv_scroll_view=0x12e9;
        public static final int obstacle_landscape_image_view=0x12ea;
        public static final int obstacle_portrait_image_view=0x12eb;
        public static final int off=0x12ec;
        public static final int on=0x12ed;
        public static final int online_user_num_imageview=0x12ee;
        public static final int online_user_num_textview=0x12ef;
        public static final int online_user_num_title_textview=0x12f0;
        public static final int operation_linear_layout=0x12f1;
        public static final int other_login_container=0x12f2;
        public static final int outline=0x12f3;
        /**
         * "pBar_check" lands between "outline" and "packed". Its capital 'B' sorts before the
         * lower-case 'a' of "packed", so it takes 0x12f4 just ahead of 0x12f5.
         */
        public static final int pBar_check=0x12f4;
        public static final int packed=0x12f5;
        public static final int page=0x12f6;
        public static final int page1=0x12f7;
        public static final int page2=0x12f8;
        public static final int page3=0x12f9;
        public static final int page_frame=0x12fa;
        public static final int page_group=0x12fb;
        public static final int page_index=0x12fc;
        public static final int page_name=0x12fd;
        public static final int parallax=0x12fe;
        public static final int parent=0x12ff;
        public static final int parentPanel=0x1300;
        public static final int parentRelative=0x1301;
        public static final int parent_container=0x1302;
        public static final int parent_content_view=0x1303;
        public static final int parent_matrix=0x1304;
        public static final int password_toggle=0x1305;
        public static final int path=0x1306;
        public static final int pathRelative=0x1307;
        public static final int pause_image_view=0x1308;
        public static final int pb_check_update_bar=0x1309;
        public static final int pb_download=0x130a;
        public static final int pb_uploading=0x130b;
        public static final int pencil_image_view=0x130c;
        public static final int percent=0x130d;
        public static final int permission_tip_layout=0x130e;
        public static final int photograph=0x130f;
        public static final int picture_textview=0x1310;
        public static final int pin=0x1311;
        public static final int podplayer_seekBar1=0x1312;
        public static final int podplayer_seekBar2=0x1313;
        public static final int point_red=0x1314;
        public static final int popup_list=0x1315;
        public static final int popwindow_background=0x1316;
        public static final int position=0x1317;
        public static final int postLayout=0x1318;
        public static final int progressBar1=0x1319;
        /**
         * progress_bar (0x131a) and progressbar (0x131e) are distinct constants. The three names
         * sorted between them push them four apart.
         */
        public static final int progress_bar=0x131a;
        public static final int progress_circular=0x131b;
        public static final int progress_horizontal=0x131c;
        public static final int progress_update=0x131d;
        public static final int progressbar=0x131e;
        public static final int quit_popup_root=0x131f;
        public static final int quit_popup_title=0x1320;
        public static final int rLayout_guide_info=0x1321;
        public static final int radio=0x1322;
        public static final int radioGroup=0x1323;
        public static final int radio_show_bottom=0x1324;
        public static final int radio_show_middle=0x1325;
        public static final int radio_show_top=0x1326;
        public static final int rbAccountLogin=0x1327;
        public static final int rbCloudMeetingRoom=0x1328;
        public static final int rbMeetingInstant=0x1329;
        public static final int rbMeetingRoom=0x132a;
        public static final int rbMeetingSchedule=0x132b;
        public static final int rbVerifyCodeLogin=0x132c;
        public static final int rb_black=0x132d;
        public static final int rb_blue=0x132e;
        public static final int rb_blue2=0x132f;
        public static final int rb_contacts=0x1330;
        public static final int rb_file_share=0x1331;
        public static final int rb_gray=0x1332;
        public static final int rb_green=0x1333;
        public static final int rb_home=0x1334;
        public static final int rb_meeting=0x1335;
        public static final int rb_orange=0x1336;
        public static final int rb_receive_video_no=0x1337;
        public static final int rb_receive_video_wifi=0x1338;
        public static final int rb_receive_video_wifi_and_data=0x1339;
        public static final int rb_red=0x133a;
        public static final int rb_setting=0x133b;
        public static final int rb_user_type_anon=0x133c;
        public static final int rb_user_type_register=0x133d;
        public static final int rb_yellow=0x133e;
        public static final int re_tag=0x133f;
        public static final int rectangles=0x1340;
        public static final int recy_collection_member=0x1341;
        public static final int recy_contacts=0x1342;
        public static final int recy_groups=0x1343;
        public static final int recy_groups_list=0x1344;
        public static final int recy_subdepartment_member=0x1345;
        public static final int recyc_choose_contacts=0x1346;
        /**
         * recyclerView (0x1347) and recycler_view (0x1348) are likewise two ids, one apart, not
         * one id under two spellings.
         */
        public static final int recyclerView=0x1347;
        public static final int recycler_view=0x1348;
        public static final int rename_cancel=0x1349;
        public static final int rename_edit=0x134a;
        public static final int rename_ok=0x134b;
        public static final int rename_title=0x134c;
        public static final int rename_user_Image_view=0x134d;
        public static final int rename_user_text_view=0x134e;
        public static final int reverseSawtooth=0x134f;
        public static final int rg_check=0x1350;
        public static final int rg_login_type=0x1351;
        public static final int rg_receive_video=0x1352;
        public static final int right=0x1353;
        public static final int right_button=0x1354;
        public static final int right_icon=0x1355;
        public static final int right_one_call=0x1356;
        public static final int right_one_create=0x1357;
        public static final int right_one_imageview=0x1358;
        public static final int right_side=0x1359;
        /**
         * The camel-case "rl" names (rlAbout to rlShareApp) all sort before the "rl_" names, so
         * pairs such as rlAbout/rl_about, rlFeedback/rl_feedback and rlMyDevice/rl_my_device are
         * separate constants about fourteen to twenty apart. For example, rlAbout is 0x135a and
         * rl_about is 0x1368, a difference of 14. Code that switches on one of a pair will not
         * handle the other.
         */
        public static final int rlAbout=0x135a;
        public static final int rlBeautyLevel=0x135b;
        public static final int rlBroadcastAudioAtOnce=0x135c;
        public static final int rlBroadcastVideoAtOnce=0x135d;
        public static final int rlFeedback=0x135e;
        public static final int rlHorFlip=0x135f;
        public static final int rlHowlCheck=0x1360;
        public static final int rlMyDevice=0x1361;
        public static final int rlNoDisturbing=0x1362;
        public static final int rlOrientation=0x1363;
        public static final int rlReceiveVideo=0x1364;
        public static final int rlReportLog=0x1365;
        public static final int rlServerSetting=0x1366;
        public static final int rlShareApp=0x1367;
        public static final int rl_about=0x1368;
        public static final int rl_ball=0x1369;
        public static final int rl_bottom=0x136a;
        public static final int rl_button=0x136b;
        public static final int rl_button_group=0x136c;
        public static final int rl_chair_password=0x136d;
        public static final int rl_chat_expression=0x136e;
        public static final int rl_check_upgrade=0x136f;
        public static final int rl_cloud_rc=0x1370;
        public static final int rl_contacts_function=0x1371;
        public static final int rl_contacts_info_item=0x1372;
        public static final int rl_enable_camera=0x1373;
        public static final int rl_enable_meeting_password=0x1374;
        public static final int rl_enable_mic=0x1375;
        public static final int rl_exit_meeting=0x1376;
        public static final int rl_feedback=0x1377;
        public static final int rl_group=0x1378;
        public static final int rl_layout=0x1379;
        public static final int rl_login_token=0x137a;
        public static final int rl_main=0x137b;
        public static final int rl_meeting_password=0x137c;
        public static final int rl_my_call=0x137d;
        public static final int rl_my_device=0x137e;
        public static final int rl_open_video=0x137f;
        public static final int rl_point_group=0x1380;
        public static final int rl_receive_video=0x1381;
        public static final int rl_root=0x1382;
        public static final int rl_scanning=0x1383;
        public static final int rl_screen_rotate=0x1384;
        public static final int rl_service_phone=0x1385;
        public static final int rl_set_server=0x1386;
        public static final int rl_share=0x1387;
        public static final int rl_title=0x1388;
        public static final int rl_toolbar=0x1389;
        public static final int rl_upload_log=0x138a;
        public static final int rl_video_call=0x138b;
        public static final int rl_video_in_show=0x138c;
        public static final int rl_voice_stimulate=0x138d;
        public static final int rl_vote=0x138e;
        public static final int rl_vote_info=0x138f;
        public static final int rl_white_board=0x1390;
        /**
         * "rlayout_ScrollView_video_top" sorts after every "rl_" name because the 'a' at its third
         * character has a higher code than '_'. That places it at 0x1391, directly after
         * rl_white_board at 0x1390.
         */
        public static final int rlayout_ScrollView_video_top=0x1391;
        public static final int rlayout_search=0x1392;
        public static final int robot_info_more=0x1393;
        public static final int robot_list_layout=0x1394;
        public static final int robot_refresh_btn=0x1395;
        public static final int robot_rename_cancel=0x1396;
        public static final int robot_rename_edit=0x1397;
        public static final int robot_rename_ok=0x1398;
        public static final int robot_rename_title=0x1399;
        public static final int robot_srl_room_list=0x139a;
        public static final int roll_call_button=0x139b;
        public static final int roll_call_text=0x139c;
        public static final int roomItem_enter=0x139d;
        public static final int roomItem_name=0x139e;
        public static final int roomItem_user=0x139f;
        /**
         * This is the highest value in the class, 0x13a0. No field is zero or negative, so a
         * comparison against 0 can never equal any of them. A field added after this one in sort
         * order would continue the run at 0x13a1.
         */
        public static final int room_number_layout=0x13a0;
	}
}
