package com.example.scaffolding;

public final class R {
  private R() {}

  public static final class anim {
    public static final int pop_in_anim = 2130772003;

    public static final int pop_out_anim = 2130772004;

    private anim() {}
  }

  public static final class attr {
    public static final int borderColor = 2130903136;

    public static final int borderRect = 2130903137;

    public static final int borderSize = 2130903138;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131034149;

    public static final int selector_test_pageview = 2131034348;

    public static final int white = 2131034391;

    public static final int purple_200 = 2131034338;

    public static final int purple_500 = 2131034339;

    public static final int purple_700 = 2131034340;

    public static final int teal_200 = 2131034359;

    public static final int teal_700 = 2131034360;

    private color() {}
  }

  public static final class drawable {
    public static final int circle_red = 2131165311;

    public static final int bg_updata_progressbar = 2131165297;

    public static final int home_bottom_shadow = 2131165334;

    public static final int ic_launcher_background = 2131165342;

    public static final int ic_launcher_foreground = 2131165343;

    public static final int sc_bottom_white_10 = 2131165403;

    public static final int sc_f5f5f5_5 = 2131165404;

    public static final int sc_white_10 = 2131165405;

    public static final int sc_white_3 = 2131165406;

    private drawable() {}
  }

  public static final class id {
    public static final int bottomNavigation = 2131230857;

    public static final int menu_circle = 2131231163;

    public static final int menu_car = 2131231162;

    public static final int tv_title = 2131231500;

    public static final int recyclerView = 2131231285;

    public static final int tv_titlebar_left = 2131231501;

    public static final int tv_titlebar_title = 2131231503;

    public static final int tv_titlebar_right = 2131231502;

    public static final int easyListLayout = 2131230963;

    public static final int iv_x = 2131231082;

    public static final int rl_titlebar_bg = 2131231296;

    public static final int tv_content = 2131231458;

    public static final int triggerLastTimeKey = 2131231438;

    public static final int triggerDelayKey = 2131231437;

    public static final int rl_bg = 2131231295;

    public static final int btn_update = 2131230879;

    public static final int pb_update = 2131231235;

    public static final int bnv_redpoint = 2131230855;

    public static final int tv_test = 2131231498;

    public static final int btn_install = 2131230875;

    public static final int pageview = 2131231226;

    public static final int srl = 2131231355;

    public static final int customRefreshLayout = 2131230926;

    public static final int recyclerview = 2131231286;

    private id() {}
  }

  public static final class layout {
    public static final int activity_easyrefreshdemo = 2131427363;

    public static final int item_refershdemo = 2131427428;

    public static final int layout_easyrefreshlist = 2131427438;

    public static final int dialog_update_app = 2131427415;

    public static final int activity_test_pageview = 2131427381;

    public static final int activity_main = 2131427370;

    public static final int activity_base_titlebar = 2131427357;

    public static final int activity_refreshdemo = 2131427376;

    private layout() {}
  }

  public static final class menu {
    public static final int test_bottom_menu = 2131492864;

    private menu() {}
  }

  public static final class mipmap {
    public static final int temperature_22 = 2131558575;

    public static final int temperature_9 = 2131558649;

    public static final int temperature_99 = 2131558659;

    public static final int temperature_130 = 2131558555;

    public static final int temperature_30 = 2131558584;

    public static final int temperature_61 = 2131558618;

    public static final int temperature_33 = 2131558587;

    public static final int temperature_47 = 2131558602;

    public static final int temperature_86 = 2131558645;

    public static final int temperature_43 = 2131558598;

    public static final int temperature_72 = 2131558630;

    public static final int ic_launcher = 2131558412;

    public static final int temperature_120 = 2131558544;

    public static final int icon_back = 2131558421;

    public static final int temperature_88 = 2131558647;

    public static final int temperature_64 = 2131558621;

    public static final int bg_updateapp = 2131558406;

    public static final int temperature_100 = 2131558522;

    public static final int temperature_59 = 2131558615;

    public static final int temperature_32 = 2131558586;

    public static final int temperature_132 = 2131558557;

    public static final int temperature_111 = 2131558534;

    public static final int temperature_62 = 2131558619;

    public static final int temperature_107 = 2131558529;

    public static final int temperature_105 = 2131558527;

    public static final int temperature_3 = 2131558583;

    public static final int temperature_80 = 2131558639;

    public static final int temperature_103 = 2131558525;

    public static final int temperature_129 = 2131558553;

    public static final int temperature_128 = 2131558552;

    public static final int temperature_0 = 2131558519;

    public static final int temperature_133 = 2131558558;

    public static final int temperature_35 = 2131558589;

    public static final int temperature_93 = 2131558653;

    public static final int temperature_6 = 2131558616;

    public static final int temperature_26 = 2131558579;

    public static final int temperature_45 = 2131558600;

    public static final int temperature_56 = 2131558612;

    public static final int temperature_77 = 2131558635;

    public static final int temperature_124 = 2131558548;

    public static final int temperature_41 = 2131558596;

    public static final int temperature_119 = 2131558542;

    public static final int temperature_5 = 2131558605;

    public static final int temperature_118 = 2131558541;

    public static final int temperature_15 = 2131558567;

    public static final int temperature_91 = 2131558651;

    public static final int temperature_31 = 2131558585;

    public static final int temperature_96 = 2131558656;

    public static final int temperature_101 = 2131558523;

    public static final int temperature_134 = 2131558559;

    public static final int temperature_11 = 2131558532;

    public static final int temperature_60 = 2131558617;

    public static final int temperature_1 = 2131558520;

    public static final int temperature_138 = 2131558563;

    public static final int temperature_140 = 2131558566;

    public static final int temperature_27 = 2131558580;

    public static final int temperature_57 = 2131558613;

    public static final int temperature_74 = 2131558632;

    public static final int temperature_70 = 2131558628;

    public static final int temperature_109 = 2131558531;

    public static final int temperature_92 = 2131558652;

    public static final int temperature_16 = 2131558568;

    public static final int temperature_38 = 2131558592;

    public static final int temperature_76 = 2131558634;

    public static final int temperature_139 = 2131558564;

    public static final int temperature_54 = 2131558610;

    public static final int temperature_115 = 2131558538;

    public static final int temperature_98 = 2131558658;

    public static final int temperature_37 = 2131558591;

    public static final int temperature_4 = 2131558594;

    public static final int temperature_117 = 2131558540;

    public static final int temperature_40 = 2131558595;

    public static final int temperature_127 = 2131558551;

    public static final int temperature_79 = 2131558637;

    public static final int temperature_29 = 2131558582;

    public static final int temperature_85 = 2131558644;

    public static final int temperature_18 = 2131558570;

    public static final int temperature_48 = 2131558603;

    public static final int temperature_25 = 2131558578;

    public static final int temperature_87 = 2131558646;

    public static final int temperature_14 = 2131558565;

    public static final int temperature_53 = 2131558609;

    public static final int temperature_75 = 2131558633;

    public static final int temperature_44 = 2131558599;

    public static final int temperature_137 = 2131558562;

    public static final int temperature_136 = 2131558561;

    public static final int temperature_114 = 2131558537;

    public static final int temperature_20 = 2131558573;

    public static final int temperature_2 = 2131558572;

    public static final int temperature_12 = 2131558543;

    public static final int temperature_104 = 2131558526;

    public static final int temperature_95 = 2131558655;

    public static final int temperature_52 = 2131558608;

    public static final int temperature_106 = 2131558528;

    public static final int temperature_94 = 2131558654;

    public static final int temperature_55 = 2131558611;

    public static final int temperature_81 = 2131558640;

    public static final int temperature_82 = 2131558641;

    public static final int temperature_108 = 2131558530;

    public static final int temperature_13 = 2131558554;

    public static final int temperature_131 = 2131558556;

    public static final int temperature_23 = 2131558576;

    public static final int temperature_36 = 2131558590;

    public static final int temperature_73 = 2131558631;

    public static final int temperature_10 = 2131558521;

    public static final int temperature_68 = 2131558625;

    public static final int temperature_125 = 2131558549;

    public static final int temperature_28 = 2131558581;

    public static final int temperature_126 = 2131558550;

    public static final int temperature_113 = 2131558536;

    public static final int temperature_135 = 2131558560;

    public static final int ic_launcher_round = 2131558414;

    public static final int temperature_66 = 2131558623;

    public static final int temperature_89 = 2131558648;

    public static final int temperature_63 = 2131558620;

    public static final int ic_update_dismiss = 2131558415;

    public static final int temperature_110 = 2131558533;

    public static final int temperature_17 = 2131558569;

    public static final int temperature_84 = 2131558643;

    public static final int temperature_46 = 2131558601;

    public static final int temperature_42 = 2131558597;

    public static final int temperature_122 = 2131558546;

    public static final int temperature_49 = 2131558604;

    public static final int temperature_21 = 2131558574;

    public static final int temperature_34 = 2131558588;

    public static final int temperature_123 = 2131558547;

    public static final int temperature_121 = 2131558545;

    public static final int temperature_50 = 2131558606;

    public static final int temperature_97 = 2131558657;

    public static final int temperature_24 = 2131558577;

    public static final int temperature_116 = 2131558539;

    public static final int temperature_102 = 2131558524;

    public static final int temperature_112 = 2131558535;

    public static final int temperature_78 = 2131558636;

    public static final int temperature_58 = 2131558614;

    public static final int temperature_19 = 2131558571;

    public static final int temperature_7 = 2131558627;

    public static final int temperature_51 = 2131558607;

    public static final int temperature_8 = 2131558638;

    public static final int temperature_83 = 2131558642;

    public static final int temperature_90 = 2131558650;

    public static final int temperature_69 = 2131558626;

    public static final int temperature_71 = 2131558629;

    public static final int temperature_67 = 2131558624;

    public static final int temperature_65 = 2131558622;

    public static final int temperature_39 = 2131558593;

    private mipmap() {}
  }

  public static final class string {
    public static final int ALL_Delete_Message = 2131755008;

    public static final int Remote_Control_Error = 2131755038;

    public static final int NetWork_Connection_Error = 2131755027;

    public static final int Account_PassWord_Error = 2131755012;

    public static final int Account_Quit_Login = 2131755013;

    public static final int Delete_Success = 2131755018;

    public static final int IdCard_Image_NotThree = 2131755026;

    public static final int PhoneNumber_NoExist = 2131755037;

    public static final int CarNumber_Error = 2131755014;

    public static final int SelectTime_Late_NowTime = 2131755042;

    public static final int app_name = 2131755078;

    public static final int PassWord_Illegal = 2131755034;

    public static final int Remote_Control_Overdue = 2131755039;

    public static final int PassWord_Exist_BlankSpace = 2131755033;

    public static final int Car_Data_NoExist = 2131755016;

    public static final int UserName_NoExist = 2131755046;

    public static final int SelectTime_Early_NowTime = 2131755041;

    public static final int NewPIN_OldPIN_Same = 2131755028;

    public static final int GET_Vehicle_GPS_Error = 2131755024;

    public static final int Account_Exist = 2131755010;

    public static final int IdCard_Illegal = 2131755025;

    public static final int Car_Bingding_Error = 2131755015;

    public static final int VerificationCode_Overdue = 2131755049;

    public static final int PIN_Error = 2131755030;

    public static final int PassWord_NoExist = 2131755035;

    public static final int Two_PIN_NotSame = 2131755044;

    public static final int Fence_Radius_Equal_Zero = 2131755022;

    public static final int PassWord_Error = 2131755032;

    public static final int Account_Delete_Data = 2131755009;

    public static final int NewPWD_OldPWD_Same = 2131755029;

    public static final int StartTime_Early_NowTime = 2131755043;

    public static final int PhoneNumber_Error = 2131755036;

    public static final int Fence_Illegal = 2131755021;

    public static final int POST_UserHeadImage_Success = 2131755031;

    public static final int Car_unBingding = 2131755017;

    public static final int Fence_Center_NoExist = 2131755020;

    public static final int EndTime_Late_StartTime = 2131755019;

    public static final int VerificationCode_NoExist = 2131755048;

    public static final int Account_Nonlocal_Login = 2131755011;

    public static final int Fence_Radius_NoExist = 2131755023;

    public static final int Two_PassWord_NotSame = 2131755045;

    public static final int VerificationCode_Error = 2131755047;

    public static final int Remote_Control_Success = 2131755040;

    private string() {}
  }

  public static final class style {
    public static final int bottom_normal_text = 2131821283;

    public static final int Theme_ScaffoldingDemo = 2131821023;

    public static final int main_menu_pop_style = 2131821285;

    public static final int DialogTheme = 2131820775;

    public static final int PopDialog = 2131820808;

    public static final int bottom_selected_text = 2131821284;

    private style() {}
  }

  public static final class styleable {
    public static final int RoundImageView_borderColor = 0;

    public static final int[] RoundImageView = { 2130903136, 2130903137, 2130903138 };

    public static final int RoundImageView_borderRect = 1;

    public static final int RoundImageView_borderSize = 2;

    private styleable() {}
  }
}
