package com.facebook.ads;

public final class R
{
    public static final class attr
    {
        public static final int adSize = 2130968617;
        public static final int adSizes = 2130968618;
        public static final int adUnitId = 2130968619;
        public static final int fastScrollEnabled = 2130968802;
        public static final int fastScrollHorizontalThumbDrawable = 2130968803;
        public static final int fastScrollHorizontalTrackDrawable = 2130968804;
        public static final int fastScrollVerticalThumbDrawable = 2130968805;
        public static final int fastScrollVerticalTrackDrawable = 2130968806;
        public static final int font = 2130968810;
        public static final int fontProviderAuthority = 2130968812;
        public static final int fontProviderCerts = 2130968813;
        public static final int fontProviderFetchStrategy = 2130968814;
        public static final int fontProviderFetchTimeout = 2130968815;
        public static final int fontProviderPackage = 2130968816;
        public static final int fontProviderQuery = 2130968817;
        public static final int fontStyle = 2130968818;
        public static final int fontWeight = 2130968820;
        public static final int layoutManager = 2130968857;
        public static final int reverseLayout = 2130969004;
        public static final int spanCount = 2130969077;
        public static final int stackFromEnd = 2130969084;
    }
    
    public static final class bool
    {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }
    
    public static final class color
    {
        public static final int notification_action_color_filter = 2131099857;
        public static final int notification_icon_bg_color = 2131099858;
        public static final int notification_material_background_media_default_color = 2131099859;
        public static final int primary_text_default_material_dark = 2131099874;
        public static final int ripple_material_light = 2131099889;
        public static final int secondary_text_default_material_dark = 2131099890;
        public static final int secondary_text_default_material_light = 2131099891;
    }
    
    public static final class dimen
    {
        public static final int compat_button_inset_horizontal_material = 2131165281;
        public static final int compat_button_inset_vertical_material = 2131165282;
        public static final int compat_button_padding_horizontal_material = 2131165283;
        public static final int compat_button_padding_vertical_material = 2131165284;
        public static final int compat_control_corner_material = 2131165285;
        public static final int fastscroll_default_thickness = 2131165353;
        public static final int fastscroll_margin = 2131165354;
        public static final int fastscroll_minimum_range = 2131165355;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165370;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165371;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165372;
        public static final int notification_action_icon_size = 2131165377;
        public static final int notification_action_text_size = 2131165378;
        public static final int notification_big_circle_margin = 2131165379;
        public static final int notification_content_margin_start = 2131165380;
        public static final int notification_large_icon_height = 2131165381;
        public static final int notification_large_icon_width = 2131165382;
        public static final int notification_main_column_padding_top = 2131165383;
        public static final int notification_media_narrow_margin = 2131165384;
        public static final int notification_right_icon_size = 2131165385;
        public static final int notification_right_side_padding_top = 2131165386;
        public static final int notification_small_icon_background_padding = 2131165387;
        public static final int notification_small_icon_size_as_large = 2131165388;
        public static final int notification_subtext_size = 2131165389;
        public static final int notification_top_pad = 2131165390;
        public static final int notification_top_pad_large_text = 2131165391;
    }
    
    public static final class drawable
    {
        public static final int notification_action_background = 2131230997;
        public static final int notification_bg = 2131230998;
        public static final int notification_bg_low = 2131230999;
        public static final int notification_bg_low_normal = 2131231000;
        public static final int notification_bg_low_pressed = 2131231001;
        public static final int notification_bg_normal = 2131231002;
        public static final int notification_bg_normal_pressed = 2131231003;
        public static final int notification_icon_background = 2131231004;
        public static final int notification_template_icon_bg = 2131231005;
        public static final int notification_template_icon_low_bg = 2131231006;
        public static final int notification_tile_bg = 2131231007;
        public static final int notify_panel_notification_icon_bg = 2131231008;
    }
    
    public static final class id
    {
        public static final int action0 = 2131296273;
        public static final int action_container = 2131296281;
        public static final int action_divider = 2131296283;
        public static final int action_image = 2131296284;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int async = 2131296309;
        public static final int auto = 2131296310;
        public static final int blocking = 2131296314;
        public static final int cancel_action = 2131296338;
        public static final int center = 2131296341;
        public static final int chronometer = 2131296346;
        public static final int end_padder = 2131296391;
        public static final int forever = 2131296403;
        public static final int icon = 2131296426;
        public static final int icon_group = 2131296429;
        public static final int info = 2131296434;
        public static final int italic = 2131296436;
        public static final int item_touch_helper_previous_elevation = 2131296438;
        public static final int light = 2131296471;
        public static final int line1 = 2131296473;
        public static final int line3 = 2131296474;
        public static final int media_actions = 2131296497;
        public static final int none = 2131296515;
        public static final int normal = 2131296516;
        public static final int notification_background = 2131296518;
        public static final int notification_main_column = 2131296519;
        public static final int notification_main_column_container = 2131296520;
        public static final int radio = 2131296539;
        public static final int right_icon = 2131296550;
        public static final int right_side = 2131296551;
        public static final int standard = 2131296622;
        public static final int status_bar_latest_event_content = 2131296624;
        public static final int text = 2131296636;
        public static final int text2 = 2131296637;
        public static final int time = 2131296649;
        public static final int title = 2131296650;
        public static final int toolbar = 2131296657;
        public static final int wrap_content = 2131296709;
    }
    
    public static final class integer
    {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361804;
        public static final int status_bar_notification_info_maxnum = 2131361807;
    }
    
    public static final class layout
    {
        public static final int notification_action = 2131427427;
        public static final int notification_action_tombstone = 2131427428;
        public static final int notification_media_action = 2131427429;
        public static final int notification_media_cancel_action = 2131427430;
        public static final int notification_template_big_media = 2131427431;
        public static final int notification_template_big_media_custom = 2131427432;
        public static final int notification_template_big_media_narrow = 2131427433;
        public static final int notification_template_big_media_narrow_custom = 2131427434;
        public static final int notification_template_custom_big = 2131427435;
        public static final int notification_template_icon_group = 2131427436;
        public static final int notification_template_lines_media = 2131427437;
        public static final int notification_template_media = 2131427438;
        public static final int notification_template_media_custom = 2131427439;
        public static final int notification_template_part_chronometer = 2131427440;
        public static final int notification_template_part_time = 2131427441;
    }
    
    public static final class string
    {
        public static final int common_google_play_services_unknown_issue = 2131558451;
        public static final int status_bar_notification_info_overflow = 2131558496;
    }
    
    public static final class style
    {
        public static final int TextAppearance_Compat_Notification = 2131624183;
        public static final int TextAppearance_Compat_Notification_Info = 2131624184;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624185;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624186;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624187;
        public static final int TextAppearance_Compat_Notification_Media = 2131624188;
        public static final int TextAppearance_Compat_Notification_Time = 2131624189;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624190;
        public static final int TextAppearance_Compat_Notification_Title = 2131624191;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624192;
        public static final int Theme_IAPTheme = 2131624231;
        public static final int Widget_Compat_NotificationActionContainer = 2131624314;
        public static final int Widget_Compat_NotificationActionText = 2131624315;
    }
    
    public static final class styleable
    {
        public static final int[] AdsAttrs;
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        
        static {
            AdsAttrs = new int[] { 2130968617, 2130968618, 2130968619 };
            FontFamily = new int[] { 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817 };
            FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 2130968810, 2130968818, 2130968820 };
            RecyclerView = new int[] { 16842948, 16842993, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968857, 2130969004, 2130969077, 2130969084 };
        }
    }
}
