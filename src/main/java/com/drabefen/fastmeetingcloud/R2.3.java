package com.drabefen.fastmeetingcloud;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant. The
 * compiler copies the number into each class that reads it. Changing a value means recompiling
 * every user, or old numbers stay in their bytecode. Being constants, they can serve as switch
 * case labels and annotation arguments.
 */
public final class R2 {
  /**
   * The nested class names are lowercase on purpose, so callers write R2.menu.join_meeting_menu.
   * Renaming a nested class breaks every such reference.
   */
  public static final class menu {
    /**
     * This value and the plurals one below differ by one, 5962 and 5963. They share one number
     * space with the string block, so no number may be used twice anywhere in the class.
     */
    public static final int join_meeting_menu = 5962;
  }
  /**
   * This holds only one entry. It is separate from string so that a plural lookup and a plain
   * string lookup are kept apart by type name, even though both are ints.
   */
  public static final class plurals {
    public static final int mtrl_badge_content_description = 5963;
  }
  /**
   * These names are listed in ascending alphabetical order, and the values rise by exactly one per
   * entry. They run from 7126 to 7331, which is 7331 - 7126 + 1 = 206 constants. A new name placed
   * mid-list needs a number outside that run, or the numbering stops matching the order.
   */
  public static final class string {
    /**
     * Two fields with the same value could not be told apart at runtime. They would also fail to
     * compile as two case labels of one switch.
     */
    public static final int meetingui_settings_no_interruption_meeting = 7126;

    public static final int meetingui_settings_open_camera_after_join = 7127;

    public static final int meetingui_settings_open_mic_after_join = 7128;

    public static final int meetingui_settings_paired_devices = 7129;

    public static final int meetingui_settings_receive_video = 7130;

    public static final int meetingui_settings_receive_video_no = 7131;

    public static final int meetingui_settings_receive_video_wifi = 7132;

    public static final int meetingui_settings_receive_video_wifi_and_data = 7133;

    public static final int meetingui_settings_report_log = 7134;

    public static final int meetingui_settings_screen_setting = 7135;

    public static final int meetingui_settings_screen_tips = 7136;

    public static final int meetingui_settings_server_address = 7137;

    public static final int meetingui_settings_server_closed = 7138;

    public static final int meetingui_settings_server_opened = 7139;

    public static final int meetingui_settings_server_port = 7140;

    public static final int meetingui_settings_share_app = 7141;

    public static final int meetingui_settings_share_app_title = 7142;

    public static final int meetingui_settings_vflip = 7143;

    public static final int meetingui_share = 7144;

    public static final int meetingui_share_limit_tip = 7145;

    public static final int meetingui_share_screen_notification = 7146;

    public static final int meetingui_shared_photo = 7147;

    public static final int meetingui_shared_select = 7148;

    public static final int meetingui_sharing = 7149;

    public static final int meetingui_sharing_screen_if_stop = 7150;

    public static final int meetingui_sign = 7151;

    public static final int meetingui_sign_succeed = 7152;

    public static final int meetingui_sim_error = 7153;

    public static final int meetingui_speech = 7154;

    public static final int meetingui_speech_applying = 7155;

    public static final int meetingui_start_call_invite = 7156;

    public static final int meetingui_stop_mark = 7157;

    public static final int meetingui_stop_share = 7158;

    public static final int meetingui_stop_video = 7159;

    public static final int meetingui_stoped_already = 7160;

    public static final int meetingui_switch_select = 7161;

    public static final int meetingui_sync_contact = 7162;

    public static final int meetingui_sync_phone_contact = 7163;

    public static final int meetingui_sync_phone_doing = 7164;

    public static final int meetingui_take_picture = 7165;

    public static final int meetingui_taking_roll_call = 7166;

    public static final int meetingui_telephone = 7167;

    public static final int meetingui_temporary_quit_meeting = 7168;

    public static final int meetingui_to_drive_out = 7169;

    public static final int meetingui_toast_cloud_rc_no_permission = 7170;

    public static final int meetingui_toast_cloud_rc_no_permission_start = 7171;

    public static final int meetingui_toast_cloud_rc_start = 7172;

    public static final int meetingui_toast_cloud_rc_stop = 7173;

    public static final int meetingui_turn_on_video = 7174;

    public static final int meetingui_tv_clound_rcing = 7175;

    public static final int meetingui_unmute = 7176;

    public static final int meetingui_unsupported_wb_format = 7177;

    public static final int meetingui_update_checking = 7178;

    public static final int meetingui_uploading_mention = 7179;

    public static final int meetingui_uploading_msg = 7180;

    public static final int meetingui_user_already_existed = 7181;

    public static final int meetingui_user_join_meeting = 7182;

    public static final int meetingui_user_leaved = 7183;

    public static final int meetingui_user_no_accept_phone = 7184;

    public static final int meetingui_video_open = 7185;

    public static final int meetingui_voice_stimulate = 7186;

    public static final int meetingui_vote = 7187;

    public static final int meetingui_vote_already = 7188;

    public static final int meetingui_vote_des_format = 7189;

    public static final int meetingui_vote_no_select = 7190;

    public static final int meetingui_vote_time_format = 7191;

    public static final int meetingui_wb_count_limit_tips = 7192;

    public static final int meetingui_wb_first_page_tip = 7193;

    public static final int meetingui_wb_last_page_tip = 7194;

    public static final int meetingui_white_board = 7195;

    public static final int meetingui_word = 7196;

    /**
     * The next entry's value is mine + 1, 7197 + 1 = 7198. The rule holds across the blank gap and
     * the doc comment below.
     */
    public static final int mine = 7197;

    /**
     * Day names
     */
    public static final int monday = 7198;

    /**
     * This entry and the ones that follow keep their names unchanged, even where a prefix is
     * shared with the plurals entry above. Each has its own number, 7199 here versus 5963 there.
     */
    public static final int mtrl_badge_numberless_content_description = 7199;

    public static final int mtrl_chip_close_icon_content_description = 7200;

    public static final int mtrl_exceed_max_badge_number_content_description = 7201;

    public static final int mtrl_exceed_max_badge_number_suffix = 7202;

    public static final int mtrl_picker_a11y_next_month = 7203;

    public static final int mtrl_picker_a11y_prev_month = 7204;

    public static final int mtrl_picker_announce_current_selection = 7205;

    public static final int mtrl_picker_cancel = 7206;

    public static final int mtrl_picker_confirm = 7207;

    public static final int mtrl_picker_date_header_selected = 7208;

    public static final int mtrl_picker_date_header_title = 7209;

    public static final int mtrl_picker_date_header_unselected = 7210;

    public static final int mtrl_picker_day_of_week_column_header = 7211;

    public static final int mtrl_picker_invalid_format = 7212;

    public static final int mtrl_picker_invalid_format_example = 7213;

    public static final int mtrl_picker_invalid_format_use = 7214;

    public static final int mtrl_picker_invalid_range = 7215;

    public static final int mtrl_picker_navigate_to_year_description = 7216;

    public static final int mtrl_picker_out_of_range = 7217;

    public static final int mtrl_picker_range_header_only_end_selected = 7218;

    public static final int mtrl_picker_range_header_only_start_selected = 7219;

    public static final int mtrl_picker_range_header_selected = 7220;

    public static final int mtrl_picker_range_header_title = 7221;

    public static final int mtrl_picker_range_header_unselected = 7222;

    public static final int mtrl_picker_save = 7223;

    public static final int mtrl_picker_text_input_date_hint = 7224;

    public static final int mtrl_picker_text_input_date_range_end_hint = 7225;

    public static final int mtrl_picker_text_input_date_range_start_hint = 7226;

    public static final int mtrl_picker_text_input_day_abbr = 7227;

    public static final int mtrl_picker_text_input_month_abbr = 7228;

    public static final int mtrl_picker_text_input_year_abbr = 7229;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 7230;

    public static final int mtrl_picker_toggle_to_day_selection = 7231;

    public static final int mtrl_picker_toggle_to_text_input_mode = 7232;

    public static final int mtrl_picker_toggle_to_year_selection = 7233;

    public static final int no_meeting_in_latest_week = 7234;

    public static final int no_meeting_schedule = 7235;

    public static final int notify_device_info = 7236;

    public static final int open_camera_after_join = 7237;

    public static final int open_mic_after_join = 7238;

    public static final int ota = 7239;

    public static final int password_toggle_content_description = 7240;

    public static final int path_password_eye = 7241;

    public static final int path_password_eye_mask_strike_through = 7242;

    public static final int path_password_eye_mask_visible = 7243;

    public static final int path_password_strike_through = 7244;

    public static final int pen_service_busy = 7245;

    public static final int permission_access_location = 7246;

    public static final int permission_access_location_s = 7247;

    public static final int permission_auth_remind = 7248;

    public static final int permission_bluetooth = 7249;

    public static final int permission_bluetooth_s = 7250;

    public static final int permission_call_phone = 7251;

    public static final int permission_call_phone_s = 7252;

    public static final int permission_camera = 7253;

    public static final int permission_camera_s = 7254;

    public static final int permission_none = 7255;

    public static final int permission_none_tips = 7256;

    public static final int permission_not_permitted_admin = 7257;

    public static final int permission_only_one_can_share = 7258;

    public static final int permission_priv_chat_not_allow_hint = 7259;

    public static final int permission_pub_chat_not_allow = 7260;

    public static final int permission_pub_chat_not_allow_hint = 7261;

    public static final int permission_read_contacts = 7262;

    public static final int permission_read_contacts_s = 7263;

    public static final int permission_read_external = 7264;

    public static final int permission_read_external_s = 7265;

    public static final int permission_record_audio = 7266;

    public static final int permission_record_audio_s = 7267;

    public static final int permission_to_deauthor = 7268;

    public static final int permission_user_share_screen = 7269;

    public static final int person_cancellation_register = 7270;

    public static final int person_change_info = 7271;

    public static final int phone_not_bing = 7272;

    public static final int phone_not_register = 7273;

    public static final int press_again_to_exit = 7274;

    public static final int qq = 7275;

    public static final int record_memery_full = 7276;

    public static final int robot_pen_service = 7277;

    public static final int robot_pen_service_ready_content = 7278;

    public static final int robot_pen_service_started = 7279;

    public static final int roomlist_contacts_see = 7280;

    public static final int roomlist_select_contacts = 7281;

    public static final int roomlist_total_contacts = 7282;

    public static final int roomlist_verity_roominfo = 7283;

    public static final int roomlist_verity_user = 7284;

    /**
     * The other day-name entries are not grouped with monday. They sit at their alphabetical
     * places here and further down, so the doc comment above monday covers only that one field.
     */
    public static final int saturday = 7285;

    public static final int search_menu_title = 7286;

    public static final int selected_format_for_str = 7287;

    public static final int setting_change_layout_focus = 7288;

    public static final int setting_change_layout_four = 7289;

    public static final int setting_change_layout_video_data = 7290;

    public static final int simultaneous_interpretation = 7291;

    public static final int srl_component_falsify = 7292;

    public static final int srl_content_empty = 7293;

    public static final int srl_footer_failed = 7294;

    public static final int srl_footer_finish = 7295;

    public static final int srl_footer_loading = 7296;

    public static final int srl_footer_nothing = 7297;

    public static final int srl_footer_pulling = 7298;

    public static final int srl_footer_refreshing = 7299;

    public static final int srl_footer_release = 7300;

    public static final int srl_header_failed = 7301;

    public static final int srl_header_finish = 7302;

    public static final int srl_header_loading = 7303;

    public static final int srl_header_pulling = 7304;

    public static final int srl_header_refreshing = 7305;

    public static final int srl_header_release = 7306;

    public static final int srl_header_secondary = 7307;

    public static final int srl_header_update = 7308;

    public static final int state_sync = 7309;

    public static final int status_bar_notification_info_overflow = 7310;

    public static final int sunday = 7311;

    public static final int thursday = 7312;

    public static final int today = 7313;

    public static final int tomorrow = 7314;

    public static final int tuesday = 7315;

    public static final int universal = 7316;

    public static final int upload_log = 7317;

    public static final int upload_log_completed = 7318;

    public static final int upload_log_failed = 7319;

    public static final int usb_permission_diny = 7320;

    public static final int use_specified_app = 7321;

    public static final int use_specified_app_tips = 7322;

    public static final int venue_language_select_title = 7323;

    public static final int verify_code_failed = 7324;

    public static final int verify_code_login = 7325;

    public static final int verify_code_success = 7326;

    public static final int verify_code_wrong = 7327;

    public static final int webview_text_load_error_hit = 7328;

    public static final int webview_text_refresh_button = 7329;

    public static final int wechat = 7330;

    /**
     * This is the last and highest string value, 7331. A constant appended after it in the same
     * order would take 7332 only if no other nested class already uses that number.
     */
    public static final int wednesday = 7331;
  }
}
