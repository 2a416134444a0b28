/*
 * Gathers color ids as public static int fields of a final class with a private constructor, so
 * code refers to them as R$color.name and no instance ever exists. Every value has the upper 16
 * bits 0x7f06, and the values increase in the same order as the names sort as text, with gaps
 * where numbers are skipped. Many names come in _dark/_light pairs on adjacent ids, and the vm_
 * group closes the list with the highest ids.
 */
package com.solbetro.develop.library.tools;

/**
 * 颜色资源 id
 */
public final class R$color {
    /**
     * Keeping the constructor private leaves the class as a plain namespace. Its fields are not
     * final, so any code can assign them and readers see the current value instead of an inlined
     * constant.
     */
    private R$color() {
    }

    /**
     * The abc_ group fills 0x7f060000 through 0x7f060018 without gaps, twenty-five ids. In each
     * _dark/_light pair the _dark id is one less, since "dark" sorts before "light"; for example,
     * abc_primary_text_material_dark is 0x7f06000b and abc_primary_text_material_light is
     * 0x7f06000c.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_decor_view_status_guard = 0x7f060005;
    public static int abc_decor_view_status_guard_light = 0x7f060006;
    public static int abc_hint_foreground_material_dark = 0x7f060007;
    public static int abc_hint_foreground_material_light = 0x7f060008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static int abc_primary_text_material_dark = 0x7f06000b;
    public static int abc_primary_text_material_light = 0x7f06000c;
    public static int abc_search_url_text = 0x7f06000d;
    public static int abc_search_url_text_normal = 0x7f06000e;
    public static int abc_search_url_text_pressed = 0x7f06000f;
    public static int abc_search_url_text_selected = 0x7f060010;
    public static int abc_secondary_text_material_dark = 0x7f060011;
    public static int abc_secondary_text_material_light = 0x7f060012;
    public static int abc_tint_btn_checkable = 0x7f060013;
    public static int abc_tint_default = 0x7f060014;
    public static int abc_tint_edittext = 0x7f060015;
    public static int abc_tint_seek_thumb = 0x7f060016;
    public static int abc_tint_spinner = 0x7f060017;
    public static int abc_tint_switch_track = 0x7f060018;
    public static int accent_material_dark = 0x7f060019;
    public static int accent_material_light = 0x7f06001a;
    /**
     * After the androidx_ ids 0x7f06001b and 0x7f06001c, the next field,
     * background_floating_material_dark, is 0x7f060020, so three values are skipped.
     */
    public static int androidx_core_ripple_material_light = 0x7f06001b;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;
    public static int background_floating_material_dark = 0x7f060020;
    public static int background_floating_material_light = 0x7f060021;
    public static int background_material_dark = 0x7f060022;
    public static int background_material_light = 0x7f060023;
    /**
     * bright_foreground_ starts at 0x7f060025, skipping 0x7f060024. The button_ pair then starts
     * at 0x7f06002f, after four unused values from 0x7f06002b to 0x7f06002e.
     */
    public static int bright_foreground_disabled_material_dark = 0x7f060025;
    public static int bright_foreground_disabled_material_light = 0x7f060026;
    public static int bright_foreground_inverse_material_dark = 0x7f060027;
    public static int bright_foreground_inverse_material_light = 0x7f060028;
    public static int bright_foreground_material_dark = 0x7f060029;
    public static int bright_foreground_material_light = 0x7f06002a;
    public static int button_material_dark = 0x7f06002f;
    public static int button_material_light = 0x7f060030;
    /**
     * cardview_ starts at 0x7f060062, right after button_material_light at 0x7f060030, which
     * leaves forty-nine values between them unused.
     */
    public static int cardview_dark_background = 0x7f060062;
    public static int cardview_light_background = 0x7f060063;
    public static int cardview_shadow_end_color = 0x7f060064;
    public static int cardview_shadow_start_color = 0x7f060065;
    /**
     * The design_ block is contiguous from 0x7f060081 to 0x7f0600a6, thirty-eight ids. The
     * design_dark_default_color_ entries list the same thirteen suffixes as the
     * design_default_color_ entries that follow, so each dark id is exactly 13 lower than its
     * partner: design_dark_default_color_background is 0x7f060083 and
     * design_default_color_background is 0x7f060090, and 0x90 - 0x83 = 13.
     */
    public static int design_bottom_navigation_shadow_color = 0x7f060081;
    public static int design_box_stroke_color = 0x7f060082;
    public static int design_dark_default_color_background = 0x7f060083;
    public static int design_dark_default_color_error = 0x7f060084;
    public static int design_dark_default_color_on_background = 0x7f060085;
    public static int design_dark_default_color_on_error = 0x7f060086;
    public static int design_dark_default_color_on_primary = 0x7f060087;
    public static int design_dark_default_color_on_secondary = 0x7f060088;
    public static int design_dark_default_color_on_surface = 0x7f060089;
    public static int design_dark_default_color_primary = 0x7f06008a;
    public static int design_dark_default_color_primary_dark = 0x7f06008b;
    public static int design_dark_default_color_primary_variant = 0x7f06008c;
    public static int design_dark_default_color_secondary = 0x7f06008d;
    public static int design_dark_default_color_secondary_variant = 0x7f06008e;
    public static int design_dark_default_color_surface = 0x7f06008f;
    public static int design_default_color_background = 0x7f060090;
    public static int design_default_color_error = 0x7f060091;
    public static int design_default_color_on_background = 0x7f060092;
    public static int design_default_color_on_error = 0x7f060093;
    public static int design_default_color_on_primary = 0x7f060094;
    public static int design_default_color_on_secondary = 0x7f060095;
    public static int design_default_color_on_surface = 0x7f060096;
    public static int design_default_color_primary = 0x7f060097;
    public static int design_default_color_primary_dark = 0x7f060098;
    public static int design_default_color_primary_variant = 0x7f060099;
    public static int design_default_color_secondary = 0x7f06009a;
    public static int design_default_color_secondary_variant = 0x7f06009b;
    public static int design_default_color_surface = 0x7f06009c;
    public static int design_error = 0x7f06009d;
    public static int design_fab_shadow_end_color = 0x7f06009e;
    public static int design_fab_shadow_mid_color = 0x7f06009f;
    public static int design_fab_shadow_start_color = 0x7f0600a0;
    public static int design_fab_stroke_end_inner_color = 0x7f0600a1;
    public static int design_fab_stroke_end_outer_color = 0x7f0600a2;
    public static int design_fab_stroke_top_inner_color = 0x7f0600a3;
    public static int design_fab_stroke_top_outer_color = 0x7f0600a4;
    public static int design_icon_tint = 0x7f0600a5;
    public static int design_snackbar_background_color = 0x7f0600a6;
    /**
     * dim_ and error_ continue directly after design_snackbar_background_color, at 0x7f0600a7
     * through 0x7f0600ac. foreground_material_dark then jumps to 0x7f0600b5, skipping eight
     * values.
     */
    public static int dim_foreground_disabled_material_dark = 0x7f0600a7;
    public static int dim_foreground_disabled_material_light = 0x7f0600a8;
    public static int dim_foreground_material_dark = 0x7f0600a9;
    public static int dim_foreground_material_light = 0x7f0600aa;
    public static int error_color_material_dark = 0x7f0600ab;
    public static int error_color_material_light = 0x7f0600ac;
    public static int foreground_material_dark = 0x7f0600b5;
    public static int foreground_material_light = 0x7f0600b6;
    public static int highlighted_text_material_dark = 0x7f0600b7;
    public static int highlighted_text_material_light = 0x7f0600b8;
    /**
     * The material_ ids run 0x7f06026b to 0x7f060270, then jump to 0x7f0602bb for the grey
     * entries, leaving seventy-four values unused. Number suffixes are ordered as text, not as
     * numbers: material_grey_50 sits between 300 and 600 with id 0x7f0602bd.
     */
    public static int material_blue_grey_800 = 0x7f06026b;
    public static int material_blue_grey_900 = 0x7f06026c;
    public static int material_blue_grey_950 = 0x7f06026d;
    public static int material_cursor_color = 0x7f06026e;
    public static int material_deep_teal_200 = 0x7f06026f;
    public static int material_deep_teal_500 = 0x7f060270;
    public static int material_grey_100 = 0x7f0602bb;
    public static int material_grey_300 = 0x7f0602bc;
    public static int material_grey_50 = 0x7f0602bd;
    public static int material_grey_600 = 0x7f0602be;
    public static int material_grey_800 = 0x7f0602bf;
    public static int material_grey_850 = 0x7f0602c0;
    public static int material_grey_900 = 0x7f0602c1;
    /**
     * The material_on_ entries take ten adjacent ids, 0x7f0602c6 to 0x7f0602cf, after four skipped
     * values. Background, primary and surface each get disabled, emphasis_high_type and
     * emphasis_medium, and surface alone adds stroke.
     */
    public static int material_on_background_disabled = 0x7f0602c6;
    public static int material_on_background_emphasis_high_type = 0x7f0602c7;
    public static int material_on_background_emphasis_medium = 0x7f0602c8;
    public static int material_on_primary_disabled = 0x7f0602c9;
    public static int material_on_primary_emphasis_high_type = 0x7f0602ca;
    public static int material_on_primary_emphasis_medium = 0x7f0602cb;
    public static int material_on_surface_disabled = 0x7f0602cc;
    public static int material_on_surface_emphasis_high_type = 0x7f0602cd;
    public static int material_on_surface_emphasis_medium = 0x7f0602ce;
    public static int material_on_surface_stroke = 0x7f0602cf;
    /**
     * material_slider_ begins at 0x7f060304, fifty-two values past material_on_surface_stroke. The
     * material_timepicker_ ids continue without a break up to 0x7f06030e.
     */
    public static int material_slider_active_tick_marks_color = 0x7f060304;
    public static int material_slider_active_track_color = 0x7f060305;
    public static int material_slider_halo_color = 0x7f060306;
    public static int material_slider_inactive_tick_marks_color = 0x7f060307;
    public static int material_slider_inactive_track_color = 0x7f060308;
    public static int material_slider_thumb_color = 0x7f060309;
    public static int material_timepicker_button_background = 0x7f06030a;
    public static int material_timepicker_button_stroke = 0x7f06030b;
    public static int material_timepicker_clock_text_color = 0x7f06030c;
    public static int material_timepicker_clockface = 0x7f06030d;
    public static int material_timepicker_modebutton_tint = 0x7f06030e;
    /**
     * The mtrl_ entries from here through mtrl_scrim_color are contiguous, 0x7f06030f to
     * 0x7f060336, forty ids. The next field, mtrl_tabs_colored_ripple_color, is 0x7f06033b, four
     * values on.
     */
    public static int mtrl_btn_bg_color_selector = 0x7f06030f;
    public static int mtrl_btn_ripple_color = 0x7f060310;
    public static int mtrl_btn_stroke_color_selector = 0x7f060311;
    public static int mtrl_btn_text_btn_bg_color_selector = 0x7f060312;
    public static int mtrl_btn_text_btn_ripple_color = 0x7f060313;
    public static int mtrl_btn_text_color_disabled = 0x7f060314;
    public static int mtrl_btn_text_color_selector = 0x7f060315;
    public static int mtrl_btn_transparent_bg_color = 0x7f060316;
    public static int mtrl_calendar_item_stroke_color = 0x7f060317;
    public static int mtrl_calendar_selected_range = 0x7f060318;
    public static int mtrl_card_view_foreground = 0x7f060319;
    public static int mtrl_card_view_ripple = 0x7f06031a;
    public static int mtrl_chip_background_color = 0x7f06031b;
    public static int mtrl_chip_close_icon_tint = 0x7f06031c;
    public static int mtrl_chip_surface_color = 0x7f06031d;
    public static int mtrl_chip_text_color = 0x7f06031e;
    public static int mtrl_choice_chip_background_color = 0x7f06031f;
    public static int mtrl_choice_chip_ripple_color = 0x7f060320;
    public static int mtrl_choice_chip_text_color = 0x7f060321;
    public static int mtrl_error = 0x7f060322;
    public static int mtrl_fab_bg_color_selector = 0x7f060323;
    public static int mtrl_fab_icon_text_color_selector = 0x7f060324;
    public static int mtrl_fab_ripple_color = 0x7f060325;
    public static int mtrl_filled_background_color = 0x7f060326;
    public static int mtrl_filled_icon_tint = 0x7f060327;
    public static int mtrl_filled_stroke_color = 0x7f060328;
    public static int mtrl_indicator_text_color = 0x7f060329;
    public static int mtrl_navigation_bar_colored_item_tint = 0x7f06032a;
    public static int mtrl_navigation_bar_colored_ripple_color = 0x7f06032b;
    public static int mtrl_navigation_bar_item_tint = 0x7f06032c;
    public static int mtrl_navigation_bar_ripple_color = 0x7f06032d;
    public static int mtrl_navigation_item_background_color = 0x7f06032e;
    public static int mtrl_navigation_item_icon_tint = 0x7f06032f;
    public static int mtrl_navigation_item_text_color = 0x7f060330;
    public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060331;
    public static int mtrl_on_surface_ripple_color = 0x7f060332;
    public static int mtrl_outlined_icon_tint = 0x7f060333;
    public static int mtrl_outlined_stroke_color = 0x7f060334;
    public static int mtrl_popupmenu_overlay_color = 0x7f060335;
    public static int mtrl_scrim_color = 0x7f060336;
    /**
     * mtrl_tabs_ and mtrl_textinput_ run from 0x7f06033b to 0x7f060345, and the two notification_
     * ids follow at 0x7f060346 and 0x7f060347. Three values are then skipped before primary_.
     */
    public static int mtrl_tabs_colored_ripple_color = 0x7f06033b;
    public static int mtrl_tabs_icon_color_selector = 0x7f06033c;
    public static int mtrl_tabs_icon_color_selector_colored = 0x7f06033d;
    public static int mtrl_tabs_legacy_text_color_selector = 0x7f06033e;
    public static int mtrl_tabs_ripple_color = 0x7f06033f;
    public static int mtrl_text_btn_text_color_selector = 0x7f060340;
    public static int mtrl_textinput_default_box_stroke_color = 0x7f060341;
    public static int mtrl_textinput_disabled_color = 0x7f060342;
    public static int mtrl_textinput_filled_box_default_background_color = 0x7f060343;
    public static int mtrl_textinput_focused_box_stroke_color = 0x7f060344;
    public static int mtrl_textinput_hovered_box_stroke_color = 0x7f060345;
    public static int notification_action_color_filter = 0x7f060346;
    public static int notification_icon_bg_color = 0x7f060347;
    /**
     * The primary_ fields are four _dark/_light pairs on 0x7f06034b through 0x7f060352.
     * ripple_material_dark then jumps to 0x7f06037e, skipping forty-three values.
     */
    public static int primary_dark_material_dark = 0x7f06034b;
    public static int primary_dark_material_light = 0x7f06034c;
    public static int primary_material_dark = 0x7f06034d;
    public static int primary_material_light = 0x7f06034e;
    public static int primary_text_default_material_dark = 0x7f06034f;
    public static int primary_text_default_material_light = 0x7f060350;
    public static int primary_text_disabled_material_dark = 0x7f060351;
    public static int primary_text_disabled_material_light = 0x7f060352;
    /**
     * The ripple_, secondary_, switch_ and tooltip_ entries share fourteen consecutive ids,
     * 0x7f06037e to 0x7f06038b, all as _dark/_light pairs.
     */
    public static int ripple_material_dark = 0x7f06037e;
    public static int ripple_material_light = 0x7f06037f;
    public static int secondary_text_default_material_dark = 0x7f060380;
    public static int secondary_text_default_material_light = 0x7f060381;
    public static int secondary_text_disabled_material_dark = 0x7f060382;
    public static int secondary_text_disabled_material_light = 0x7f060383;
    public static int switch_thumb_disabled_material_dark = 0x7f060384;
    public static int switch_thumb_disabled_material_light = 0x7f060385;
    public static int switch_thumb_material_dark = 0x7f060386;
    public static int switch_thumb_material_light = 0x7f060387;
    public static int switch_thumb_normal_material_dark = 0x7f060388;
    public static int switch_thumb_normal_material_light = 0x7f060389;
    public static int tooltip_background_dark = 0x7f06038a;
    public static int tooltip_background_light = 0x7f06038b;
    /**
     * The vm_ group fills 0x7f0603b2 through 0x7f06040c with no gaps, ninety-one ids for
     * ninety-one fields, after thirty-eight unused values that follow tooltip_background_light.
     */
    public static int vm_accent = 0x7f0603b2;
    public static int vm_background = 0x7f0603b3;
    public static int vm_black = 0x7f0603b4;
    /**
     * Each vm_ base color with number variants is followed by _12, _38, _54 and _87 on the next
     * four ids, in that order. These suffixes sort the same way as text and as numbers, so
     * vm_black at 0x7f0603b4 is followed by 0x7f0603b5 through 0x7f0603b8.
     */
    public static int vm_black_12 = 0x7f0603b5;
    public static int vm_black_38 = 0x7f0603b6;
    public static int vm_black_54 = 0x7f0603b7;
    public static int vm_black_87 = 0x7f0603b8;
    public static int vm_blue = 0x7f0603b9;
    public static int vm_blue_12 = 0x7f0603ba;
    public static int vm_blue_38 = 0x7f0603bb;
    public static int vm_blue_54 = 0x7f0603bc;
    public static int vm_blue_87 = 0x7f0603bd;
    public static int vm_body = 0x7f0603be;
    public static int vm_btn_default = 0x7f0603bf;
    public static int vm_btn_ripple = 0x7f0603c0;
    /**
     * Each _unusable entry sits on the id just after its base name, so vm_btn_text_dark is
     * 0x7f0603c1 and vm_btn_text_dark_unusable is 0x7f0603c2.
     */
    public static int vm_btn_text_dark = 0x7f0603c1;
    public static int vm_btn_text_dark_unusable = 0x7f0603c2;
    public static int vm_btn_text_light = 0x7f0603c3;
    public static int vm_btn_text_light_unusable = 0x7f0603c4;
    public static int vm_btn_unable = 0x7f0603c5;
    public static int vm_caption = 0x7f0603c6;
    public static int vm_decoration = 0x7f0603c7;
    public static int vm_deep_orange = 0x7f0603c8;
    public static int vm_deep_orange_12 = 0x7f0603c9;
    public static int vm_deep_orange_38 = 0x7f0603ca;
    public static int vm_deep_orange_54 = 0x7f0603cb;
    public static int vm_deep_orange_87 = 0x7f0603cc;
    public static int vm_description = 0x7f0603cd;
    public static int vm_display_1 = 0x7f0603ce;
    public static int vm_edit = 0x7f0603cf;
    public static int vm_edit_hint = 0x7f0603d0;
    public static int vm_float_menu_bg = 0x7f0603d1;
    public static int vm_gray = 0x7f0603d2;
    public static int vm_gray_12 = 0x7f0603d3;
    public static int vm_gray_38 = 0x7f0603d4;
    public static int vm_gray_54 = 0x7f0603d5;
    public static int vm_gray_87 = 0x7f0603d6;
    /**
     * vm_gray_black and vm_gray_white each carry their own 12/38/54/87 run after the plain vm_gray
     * run. Together the three runs span fifteen ids, 0x7f0603d2 to 0x7f0603e0.
     */
    public static int vm_gray_black = 0x7f0603d7;
    public static int vm_gray_black_12 = 0x7f0603d8;
    public static int vm_gray_black_38 = 0x7f0603d9;
    public static int vm_gray_black_54 = 0x7f0603da;
    public static int vm_gray_black_87 = 0x7f0603db;
    public static int vm_gray_white = 0x7f0603dc;
    public static int vm_gray_white_12 = 0x7f0603dd;
    public static int vm_gray_white_38 = 0x7f0603de;
    public static int vm_gray_white_54 = 0x7f0603df;
    public static int vm_gray_white_87 = 0x7f0603e0;
    public static int vm_green = 0x7f0603e1;
    public static int vm_green_12 = 0x7f0603e2;
    public static int vm_green_38 = 0x7f0603e3;
    public static int vm_green_54 = 0x7f0603e4;
    public static int vm_green_87 = 0x7f0603e5;
    public static int vm_headline = 0x7f0603e6;
    public static int vm_indicator_normal = 0x7f0603e7;
    public static int vm_indicator_selected = 0x7f0603e8;
    public static int vm_menu = 0x7f0603e9;
    public static int vm_orange = 0x7f0603ea;
    public static int vm_orange_12 = 0x7f0603eb;
    public static int vm_orange_38 = 0x7f0603ec;
    public static int vm_orange_54 = 0x7f0603ed;
    public static int vm_orange_87 = 0x7f0603ee;
    public static int vm_primary = 0x7f0603ef;
    public static int vm_primary_dark = 0x7f0603f0;
    public static int vm_red = 0x7f0603f1;
    public static int vm_red_12 = 0x7f0603f2;
    public static int vm_red_38 = 0x7f0603f3;
    public static int vm_red_54 = 0x7f0603f4;
    public static int vm_red_87 = 0x7f0603f5;
    /**
     * vm_red_dark and its four variants take 0x7f0603f6 to 0x7f0603fa, directly after the vm_red
     * run that ends at 0x7f0603f5.
     */
    public static int vm_red_dark = 0x7f0603f6;
    public static int vm_red_dark_12 = 0x7f0603f7;
    public static int vm_red_dark_38 = 0x7f0603f8;
    public static int vm_red_dark_54 = 0x7f0603f9;
    public static int vm_red_dark_87 = 0x7f0603fa;
    public static int vm_subhead = 0x7f0603fb;
    public static int vm_text_accent_color = 0x7f0603fc;
    public static int vm_text_dark_color = 0x7f0603fd;
    public static int vm_text_light_color = 0x7f0603fe;
    public static int vm_title = 0x7f0603ff;
    /**
     * The vm_toast_ entries occupy five adjacent ids, 0x7f060400 to 0x7f060404, between vm_title
     * and vm_toolbar_control.
     */
    public static int vm_toast_bg = 0x7f060400;
    public static int vm_toast_dark_color = 0x7f060401;
    public static int vm_toast_error_bg = 0x7f060402;
    public static int vm_toast_light_bg = 0x7f060403;
    public static int vm_toast_light_color = 0x7f060404;
    public static int vm_toolbar_control = 0x7f060405;
    public static int vm_translucent = 0x7f060406;
    public static int vm_transparent = 0x7f060407;
    /**
     * vm_white and its variants end the class, and vm_white_87 at 0x7f06040c is the highest id in
     * it.
     */
    public static int vm_white = 0x7f060408;
    public static int vm_white_12 = 0x7f060409;
    public static int vm_white_38 = 0x7f06040a;
    public static int vm_white_54 = 0x7f06040b;
    public static int vm_white_87 = 0x7f06040c;
}
