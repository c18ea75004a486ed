/*
 * Fixed integer resource ids, grouped by resource type into nested holder classes for attributes,
 * drawables, views, layouts, strings, styles, styleables and an xml file. Every holder has a
 * private constructor and only static members, so none of them is ever instantiated. The values
 * are not computed; each must equal the id that the packaged resource table assigns, or a lookup
 * loads a different resource or throws Resources.NotFoundException. Some fields are set in static
 * blocks rather than at declaration, which changes how the compiler treats them.
 */
package com.m3839.sdk.pay;

public final class ResourceIds {

    /**
     * The outer class only groups the nested holders and is never created.
     */
    private ResourceIds() {
    }

    /**
     * Attribute ids; the single value here is also the only element of
     * StyleableIds.HykbMaxHeightView, and the two must stay equal.
     */
    public static final class AttrIds {
        public static final int hykb_max_height = 2130837648;

        private AttrIds() {
        }
    }

    /**
     * Drawable ids, listed alphabetically by name with values rising in that same order.
     */
    public static final class DrawableIds {
        /**
         * Spelled hkyb, not hykb, with a different value from hykb_keyboard_delete below, so the
         * two names refer to separate resources and cannot be swapped.
         */
        public static final int hkyb_keyboard_delete = 2131099945;
        public static final int hykb_bg_anti_float_pop = 2131099946;
        public static final int hykb_bg_default_dialog = 2131099952;
        public static final int hykb_bg_default_dialog_left_btn = 2131099953;
        public static final int hykb_bg_default_dialog_right_btn = 2131099954;
        public static final int hykb_bg_default_dialog_single_btn = 2131099955;
        public static final int hykb_bg_disable_button = 2131099956;
        public static final int hykb_bg_edit = 2131099957;
        public static final int hykb_bg_enable_button = 2131099958;
        public static final int hykb_bg_network_bad = 2131099964;
        public static final int hykb_bg_pay_btn = 2131099966;
        public static final int hykb_bg_pay_channel_selector = 2131099967;
        public static final int hykb_bg_pay_limit_tip = 2131099968;
        public static final int hykb_bg_retry_btn = 2131099969;
        public static final int hykb_icon_anti_close_grey = 2131099973;
        public static final int hykb_icon_anti_switch_account = 2131099974;
        public static final int hykb_icon_pay_channel_alipay = 2131099979;
        public static final int hykb_icon_pay_channel_wechat = 2131099980;
        public static final int hykb_icon_pay_choice = 2131099981;
        public static final int hykb_icon_pay_choice_hover = 2131099982;
        public static final int hykb_icon_pay_close = 2131099983;
        public static final int hykb_icon_pay_loading_1 = 2131099984;
        public static final int hykb_icon_pay_loading_2 = 2131099985;
        public static final int hykb_icon_pay_loading_3 = 2131099986;
        public static final int hykb_icon_pay_weixin_payment = 2131099987;
        public static final int hykb_icon_pay_zhifubao_payment = 2131099988;
        public static final int hykb_img_pay_fail = 2131099991;
        public static final int hykb_img_pay_success = 2131099992;
        public static final int hykb_keyboard_delete = 2131099994;
        public static final int hykb_keyboard_delete_normal = 2131099995;
        public static final int hykb_keyboard_delete_pressed = 2131099996;
        public static final int hykb_pay_loading = 2131099998;
        public static final int hykb_switch_account = 2131100001;
        public static final int hykb_switch_account_bg = 2131100002;
        public static final int hykb_warm_tip_bg = 2131100005;

        private DrawableIds() {
        }
    }

    /**
     * View ids. Fields with an initializer are compile-time constants that javac copies into every
     * class using them, so changing a value requires recompiling those classes. Fields left blank
     * are set only in the static block below.
     */
    public static final class ViewIds {
        public static final int bettermovementmethod_highlight_background_span = 2131165530;
        public static final int bottom_layout = 2131165533;
        public static final int btn_paste = 2131165541;
        public static final int btn_send = 2131165542;
        public static final int cancel_txt = 2131165549;
        /**
         * Blank final: not a constant variable, so it cannot serve as a switch case label, and
         * reading it first runs ViewIds' static initializer.
         */
        public static final int cb_pay_channel_choice;
        public static final int common_dialog_web_webView = 2131165561;
        public static final int confirm_txt = 2131165563;
        public static final int content_txt = 2131165569;
        public static final int dialog_all_layout = 2131165578;
        public static final int dialog_bottom_layout = 2131165579;
        public static final int dialog_content_layout = 2131165588;
        public static final int divider_view = 2131165597;
        public static final int edit_input = 2131165600;
        public static final int iv_close = 2131165644;
        public static final int iv_pay_channel_icon;
        public static final int iv_pay_close;
        public static final int iv_pay_status;
        public static final int ll_container = 2131165664;
        public static final int ll_input = 2131165668;
        public static final int ll_open_loading;
        public static final int ll_pay_channels;
        public static final int ll_switch_account = 2131165674;
        public static final int lv_pay_channels;
        public static final int tip_txt = 2131165775;
        public static final int title_txt = 2131165780;
        public static final int tv_back_btn;
        public static final int tv_choice_channels = 2131165814;
        public static final int tv_contact_problem;
        public static final int tv_detail;
        public static final int tv_goods_name;
        public static final int tv_goods_title = 2131165829;
        public static final int tv_open_desc;
        public static final int tv_order_id;
        public static final int tv_order_title = 2131165837;
        public static final int tv_pay_btn;
        public static final int tv_pay_channel_name;
        public static final int tv_pay_money;
        public static final int tv_pay_status;
        public static final int tv_pay_title = 2131165842;
        public static final int tv_public_policy;
        public static final int tv_public_policy_tip;
        public static final int tv_retry_btn;
        public static final int tv_switch_account = 2131165853;
        public static final int tv_time_or_reason;
        public static final int tv_time_reason_title;
        public static final int tv_tip = 2131165857;
        public static final int tv_warm_tip;
        public static final int webView = 2131165870;

        static {
            cb_pay_channel_choice = 2131165550;
            iv_pay_channel_icon = 2131165647;
            iv_pay_close = 2131165648;
            iv_pay_status = 2131165649;
            ll_open_loading = 2131165671;
            ll_pay_channels = 2131165672;
            lv_pay_channels = 2131165677;
            tv_back_btn = 2131165807;
            tv_contact_problem = 2131165817;
            tv_detail = 2131165819;
            tv_goods_name = 2131165828;
            tv_open_desc = 2131165834;
            tv_order_id = 2131165836;
            tv_pay_btn = 2131165838;
            tv_pay_channel_name = 2131165839;
            tv_pay_money = 2131165840;
            tv_pay_status = 2131165841;
            tv_public_policy = 2131165847;
            tv_public_policy_tip = 2131165848;
            tv_retry_btn = 2131165850;
            tv_time_or_reason = 2131165855;
            tv_time_reason_title = 2131165856;
            tv_warm_tip = 2131165864;
        }

        private ViewIds() {
        }
    }

    /**
     * Layout ids. The five pay dialog and channel item layouts are blank finals filled in the
     * static block; the rest are constants.
     */
    public static final class LayoutIds {
        public static final int hykb_anti_dialog_anti = 2131296400;
        public static final int hykb_anti_dialog_real_name = 2131296401;
        public static final int hykb_anti_float_pop = 2131296402;
        public static final int hykb_common_dialog_abstract_body = 2131296403;
        public static final int hykb_common_dialog_abstract_bottom = 2131296404;
        public static final int hykb_common_dialog_abstract_web = 2131296405;
        public static final int hykb_common_dialog_network_bad = 2131296406;
        public static final int hykb_common_dialog_tip = 2131296407;
        public static final int hykb_digit_keyboard = 2131296408;
        public static final int hykb_login_web_fragment = 2131296411;
        /**
         * Like the blank finals in ViewIds, this is read at run time rather than inlined into
         * callers, and it cannot be a case label.
         */
        public static final int hykb_pay_dialog_pay;
        public static final int hykb_pay_dialog_pay_limit;
        public static final int hykb_pay_dialog_pay_result;
        public static final int hykb_pay_dialog_pay_retry;
        public static final int hykb_pay_item_channel;
        public static final int hykb_widget_float_pop = 2131296417;

        static {
            hykb_pay_dialog_pay = 2131296412;
            hykb_pay_dialog_pay_limit = 2131296413;
            hykb_pay_dialog_pay_result = 2131296414;
            hykb_pay_dialog_pay_retry = 2131296415;
            hykb_pay_item_channel = 2131296416;
        }

        private LayoutIds() {
        }
    }

    /**
     * String ids. Three are blank finals set in the static block and are read at run time; the
     * others are inlined constants.
     */
    public static final class StringIds {
        public static final int hykb_common_anti_major = 2131427531;
        public static final int hykb_common_exit;
        public static final int hykb_common_login_exit_game = 2131427533;
        public static final int hykb_common_login_reset;
        public static final int hykb_common_login_switch = 2131427535;
        public static final int hykb_common_network_bad;
        public static final int hykb_common_network_bad_content = 2131427537;
        public static final int hykb_common_network_bad_tips = 2131427538;
        public static final int hykb_common_not_init = 2131427539;
        public static final int hykb_common_not_login = 2131427540;
        public static final int hykb_common_param_error = 2131427541;
        public static final int hykb_common_pay_dialog_close = 2131427542;
        public static final int hykb_common_pay_good = 2131427543;
        public static final int hykb_common_pay_good_long = 2131427544;
        public static final int hykb_common_pay_limit_dialog_close = 2131427545;
        public static final int hykb_common_pay_money = 2131427546;
        public static final int hykb_common_pay_money_long = 2131427547;
        public static final int hykb_common_pay_order_id = 2131427548;
        public static final int hykb_common_pay_order_id_long = 2131427549;
        public static final int hykb_common_pay_retry_dialog_close = 2131427550;
        public static final int hykb_common_server_exception = 2131427551;

        static {
            hykb_common_exit = 2131427532;
            hykb_common_login_reset = 2131427534;
            hykb_common_network_bad = 2131427536;
        }

        private StringIds() {
        }
    }

    /**
     * Style ids, both compile-time constants.
     */
    public static final class StyleIds {
        public static final int CommonDlgBottomTheme = 2131493031;
        public static final int CommonDlgTheme = 2131493032;

        private StyleIds() {
        }
    }

    /**
     * Styleable data in the shape obtainStyledAttributes expects: the array lists attribute ids,
     * and each index constant gives that attribute's position in the returned TypedArray.
     */
    public static final class StyleableIds {
        /**
         * Index 0 selects the first and only entry of HykbMaxHeightView, the attribute whose id
         * equals AttrIds.hykb_max_height.
         */
        public static final int HykbMaxHeightView_hykb_max_height = 0;
        /**
         * An array field is never a compile-time constant, so this array is created when
         * StyleableIds is initialized and is read by reference at run time.
         */
        public static final int[] HykbMaxHeightView = {2130837648};

        private StyleableIds() {
        }
    }

    /**
     * Xml resource id holder with a single constant.
     */
    public static final class XmlIds {

        public static final int network_security_config = 2131623938;

        private XmlIds() {
        }
    }
}
