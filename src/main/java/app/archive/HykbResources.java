/*
 * Int constants grouped in nested holder classes named for Android resource types; every class has
 * a private constructor, so none is instantiated. The int fields are compile-time constants, which
 * Java copies into the code that reads them. Changing a value here therefore takes effect
 * elsewhere only after that code is recompiled. The int array in StyleableIds is not inlined this
 * way.
 */
package app.archive;

public final class HykbResources {
    private HykbResources() {
    }

    /**
     * Its single value equals the one element of StyleableIds.HykbMaxHeightView, so the two must
     * change together.
     */
    public static final class AttrIds {
        public static final int hykb_max_height = 2130837648;

        private AttrIds() {
        }
    }

    /**
     * hkyb_keyboard_delete and hykb_keyboard_delete differ only in letter order and hold different
     * values, so choosing one or the other reads a different constant.
     */
    public static final class DrawableIds {
        public static final int hkyb_keyboard_delete = 2131099945;
        public static final int hykb_bg_default_dialog = 2131099952;
        public static final int hykb_bg_default_dialog_left_btn = 2131099953;
        public static final int hykb_bg_default_dialog_right_btn = 2131099954;
        public static final int hykb_bg_default_dialog_single_btn = 2131099955;
        public static final int hykb_bg_disable_button = 2131099956;
        public static final int hykb_bg_edit = 2131099957;
        public static final int hykb_bg_enable_button = 2131099958;
        public static final int hykb_bg_network_bad = 2131099964;
        public static final int hykb_keyboard_delete = 2131099994;
        public static final int hykb_keyboard_delete_normal = 2131099995;
        public static final int hykb_keyboard_delete_pressed = 2131099996;

        private DrawableIds() {
        }
    }

    /**
     * View constants; the values are not contiguous (for example 2131165530 then 2131165533), so
     * no code can treat them as a dense range.
     */
    public static final class ViewIds {
        public static final int bettermovementmethod_highlight_background_span = 2131165530;
        public static final int bottom_layout = 2131165533;
        public static final int btn_paste = 2131165541;
        public static final int btn_send = 2131165542;
        public static final int cancel_txt = 2131165549;
        public static final int common_dialog_web_webView = 2131165561;
        public static final int confirm_txt = 2131165563;
        public static final int content_txt = 2131165569;
        public static final int dialog_all_layout = 2131165578;
        public static final int dialog_bottom_layout = 2131165579;
        public static final int dialog_content_layout = 2131165588;
        public static final int divider_view = 2131165597;
        public static final int edit_input = 2131165600;
        public static final int ll_input = 2131165668;
        public static final int tip_txt = 2131165775;
        public static final int title_txt = 2131165780;
        public static final int tv_public_policy = 2131165847;
        public static final int tv_warm_tip = 2131165864;

        private ViewIds() {
        }
    }

    /**
     * Layout constants; 2131296403 to 2131296408 run one apart, then hykb_widget_float_pop jumps
     * to 2131296417.
     */
    public static final class LayoutIds {
        public static final int hykb_common_dialog_abstract_body = 2131296403;
        public static final int hykb_common_dialog_abstract_bottom = 2131296404;
        public static final int hykb_common_dialog_abstract_web = 2131296405;
        public static final int hykb_common_dialog_network_bad = 2131296406;
        public static final int hykb_common_dialog_tip = 2131296407;
        public static final int hykb_digit_keyboard = 2131296408;
        public static final int hykb_widget_float_pop = 2131296417;

        private LayoutIds() {
        }
    }

    /**
     * String constants in ascending value order, each one apart from 2131427531 to 2131427551,
     * with 21 fields in all.
     */
    public static final class StringIds {
        public static final int hykb_common_anti_major = 2131427531;
        public static final int hykb_common_exit = 2131427532;
        public static final int hykb_common_login_exit_game = 2131427533;
        public static final int hykb_common_login_reset = 2131427534;
        public static final int hykb_common_login_switch = 2131427535;
        public static final int hykb_common_network_bad = 2131427536;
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

        private StringIds() {
        }
    }

    /**
     * Two style constants, one apart.
     */
    public static final class StyleIds {
        public static final int CommonDlgBottomTheme = 2131493031;
        public static final int CommonDlgTheme = 2131493032;

        private StyleIds() {
        }
    }

    /**
     * HykbMaxHeightView lists attribute values, and HykbMaxHeightView_hykb_max_height is an index
     * into it: index 0 selects 2130837648, the same value as AttrIds.hykb_max_height. Adding an
     * entry to the array needs a matching index constant in the same position.
     */
    public static final class StyleableIds {
        public static final int HykbMaxHeightView_hykb_max_height = 0;
        public static final int[] HykbMaxHeightView = {2130837648};

        private StyleableIds() {
        }
    }

    /**
     * Holds one XML constant; like the other int fields, it is inlined into callers at compile
     * time.
     */
    public static final class XmlIds {
        public static final int network_security_config = 2131623938;

        private XmlIds() {
        }
    }
}
