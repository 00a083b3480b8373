package com.velrovan.xinxinres_nologo;

public final class R {
    private R() {}

    public static final class style {
        private style() {}

        public static final int tw_CustomDialog = 2131493211;
        public static final int tw_activity_transparent_Theme = 2131493212;
        public static final int xinxin_AppTheme = 2131493213;
        public static final int xinxin_LoginDialog = 2131493214;
        public static final int xinxin_common_text_clause = 2131493215;
        public static final int xinxin_content_text_style = 2131493216;
        public static final int xinxin_dialog_text_style = 2131493217;
        public static final int xinxin_login_input_area = 2131493218;
        public static final int xinxin_login_textview_style = 2131493219;
        public static final int xinxin_option_edittext_style = 2131493220;
        public static final int xinxin_option_item_margin_style = 2131493221;
        public static final int xinxin_option_margin_style = 2131493222;
        public static final int xinxin_option_textview_style = 2131493223;
        public static final int xinxin_pay_choice_view_style = 2131493224;
        public static final int xinxin_pay_inner_area = 2131493225;
        public static final int xinxin_pay_outer_area = 2131493226;
        public static final int xinxin_pay_text_clause = 2131493227;
        public static final int xinxin_pay_text_yellow = 2131493228;
        public static final int xinxin_pay_text_yellow_more = 2131493229;
        public static final int xinxin_popwindow_anim_style = 2131493230;
        public static final int xinxin_textview_0 = 2131493231;
        public static final int xinxin_title_btn_text_style = 2131493232;
        public static final int xinxin_title_text_style = 2131493233;
    }

    public static final class string {
        private string() {}

        public static final int xinxin_account_login = 2131427412;
        public static final int xinxin_account_register = 2131427413;
        public static final int xinxin_clicktofast = 2131427414;
        public static final int xinxin_is_loading = 2131427415;
        public static final int xinxin_loaddata_fail = 2131427416;
        public static final int xinxin_loadingdata = 2131427417;
        public static final int xinxin_network_error = 2131427418;
        public static final int xinxin_phone_login = 2131427419;
        public static final int xinxin_progress_wait = 2131427420;
        public static final int xinxin_serverentering = 2131427421;
        public static final int xinxin_show_cancel = 2131427422;
        public static final int xinxin_show_ensure = 2131427423;
        public static final int xinxin_title_back = 2131427424;
        public static final int xinxin_title_exit = 2131427425;
        public static final int xinxin_topbar_ret = 2131427426;
        public static final int xinxin_unknown_error = 2131427427;
    }

    public static final class id {
        private id() {}

        public static final int xinxin_title_left_btn_id = 2131165528;
        public static final int xinxin_title_progress_bar_id = 2131165529;
        public static final int xinxin_title_right_btn_id = 2131165530;
        public static final int xinxin_title_txt_id = 2131165531;
    }

    public static final class drawable {
        private drawable() {}

        public static final int xinixn_frame_foot = 2131099755;
        public static final int xinxin_account_k21 = 2131099756;
        public static final int xinxin_account_k22 = 2131099757;
        public static final int xinxin_all_bg = 2131099758;
        public static final int xinxin_already_gotomsg = 2131099759;
        public static final int xinxin_arrows_right = 2131099760;
        public static final int xinxin_back_ic = 2131099761;
        public static final int xinxin_bg_float = 2131099762;
        public static final int xinxin_bg_topbar = 2131099763;
        public static final int xinxin_bg_while = 2131099764;
        public static final int xinxin_big_close = 2131099765;
        public static final int xinxin_big_phone = 2131099766;
        public static final int xinxin_bind_phone_ic = 2131099767;
        public static final int xinxin_binding_button = 2131099768;
        public static final int xinxin_binding_button_hot = 2131099769;
        public static final int xinxin_binding_email = 2131099770;
        public static final int xinxin_binding_emaill = 2131099771;
        public static final int xinxin_binding_phone = 2131099772;
        public static final int xinxin_blue_bg = 2131099773;
        public static final int xinxin_blue_bg_press = 2131099774;
        public static final int xinxin_bluebutton = 2131099775;
        public static final int xinxin_bluebuttonpress = 2131099776;
        public static final int xinxin_btn = 2131099777;
        public static final int xinxin_btn_bound = 2131099778;
        public static final int xinxin_btn_cencaldownload = 2131099779;
        public static final int xinxin_btn_download_selector = 2131099780;
        public static final int xinxin_btn_logout_background = 2131099781;
        public static final int xinxin_btn_personcenter_suggest = 2131099782;
        public static final int xinxin_change_psd_ic = 2131099783;
        public static final int xinxin_charge_nor = 2131099784;
        public static final int xinxin_checkbox_false = 2131099785;
        public static final int xinxin_checkbox_gray_false = 2131099786;
        public static final int xinxin_checkbox_gray_true = 2131099787;
        public static final int xinxin_checkbox_true = 2131099788;
        public static final int xinxin_choice_button = 2131099789;
        public static final int xinxin_choice_card_input = 2131099790;
        public static final int xinxin_choice_checked = 2131099791;
        public static final int xinxin_choice_default = 2131099792;
        public static final int xinxin_choice_item_bg = 2131099793;
        public static final int xinxin_choice_item_bg_select = 2131099794;
        public static final int xinxin_choice_outer_bg = 2131099795;
        public static final int xinxin_choice_prompt = 2131099796;
        public static final int xinxin_choose_type_left = 2131099797;
        public static final int xinxin_choose_type_right = 2131099798;
        public static final int xinxin_choosekindfragmentportrait = 2131099799;
        public static final int xinxin_close = 2131099800;
        public static final int xinxin_code = 2131099801;
        public static final int xinxin_deeplink_left = 2131099802;
        public static final int xinxin_deeplink_right = 2131099803;
        public static final int xinxin_del = 2131099804;
        public static final int xinxin_divider = 2131099805;
        public static final int xinxin_download_check_small = 2131099806;
        public static final int xinxin_entermoment = 2131099807;
        public static final int xinxin_fcm = 2131099808;
        public static final int xinxin_fcm_ic = 2131099809;
        public static final int xinxin_forget_know = 2131099810;
        public static final int xinxin_forget_know_press = 2131099811;
        public static final int xinxin_game_detail = 2131099812;
        public static final int xinxin_game_error_bg = 2131099813;
        public static final int xinxin_gamenotice_background = 2131099814;
        public static final int xinxin_getcode_succe = 2131099815;
        public static final int xinxin_gift_check_small = 2131099816;
        public static final int xinxin_gift_ic = 2131099817;
        public static final int xinxin_giftchange = 2131099818;
        public static final int xinxin_giftcode_selector = 2131099819;
        public static final int xinxin_giftcontent = 2131099820;
        public static final int xinxin_gifttype_get_selector = 2131099821;
        public static final int xinxin_gotomsg = 2131099822;
        public static final int xinxin_green_bg = 2131099823;
        public static final int xinxin_green_bg_press = 2131099824;
        public static final int xinxin_greenbutton = 2131099825;
        public static final int xinxin_greenbutton_choose = 2131099826;
        public static final int xinxin_head = 2131099827;
        public static final int xinxin_head_bg = 2131099828;
        public static final int xinxin_history_dropdown_select = 2131099829;
        public static final int xinxin_history_dropdown_user = 2131099830;
        public static final int xinxin_homepage_check_small = 2131099831;
        public static final int xinxin_homepage_ic = 2131099832;
        public static final int xinxin_ic_account = 2131099833;
        public static final int xinxin_ic_account_yyb = 2131099834;
        public static final int xinxin_ic_close = 2131099835;
        public static final int xinxin_ic_contact_add = 2131099836;
        public static final int xinxin_ic_contact_online = 2131099837;
        public static final int xinxin_ic_contact_players = 2131099838;
        public static final int xinxin_ic_contact_telephone = 2131099839;
        public static final int xinxin_ic_green_btn_false = 2131099840;
        public static final int xinxin_ic_green_btn_true = 2131099841;
        public static final int xinxin_ic_refurbish = 2131099842;
        public static final int xinxin_ic_telephone = 2131099843;
        public static final int xinxin_ic_upgrade = 2131099844;
        public static final int xinxin_ic_upgrade_warning = 2131099845;
        public static final int xinxin_ic_warning = 2131099846;
        public static final int xinxin_icon_lock = 2131099847;
        public static final int xinxin_image_loading = 2131099848;
        public static final int xinxin_img_back = 2131099849;
        public static final int xinxin_input_bg = 2131099850;
        public static final int xinxin_inputlayoutbg = 2131099851;
        public static final int xinxin_left = 2131099852;
        public static final int xinxin_left_k = 2131099853;
        public static final int xinxin_left_top = 2131099854;
        public static final int xinxin_loading_ani = 2131099855;
        public static final int xinxin_loading_dialog_progressbar = 2131099856;
        public static final int xinxin_loading_progress = 2131099857;
        public static final int xinxin_login_autoregister = 2131099858;
        public static final int xinxin_login_bg = 2131099859;
        public static final int xinxin_login_default_del = 2131099860;
        public static final int xinxin_login_dropdown = 2131099861;
        public static final int xinxin_login_dropdown_icon = 2131099862;
        public static final int xinxin_login_dropdown_press = 2131099863;
        public static final int xinxin_login_remote = 2131099864;
        public static final int xinxin_login_to_login = 2131099865;
        public static final int xinxin_login_to_login_press = 2131099866;
        public static final int xinxin_login_to_login_selector = 2131099867;
        public static final int xinxin_login_to_login_selector_new = 2131099868;
        public static final int xinxin_login_to_register = 2131099869;
        public static final int xinxin_login_to_register_press = 2131099870;
        public static final int xinxin_login_to_register_selector = 2131099871;
        public static final int xinxin_loginbutton = 2131099872;
        public static final int xinxin_loginbutton_hot = 2131099873;
        public static final int xinxin_more = 2131099874;
        public static final int xinxin_msg_check_small = 2131099875;
        public static final int xinxin_msg_ic = 2131099876;
        public static final int xinxin_msg_notice = 2131099877;
        public static final int xinxin_msg_notice_already = 2131099878;
        public static final int xinxin_name_registrate_ic = 2131099879;
        public static final int xinxin_nav_hot = 2131099880;
        public static final int xinxin_orangebutton = 2131099881;
        public static final int xinxin_orangebutton_choose = 2131099882;
        public static final int xinxin_pass_horizontal_line = 2131099883;
        public static final int xinxin_password_icon = 2131099884;
        public static final int xinxin_pay_bank = 2131099885;
        public static final int xinxin_pay_choosekind = 2131099886;
        public static final int xinxin_pay_click = 2131099887;
        public static final int xinxin_pay_close = 2131099888;
        public static final int xinxin_pay_content_bg = 2131099889;
        public static final int xinxin_pay_ensure_btn = 2131099890;
        public static final int xinxin_pay_ensure_btn_press = 2131099891;
        public static final int xinxin_pay_kind_bg = 2131099892;
        public static final int xinxin_pay_loading_img1 = 2131099893;
        public static final int xinxin_pay_loading_img2 = 2131099894;
        public static final int xinxin_pay_loading_img3 = 2131099895;
        public static final int xinxin_pay_notify_anim = 2131099896;
        public static final int xinxin_pay_record_select = 2131099897;
        public static final int xinxin_pay_unclick = 2131099898;
        public static final int xinxin_pay_wait_anim = 2131099899;
        public static final int xinxin_pay_wx = 2131099900;
        public static final int xinxin_pay_zfb = 2131099901;
        public static final int xinxin_person_icon = 2131099902;
        public static final int xinxin_person_portrait_ic = 2131099903;
        public static final int xinxin_personcenter_msg_selector = 2131099904;
        public static final int xinxin_personcenter_nor = 2131099905;
        public static final int xinxin_phone = 2131099906;
        public static final int xinxin_phone_binding = 2131099907;
        public static final int xinxin_pop_account = 2131099908;
        public static final int xinxin_pop_account_name = 2131099909;
        public static final int xinxin_pop_account_off = 2131099910;
        public static final int xinxin_pop_account_phone = 2131099911;
        public static final int xinxin_pop_account_psd = 2131099912;
        public static final int xinxin_pop_announcement = 2131099913;
        public static final int xinxin_pop_back = 2131099914;
        public static final int xinxin_pop_bbs = 2131099915;
        public static final int xinxin_pop_gift = 2131099916;
        public static final int xinxin_pop_service = 2131099917;
        public static final int xinxin_pop_suredownload_background = 2131099918;
        public static final int xinxin_pop_title = 2131099919;
        public static final int xinxin_pop_verification_number = 2131099920;
        public static final int xinxin_pop_web = 2131099921;
        public static final int xinxin_popbackground_left = 2131099922;
        public static final int xinxin_popbackground_right = 2131099923;
        public static final int xinxin_progress_bar = 2131099924;
        public static final int xinxin_progress_large = 2131099925;
        public static final int xinxin_progressdialog_bg = 2131099926;
        public static final int xinxin_progressdialog_icon = 2131099927;
        public static final int xinxin_psd = 2131099928;
        public static final int xinxin_rbtn_gift_selector = 2131099929;
        public static final int xinxin_recommend_ic = 2131099930;
        public static final int xinxin_red_dot = 2131099931;
        public static final int xinxin_red_dot_small = 2131099932;
        public static final int xinxin_register_auto = 2131099933;
        public static final int xinxin_register_auto_hot = 2131099934;
        public static final int xinxin_register_auto_selector = 2131099935;
        public static final int xinxin_register_auto_selector_new = 2131099936;
        public static final int xinxin_register_suc = 2131099937;
        public static final int xinxin_registerbox_off = 2131099938;
        public static final int xinxin_registerbox_on = 2131099939;
        public static final int xinxin_repeat_enter = 2131099940;
        public static final int xinxin_return_ic = 2131099941;
        public static final int xinxin_right = 2131099942;
        public static final int xinxin_right_k2 = 2131099943;
        public static final int xinxin_select_payrecord_moretime = 2131099944;
        public static final int xinxin_selector_blue = 2131099945;
        public static final int xinxin_selector_checkbox = 2131099946;
        public static final int xinxin_selector_hide_show = 2131099947;
        public static final int xinxin_selector_rg_lift = 2131099948;
        public static final int xinxin_selector_rg_right = 2131099949;
        public static final int xinxin_selector_while_transparent = 2131099950;
        public static final int xinxin_service_tel = 2131099951;
        public static final int xinxin_shape__gray_null = 2131099952;
        public static final int xinxin_shape__gray_round_null = 2131099953;
        public static final int xinxin_shape__gray_round_white = 2131099954;
        public static final int xinxin_shape__gray_stroke_while_content = 2131099955;
        public static final int xinxin_shape_all_round = 2131099956;
        public static final int xinxin_shape_all_round_blue_null = 2131099957;
        public static final int xinxin_shape_all_round_maincolor_null = 2131099958;
        public static final int xinxin_shape_gray_all_round = 2131099959;
        public static final int xinxin_shape_lift_round_maincolor = 2131099960;
        public static final int xinxin_shape_main_color_gradual = 2131099961;
        public static final int xinxin_shape_maincolor_null = 2131099962;
        public static final int xinxin_shape_maincolor_null_transparent = 2131099963;
        public static final int xinxin_shape_right_round_maincolor = 2131099964;
        public static final int xinxin_shape_ten_round_maincolor_null = 2131099965;
        public static final int xinxin_shape_white_all_round = 2131099966;
        public static final int xinxin_shape_white_bottom_round = 2131099967;
        public static final int xinxin_sound_1 = 2131099968;
        public static final int xinxin_sound_2 = 2131099969;
        public static final int xinxin_sound_3 = 2131099970;
        public static final int xinxin_sound_4 = 2131099971;
        public static final int xinxin_square_checkbox_button = 2131099972;
        public static final int xinxin_text = 2131099973;
        public static final int xinxin_title_back = 2131099974;
        public static final int xinxin_title_back_bg = 2131099975;
        public static final int xinxin_title_back_press = 2131099976;
        public static final int xinxin_title_bg = 2131099977;
        public static final int xinxin_title_help = 2131099978;
        public static final int xinxin_title_leftback = 2131099979;
        public static final int xinxin_title_right = 2131099980;
        public static final int xinxin_title_right_bg = 2131099981;
        public static final int xinxin_title_right_press = 2131099982;
        public static final int xinxin_toolbar_normalbtn = 2131099983;
        public static final int xinxin_toolbar_normalbtn_left = 2131099984;
        public static final int xinxin_top_close = 2131099985;
        public static final int xinxin_transparent = 2131099986;
        public static final int xinxin_upgrade_eye_close = 2131099987;
        public static final int xinxin_upgrade_eye_open = 2131099988;
        public static final int xinxin_user = 2131099989;
        public static final int xinxin_user_center_logo = 2131099990;
        public static final int xinxin_wechat_zf_icon = 2131099991;
        public static final int xinxin_xuanxian = 2131099992;
        public static final int xinxin_zhifubao_zf_icon = 2131099993;
    }

    public static final class dimen {
        private dimen() {}

        public static final int xinxin_20 = 2131034226;
        public static final int xinxin_margin_size = 2131034227;
        public static final int xinxin_option_item_marginLeft = 2131034228;
        public static final int xinxin_option_margin_top = 2131034229;
        public static final int xinxin_pay_tip_text_size = 2131034230;
        public static final int xinxin_platform_image_size = 2131034231;
        public static final int xinxin_portrait_add_text_size = 2131034232;
        public static final int xinxin_register_agreement_text_size = 2131034233;
    }

    public static final class color {
        private color() {}

        public static final int dark_red = 2130968617;
        public static final int xinxin_background = 2130968664;
        public static final int xinxin_black = 2130968665;
        public static final int xinxin_blue = 2130968666;
        public static final int xinxin_blue_second = 2130968667;
        public static final int xinxin_dec_text_black_color = 2130968668;
        public static final int xinxin_forget_password = 2130968669;
        public static final int xinxin_hint_text_black_color = 2130968670;
        public static final int xinxin_input_text_color = 2130968671;
        public static final int xinxin_line_color = 2130968672;
        public static final int xinxin_main_bg = 2130968673;
        public static final int xinxin_main_blue = 2130968674;
        public static final int xinxin_main_button_color = 2130968675;
        public static final int xinxin_main_text_black_color = 2130968676;
        public static final int xinxin_main_text_hint = 2130968677;
        public static final int xinxin_pay_kind_color = 2130968678;
        public static final int xinxin_paykind_text_color = 2130968679;
        public static final int xinxin_swi_while_yellow = 2130968680;
        public static final int xinxin_switch_while_maincolor = 2130968681;
        public static final int xinxin_transparent = 2130968682;
        public static final int xinxin_while_black = 2130968683;
        public static final int xinxin_white = 2130968684;
    }

    public static final class anim {
        private anim() {}

        public static final int xinxin_login_anim = 2130771980;
        public static final int xinxin_my_alpha_action = 2130771981;
        public static final int xinxin_my_scale_action = 2130771982;
    }
}
