/*
 * Fixed integer resource IDs for the SDK's colors, dimensions, drawables, view IDs, layouts,
 * strings, XML files, styles and one styleable, grouped in nested classes. Code hands them to
 * Android calls that take a resource ID, such as findViewById and setImageResource in CheckPanel.
 * The numbers are compiled in as constants, so each must match the ID its resource actually
 * receives in the packaged app; a mismatch shows up at run time as a null view, a missing resource
 * or a different resource, never as a compile error. Every class here has a private constructor.
 */
package sdk.paid;

public final class PaidResources {

    private PaidResources() {}

    /**
     * Color resource IDs; resolve them through a color lookup such as Resources.getColor before
     * use, since a setter that expects a color value would read the ID itself as a color.
     */
    public static final class Colors {
        private Colors() {}
        
        public static final int hykb_black        = 2130968693;
        public static final int hykb_gray         = 2130968694;
        public static final int hykb_gray_dark    = 2130968695;
        public static final int hykb_gray_light   = 2130968696;
        public static final int hykb_green        = 2130968697;
        public static final int hykb_green_dark   = 2130968698;
        public static final int hykb_white        = 2130968701;
    }

    /**
     * Dimension resource IDs; the int is an ID, and a size comes only from resolving it through
     * Resources. Its one value also appears in Styleables.HykbMaxHeightView.
     */
    public static final class Dimens {
        private Dimens() {}
    
        public static final int hykb_max_height   = 2130837648;
    }

    /**
     * Drawable IDs for backgrounds, icons and keyboard images; the hkyb_ and hykb_ keyboard_delete
     * entries are separate constants with different values.
     */
    public static final class Drawables {
        private Drawables() {}
    
        public static final int hkyb_keyboard_delete = 2131099945;
        public static final int hykb_bg_anti_float_pop = 2131099946;
        public static final int hykb_bg_check_bottom = 2131099947;
        public static final int hykb_bg_check_btn = 2131099948;
        public static final int hykb_bg_check_header = 2131099949;
        public static final int hykb_bg_default_dialog = 2131099952;
        public static final int hykb_bg_default_dialog_left_btn = 2131099953;
        public static final int hykb_bg_default_dialog_right_btn = 2131099954;
        public static final int hykb_bg_default_dialog_single_btn = 2131099955;
        public static final int hykb_bg_disable_button = 2131099956;
        public static final int hykb_bg_edit = 2131099957;
        public static final int hykb_bg_enable_button = 2131099958;
        public static final int hykb_bg_network_bad = 2131099964;
        public static final int hykb_bg_white_with_bottom_line = 2131099971;
        public static final int hykb_icon_anti_close_grey = 2131099973;
        public static final int hykb_icon_anti_switch_account = 2131099974;
        /**
         * CheckPanel.setStatusIcon maps code 0 and unknown codes to default, 1 to pass and 2 to
         * reject.
         */
        public static final int hykb_icon_check_item_default = 2131099975;
        public static final int hykb_icon_check_item_pass = 2131099976;
        public static final int hykb_icon_check_item_reject = 2131099977;
        public static final int hykb_icon_logo   = 2131099978;
        public static final int hykb_keyboard_delete   = 2131099994;
        public static final int hykb_keyboard_delete_normal   = 2131099995;
        public static final int hykb_keyboard_delete_pressed   = 2131099996;
        public static final int hykb_logo   = 2131099997;
        public static final int hykb_switch_account   = 2131100001;
        public static final int hykb_switch_account_bg   = 2131100002;
        public static final int hykb_warm_tip_bg   = 2131100005;
    }

    /**
     * View IDs resolved with findViewById; CheckPanel binds tv_header plus the tv_check_,
     * iv_check_ and btn_check_ entries, and any of those missing from the content view leaves its
     * field null.
     */
    public static final class Ids {
        private Ids() {}
        
        public static final int bettermovementmethod_highlight_background_span   = 2131165530;
        public static final int bottom_layout   = 2131165533;
        /**
         * These three buttons are made visible only when their row receives code 2.
         */
        public static final int btn_check_download   = 2131165537;
        public static final int btn_check_login   = 2131165538;
        public static final int btn_check_purchase   = 2131165539;
        public static final int btn_paste   = 2131165541;
        public static final int btn_send   = 2131165542;
        public static final int cancel_txt   = 2131165549;
        public static final int common_dialog_web_webView   = 2131165561;
        public static final int confirm_txt   = 2131165563;
        public static final int content_txt   = 2131165569;
        public static final int dialog_all_layout   = 2131165578;
        public static final int dialog_bottom_layout   = 2131165579;
        public static final int dialog_content_layout   = 2131165588;
        public static final int divider_view   = 2131165597;
        public static final int edit_input   = 2131165600;
        /**
         * Icon views that setStatusIcon fills; a null one is passed over there rather than
         * failing.
         */
        public static final int iv_check_app_item   = 2131165640;
        public static final int iv_check_network_item   = 2131165641;
        public static final int iv_check_purchase_item   = 2131165642;
        public static final int iv_check_user_item   = 2131165643;
        public static final int iv_close   = 2131165644;
        public static final int ll_container   = 2131165664;
        public static final int ll_input   = 2131165668;
        public static final int ll_switch_account   = 2131165674;
        public static final int tip_txt   = 2131165775;
        public static final int title_txt   = 2131165780;
        public static final int tv_check_app   = 2131165809;
        /**
         * Target of CheckPanel.setBottomTip, which switches its selected state along with its
         * text.
         */
        public static final int tv_check_bottom_tip   = 2131165810;
        public static final int tv_check_network   = 2131165811;
        public static final int tv_check_purchase   = 2131165812;
        public static final int tv_check_user   = 2131165813;
        public static final int tv_detail   = 2131165819;
        public static final int tv_header   = 2131165830;
        public static final int tv_public_policy   = 2131165847;
        public static final int tv_public_policy_tip   = 2131165848;
        public static final int tv_switch_account   = 2131165853;
        public static final int tv_tip  = 2131165857;
        public static final int tv_warm_tip   = 2131165864;
        public static final int webView   = 2131165870;
    }

    /**
     * Layout resource IDs, passed where Android takes a layout, such as setContentView or
     * LayoutInflater.inflate.
     */
    public static final class Layouts {
        private Layouts() {}
        
        public static final int hykb_anti_dialog_anti = 2131296400;
        public static final int hykb_anti_dialog_real_name = 2131296401;
        public static final int hykb_anti_float_pop = 2131296402;
        public static final int hykb_common_dialog_abstract_body = 2131296403;
        public static final int hykb_common_dialog_abstract_bottom = 2131296404;
        public static final int hykb_common_dialog_abstract_web = 2131296405;
        public static final int hykb_common_dialog_network_bad = 2131296406;
        public static final int hykb_common_dialog_tip = 2131296407;
        public static final int hykb_digit_keyboard = 2131296408;
        public static final int hykb_widget_float_pop = 2131296417;
        public static final int paid_activity_check   = 2131296434;
    }

    /**
     * String resource IDs; they must go through getString or a setText overload that takes a
     * resource ID, because turning the int into text shows the number instead of the string.
     */
    public static final class Strings {
        private Strings() {}
        
        public static final int hykb_common_anti_major  = 2131427531;
        public static final int hykb_common_exit = 2131427532;
        public static final int hykb_common_login_exit_game = 2131427533;
        public static final int hykb_common_login_reset = 2131427534;
        public static final int hykb_common_login_switch = 2131427535;
        public static final int hykb_common_network_bad = 2131427536;
        public static final int hykb_common_network_bad_content  = 2131427537;
        public static final int hykb_common_network_bad_tips   = 2131427538;
        public static final int hykb_common_not_init   = 2131427539;
        public static final int hykb_common_not_login   = 2131427540;
        public static final int hykb_common_param_error   = 2131427541;
        public static final int hykb_common_pay_dialog_close   = 2131427542;
        public static final int hykb_common_pay_good   = 2131427543;
        public static final int hykb_common_pay_good_long   = 2131427544;
        public static final int hykb_common_pay_limit_dialog_close   = 2131427545;
        public static final int hykb_common_pay_money   = 2131427546;
        public static final int hykb_common_pay_money_long   = 2131427547;
        public static final int hykb_common_pay_order_id   = 2131427548;
        public static final int hykb_common_pay_order_id_long   = 2131427549;
        public static final int hykb_common_pay_retry_dialog_close   = 2131427550;
        public static final int hykb_common_server_exception   = 2131427551;
    }

    /**
     * XML resource ID, read through Resources like the other groups.
     */
    public static final class Xmls {
        private Xmls() {}

        public static final int network_security_config = 2131623938;
    }

    /**
     * Style resource IDs, usable wherever Android accepts a theme or style ID.
     */
    public static final class Styles {
        private Styles() {}
        
        public static final int CommonDlgBottomTheme  = 2131493031;
        public static final int CommonDlgTheme  = 2131493032;
    }

    /**
     * Attribute set in the form obtainStyledAttributes takes: the array lists attribute IDs, and
     * the index constant picks the matching value from the returned TypedArray.
     */
    public static final class Styleables {
        private Styleables() {}
        
        /**
         * Holds one attribute ID, the same number as Dimens.hykb_max_height;
         * obtainStyledAttributes needs such arrays in ascending order, which a single entry always
         * satisfies.
         */
        public static final int[] HykbMaxHeightView = {
                2130837648
        };

        /**
         * Position of that ID in the array above; with one entry 0 is the only valid index, and
         * any added attribute needs every index kept in step with its array position.
         */
        public static final int HykbMaxHeightView_hykb_max_height = 0;
    }
}
