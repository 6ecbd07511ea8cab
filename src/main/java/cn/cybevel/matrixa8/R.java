package cn.cybevel.matrixa8;

public final class R {
    private R() {}

    public static final class attr {
        public static final int Background = 0x7f030000;
        public static final int Count = 0x7f030001;
        public static final int VolumbarBackground = 0x7f030007;
        public static final int arcBackground = 0x7f03003a;
        public static final int arcPage = 0x7f03003c;
        public static final int backColor = 0x7f030048;
        public static final int barType = 0x7f03005b;
        public static final int bgDeep = 0x7f03006a;
        public static final int buttomText = 0x7f030082;
        public static final int clickType = 0x7f0300d3;
        public static final int fftShowOnly = 0x7f0301b2;
        public static final int ffttype = 0x7f0301b3;
        public static final int foreColor = 0x7f0301e4;
        public static final int imageThumb = 0x7f03020f;
        public static final int imageback = 0x7f030211;
        public static final int imgType = 0x7f030212;
        public static final int limiterType = 0x7f030292;
        public static final int maxLength = 0x7f0302dd;
        public static final int num = 0x7f030329;
        public static final int outPaintWidth = 0x7f030333;
        public static final int pageType = 0x7f03033e;
        public static final int panCanMove = 0x7f03033f;
        public static final int panType = 0x7f030340;
        public static final int showAsImg = 0x7f030397;
        public static final int slideType = 0x7f0303a7;
        public static final int speakerFlag = 0x7f0303ad;
        public static final int textSize = 0x7f03043c;
        public static final int textSizePx = 0x7f03043d;
        public static final int titleText = 0x7f030464;
        public static final int totalMax = 0x7f030473;
        public static final int type = 0x7f03048d;
        public static final int typeHLP = 0x7f03048e;
        public static final int vtype = 0x7f03049c;

        private attr() {}
    }

    public static final class color {
        public static final int aliceblue = 0x7f05001b;
        public static final int antiquewhite = 0x7f05001e;
        public static final int aqua = 0x7f05001f;
        public static final int aquamarine = 0x7f050020;
        public static final int arc_background = 0x7f050021;
        public static final int arc_col = 0x7f050022;
        public static final int arc_gray = 0x7f050023;
        public static final int arcbg = 0x7f050024;
        public static final int arcblack = 0x7f050025;
        public static final int arcorange = 0x7f050026;
        public static final int azure = 0x7f050027;
        public static final int beige = 0x7f05002c;
        public static final int bg_blue = 0x7f05002d;
        public static final int bg_color = 0x7f05002e;
        public static final int bisque = 0x7f05002f;
        public static final int black = 0x7f050030;
        public static final int black_20 = 0x7f050031;
        public static final int blanchedalmond = 0x7f050032;
        public static final int blue = 0x7f050033;
        public static final int blueviolet = 0x7f050034;
        public static final int brown = 0x7f05003b;
        public static final int btn_press_color = 0x7f05003c;
        public static final int btn_unpress_color = 0x7f05003d;
        public static final int burlywood = 0x7f05003e;
        public static final int bus_gray = 0x7f05003f;
        public static final int cadetblue = 0x7f050042;
        public static final int chartreuse = 0x7f050047;
        public static final int chocolate = 0x7f050048;
        public static final int colorAccent = 0x7f050049;
        public static final int colorPrimary = 0x7f05004a;
        public static final int colorPrimaryDark = 0x7f05004b;
        public static final int common_divider = 0x7f05004c;
        public static final int common_text_444444 = 0x7f05004d;
        public static final int coral = 0x7f05004e;
        public static final int cornflowerblue = 0x7f05004f;
        public static final int cornsilk = 0x7f050050;
        public static final int crimson = 0x7f050051;
        public static final int cyan = 0x7f050052;
        public static final int darkblue = 0x7f050053;
        public static final int darkcyan = 0x7f050054;
        public static final int darkgoldenrod = 0x7f050055;
        public static final int darkgray = 0x7f050056;
        public static final int darkgreen = 0x7f050057;
        public static final int darkgrey = 0x7f050058;
        public static final int darkkhaki = 0x7f050059;
        public static final int darkmagenta = 0x7f05005a;
        public static final int darkolivegreen = 0x7f05005b;
        public static final int darkorange = 0x7f05005c;
        public static final int darkorchid = 0x7f05005d;
        public static final int darkred = 0x7f05005e;
        public static final int darksalmon = 0x7f05005f;
        public static final int darkseagreen = 0x7f050060;
        public static final int darkslateblue = 0x7f050061;
        public static final int darkslategray = 0x7f050062;
        public static final int darkslategrey = 0x7f050063;
        public static final int darkturquoise = 0x7f050064;
        public static final int darkviolet = 0x7f050065;
        public static final int deeppink = 0x7f050066;
        public static final int deepskyblue = 0x7f050067;
        public static final int dialog_bg = 0x7f05008e;
        public static final int dimgray = 0x7f050093;
        public static final int dimgrey = 0x7f050094;
        public static final int divider_color = 0x7f050095;
        public static final int dodgerblue = 0x7f050096;
        public static final int exgray = 0x7f050099;
        public static final int firebrick = 0x7f05009a;
        public static final int floors_menu_bg = 0x7f05009b;
        public static final int floralwhite = 0x7f05009c;
        public static final int forestgreen = 0x7f05009f;
        public static final int fuchsia = 0x7f0500a0;
        public static final int gainsboro = 0x7f0500a1;
        public static final int ghostwhite = 0x7f0500a2;
        public static final int gold = 0x7f0500a3;
        public static final int goldenrod = 0x7f0500a4;
        public static final int gray = 0x7f0500a5;
        public static final int green = 0x7f0500a6;
        public static final int greenyellow = 0x7f0500a7;
        public static final int grey = 0x7f0500a8;
        public static final int grey51 = 0x7f0500a9;
        public static final int honeydew = 0x7f0500ac;
        public static final int hotpink = 0x7f0500ad;
        public static final int indianred = 0x7f0500ae;
        public static final int indigo = 0x7f0500af;
        public static final int ipbg = 0x7f0500b0;
        public static final int ivory = 0x7f0500b1;
        public static final int khaki = 0x7f0500b2;
        public static final int lavender = 0x7f0500b3;
        public static final int lavenderblush = 0x7f0500b4;
        public static final int lawngreen = 0x7f0500b5;
        public static final int lemonchiffon = 0x7f0500b6;
        public static final int light_gray_header_color = 0x7f0500b7;
        public static final int lightblue = 0x7f0500b8;
        public static final int lightcoral = 0x7f0500b9;
        public static final int lightcyan = 0x7f0500ba;
        public static final int lightgoldenrodyellow = 0x7f0500bb;
        public static final int lightgray = 0x7f0500bc;
        public static final int lightgreen = 0x7f0500bd;
        public static final int lightpink = 0x7f0500be;
        public static final int lightsalmon = 0x7f0500bf;
        public static final int lightseagreen = 0x7f0500c0;
        public static final int lightskyblue = 0x7f0500c1;
        public static final int lightslategray = 0x7f0500c2;
        public static final int lightslategrey = 0x7f0500c3;
        public static final int lightsteelblue = 0x7f0500c4;
        public static final int lightyellow = 0x7f0500c5;
        public static final int lime = 0x7f0500c6;
        public static final int limegreen = 0x7f0500c7;
        public static final int linen = 0x7f0500c8;
        public static final int magenta = 0x7f050210;
        public static final int maroon = 0x7f050211;
        public static final int mediumaquamarine = 0x7f05027a;
        public static final int mediumblue = 0x7f05027b;
        public static final int mediumorchid = 0x7f05027c;
        public static final int mediumpurple = 0x7f05027d;
        public static final int mediumseagreen = 0x7f05027e;
        public static final int mediumslateblue = 0x7f05027f;
        public static final int mediumspringgreen = 0x7f050280;
        public static final int mediumturquoise = 0x7f050281;
        public static final int mediumvioletred = 0x7f050282;
        public static final int midnightblue = 0x7f050283;
        public static final int mintcream = 0x7f050284;
        public static final int mistyrose = 0x7f050285;
        public static final int moccasin = 0x7f050286;
        public static final int msg_color = 0x7f050287;
        public static final int msg_gray = 0x7f050288;
        public static final int navajowhite = 0x7f0502c0;
        public static final int navy = 0x7f0502c1;
        public static final int oldlace = 0x7f0502c4;
        public static final int olive = 0x7f0502c5;
        public static final int olivedrab = 0x7f0502c6;
        public static final int orange = 0x7f0502c7;
        public static final int orangered = 0x7f0502c8;
        public static final int orchid = 0x7f0502c9;
        public static final int palegoldenrod = 0x7f0502ca;
        public static final int palegreen = 0x7f0502cb;
        public static final int paleturquoise = 0x7f0502cc;
        public static final int palevioletred = 0x7f0502cd;
        public static final int papayawhip = 0x7f0502ce;
        public static final int pay_bg_color = 0x7f0502cf;
        public static final int peachpuff = 0x7f0502d0;
        public static final int peru = 0x7f0502d1;
        public static final int pink = 0x7f0502d2;
        public static final int plum = 0x7f0502d3;
        public static final int powderblue = 0x7f0502d4;
        public static final int pre_bg = 0x7f0502d5;
        public static final int progress_black = 0x7f0502de;
        public static final int purple = 0x7f0502df;
        public static final int purple_200 = 0x7f0502e0;
        public static final int purple_500 = 0x7f0502e1;
        public static final int purple_700 = 0x7f0502e2;
        public static final int red = 0x7f0502e3;
        public static final int rosybrown = 0x7f0502e6;
        public static final int royalblue = 0x7f0502e7;
        public static final int saddlebrown = 0x7f0502e8;
        public static final int salmon = 0x7f0502e9;
        public static final int sandybrown = 0x7f0502ea;
        public static final int seagreen = 0x7f0502eb;
        public static final int seashell = 0x7f0502ec;
        public static final int send_lv_bg = 0x7f0502f1;
        public static final int sienna = 0x7f0502f2;
        public static final int silver = 0x7f0502f3;
        public static final int skyblue = 0x7f0502f4;
        public static final int slateblue = 0x7f0502f5;
        public static final int slategray = 0x7f0502f6;
        public static final int slategrey = 0x7f0502f7;
        public static final int snow = 0x7f0502f8;
        public static final int snow2 = 0x7f0502f9;
        public static final int split_line2 = 0x7f0502fa;
        public static final int springgreen = 0x7f0502fb;
        public static final int steelblue = 0x7f0502fc;
        public static final int tan = 0x7f050303;
        public static final int teal = 0x7f050304;
        public static final int teal_200 = 0x7f050305;
        public static final int teal_700 = 0x7f050306;
        public static final int thistle = 0x7f050307;
        public static final int thumb_bg_color = 0x7f050308;
        public static final int titleblack = 0x7f050309;
        public static final int tomato = 0x7f05030a;
        public static final int translucent_background = 0x7f05030d;
        public static final int transparent = 0x7f05030e;
        public static final int turquoise = 0x7f05030f;
        public static final int txt_wr_floor_checked = 0x7f050310;
        public static final int violet = 0x7f050311;
        public static final int wheat = 0x7f050312;
        public static final int white = 0x7f050313;
        public static final int white_20 = 0x7f050314;
        public static final int whitesmoke = 0x7f050315;
        public static final int yellow = 0x7f050316;

        private color() {}
    }

    public static final class drawable {
        public static final int a8 = 0x7f070023;
        public static final int big_btn_off = 0x7f070075;
        public static final int big_btn_red = 0x7f070076;
        public static final int blue_longfader = 0x7f070077;
        public static final int border_four = 0x7f070078;
        public static final int channel_bar_thum = 0x7f070081;
        public static final int checked = 0x7f070082;
        public static final int click_ip_btn_selector = 0x7f070083;
        public static final int down_arrow = 0x7f070089;
        public static final int down_arrow_black = 0x7f07008a;
        public static final int down_arrow_blue = 0x7f07008b;
        public static final int down_arrow_white = 0x7f07008c;
        public static final int gray_bg_white_border = 0x7f07008d;
        public static final int gray_btn = 0x7f07008e;
        public static final int gray_longfader = 0x7f07008f;
        public static final int green_bg_white_border = 0x7f070090;
        public static final int green_btn = 0x7f070091;
        public static final int ic_launcher_background = 0x7f070094;
        public static final int ic_launcher_foreground = 0x7f070095;
        public static final int ipbgborder = 0x7f07009d;
        public static final int ipbtnborder = 0x7f07009e;
        public static final int ipbtnclickborder = 0x7f07009f;
        public static final int lock_border = 0x7f0700a0;
        public static final int moshabg = 0x7f0700b3;
        public static final int nextbtn = 0x7f0700da;
        public static final int padlock = 0x7f0700e7;
        public static final int prebtn = 0x7f0700e8;
        public static final int red_btn = 0x7f0700e9;
        public static final int right_arrow = 0x7f0700ea;
        public static final int shape_border_gray = 0x7f0700eb;
        public static final int shape_border_white = 0x7f0700ec;
        public static final int shape_button_green = 0x7f0700ed;
        public static final int shape_button_normal = 0x7f0700ee;
        public static final int shape_rout_border = 0x7f0700ef;
        public static final int slider_bg = 0x7f0700f0;
        public static final int slider_click_bg = 0x7f0700f1;
        public static final int unchecked = 0x7f0700f5;
        public static final int warning = 0x7f0700f6;

        private drawable() {}
    }

    public static final class id {
        public static final int All = 0x7f080001;
        public static final int Channel = 0x7f080005;
        public static final int Dca = 0x7f080009;
        public static final int Dyn = 0x7f08000b;
        public static final int Half = 0x7f08000f;
        public static final int Multiple = 0x7f080011;
        public static final int Single = 0x7f08001e;
        public static final int btnNext = 0x7f080078;
        public static final int btnPre = 0x7f080079;
        public static final int btn_1 = 0x7f08007a;
        public static final int btn_2 = 0x7f08007b;
        public static final int btn_3 = 0x7f08007c;
        public static final int btn_4 = 0x7f08007d;
        public static final int btn_5 = 0x7f08007e;
        public static final int btn_about = 0x7f08007f;
        public static final int btn_cancel = 0x7f080080;
        public static final int btn_ch_sel_1 = 0x7f080081;
        public static final int btn_ch_sel_2 = 0x7f080082;
        public static final int btn_ch_sel_3 = 0x7f080083;
        public static final int btn_ch_sel_4 = 0x7f080084;
        public static final int btn_conn = 0x7f080085;
        public static final int btn_del = 0x7f080086;
        public static final int btn_load = 0x7f080087;
        public static final int btn_lock = 0x7f080088;
        public static final int btn_mute = 0x7f080089;
        public static final int btn_ok = 0x7f08008a;
        public static final int btn_pass_set = 0x7f08008b;
        public static final int btn_refresh = 0x7f08008c;
        public static final int btn_save = 0x7f08008d;
        public static final int btn_status = 0x7f08008e;
        public static final int btn_syn = 0x7f08008f;
        public static final int channelBar = 0x7f08009d;
        public static final int check_dante = 0x7f08009e;
        public static final int check_lan = 0x7f08009f;
        public static final int conn_led = 0x7f0800ac;
        public static final int control = 0x7f0800b3;
        public static final int csLoading = 0x7f0800b8;
        public static final int csRoot = 0x7f0800b9;
        public static final int cs_bar_1 = 0x7f0800ba;
        public static final int cs_bar_2 = 0x7f0800bb;
        public static final int cs_bar_3 = 0x7f0800bc;
        public static final int cs_bar_4 = 0x7f0800bd;
        public static final int cs_bar_5 = 0x7f0800be;
        public static final int cs_bar_6 = 0x7f0800bf;
        public static final int cs_border = 0x7f0800c0;
        public static final int cs_dev_list = 0x7f0800c1;
        public static final int cs_item = 0x7f0800c2;
        public static final int cs_left = 0x7f0800c3;
        public static final int cs_mid = 0x7f0800c4;
        public static final int cs_pop = 0x7f0800c5;
        public static final int cs_recycle_title = 0x7f0800c6;
        public static final int cs_right = 0x7f0800c7;
        public static final int cs_status = 0x7f0800c8;
        public static final int cs_title = 0x7f0800c9;
        public static final int cs_top = 0x7f0800ca;
        public static final int d_sp = 0x7f0800cf;
        public static final int delay = 0x7f0800d5;
        public static final int eqGain = 0x7f0800f9;
        public static final int et1 = 0x7f0800fa;
        public static final int et2 = 0x7f0800fb;
        public static final int et3 = 0x7f0800fc;
        public static final int freq = 0x7f08010f;
        public static final int gain = 0x7f080112;
        public static final int hlp = 0x7f08011e;
        public static final int img_arrow = 0x7f080129;
        public static final int img_lock = 0x7f08012a;
        public static final int img_round = 0x7f08012b;
        public static final int ip_list = 0x7f080132;
        public static final int l_sp = 0x7f080137;
        public static final int listview = 0x7f080142;
        public static final int ll = 0x7f080143;
        public static final int loading_progress = 0x7f080144;
        public static final int main_frame = 0x7f080145;
        public static final int popListView = 0x7f0801a3;
        public static final int preDev = 0x7f0801a6;
        public static final int preLocal = 0x7f0801a7;
        public static final int progress = 0x7f0801a9;
        public static final int qfactor = 0x7f0801ac;
        public static final int r_sp = 0x7f0801ad;
        public static final int recycle_view = 0x7f0801b1;
        public static final int root = 0x7f0801b7;
        public static final int sp_line = 0x7f0801e0;
        public static final int sp_mid_1 = 0x7f0801e1;
        public static final int sp_mid_2 = 0x7f0801e2;
        public static final int t_sp = 0x7f0801fa;
        public static final int text_1 = 0x7f080210;
        public static final int text_10 = 0x7f080211;
        public static final int text_11 = 0x7f080212;
        public static final int text_12 = 0x7f080213;
        public static final int text_13 = 0x7f080214;
        public static final int text_14 = 0x7f080215;
        public static final int text_15 = 0x7f080216;
        public static final int text_16 = 0x7f080217;
        public static final int text_2 = 0x7f080218;
        public static final int text_3 = 0x7f080219;
        public static final int text_4 = 0x7f08021a;
        public static final int text_5 = 0x7f08021b;
        public static final int text_6 = 0x7f08021c;
        public static final int text_7 = 0x7f08021d;
        public static final int text_8 = 0x7f08021e;
        public static final int text_9 = 0x7f08021f;
        public static final int text_root_1 = 0x7f080223;
        public static final int text_root_2 = 0x7f080224;
        public static final int tvReceiver = 0x7f08023b;
        public static final int tv_android_info = 0x7f08023c;
        public static final int tv_bot_ch = 0x7f08023d;
        public static final int tv_channel_name = 0x7f08023e;
        public static final int tv_check_name = 0x7f08023f;
        public static final int tv_dev_id = 0x7f080240;
        public static final int tv_dev_list = 0x7f080241;
        public static final int tv_dev_name = 0x7f080242;
        public static final int tv_gain = 0x7f080243;
        public static final int tv_id = 0x7f080244;
        public static final int tv_ip = 0x7f080245;
        public static final int tv_load_hint = 0x7f080246;
        public static final int tv_mid_ch = 0x7f080247;
        public static final int tv_mode = 0x7f080248;
        public static final int tv_name = 0x7f080249;
        public static final int tv_no = 0x7f08024a;
        public static final int tv_preset_sel = 0x7f08024b;
        public static final int tv_progress_value = 0x7f08024c;
        public static final int tv_rout_value = 0x7f08024d;
        public static final int tv_status = 0x7f08024e;
        public static final int tv_title = 0x7f08024f;
        public static final int tv_total_dev = 0x7f080250;
        public static final int tv_value = 0x7f080251;
        public static final int view_bg = 0x7f080258;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001c;
        public static final int check_cs = 0x7f0b001d;
        public static final int confirm_dialog = 0x7f0b001e;
        public static final int cs_volume_bar = 0x7f0b001f;
        public static final int dante_dev_item = 0x7f0b0021;
        public static final int dante_down_cs = 0x7f0b0022;
        public static final int device_item = 0x7f0b0032;
        public static final int hint_igmp_dialog = 0x7f0b0033;
        public static final int ip_set_main = 0x7f0b0034;
        public static final int layout_any = 0x7f0b0035;
        public static final int lock_dialog = 0x7f0b0036;
        public static final int matrix_main = 0x7f0b0049;
        public static final int name_dialog = 0x7f0b0068;
        public static final int no_igmp_dialog = 0x7f0b0069;
        public static final int pass_set_dialog = 0x7f0b0070;
        public static final int pop_item = 0x7f0b0071;
        public static final int preset_check_cs = 0x7f0b0072;
        public static final int preset_item = 0x7f0b0073;
        public static final int recycle_item = 0x7f0b0074;
        public static final int recycle_title = 0x7f0b0075;
        public static final int routing_main = 0x7f0b0076;
        public static final int save_preset_dialog = 0x7f0b0077;
        public static final int scene_main = 0x7f0b0078;
        public static final int spiner_item_layout = 0x7f0b007c;
        public static final int spiner_window_layout = 0x7f0b007d;
        public static final int test = 0x7f0b007f;
        public static final int volume_main = 0x7f0b0080;

        private layout() {}
    }

    public static final class mipmap {
        public static final int btn_red = 0x7f0d0000;
        public static final int ic_launcher = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;
        public static final int main_longfader = 0x7f0d0003;
        public static final int tick_check = 0x7f0d0004;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0f001c;

        private string() {}
    }

    public static final class style {
        public static final int Theme_MatrixA8 = 0x7f10027a;
        public static final int barBotBtnStyle = 0x7f10044d;
        public static final int commonTvStyle = 0x7f10044e;
        public static final int commonTvStyle2 = 0x7f10044f;
        public static final int csBarStyle = 0x7f100450;
        public static final int defBotStyle = 0x7f100451;
        public static final int defLeftStyle = 0x7f100452;
        public static final int defLeftTopStyle = 0x7f100453;
        public static final int defMidStyle = 0x7f100454;
        public static final int defRightStyle = 0x7f100455;
        public static final int defRightTopStyle = 0x7f100456;
        public static final int defTopBotStyle = 0x7f100457;
        public static final int defTopStyle = 0x7f100458;
        public static final int editPwdBtnStyle = 0x7f100459;
        public static final int editPwdSpStyle = 0x7f10045a;
        public static final int editPwdStyle = 0x7f10045b;
        public static final int horSpline = 0x7f10045c;
        public static final int igmpSupportTvStyle = 0x7f10045d;
        public static final int ipBotTvStyle = 0x7f10045e;
        public static final int mainTitleTvStyle = 0x7f10045f;
        public static final int mainTopDevTvStyle = 0x7f100460;
        public static final int parentStyle = 0x7f100461;
        public static final int parentStyle2 = 0x7f100462;
        public static final int presetCheckCsStyle = 0x7f100463;
        public static final int routDevItemStyle = 0x7f100464;
        public static final int routLeftTvStyle = 0x7f100465;
        public static final int routRightCsStyle = 0x7f100466;
        public static final int routRightOneTextStyle = 0x7f100467;
        public static final int routRightSelectStyle = 0x7f100468;
        public static final int routRightTitleStyle = 0x7f100469;
        public static final int sceneBotBtnStyle = 0x7f10046a;
        public static final int sceneLeftBtnStyle = 0x7f10046b;
        public static final int verSpline = 0x7f10046c;
        public static final int verSpline2 = 0x7f10046d;

        private style() {}
    }

    public static final class styleable {
        public static final int ChBarStyle_bgDeep = 0;
        public static final int ChannelBarStyle_barType = 0;
        public static final int EqCsStyle_num = 0;
        public static final int EqCsStyle_typeHLP = 1;
        public static final int FFTStyle_fftShowOnly = 0;
        public static final int FFTStyle_ffttype = 1;
        public static final int FFTStyle_imgType = 2;
        public static final int LimiterMeterStyle_limiterType = 0;
        public static final int LimiterStyle_Background = 0;
        public static final int LimiterStyle_showAsImg = 1;
        public static final int LimiterStyle_type = 2;
        public static final int PaneView_Count = 0;
        public static final int PaneView_clickType = 1;
        public static final int PaneView_pageType = 2;
        public static final int PaneView_panCanMove = 3;
        public static final int PaneView_panType = 4;
        public static final int ScaleTextView_slideType = 0;
        public static final int ScaleTextView_textSizePx = 1;
        public static final int ScaleTextView_totalMax = 2;
        public static final int SlideStyle_textSize = 0;
        public static final int VoicebarStyle_backColor = 0;
        public static final int VoicebarStyle_foreColor = 1;
        public static final int VoicebarStyle_imageThumb = 2;
        public static final int VoicebarStyle_maxLength = 3;
        public static final int VolumnbarStyle_VolumbarBackground = 0;
        public static final int VolumnbarStyle_arcBackground = 1;
        public static final int VolumnbarStyle_buttomText = 2;
        public static final int VolumnbarStyle_imageback = 3;
        public static final int VolumnbarStyle_outPaintWidth = 4;
        public static final int VolumnbarStyle_speakerFlag = 5;
        public static final int VolumnbarStyle_titleText = 6;
        public static final int VolumnbarStyle_vtype = 7;
        public static final int arcPageStyle_arcPage = 0;

        public static final int[] ChBarStyle = {
                0x7f03006a
        };
        public static final int[] ChannelBarStyle = {
                0x7f03005b
        };
        public static final int[] EqCsStyle = {
                0x7f030329, 0x7f03048e
        };
        public static final int[] FFTStyle = {
                0x7f0301b2,
                0x7f0301b3,
                0x7f030212
        };
        public static final int[] LimiterMeterStyle = {
                0x7f030292
        };
        public static final int[] LimiterStyle = {
                0x7f030000,
                0x7f030397,
                0x7f03048d
        };
        public static final int[] PaneView = {
                0x7f030001,
                0x7f0300d3,
                0x7f03033e,
                0x7f03033f,
                0x7f030340
        };
        public static final int[] ScaleTextView = {
                0x7f0303a7,
                0x7f03043d,
                0x7f030473
        };
        public static final int[] SlideStyle = {
                0x7f03043c
        };
        public static final int[] VoicebarStyle = {
                0x7f030048,
                0x7f0301e4,
                0x7f03020f,
                0x7f0302dd
        };
        public static final int[] VolumnbarStyle = {
                0x7f030007,
                0x7f03003a,
                0x7f030082,
                0x7f030211,
                0x7f030333,
                0x7f0303ad,
                0x7f030464,
                0x7f03049c
        };
        public static final int[] arcPageStyle = {
                0x7f03003c
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;

        private xml() {}
    }
}
