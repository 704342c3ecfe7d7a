package com.huawei.android.hms.push;

public final class R {

    public static final class color {
        public static final int upsdk_black = 2131099962;
        public static final int upsdk_blue_text_007dff = 2131099963;
        public static final int upsdk_category_button_select_pressed = 2131099964;
        public static final int upsdk_category_button_select_stroke = 2131099965;
        public static final int upsdk_white = 2131099966;
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 2131169506;
        public static final int upsdk_dialog_subtitle_size = 2131169507;
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231531;
        public static final int upsdk_cancel_normal = 2131231532;
        public static final int upsdk_cancel_pressed = 2131231533;
        public static final int upsdk_third_download_bg = 2131231534;
        public static final int upsdk_update_all_button = 2131231535;
    }

    public static final class id {
        public static final int action = 2131296267;
        public static final int appsize_textview = 2131296325;
        public static final int big_pic = 2131296402;
        public static final int cancel_imageview = 2131296456;
        public static final int content_layout = 2131296507;
        public static final int content_textview = 2131296508;
        public static final int divider = 2131296559;
        public static final int download_info_progress = 2131296568;
        public static final int hms_message_text = 2131296735;
        public static final int hms_progress_bar = 2131296736;
        public static final int hms_progress_text = 2131296737;
        public static final int icon = 2131296754;
        public static final int line1 = 2131296960;
        public static final int line3 = 2131296961;
        public static final int linear_buttons = 2131296976;
        public static final int linear_icons = 2131296977;
        public static final int name = 2131297180;
        public static final int name_layout = 2131297181;
        public static final int name_textview = 2131297183;
        public static final int right_btn = 2131297333;
        public static final int size = 2131297559;
        public static final int size_layout = 2131297560;
        public static final int small_btn = 2131297565;
        public static final int smallicon = 2131297569;
        public static final int status_bar_latest_event_content = 2131297586;
        public static final int text = 2131297662;
        public static final int third_app_dl_progress_text = 2131297675;
        public static final int third_app_dl_progressbar = 2131297676;
        public static final int third_app_warn_text = 2131297677;
        public static final int title = 2131297689;
        public static final int version = 2131298115;
        public static final int version_layout = 2131298116;
        public static final int version_textview = 2131298117;
    }

    public static final class layout {
        public static final int hms_download_progress = 2131427497;
        public static final int hwpush_buttons_layout = 2131427498;
        public static final int hwpush_icons_layout = 2131427499;
        public static final int hwpush_layout2 = 2131427500;
        public static final int hwpush_layout4 = 2131427501;
        public static final int hwpush_layout7 = 2131427502;
        public static final int hwpush_layout8 = 2131427503;
        public static final int upsdk_app_dl_progress_dialog = 2131427802;
        public static final int upsdk_ota_update_view = 2131427803;
    }

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 2131689625;
        public static final int getting_message_fail_prompt_toast = 2131689679;
        public static final int hms_abort = 2131689718;
        public static final int hms_abort_message = 2131689719;
        public static final int hms_bindfaildlg_message = 2131689720;
        public static final int hms_bindfaildlg_title = 2131689721;
        public static final int hms_cancel = 2131689722;
        public static final int hms_check_failure = 2131689723;
        public static final int hms_check_no_update = 2131689724;
        public static final int hms_checking = 2131689725;
        public static final int hms_confirm = 2131689726;
        public static final int hms_download_failure = 2131689727;
        public static final int hms_download_no_space = 2131689728;
        public static final int hms_download_retry = 2131689729;
        public static final int hms_downloading = 2131689730;
        public static final int hms_downloading_loading = 2131689731;
        public static final int hms_downloading_new = 2131689732;
        public static final int hms_gamebox_name = 2131689733;
        public static final int hms_install = 2131689734;
        public static final int hms_install_message = 2131689735;
        public static final int hms_push_channel = 2131689736;
        public static final int hms_retry = 2131689737;
        public static final int hms_update = 2131689738;
        public static final int hms_update_message = 2131689739;
        public static final int hms_update_message_new = 2131689740;
        public static final int hms_update_title = 2131689741;
        public static final int no_available_network_prompt_toast = 2131689828;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131690109;
        public static final int third_app_dl_install_failed = 2131690110;
        public static final int third_app_dl_sure_cancel_download = 2131690111;
        public static final int upsdk_app_dl_installing = 2131690150;
        public static final int upsdk_app_download_info_new = 2131690151;
        public static final int upsdk_app_size = 2131690152;
        public static final int upsdk_app_version = 2131690153;
        public static final int upsdk_cancel = 2131690154;
        public static final int upsdk_checking_update_prompt = 2131690155;
        public static final int upsdk_choice_update = 2131690156;
        public static final int upsdk_detail = 2131690157;
        public static final int upsdk_install = 2131690158;
        public static final int upsdk_ota_app_name = 2131690159;
        public static final int upsdk_ota_cancel = 2131690160;
        public static final int upsdk_ota_force_cancel_new = 2131690161;
        public static final int upsdk_ota_notify_updatebtn = 2131690162;
        public static final int upsdk_ota_title = 2131690163;
        public static final int upsdk_update_check_no_new_version = 2131690164;
        public static final int upsdk_updating = 2131690165;
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131755544;
    }
}
