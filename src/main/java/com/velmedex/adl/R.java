package com.velmedex.adl;

public final class R {
    private R(){}
    public static final class attr {
        private attr(){}
        public static final int center_text = 0x7f030061;
        public static final int center_text_color = 0x7f030062;
        public static final int center_text_size = 0x7f030063;
        public static final int coordinatorLayoutStyle = 0x7f0300a7;
        public static final int duration = 0x7f0300bb;
        public static final int font = 0x7f0300db;
        public static final int fontProviderAuthority = 0x7f0300dd;
        public static final int fontProviderCerts = 0x7f0300de;
        public static final int fontProviderFetchStrategy = 0x7f0300df;
        public static final int fontProviderFetchTimeout = 0x7f0300e0;
        public static final int fontProviderPackage = 0x7f0300e1;
        public static final int fontProviderQuery = 0x7f0300e2;
        public static final int fontStyle = 0x7f0300e3;
        public static final int fontWeight = 0x7f0300e5;
        public static final int keylines = 0x7f030113;
        public static final int layout_anchor = 0x7f030118;
        public static final int layout_anchorGravity = 0x7f030119;
        public static final int layout_behavior = 0x7f03011a;
        public static final int layout_dodgeInsetEdges = 0x7f030146;
        public static final int layout_insetEdge = 0x7f03014f;
        public static final int layout_keyline = 0x7f030150;
        public static final int progress_color_bg = 0x7f030189;
        public static final int progress_light_color = 0x7f03018a;
        public static final int statusBarBackground = 0x7f0301b2;
    }
    public static final class bool {
        private bool(){}
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }
    public static final class color {
        private color(){}
        public static final int notification_action_color_filter = 0x7f05006e;
        public static final int notification_icon_bg_color = 0x7f05006f;
        public static final int ripple_material_light = 0x7f05007a;
        public static final int secondary_text_default_material_light = 0x7f05007c;
    }
    public static final class dimen {
        private dimen(){}
        public static final int compat_button_inset_horizontal_material = 0x7f06004e;
        public static final int compat_button_inset_vertical_material = 0x7f06004f;
        public static final int compat_button_padding_horizontal_material = 0x7f060050;
        public static final int compat_button_padding_vertical_material = 0x7f060051;
        public static final int compat_control_corner_material = 0x7f060052;
        public static final int notification_action_icon_size = 0x7f0600c5;
        public static final int notification_action_text_size = 0x7f0600c6;
        public static final int notification_big_circle_margin = 0x7f0600c7;
        public static final int notification_content_margin_start = 0x7f0600c8;
        public static final int notification_large_icon_height = 0x7f0600c9;
        public static final int notification_large_icon_width = 0x7f0600ca;
        public static final int notification_main_column_padding_top = 0x7f0600cb;
        public static final int notification_media_narrow_margin = 0x7f0600cc;
        public static final int notification_right_icon_size = 0x7f0600cd;
        public static final int notification_right_side_padding_top = 0x7f0600ce;
        public static final int notification_small_icon_background_padding = 0x7f0600cf;
        public static final int notification_small_icon_size_as_large = 0x7f0600d0;
        public static final int notification_subtext_size = 0x7f0600d1;
        public static final int notification_top_pad = 0x7f0600d2;
        public static final int notification_top_pad_large_text = 0x7f0600d3;
    }
    public static final class drawable {
        private drawable(){}
        public static final int notification_action_background = 0x7f07006c;
        public static final int notification_bg = 0x7f07006d;
        public static final int notification_bg_low = 0x7f07006e;
        public static final int notification_bg_low_normal = 0x7f07006f;
        public static final int notification_bg_low_pressed = 0x7f070070;
        public static final int notification_bg_normal = 0x7f070071;
        public static final int notification_bg_normal_pressed = 0x7f070072;
        public static final int notification_icon_background = 0x7f070073;
        public static final int notification_template_icon_bg = 0x7f070074;
        public static final int notification_template_icon_low_bg = 0x7f070075;
        public static final int notification_tile_bg = 0x7f070076;
        public static final int notify_panel_notification_icon_bg = 0x7f070077;
    }
    public static final class id {
        private id(){}
        public static final int action = 0x7f08000a;
        public static final int action_container = 0x7f080013;
        public static final int action_divider = 0x7f080015;
        public static final int action_image = 0x7f080016;
        public static final int action_text = 0x7f08001c;
        public static final int actions = 0x7f08001d;
        public static final int async = 0x7f080023;
        public static final int blocking = 0x7f080027;
        public static final int bottom = 0x7f080028;
        public static final int chronometer = 0x7f08003c;
        public static final int desc = 0x7f080049;
        public static final int download_size = 0x7f080052;
        public static final int download_status = 0x7f080053;
        public static final int download_success = 0x7f080054;
        public static final int download_success_size = 0x7f080055;
        public static final int download_success_status = 0x7f080056;
        public static final int download_text = 0x7f080057;
        public static final int end = 0x7f08005c;
        public static final int forever = 0x7f080069;
        public static final int glide_custom_view_target_tag = 0x7f08006b;
        public static final int icon = 0x7f080071;
        public static final int icon_group = 0x7f080072;
        public static final int info = 0x7f08007f;
        public static final int italic = 0x7f080081;
        public static final int left = 0x7f080093;
        public static final int line1 = 0x7f080096;
        public static final int line3 = 0x7f080097;
        public static final int none = 0x7f0800b0;
        public static final int normal = 0x7f0800b1;
        public static final int notification_background = 0x7f0800b2;
        public static final int notification_main_column = 0x7f0800b3;
        public static final int notification_main_column_container = 0x7f0800b4;
        public static final int right = 0x7f0800c0;
        public static final int right_icon = 0x7f0800c2;
        public static final int right_side = 0x7f0800c3;
        public static final int root = 0x7f0800c4;
        public static final int start = 0x7f0800eb;
        public static final int tag_transition_group = 0x7f0800f2;
        public static final int text = 0x7f0800f5;
        public static final int text2 = 0x7f0800f6;
        public static final int time = 0x7f0800ff;
        public static final int title = 0x7f080100;
        public static final int top = 0x7f080103;
    }
    public static final class integer {
        private integer(){}
        public static final int status_bar_notification_info_maxnum = 0x7f09000e;
    }
    public static final class layout {
        private layout(){}
        public static final int download_notification_layout_demo = 0x7f0b0031;
        public static final int notification_action = 0x7f0b0043;
        public static final int notification_action_tombstone = 0x7f0b0044;
        public static final int notification_template_custom_big = 0x7f0b004b;
        public static final int notification_template_icon_group = 0x7f0b004c;
        public static final int notification_template_part_chronometer = 0x7f0b0050;
        public static final int notification_template_part_time = 0x7f0b0051;
    }
    public static final class string {
        private string(){}
        public static final int status_bar_notification_info_overflow = 0x7f0d0041;
    }
    public static final class style {
        private style(){}
        public static final int TextAppearance_Compat_Notification = 0x7f0e011a;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e011b;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e011d;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e0120;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e0122;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e01ca;
        public static final int Widget_Compat_NotificationActionText = 0x7f0e01cb;
        public static final int Widget_Support_CoordinatorLayout = 0x7f0e01fa;
    }
    public static final class styleable {
        private styleable(){}
        public static final int[] CoordinatorLayout = { R.attr.keylines, R.attr.statusBarBackground };
        public static final int[] CoordinatorLayout_Layout = { android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] CountdownView = { R.attr.center_text, R.attr.center_text_color, R.attr.center_text_size, R.attr.duration, R.attr.progress_color_bg, R.attr.progress_light_color };
        public static final int CountdownView_center_text = 0;
        public static final int CountdownView_center_text_color = 1;
        public static final int CountdownView_center_text_size = 2;
        public static final int CountdownView_duration = 3;
        public static final int CountdownView_progress_color_bg = 4;
        public static final int CountdownView_progress_light_color = 5;
        public static final int[] FontFamily = { R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, 0x7f0300e4, R.attr.fontWeight, 0x7f030214 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
