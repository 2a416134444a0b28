/*
 * Maps animation names to int ids through public static fields on a final class that cannot be
 * instantiated, so callers read them as R$anim.name and the class itself holds no logic. Every
 * value here starts with 0x7f01, and the values rise in the same order as the names sort as text,
 * from abc_fade_in at 0x7f010000 to vm_top_out at 0x7f01005b.
 */
package com.solbetro.develop.library.tools;

/**
 * 动画资源 id
 */
public final class R$anim {
    /**
     * The only constructor is private, so no instance can be made from outside; every member is
     * static, so an instance would have nothing of its own to hold.
     */
    private R$anim() {
    }

    /**
     * These fields are not final, so they are not compile-time constants. Java does not inline
     * them into the classes that use them, each read gets whatever value the field holds at that
     * moment, and they cannot serve as case labels in a switch.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    /**
     * The ids are not contiguous: the entry before is 0x7f01000b and this one is 0x7f010014, so
     * the eight values 0x7f01000c through 0x7f010013 are unused in this class.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;
    public static int design_bottom_sheet_slide_in = 0x7f010020;
    public static int design_bottom_sheet_slide_out = 0x7f010021;
    public static int design_snackbar_in = 0x7f010022;
    public static int design_snackbar_out = 0x7f010023;
    public static int fragment_fast_out_extra_slow_in = 0x7f010029;
    public static int mtrl_bottom_sheet_slide_in = 0x7f010036;
    public static int mtrl_bottom_sheet_slide_out = 0x7f010037;
    public static int mtrl_card_lowers_interpolator = 0x7f010038;
    /**
     * The vm_ entries run without gaps from 0x7f010050 to 0x7f01005b, twelve ids for twelve
     * fields, and each hide/show or in/out pair takes two adjacent ids.
     */
    public static int vm_fade_in = 0x7f010050;
    public static int vm_fade_out = 0x7f010051;
    public static int vm_float_menu_left_bottom_hide = 0x7f010052;
    public static int vm_float_menu_left_bottom_show = 0x7f010053;
    public static int vm_float_menu_left_top_hide = 0x7f010054;
    public static int vm_float_menu_left_top_show = 0x7f010055;
    public static int vm_float_menu_right_bottom_hide = 0x7f010056;
    public static int vm_float_menu_right_bottom_show = 0x7f010057;
    public static int vm_float_menu_right_top_hide = 0x7f010058;
    public static int vm_float_menu_right_top_show = 0x7f010059;
    public static int vm_top_in = 0x7f01005a;
    public static int vm_top_out = 0x7f01005b;
}
