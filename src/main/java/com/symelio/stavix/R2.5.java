package com.symelio.stavix;

/**
 * Holds integer identifiers grouped by kind in nested classes. It has no instance state, and every
 * member is a static constant. Callers read values as R2.style.X or R2.string.X.
 */
public final class R2 {
  /**
   * Style identifiers. The lowercase class name is part of how callers spell each reference, so
   * renaming the class breaks every use.
   */
  public static final class style {
    /**
     * Each field here is a static final int set from a literal, which makes it a compile-time
     * constant. The Java compiler copies the number into every class that reads it. Editing a
     * value here therefore has no effect on already compiled callers until they are rebuilt. Being
     * constants also lets these fields serve as switch case labels and annotation element values,
     * which a non-final or computed field could not.
     */
    public static final int Widget_Design_AppBarLayout = 8386;

    public static final int Widget_Design_BottomNavigationView = 8387;

    public static final int Widget_Design_BottomSheet_Modal = 8388;

    public static final int Widget_Design_CollapsingToolbar = 8389;

    public static final int Widget_Design_FloatingActionButton = 8390;

    public static final int Widget_Design_NavigationView = 8391;

    public static final int Widget_Design_ScrimInsetsFrameLayout = 8392;

    public static final int Widget_Design_Snackbar = 8393;

    public static final int Widget_Design_TabLayout = 8394;

    public static final int Widget_Design_TextInputEditText = 8395;

    public static final int Widget_Design_TextInputLayout = 8396;

    public static final int Widget_MaterialComponents_ActionBar_Primary = 8397;

    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 8398;

    public static final int Widget_MaterialComponents_ActionBar_Solid = 8399;

    public static final int Widget_MaterialComponents_ActionBar_Surface = 8400;

    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 8401;

    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 8402;

    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 8403;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 8404;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 8405;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 8406;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 8407;

    public static final int Widget_MaterialComponents_Badge = 8408;

    public static final int Widget_MaterialComponents_BottomAppBar = 8409;

    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 8410;

    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 8411;

    public static final int Widget_MaterialComponents_BottomNavigationView = 8412;

    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 8413;

    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 8414;

    public static final int Widget_MaterialComponents_BottomSheet = 8415;

    public static final int Widget_MaterialComponents_BottomSheet_Modal = 8416;

    /**
     * Worked example of the numbering: this is the 32nd style entry, so its value is 8386 + 31 =
     * 8417. Values rise by exactly one per field, in the order the fields are listed.
     */
    public static final int Widget_MaterialComponents_Button = 8417;

    public static final int Widget_MaterialComponents_Button_Icon = 8418;

    public static final int Widget_MaterialComponents_Button_OutlinedButton = 8419;

    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 8420;

    public static final int Widget_MaterialComponents_Button_TextButton = 8421;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 8422;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 8423;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 8424;

    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 8425;

    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 8426;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 8427;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 8428;

    public static final int Widget_MaterialComponents_CardView = 8429;

    public static final int Widget_MaterialComponents_CheckedTextView = 8430;

    public static final int Widget_MaterialComponents_Chip_Action = 8431;

    public static final int Widget_MaterialComponents_Chip_Choice = 8432;

    public static final int Widget_MaterialComponents_Chip_Entry = 8433;

    public static final int Widget_MaterialComponents_Chip_Filter = 8434;

    public static final int Widget_MaterialComponents_ChipGroup = 8435;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 8436;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 8437;

    public static final int Widget_MaterialComponents_CompoundButton_Switch = 8438;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 8439;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 8440;

    public static final int Widget_MaterialComponents_FloatingActionButton = 8441;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 8442;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 8443;

    public static final int Widget_MaterialComponents_MaterialCalendar = 8444;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 8445;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 8446;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 8447;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 8448;

    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 8449;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 8450;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 8451;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 8452;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 8453;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 8454;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 8455;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 8456;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 8457;

    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 8458;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 8459;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 8460;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 8461;

    public static final int Widget_MaterialComponents_NavigationView = 8462;

    public static final int Widget_MaterialComponents_PopupMenu = 8463;

    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 8464;

    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 8465;

    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 8466;

    public static final int Widget_MaterialComponents_ShapeableImageView = 8467;

    public static final int Widget_MaterialComponents_Slider = 8468;

    public static final int Widget_MaterialComponents_Snackbar = 8469;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 8470;

    public static final int Widget_MaterialComponents_Snackbar_TextView = 8471;

    public static final int Widget_MaterialComponents_TabLayout = 8472;

    public static final int Widget_MaterialComponents_TabLayout_Colored = 8473;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 8474;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 8475;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 8476;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 8477;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 8478;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 8479;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 8480;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 8481;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 8482;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 8483;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 8484;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 8485;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 8486;

    public static final int Widget_MaterialComponents_TextView = 8487;

    public static final int Widget_MaterialComponents_Toolbar = 8488;

    public static final int Widget_MaterialComponents_Toolbar_Primary = 8489;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 8490;

    public static final int Widget_MaterialComponents_Toolbar_Surface = 8491;

    public static final int Widget_MaterialComponents_Tooltip = 8492;

    public static final int Widget_Support_CoordinatorLayout = 8493;

    /**
     * Names are ordered by character code, so all uppercase-initial names come before lowercase
     * ones. That is why XPopupTitle, XTabLayout_Default_Style and ZxingTheme sit after the Widget
     * names and before bottom_normal_text. Adding a name in the middle under this ordering would
     * move every later value up by one. Callers compiled against the old numbers would keep the
     * old ones.
     */
    public static final int XPopupTitle = 8494;

    public static final int XTabLayout_Default_Style = 8495;

    public static final int ZxingTheme = 8496;

    /**
     * First lowercase-initial style name. Its value simply continues the sequence at 8497, right
     * after ZxingTheme at 8496.
     */
    public static final int bottom_normal_text = 8497;

    public static final int bottom_selected_text = 8498;

    public static final int commonButtonHalfStyle = 8499;

    public static final int commonButtonStyle = 8500;

    public static final int dialog_pickerview = 8501;

    public static final int inputEditTextStyle = 8502;

    public static final int inputLayoutStyle = 8503;

    public static final int panorama_land_popwindow_anim_style = 8504;

    public static final int picker_dialog_anim = 8505;

    public static final int popupwindow_anim_style = 8506;

    /**
     * Last style value. The style block covers 8386 through 8507, which is 8507 - 8386 + 1 = 122
     * entries, with no gaps and no repeats.
     */
    public static final int styleBigButton = 8507;
  }

  /**
   * String identifiers. Only the numbers live here, not the text itself. Java identifiers are
   * case-sensitive, so this nested class named string does not clash with java.lang.String. Inside
   * R2, though, a bare reference to string means this class.
   */
  public static final class string {
    /**
     * String values start at 6424 and rise by one per field in listed order. The whole string
     * block lies below the style block, so the two ranges never overlap. No value in this file
     * appears twice, which keeps switch statements over these constants compilable; a repeated
     * case label is a compile error.
     */
    public static final int abc_action_bar_home_description = 6424;

    public static final int abc_action_bar_up_description = 6425;

    public static final int abc_action_menu_overflow_description = 6426;

    public static final int abc_action_mode_done = 6427;

    public static final int abc_activity_chooser_view_see_all = 6428;

    public static final int abc_activitychooserview_choose_application = 6429;

    public static final int abc_capital_off = 6430;

    public static final int abc_capital_on = 6431;

    public static final int abc_menu_alt_shortcut_label = 6432;

    public static final int abc_menu_ctrl_shortcut_label = 6433;

    public static final int abc_menu_delete_shortcut_label = 6434;

    public static final int abc_menu_enter_shortcut_label = 6435;

    public static final int abc_menu_function_shortcut_label = 6436;

    public static final int abc_menu_meta_shortcut_label = 6437;

    public static final int abc_menu_shift_shortcut_label = 6438;

    public static final int abc_menu_space_shortcut_label = 6439;

    public static final int abc_menu_sym_shortcut_label = 6440;

    public static final int abc_prepend_shortcut_label = 6441;

    public static final int abc_search_hint = 6442;

    public static final int abc_searchview_description_clear = 6443;

    public static final int abc_searchview_description_query = 6444;

    public static final int abc_searchview_description_search = 6445;

    public static final int abc_searchview_description_submit = 6446;

    public static final int abc_searchview_description_voice = 6447;

    public static final int abc_shareactionprovider_share_with = 6448;

    public static final int abc_shareactionprovider_share_with_application = 6449;

    public static final int abc_toolbar_collapse_description = 6450;

    /**
     * Worked example: the abc_ names fill 6424 through 6450, which is 27 entries. The next name,
     * ac_controller_air_quality, therefore gets 6424 + 27 = 6451. Within the block, ac_ sorts
     * before activie_ and activity_ because the underscore has a lower character code than the
     * letter t.
     */
    public static final int ac_controller_air_quality = 6451;

    public static final int ac_controller_coding = 6452;

    public static final int ac_controller_model = 6453;

    public static final int ac_controller_sleep = 6454;

    public static final int ac_controller_sxsf = 6455;

    public static final int ac_controller_temp_plus = 6456;

    public static final int ac_controller_temp_reduce = 6457;

    public static final int ac_controller_warming = 6458;

    public static final int ac_controller_zysf = 6459;

    public static final int activie_power = 6460;

    public static final int activity_account_management_binded_account = 6461;

    public static final int activity_account_management_modify_account = 6462;

    /**
     * Names are kept exactly as written, including spellings that differ from nearby ones.
     * Renaming a field means changing every reference, and a new spelling may also move it to a
     * different place in the ordering.
     */
    public static final int activity_add_devcie_cz_light_device = 6463;

    public static final int activity_add_devcie_cz_net_device = 6464;

    public static final int activity_add_devcie_reset_device = 6465;

    public static final int activity_add_devcie_scan_qrcode = 6466;

    public static final int activity_add_device_add = 6467;

    public static final int activity_add_device_added_by = 6468;

    public static final int activity_add_device_center_connect = 6469;

    public static final int activity_add_device_center_reticle = 6470;

    public static final int activity_add_device_click_refresh = 6471;

    public static final int activity_add_device_edit_hint = 6472;

    public static final int activity_add_device_find_local_devcie = 6473;

    public static final int activity_add_device_name_hint = 6474;

    public static final int activity_add_device_retry = 6475;

    public static final int activity_add_device_wifi_conn_guide = 6476;

    /**
     * Same ordering rule for names that share a prefix: activity_add_device_ sorts before
     * activity_adddevice_ because the underscore comes before the letter d. Values follow that
     * order, so this entry is 6477 and activity_adddevice_audio_device_status is 6478.
     */
    public static final int activity_add_device_yaotouji_notice = 6477;

    public static final int activity_adddevice_audio_device_status = 6478;

    public static final int activity_adddevice_recognition_success = 6479;

    public static final int activity_adddevice_wifi_disconnect = 6480;

    public static final int activity_all_message_title = 6481;

    public static final int activity_app_update_title = 6482;

    public static final int activity_area_detection_notice = 6483;

    public static final int activity_automatic_title_new = 6484;

    public static final int activity_automation_candlelight = 6485;

    public static final int activity_automation_fit_reading = 6486;

    public static final int activity_automation_fluorescent = 6487;

    public static final int activity_automation_moonlight = 6488;

    public static final int activity_automation_no_damily = 6489;

    public static final int activity_automation_out_cloudy = 6490;

    public static final int activity_automation_type = 6491;

    public static final int activity_automation_working = 6492;

    public static final int activity_clause_agree = 6493;

    public static final int activity_clause_disagree = 6494;

    public static final int activity_cloud_device_list_order = 6495;

    public static final int activity_cloud_save_title = 6496;

    public static final int activity_controller_add_mode_select_learn = 6497;

    public static final int activity_controller_add_mode_select_learn_des = 6498;

    public static final int activity_controller_add_mode_select_match = 6499;

    public static final int activity_controller_add_mode_select_matcn_des = 6500;

    public static final int activity_create_remote_controller_input_info = 6501;

    public static final int activity_create_remote_controller_select_pic = 6502;

    public static final int activity_cwaa_alarm_modle = 6503;

    public static final int activity_cwaa_alarm_timer = 6504;

    public static final int activity_cwaa_audio = 6505;

    public static final int activity_cwaa_audio_very_hight = 6506;

    public static final int activity_cwaa_lamp_ficker = 6507;

    public static final int activity_cwaa_lamp_unficker = 6508;

    public static final int activity_cwaa_modle_fire = 6509;

    public static final int activity_cwaa_modle_medic = 6510;

    public static final int activity_cwaa_modle_thief = 6511;

    public static final int activity_delete_device = 6512;

    public static final int activity_device_condition_title = 6513;

    public static final int activity_device_details = 6514;

    public static final int activity_device_factory_reset = 6515;

    /**
     * keySet mixes cases. Ordering goes by the first differing character, here k against the n of
     * activity_device_name. The uppercase S later in the name does not affect placement.
     */
    public static final int activity_device_keySet = 6516;

    public static final int activity_device_name = 6517;

    public static final int activity_device_owner = 6518;

    public static final int activity_device_power = 6519;

    public static final int activity_device_scene_key_lb = 6520;

    public static final int activity_device_scene_key_lt = 6521;

    public static final int activity_device_scene_key_rb = 6522;

    public static final int activity_device_scene_key_rt = 6523;

    public static final int activity_device_settings_click_fill_in = 6524;

    public static final int activity_device_settings_close_door = 6525;

    public static final int activity_device_settings_current = 6526;

    public static final int activity_device_settings_device_distroyed = 6527;

    public static final int activity_device_settings_device_offline = 6528;

    public static final int activity_device_settings_door_open = 6529;

    public static final int activity_device_settings_everyday = 6530;

    public static final int activity_device_settings_exception = 6531;

    public static final int activity_device_settings_format_storage = 6532;

    public static final int activity_device_settings_freshing = 6533;

    public static final int activity_device_settings_high_quality = 6534;

    public static final int activity_device_settings_hours = 6535;

    public static final int activity_device_settings_humidity = 6536;

    public static final int activity_device_settings_low_power = 6537;

    public static final int activity_device_settings_minutes = 6538;

    public static final int activity_device_settings_name_limit = 6539;

    public static final int activity_device_settings_net_config_str = 6540;

    public static final int activity_device_settings_no_room = 6541;

    public static final int activity_device_settings_normal = 6542;

    public static final int activity_device_settings_once = 6543;

    public static final int activity_device_settings_open_door = 6544;

    public static final int activity_device_settings_reading = 6545;

    public static final int activity_device_settings_remain = 6546;

    public static final int activity_device_settings_romantic = 6547;

    public static final int activity_device_settings_seconds = 6548;

    public static final int activity_device_settings_stander_quality = 6549;

    public static final int activity_device_settings_super_quality = 6550;

    public static final int activity_device_settings_tempertature = 6551;

    public static final int activity_device_settings_today = 6552;

    public static final int activity_device_settings_total_capacity = 6553;

    public static final int activity_device_settings_week = 6554;

    public static final int activity_device_settings_workday = 6555;

    public static final int activity_device_settings_yestoday = 6556;

    public static final int activity_device_storage_state_fail = 6557;

    public static final int activity_door_bell_advanced_setup_human_gy_str = 6558;

    public static final int activity_door_bell_advanced_setup_no_disturbing_str = 6559;

    public static final int activity_door_bell_advanced_setup_record_str = 6560;

    public static final int activity_door_bell_basic_setup_light = 6561;

    public static final int activity_door_bell_basic_setup_ring = 6562;

    public static final int activity_door_bell_basic_setup_save = 6563;

    public static final int activity_door_bell_basic_setup_volume = 6564;

    public static final int activity_door_disassembly = 6565;

    public static final int activity_family_add_device_to_area_title = 6566;

    public static final int activity_family_address = 6567;

    public static final int activity_family_area_list_add = 6568;

    public static final int activity_family_exit_suc = 6569;

    public static final int activity_family_info_room_number = 6570;

    public static final int activity_family_member_add_delete_sure = 6571;

    public static final int activity_family_member_add_str = 6572;

    public static final int activity_family_member_add_waiting_deal = 6573;

    public static final int activity_family_member_delete_family_suc = 6574;

    public static final int activity_family_member_do_suc = 6575;

    public static final int activity_family_member_invite_send = 6576;

    public static final int activity_family_member_remove_suc = 6577;

    public static final int activity_family_member_totle_people = 6578;

    public static final int activity_family_quit_family = 6579;

    public static final int activity_find_password_code = 6580;

    public static final int activity_find_password_get_code_succ = 6581;

    public static final int activity_find_password_modify_suc = 6582;

    public static final int activity_find_password_phone_error_retry = 6583;

    public static final int activity_find_password_verify_code_error = 6584;

    public static final int activity_findpwd_modify_pwd = 6585;

    public static final int activity_house_apply_join_family = 6586;

    public static final int activity_house_area_name = 6587;

    public static final int activity_house_comfirm_del_room = 6588;

    public static final int activity_house_input_area_name = 6589;

    public static final int activity_house_input_family_name = 6590;

    public static final int activity_house_input_other_account = 6591;

    public static final int activity_house_move_device_to_house = 6592;

    public static final int activity_house_no_room = 6593;

    public static final int activity_ipc_change_name_hint = 6594;

    public static final int activity_ipc_change_name_suc = 6595;

    public static final int activity_ipc_change_title = 6596;

    public static final int activity_ipc_device_configuration_power = 6597;

    public static final int activity_ipc_device_configuration_time_set = 6598;

    public static final int activity_ipc_device_configuration_title = 6599;

    public static final int activity_ipc_device_date_custom = 6600;

    public static final int activity_ipc_device_info_string_factory = 6601;

    public static final int activity_ipc_device_info_string_id = 6602;

    public static final int activity_ipc_device_info_string_ip = 6603;

    public static final int activity_ipc_device_info_string_name = 6604;

    public static final int activity_ipc_device_info_string_owner = 6605;

    public static final int activity_ipc_device_info_string_room = 6606;

    public static final int activity_ipc_device_info_string_type = 6607;

    public static final int activity_ipc_device_ir = 6608;

    public static final int activity_ipc_device_plan_all_day = 6609;

    public static final int activity_ipc_device_plan_end_time = 6610;

    public static final int activity_ipc_device_plan_item = 6611;

    public static final int activity_ipc_device_plan_repleat = 6612;

    public static final int activity_ipc_device_plan_start_time = 6613;

    public static final int activity_ipc_device_plan_title = 6614;

    public static final int activity_ipc_device_plan_video_title = 6615;

    public static final int activity_ipc_device_sure_format = 6616;

    public static final int activity_ipc_security_setting_area = 6617;

    public static final int activity_ipc_security_setting_break = 6618;

    public static final int activity_ipc_security_setting_move = 6619;

    public static final int activity_ipc_security_setting_move_big = 6620;

    public static final int activity_ipc_security_setting_move_small = 6621;

    public static final int activity_ipc_security_setting_people = 6622;

    public static final int activity_ipc_security_setting_people_trace = 6623;

    public static final int activity_ipc_security_setting_sound = 6624;

    public static final int activity_ipc_security_setting_title = 6625;

    public static final int activity_ipc_security_setting_voice_big = 6626;

    public static final int activity_ipc_security_setting_voice_small = 6627;

    public static final int activity_ipc_settings_alert_mode = 6628;

    public static final int activity_ipc_settings_all_open = 6629;

    public static final int activity_ipc_settings_device_info = 6630;

    public static final int activity_ipc_settings_firmware_already_newest = 6631;

    public static final int activity_ipc_settings_firmware_current_version = 6632;

    public static final int activity_ipc_settings_firmware_newest_version = 6633;

    public static final int activity_ipc_settings_firmware_update_failed = 6634;

    public static final int activity_ipc_settings_firmware_update_success = 6635;

    public static final int activity_ipc_settings_firmware_updating = 6636;

    public static final int activity_ipc_settings_firmware_version = 6637;

    public static final int activity_ipc_settings_half_open = 6638;

    public static final int activity_ipc_settings_move_device = 6639;

    public static final int activity_ipc_settings_shared_management = 6640;

    public static final int activity_ipc_settings_show_setting = 6641;

    public static final int activity_ipc_status_ligth = 6642;

    public static final int activity_language_change_title = 6643;

    public static final int activity_login_input_pwd = 6644;

    public static final int activity_login_login = 6645;

    public static final int activity_login_no_network_connect = 6646;

    public static final int activity_login_password_empty = 6647;

    public static final int activity_login_reg_intput_mobile_or_email = 6648;

    public static final int activity_login_reg_vc_error = 6649;

    public static final int activity_login_register_str = 6650;

    public static final int activity_login_username_empty = 6651;

    public static final int activity_main_all = 6652;

    public static final int activity_main_flammblegas_monitor = 6653;

    public static final int activity_main_home_page = 6654;

    public static final int activity_main_lamp = 6655;

    public static final int activity_main_offline = 6656;

    /**
     * Last string value. The string block covers 6424 through 6657, which is 6657 - 6424 + 1 = 234
     * entries. Any value compared against these constants must fall in that range to match a
     * string entry.
     */
    public static final int activity_main_online = 6657;
  }
}
