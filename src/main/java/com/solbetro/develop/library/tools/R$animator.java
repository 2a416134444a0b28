/*
 * Holds int ids for animator entries as public static fields of a final class that cannot be
 * instantiated. Every value starts with 0x7f02, and the values ascend in the same order as the
 * names.
 */
package com.solbetro.develop.library.tools;

/**
 * 动画资源 id
 */
public final class R$animator {
    private R$animator() {
    }

    public static int design_appbar_state_list_animator = 0x7f020000;
    public static int design_fab_hide_motion_spec = 0x7f020001;
    public static int design_fab_show_motion_spec = 0x7f020002;
    /**
     * The jump from 0x7f020002 to 0x7f020015 leaves eighteen values unused, so an id cannot be
     * worked out from a field's position in the list.
     */
    public static int mtrl_btn_state_list_anim = 0x7f020015;
    public static int mtrl_btn_unelevated_state_list_anim = 0x7f020016;
    public static int mtrl_card_state_list_anim = 0x7f020017;
    public static int mtrl_chip_state_list_anim = 0x7f020018;
    public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020019;
    public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001a;
    public static int mtrl_extended_fab_hide_motion_spec = 0x7f02001b;
    public static int mtrl_extended_fab_show_motion_spec = 0x7f02001c;
    public static int mtrl_extended_fab_state_list_animator = 0x7f02001d;
    public static int mtrl_fab_hide_motion_spec = 0x7f02001e;
    public static int mtrl_fab_show_motion_spec = 0x7f02001f;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020020;
    public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020021;
    /**
     * From here to the end, the vm_ ids are consecutive, 0x7f020022 through 0x7f020028, seven ids
     * for seven fields.
     */
    public static int vm_click_anim = 0x7f020022;
    public static int vm_down_in_animator = 0x7f020023;
    public static int vm_down_out_animator = 0x7f020024;
    public static int vm_toast_top_in = 0x7f020025;
    public static int vm_toast_top_out = 0x7f020026;
    public static int vm_top_in_animator = 0x7f020027;
    public static int vm_top_out_animator = 0x7f020028;
}
