package com.zenrebex.Energy;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int rcv_bottomLeftRadiu = 0x7f0102ad;

    public static final int rcv_bottomRightRadiu = 0x7f0102ae;

    public static final int rcv_topLeftRadiu = 0x7f0102af;

    public static final int rcv_topRightRadiu = 0x7f0102b0;
  }

  public static final class color {
    private color() {}

    public static final int bg_0ac976 = 0x7f050021;

    public static final int bg_0d00 = 0x7f050022;

    public static final int bg_f5f5f5 = 0x7f050023;

    public static final int bg_ff4854 = 0x7f050024;

    public static final int black = 0x7f050025;

    public static final int color_EEC72D = 0x7f050033;

    public static final int color_FBFBFB = 0x7f050034;

    public static final int color_FFFCEE = 0x7f050035;

    public static final int color_shadow = 0x7f050036;

    public static final int input_hint_color = 0x7f05007e;

    public static final int input_text = 0x7f05007f;

    public static final int purple_200 = 0x7f0500e2;

    public static final int purple_500 = 0x7f0500e3;

    public static final int purple_700 = 0x7f0500e4;

    public static final int teal_200 = 0x7f0500f7;

    public static final int teal_700 = 0x7f0500f8;

    public static final int transparent = 0x7f0500fd;

    public static final int white = 0x7f050117;
  }

  public static final class dimen {
    private dimen() {}

    public static final int dp_120 = 0x7f060093;

    public static final int dp_13 = 0x7f060094;

    public static final int dp_160 = 0x7f060095;

    public static final int dp_190 = 0x7f060096;

    public static final int dp_2 = 0x7f060097;

    public static final int dp_30 = 0x7f060098;

    public static final int dp_45 = 0x7f06009b;

    public static final int dp_60 = 0x7f06009c;

    public static final int dp_70 = 0x7f06009d;

    public static final int dp_75 = 0x7f06009e;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_auth_login = 0x7f070064;

    public static final int bg_battery_heating = 0x7f070065;

    public static final int bg_battery_info = 0x7f070066;

    public static final int bg_battery_soc_overlay = 0x7f070067;

    public static final int bg_battery_soc_overlay_red = 0x7f070068;

    public static final int bg_battery_soc_overlay_yellow = 0x7f070069;

    public static final int bg_bt_battery_heating = 0x7f07006a;

    public static final int bg_code = 0x7f07006b;

    public static final int bg_code_login = 0x7f07006c;

    public static final int bg_home_product = 0x7f07006d;

    public static final int bg_login_nor = 0x7f07006e;

    public static final int bg_msg_act = 0x7f07006f;

    public static final int bg_splash = 0x7f070070;

    public static final int bg_update_red_point = 0x7f070072;

    public static final int bottom_battery_bg_nor = 0x7f070073;

    public static final int bottom_battery_bg_sel = 0x7f070074;

    public static final int corner_5eca91_2 = 0x7f070080;

    public static final int corner_999_2 = 0x7f070081;

    public static final int corner_e9e8e3_4 = 0x7f070082;

    public static final int corner_ee2d2d_2 = 0x7f070083;

    public static final int corner_eec72d_2 = 0x7f070084;

    public static final int corner_f4f3ed_2 = 0x7f070085;

    public static final int corner_left_200 = 0x7f070086;

    public static final int corner_rb_ee2d2d_4 = 0x7f070087;

    public static final int corner_stroke_0f_2 = 0x7f070088;

    public static final int corner_stroke_3d3a3a_2 = 0x7f070089;

    public static final int corner_top_16 = 0x7f07008a;

    public static final int corner_top_8 = 0x7f07008b;

    public static final int corner_white16 = 0x7f07008c;

    public static final int corner_white2 = 0x7f07008d;

    public static final int corner_white4 = 0x7f07008e;

    public static final int corner_white8 = 0x7f07008f;

    public static final int ic_launcher_background = 0x7f07009e;

    public static final int ic_launcher_foreground = 0x7f07009f;

    public static final int mine_menu_line = 0x7f0700c0;

    public static final int selector_bottom_textcolor = 0x7f0700df;

    public static final int switch_geofence = 0x7f0700e0;
  }

  public static final class id {
    private id() {}

    public static final int batterySocView = 0x7f08007e;

    public static final int batteryStateView = 0x7f08007f;

    public static final int batteryView = 0x7f080080;

    public static final int bg_after_sales = 0x7f080083;

    public static final int bg_sales_network = 0x7f080084;

    public static final int bt_album = 0x7f08008c;

    public static final int bt_baidu = 0x7f08008d;

    public static final int bt_battery_start = 0x7f08008e;

    public static final int bt_bind = 0x7f08008f;

    public static final int bt_cancel = 0x7f080090;

    public static final int bt_cancel_heating = 0x7f080091;

    public static final int bt_commit = 0x7f080092;

    public static final int bt_confirm = 0x7f080093;

    public static final int bt_gaode = 0x7f080094;

    public static final int bt_heating = 0x7f080095;

    public static final int bt_login = 0x7f080096;

    public static final int bt_navi = 0x7f080097;

    public static final int bt_photograph = 0x7f080098;

    public static final int bt_tencent = 0x7f080099;

    public static final int cardView = 0x7f0800a6;

    public static final int cl_after_sales = 0x7f0800b7;

    public static final int cl_city = 0x7f0800b8;

    public static final int cl_sales_network = 0x7f0800b9;

    public static final int cl_state_temp = 0x7f0800ba;

    public static final int customSwitchView = 0x7f0800cf;

    public static final int emptBatteryView = 0x7f0800f6;

    public static final int et_code = 0x7f0800fd;

    public static final int et_error_content = 0x7f0800fe;

    public static final int et_mode = 0x7f0800ff;

    public static final int et_nickname = 0x7f080100;

    public static final int et_phone = 0x7f080101;

    public static final int et_radius = 0x7f080102;

    public static final int fl_animation = 0x7f08010f;

    public static final int fl_battery = 0x7f080110;

    public static final int fl_bg = 0x7f080111;

    public static final int fl_msg = 0x7f080112;

    public static final int fl_runset = 0x7f080113;

    public static final int fl_sales_network_info = 0x7f080114;

    public static final int fl_state_cell = 0x7f080115;

    public static final int fl_state_temp = 0x7f080116;

    public static final int fl_viewfinder = 0x7f080117;

    public static final int frame_main = 0x7f08011d;

    public static final int imageView = 0x7f080139;

    public static final int itemDragLayout = 0x7f08014e;

    public static final int item_detail = 0x7f08014f;

    public static final int iv_add = 0x7f080151;

    public static final int iv_agree = 0x7f080152;

    public static final int iv_animation = 0x7f080153;

    public static final int iv_battery = 0x7f080154;

    public static final int iv_battery_start = 0x7f080155;

    public static final int iv_del = 0x7f080156;

    public static final int iv_edit = 0x7f080157;

    public static final int iv_fence_switch = 0x7f080158;

    public static final int iv_flashlight = 0x7f080159;

    public static final int iv_head = 0x7f08015a;

    public static final int iv_heating = 0x7f08015b;

    public static final int iv_icon = 0x7f08015c;

    public static final int iv_image = 0x7f08015d;

    public static final int iv_img = 0x7f08015e;

    public static final int iv_loading = 0x7f08015f;

    public static final int iv_map_full_screen = 0x7f080160;

    public static final int iv_more = 0x7f080161;

    public static final int iv_right = 0x7f080162;

    public static final int iv_scan = 0x7f080163;

    public static final int iv_sel = 0x7f080164;

    public static final int iv_selected = 0x7f080165;

    public static final int iv_selimg = 0x7f080166;

    public static final int iv_state = 0x7f080167;

    public static final int iv_temp = 0x7f080168;

    public static final int iv_viewfinder = 0x7f080169;

    public static final int iv_x = 0x7f08016a;

    public static final int ll_agree = 0x7f080185;

    public static final int ll_anim = 0x7f080186;

    public static final int ll_bind = 0x7f080187;

    public static final int ll_cancel_account = 0x7f080188;

    public static final int ll_close = 0x7f080189;

    public static final int ll_end_time = 0x7f08018a;

    public static final int ll_error_type = 0x7f08018b;

    public static final int ll_head = 0x7f08018c;

    public static final int ll_heating_history = 0x7f08018d;

    public static final int ll_logout = 0x7f08018e;

    public static final int ll_manager = 0x7f08018f;

    public static final int ll_name = 0x7f080190;

    public static final int ll_phone = 0x7f080191;

    public static final int ll_runtext = 0x7f080192;

    public static final int ll_sales_network_detail = 0x7f080193;

    public static final int ll_scan = 0x7f080194;

    public static final int ll_select_battery = 0x7f080195;

    public static final int ll_select_center = 0x7f080196;

    public static final int ll_select_time = 0x7f080197;

    public static final int ll_state_cell = 0x7f080198;

    public static final int ll_state_top = 0x7f080199;

    public static final int ll_temp_bg = 0x7f08019a;

    public static final int ll_unbind = 0x7f08019b;

    public static final int ll_user_info = 0x7f08019c;

    public static final int mapview = 0x7f0801a3;

    public static final int pageNavigationView = 0x7f0801f8;

    public static final int recyclerView = 0x7f080235;

    public static final int refreshHeader = 0x7f080237;

    public static final int refreshLayout = 0x7f080238;

    public static final int rv_home_product_tab = 0x7f080245;

    public static final int rv_mine_menu = 0x7f080246;

    public static final int rv_sales_network = 0x7f080247;

    public static final int rv_state_cell = 0x7f080248;

    public static final int scrollView = 0x7f080252;

    public static final int selecteImgsView = 0x7f08025f;

    public static final int smartRefresh = 0x7f08026c;

    public static final int switch_allday = 0x7f080290;

    public static final int temperatureView = 0x7f08029f;

    public static final int tv_adress = 0x7f0802d0;

    public static final int tv_aggrement = 0x7f0802d1;

    public static final int tv_all_sales_netork = 0x7f0802d2;

    public static final int tv_argee = 0x7f0802d3;

    public static final int tv_back = 0x7f0802d4;

    public static final int tv_battery_mode = 0x7f0802d5;

    public static final int tv_battery_name = 0x7f0802d6;

    public static final int tv_battery_number = 0x7f0802d7;

    public static final int tv_battery_soc_tips = 0x7f0802d8;

    public static final int tv_battery_start = 0x7f0802d9;

    public static final int tv_battery_updateTime = 0x7f0802da;

    public static final int tv_car_mode = 0x7f0802db;

    public static final int tv_cell_number = 0x7f0802dc;

    public static final int tv_cell_voltage = 0x7f0802dd;

    public static final int tv_city = 0x7f0802de;

    public static final int tv_code = 0x7f0802df;

    public static final int tv_comment = 0x7f0802e0;

    public static final int tv_commit = 0x7f0802e1;

    public static final int tv_content = 0x7f0802e2;

    public static final int tv_content_tips = 0x7f0802e3;

    public static final int tv_electric_current = 0x7f0802e4;

    public static final int tv_electric_quantity = 0x7f0802e5;

    public static final int tv_end_time = 0x7f0802e6;

    public static final int tv_error_type = 0x7f0802e7;

    public static final int tv_fence_set = 0x7f0802e8;

    public static final int tv_head = 0x7f0802e9;

    public static final int tv_heating = 0x7f0802ea;

    public static final int tv_iccid = 0x7f0802eb;

    public static final int tv_location = 0x7f0802ec;

    public static final int tv_mine = 0x7f0802ed;

    public static final int tv_msisdn = 0x7f0802ee;

    public static final int tv_name = 0x7f0802ef;

    public static final int tv_nor = 0x7f0802f0;

    public static final int tv_onelogin = 0x7f0802f1;

    public static final int tv_phone = 0x7f0802f2;

    public static final int tv_phone_login = 0x7f0802f3;

    public static final int tv_runset_loop = 0x7f0802f5;

    public static final int tv_runset_once = 0x7f0802f6;

    public static final int tv_runtext = 0x7f0802f7;

    public static final int tv_sel = 0x7f0802f8;

    public static final int tv_select_center = 0x7f0802f9;

    public static final int tv_select_time = 0x7f0802fa;

    public static final int tv_service = 0x7f0802fb;

    public static final int tv_sn = 0x7f0802fc;

    public static final int tv_start_time = 0x7f0802fd;

    public static final int tv_state = 0x7f0802fe;

    public static final int tv_state_cell_nor = 0x7f0802ff;

    public static final int tv_state_cell_sel = 0x7f080300;

    public static final int tv_state_temp = 0x7f080301;

    public static final int tv_state_temp_nor = 0x7f080302;

    public static final int tv_state_temp_sel = 0x7f080303;

    public static final int tv_state_temp_tips = 0x7f080304;

    public static final int tv_state_temp_unit = 0x7f080305;

    public static final int tv_tbox_mode = 0x7f080306;

    public static final int tv_tbox_number = 0x7f080307;

    public static final int tv_temp_tips = 0x7f080308;

    public static final int tv_temperature = 0x7f080309;

    public static final int tv_time = 0x7f08030b;

    public static final int tv_title = 0x7f08030c;

    public static final int tv_titlebar_left = 0x7f08030d;

    public static final int tv_titlebar_right = 0x7f08030e;

    public static final int tv_titlebar_title = 0x7f08030f;

    public static final int tv_voltage = 0x7f080310;

    public static final int tv_warranty_expiration_time = 0x7f080311;

    public static final int tv_worktime = 0x7f080312;

    public static final int unLockView = 0x7f080316;

    public static final int viewPager = 0x7f080320;

    public static final int view_1 = 0x7f080321;

    public static final int view_2 = 0x7f080322;

    public static final int view_green_top = 0x7f080323;

    public static final int view_left = 0x7f080324;

    public static final int view_line = 0x7f080325;

    public static final int view_msg_redpoint = 0x7f080326;

    public static final int view_nor = 0x7f080327;

    public static final int view_point = 0x7f08032a;

    public static final int view_process = 0x7f08032b;

    public static final int view_redpoint = 0x7f08032c;

    public static final int view_sel = 0x7f08032d;

    public static final int webview = 0x7f080333;

    public static final int zxing_barcode_scanner = 0x7f08035b;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_account_manager = 0x7f0b001c;

    public static final int activity_battery_heating = 0x7f0b001e;

    public static final int activity_battery_info = 0x7f0b001f;

    public static final int activity_battery_list = 0x7f0b0020;

    public static final int activity_bind_battery = 0x7f0b0021;

    public static final int activity_change_phone = 0x7f0b0022;

    public static final int activity_fault_reporting = 0x7f0b0024;

    public static final int activity_geofence = 0x7f0b0025;

    public static final int activity_geofence_set = 0x7f0b0026;

    public static final int activity_heating_record = 0x7f0b0027;

    public static final int activity_img = 0x7f0b0028;

    public static final int activity_login = 0x7f0b0029;

    public static final int activity_main = 0x7f0b002a;

    public static final int activity_main2 = 0x7f0b002b;

    public static final int activity_msg = 0x7f0b002e;

    public static final int activity_msg_detail = 0x7f0b002f;

    public static final int activity_sales_network = 0x7f0b0031;

    public static final int activity_select_geofence_center = 0x7f0b0032;

    public static final int activity_splash = 0x7f0b0033;

    public static final int activity_web = 0x7f0b0036;

    public static final int activity_zxing_capture = 0x7f0b0037;

    public static final int dialog_aggreement = 0x7f0b004c;

    public static final int dialog_change_nickname = 0x7f0b004d;

    public static final int dialog_control = 0x7f0b004e;

    public static final int dialog_custom = 0x7f0b004f;

    public static final int fragment_home_page = 0x7f0b0058;

    public static final int fragment_mine_page = 0x7f0b005a;

    public static final int fragment_service_page = 0x7f0b005c;

    public static final int item_battery_cell = 0x7f0b005d;

    public static final int item_battery_list = 0x7f0b005e;

    public static final int item_heating_record = 0x7f0b005f;

    public static final int item_home_mine = 0x7f0b0060;

    public static final int item_home_product = 0x7f0b0061;

    public static final int item_home_product_tab = 0x7f0b0062;

    public static final int item_msg = 0x7f0b0063;

    public static final int item_sales_network = 0x7f0b0065;

    public static final int item_sel_pop_battery = 0x7f0b0066;

    public static final int item_show_selected_imgs = 0x7f0b0067;

    public static final int popupwindow_appoint_heating = 0x7f0b00a2;

    public static final int popupwindow_bind_menu = 0x7f0b00a3;

    public static final int popupwindow_changehead = 0x7f0b00a4;

    public static final int popupwindow_navigation = 0x7f0b00a5;

    public static final int popupwindow_sel_battery = 0x7f0b00a6;

    public static final int recyclerview = 0x7f0b00ab;

    public static final int recyclerview_loadmore = 0x7f0b00ac;

    public static final int view_authlogin_logo = 0x7f0b00c8;

    public static final int view_battery_heating_temprature = 0x7f0b00c9;

    public static final int view_battery_soc = 0x7f0b00ca;

    public static final int view_battery_state = 0x7f0b00cb;

    public static final int view_custom_switch = 0x7f0b00cc;

    public static final int view_empt_list = 0x7f0b00cd;

    public static final int view_empt_list_prod = 0x7f0b00ce;

    public static final int view_my_battery = 0x7f0b00cf;

    public static final int view_scroll_unlock = 0x7f0b00d0;

    public static final int view_service_no_battery = 0x7f0b00d1;

    public static final int view_text = 0x7f0b00d2;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int appicon_60 = 0x7f0d0000;

    public static final int bg_battery_soc = 0x7f0d0001;

    public static final int bg_battery_soc_datacell = 0x7f0d0002;

    public static final int bg_battery_soc_hightlight = 0x7f0d0003;

    public static final int bg_battery_state_left = 0x7f0d0004;

    public static final int bg_battery_state_right = 0x7f0d0005;

    public static final int empt_nonet = 0x7f0d0008;

    public static final int home_bottom_bar = 0x7f0d0009;

    public static final int ic_checkbox_nor = 0x7f0d000a;

    public static final int ic_checkbox_sel = 0x7f0d000b;

    public static final int ic_launcher = 0x7f0d000c;

    public static final int ic_launcher_foreground = 0x7f0d000d;

    public static final int ic_launcher_round = 0x7f0d000e;

    public static final int icon_add = 0x7f0d0010;

    public static final int icon_after_sales = 0x7f0d0011;

    public static final int icon_after_sales_nor = 0x7f0d0012;

    public static final int icon_after_sales_sel = 0x7f0d0013;

    public static final int icon_arrow_down = 0x7f0d0014;

    public static final int icon_battery = 0x7f0d0016;

    public static final int icon_battery_bottom = 0x7f0d0017;

    public static final int icon_battery_detail = 0x7f0d0018;

    public static final int icon_bind_scan = 0x7f0d0019;

    public static final int icon_bj = 0x7f0d001a;

    public static final int icon_bt_location1 = 0x7f0d001b;

    public static final int icon_bx = 0x7f0d001c;

    public static final int icon_close_blcak = 0x7f0d001d;

    public static final int icon_close_white = 0x7f0d001e;

    public static final int icon_correct = 0x7f0d001f;

    public static final int icon_default_head = 0x7f0d0020;

    public static final int icon_delete_text = 0x7f0d0021;

    public static final int icon_down = 0x7f0d0022;

    public static final int icon_drag_del = 0x7f0d0023;

    public static final int icon_electric_current = 0x7f0d0024;

    public static final int icon_error = 0x7f0d0025;

    public static final int icon_fault_reporting = 0x7f0d0026;

    public static final int icon_fence_location = 0x7f0d0027;

    public static final int icon_flashlight_nor = 0x7f0d0028;

    public static final int icon_flashlight_sel = 0x7f0d0029;

    public static final int icon_full_screen = 0x7f0d002a;

    public static final int icon_geo_fence = 0x7f0d002b;

    public static final int icon_geofence_nor = 0x7f0d002c;

    public static final int icon_geofence_sel = 0x7f0d002d;

    public static final int icon_hd = 0x7f0d002e;

    public static final int icon_heating = 0x7f0d002f;

    public static final int icon_heating_nor = 0x7f0d0030;

    public static final int icon_heating_record = 0x7f0d0031;

    public static final int icon_heating_sel = 0x7f0d0032;

    public static final int icon_home_product_sel = 0x7f0d0033;

    public static final int icon_left = 0x7f0d0034;

    public static final int icon_list_battery = 0x7f0d0035;

    public static final int icon_list_battery_edit = 0x7f0d0036;

    public static final int icon_list_battery_more = 0x7f0d0037;

    public static final int icon_list_empt = 0x7f0d0038;

    public static final int icon_loading_yellow = 0x7f0d0039;

    public static final int icon_location_bt = 0x7f0d003a;

    public static final int icon_login_code = 0x7f0d003b;

    public static final int icon_login_logo = 0x7f0d003c;

    public static final int icon_login_phone = 0x7f0d003d;

    public static final int icon_logo_black = 0x7f0d003e;

    public static final int icon_menu_battery_bind = 0x7f0d003f;

    public static final int icon_menu_battery_manager = 0x7f0d0040;

    public static final int icon_mine_account_manager = 0x7f0d0041;

    public static final int icon_mine_privacy_agrement = 0x7f0d0042;

    public static final int icon_mine_terms_of_service = 0x7f0d0043;

    public static final int icon_mine_version_code = 0x7f0d0044;

    public static final int icon_msg = 0x7f0d0045;

    public static final int icon_msg_loopplay = 0x7f0d0046;

    public static final int icon_my_battery_down = 0x7f0d0047;

    public static final int icon_point_big = 0x7f0d0048;

    public static final int icon_point_small = 0x7f0d0049;

    public static final int icon_reservation_heating = 0x7f0d004a;

    public static final int icon_right = 0x7f0d004b;

    public static final int icon_sales_network = 0x7f0d004c;

    public static final int icon_sales_network_nor = 0x7f0d004d;

    public static final int icon_sales_network_sel = 0x7f0d004e;

    public static final int icon_scan_bg = 0x7f0d004f;

    public static final int icon_scan_viewfinver = 0x7f0d0050;

    public static final int icon_select_img = 0x7f0d0051;

    public static final int icon_selimg_del = 0x7f0d0052;

    public static final int icon_service_add = 0x7f0d0053;

    public static final int icon_service_logo = 0x7f0d0054;

    public static final int icon_service_msg = 0x7f0d0055;

    public static final int icon_setfence_location = 0x7f0d0056;

    public static final int icon_start_nor = 0x7f0d0057;

    public static final int icon_start_sel = 0x7f0d0058;

    public static final int icon_temperature = 0x7f0d0059;

    public static final int icon_torch_close = 0x7f0d005a;

    public static final int icon_torch_open = 0x7f0d005b;

    public static final int icon_upload = 0x7f0d005c;

    public static final int icon_voltage = 0x7f0d005d;

    public static final int icon_wl = 0x7f0d005e;

    public static final int icon_wright = 0x7f0d005f;

    public static final int icon_x = 0x7f0d0060;

    public static final int icon_xt = 0x7f0d0061;

    public static final int icon_xx = 0x7f0d0062;

    public static final int img_battery = 0x7f0d0063;

    public static final int img_bind_tips = 0x7f0d0064;

    public static final int img_cell = 0x7f0d0065;

    public static final int img_emptystate = 0x7f0d0066;

    public static final int img_home_bg = 0x7f0d0067;

    public static final int img_home_empty_bg = 0x7f0d0068;

    public static final int img_home_product = 0x7f0d0069;

    public static final int img_logo = 0x7f0d006a;

    public static final int img_logon_bg = 0x7f0d006b;

    public static final int img_map_hint = 0x7f0d006c;

    public static final int img_map_text_hint = 0x7f0d006d;

    public static final int img_person_bg = 0x7f0d006e;

    public static final int img_projection = 0x7f0d006f;

    public static final int img_scan_hint = 0x7f0d0070;

    public static final int img_secondary_bg = 0x7f0d0071;

    public static final int img_start_element = 0x7f0d0072;

    public static final int img_temperature_bg = 0x7f0d0073;

    public static final int img_temperature_default = 0x7f0d0074;

    public static final int img_temperature_red = 0x7f0d0075;

    public static final int img_temperature_yellow = 0x7f0d0076;

    public static final int text_slogan = 0x7f0d0104;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f100046;

    public static final int response_error = 0x7f100047;
  }

  public static final class style {
    private style() {}

    public static final int Theme_AnFu_Energy_Android = 0x7f110191;

    public static final int bottom_normal_text = 0x7f1102e3;

    public static final int bottom_selected_text = 0x7f1102e4;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] RadiusCardView = { 0x7f0102ad, 0x7f0102ae, 0x7f0102af, 0x7f0102b0 };

    public static final int RadiusCardView_rcv_bottomLeftRadiu = 0;

    public static final int RadiusCardView_rcv_bottomRightRadiu = 1;

    public static final int RadiusCardView_rcv_topLeftRadiu = 2;

    public static final int RadiusCardView_rcv_topRightRadiu = 3;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;

    public static final int file_paths = 0x7f130002;

    public static final int network_security_config = 0x7f130005;
  }
}
