package com.ogury.ad;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int adUnit = 2130968620;
        public static int alpha = 2130968674;
        public static int bannerAdSize = 2130968731;
        public static int font = 2130969183;
        public static int fontProviderAuthority = 2130969185;
        public static int fontProviderCerts = 2130969186;
        public static int fontProviderFetchStrategy = 2130969187;
        public static int fontProviderFetchTimeout = 2130969188;
        public static int fontProviderPackage = 2130969189;
        public static int fontProviderQuery = 2130969190;
        public static int fontProviderSystemFontFamily = 2130969191;
        public static int fontStyle = 2130969192;
        public static int fontVariationSettings = 2130969193;
        public static int fontWeight = 2130969194;
        public static int lStar = 2130969312;
        public static int nestedScrollViewStyle = 2130969561;
        public static int queryPatterns = 2130969641;
        public static int shortcutMatchRequired = 2130969702;
        public static int ttcIndex = 2130970007;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099683;
        public static int androidx_core_secondary_text_default_material_light = 2131099684;
        public static int notification_action_color_filter = 2131100563;
        public static int notification_icon_bg_color = 2131100564;
        public static int ripple_material_light = 2131100576;
        public static int secondary_text_default_material_light = 2131100578;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165334;
        public static int compat_button_inset_vertical_material = 2131165335;
        public static int compat_button_padding_horizontal_material = 2131165336;
        public static int compat_button_padding_vertical_material = 2131165337;
        public static int compat_control_corner_material = 2131165338;
        public static int compat_notification_large_icon_max_height = 2131165339;
        public static int compat_notification_large_icon_max_width = 2131165340;
        public static int notification_action_icon_size = 2131166135;
        public static int notification_action_text_size = 2131166136;
        public static int notification_big_circle_margin = 2131166137;
        public static int notification_content_margin_start = 2131166138;
        public static int notification_large_icon_height = 2131166139;
        public static int notification_large_icon_width = 2131166140;
        public static int notification_main_column_padding_top = 2131166141;
        public static int notification_media_narrow_margin = 2131166142;
        public static int notification_right_icon_size = 2131166143;
        public static int notification_right_side_padding_top = 2131166144;
        public static int notification_small_icon_background_padding = 2131166145;
        public static int notification_small_icon_size_as_large = 2131166146;
        public static int notification_subtext_size = 2131166147;
        public static int notification_top_pad = 2131166148;
        public static int notification_top_pad_large_text = 2131166149;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int btn_ogury_mraid_close = 2131230989;
        public static int notification_action_background = 2131231467;
        public static int notification_bg = 2131231468;
        public static int notification_bg_low = 2131231469;
        public static int notification_bg_low_normal = 2131231470;
        public static int notification_bg_low_pressed = 2131231471;
        public static int notification_bg_normal = 2131231472;
        public static int notification_bg_normal_pressed = 2131231473;
        public static int notification_icon_background = 2131231474;
        public static int notification_template_icon_bg = 2131231476;
        public static int notification_template_icon_low_bg = 2131231477;
        public static int notification_tile_bg = 2131231478;
        public static int notify_panel_notification_icon_bg = 2131231479;

        private drawable() {
        }
    }

    public static final class id {
        public static int MPU_300x250 = 2131361810;
        public static int SMALL_BANNER_320x50 = 2131361816;
        public static int accessibility_action_clickable_span = 2131361823;
        public static int accessibility_custom_action_0 = 2131361824;
        public static int accessibility_custom_action_1 = 2131361825;
        public static int accessibility_custom_action_10 = 2131361826;
        public static int accessibility_custom_action_11 = 2131361827;
        public static int accessibility_custom_action_12 = 2131361828;
        public static int accessibility_custom_action_13 = 2131361829;
        public static int accessibility_custom_action_14 = 2131361830;
        public static int accessibility_custom_action_15 = 2131361831;
        public static int accessibility_custom_action_16 = 2131361832;
        public static int accessibility_custom_action_17 = 2131361833;
        public static int accessibility_custom_action_18 = 2131361834;
        public static int accessibility_custom_action_19 = 2131361835;
        public static int accessibility_custom_action_2 = 2131361836;
        public static int accessibility_custom_action_20 = 2131361837;
        public static int accessibility_custom_action_21 = 2131361838;
        public static int accessibility_custom_action_22 = 2131361839;
        public static int accessibility_custom_action_23 = 2131361840;
        public static int accessibility_custom_action_24 = 2131361841;
        public static int accessibility_custom_action_25 = 2131361842;
        public static int accessibility_custom_action_26 = 2131361843;
        public static int accessibility_custom_action_27 = 2131361844;
        public static int accessibility_custom_action_28 = 2131361845;
        public static int accessibility_custom_action_29 = 2131361846;
        public static int accessibility_custom_action_3 = 2131361847;
        public static int accessibility_custom_action_30 = 2131361848;
        public static int accessibility_custom_action_31 = 2131361849;
        public static int accessibility_custom_action_4 = 2131361850;
        public static int accessibility_custom_action_5 = 2131361851;
        public static int accessibility_custom_action_6 = 2131361852;
        public static int accessibility_custom_action_7 = 2131361853;
        public static int accessibility_custom_action_8 = 2131361854;
        public static int accessibility_custom_action_9 = 2131361855;
        public static int action_container = 2131361867;
        public static int action_divider = 2131361869;
        public static int action_image = 2131361870;
        public static int action_text = 2131361877;
        public static int actions = 2131361878;
        public static int async = 2131361966;
        public static int blocking = 2131361984;
        public static int chronometer = 2131362029;
        public static int dialog_button = 2131362089;
        public static int forever = 2131362193;
        public static int fragment_container_view_tag = 2131362194;
        public static int icon = 2131362322;
        public static int icon_group = 2131362325;
        public static int info = 2131362336;
        public static int italic = 2131362346;
        public static int line1 = 2131362358;
        public static int line3 = 2131362359;
        public static int normal = 2131362649;
        public static int notification_background = 2131362651;
        public static int notification_main_column = 2131362652;
        public static int notification_main_column_container = 2131362653;
        public static int report_drawn = 2131362715;
        public static int right_icon = 2131362723;
        public static int right_side = 2131362724;
        public static int special_effects_controller_view_tag = 2131362793;
        public static int tag_accessibility_actions = 2131362823;
        public static int tag_accessibility_clickable_spans = 2131362824;
        public static int tag_accessibility_heading = 2131362825;
        public static int tag_accessibility_pane_title = 2131362826;
        public static int tag_on_apply_window_listener = 2131362827;
        public static int tag_on_receive_content_listener = 2131362828;
        public static int tag_on_receive_content_mime_types = 2131362829;
        public static int tag_screen_reader_focusable = 2131362830;
        public static int tag_state_description = 2131362831;
        public static int tag_transition_group = 2131362832;
        public static int tag_unhandled_key_event_manager = 2131362833;
        public static int tag_unhandled_key_listeners = 2131362834;
        public static int tag_window_insets_animation_callback = 2131362835;
        public static int text = 2131362836;
        public static int text2 = 2131362837;
        public static int time = 2131362855;
        public static int title = 2131362857;
        public static int view_tree_lifecycle_owner = 2131362895;
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131362896;
        public static int view_tree_saved_state_registry_owner = 2131362897;
        public static int view_tree_view_model_store_owner = 2131362898;
        public static int visible_removing_fragment_view_tag = 2131362900;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427404;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558463;
        public static int notification_action = 2131558660;
        public static int notification_action_tombstone = 2131558661;
        public static int notification_template_custom_big = 2131558668;
        public static int notification_template_icon_group = 2131558669;
        public static int notification_template_part_chronometer = 2131558673;
        public static int notification_template_part_time = 2131558674;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131952126;

        private string() {
        }
    }

    public static final class style {
        public static int Ogury_AdScreen = 2132017554;
        public static int Ogury_AdScreen_Translucent = 2132017555;
        public static int TextAppearance_Compat_Notification = 2132017729;
        public static int TextAppearance_Compat_Notification_Info = 2132017730;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017732;
        public static int TextAppearance_Compat_Notification_Time = 2132017735;
        public static int TextAppearance_Compat_Notification_Title = 2132017737;
        public static int Widget_Compat_NotificationActionContainer = 2132018101;
        public static int Widget_Compat_NotificationActionText = 2132018102;

        private style() {
        }
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130771998;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837507;
        public static int fragment_close_exit = 2130837508;
        public static int fragment_fade_enter = 2130837509;
        public static int fragment_fade_exit = 2130837510;
        public static int fragment_open_enter = 2130837511;
        public static int fragment_open_exit = 2130837512;

        private animator() {
        }
    }

    public static final class styleable {
        public static int[] BannerLayout = {2130968620, 2130968731};
        public static int BannerLayout_adUnit = 0;
        public static int BannerLayout_bannerAdSize = 1;
        public static int[] Capability = {2130969641, 2130969702};
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968674, 2130969312};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
                2130969191};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969183, 2130969192,
                2130969193, 2130969194, 2130970007};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
