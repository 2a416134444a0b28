/*
 * Holds a fixed table of named int values, which the class comment calls resource identifiers, so
 * other code can refer to a resource by field name instead of by a raw number. The class has no
 * behaviour beyond these static fields and a private constructor, so nothing has to be called
 * first, and each value is read directly as R$drawable followed by the field name. Across the
 * whole table the names run in alphabetical order, and every value is larger than the one before
 * it, so no two fields share a value.
 */
package com.solbetro.develop.library.tools;

/**
 * 资源文件
 */
public final class R$drawable {
    /**
     * Private and empty, so the class, which is already final, can be neither instantiated nor
     * subclassed; every field is static and is read without an instance.
     */
    private R$drawable() {
    }

    /**
     * The fields are static but not final, so they are not compile-time constants. A read fetches
     * the current value at run time instead of being inlined into the caller, and no field can be
     * used as a case label in a switch. Within an unbroken run, each field holds the previous
     * value plus one: this field is 2131230767, the next is 2131230768, and the run continues one
     * per field down to 2131230829.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230767;
    public static int abc_action_bar_item_background_material = 2131230768;
    public static int abc_btn_borderless_material = 2131230769;
    public static int abc_btn_check_material = 2131230770;
    public static int abc_btn_check_material_anim = 2131230771;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230772;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230773;
    public static int abc_btn_colored_material = 2131230774;
    public static int abc_btn_default_mtrl_shape = 2131230775;
    public static int abc_btn_radio_material = 2131230776;
    public static int abc_btn_radio_material_anim = 2131230777;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230778;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230779;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230780;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230781;
    public static int abc_cab_background_internal_bg = 2131230782;
    public static int abc_cab_background_top_material = 2131230783;
    public static int abc_cab_background_top_mtrl_alpha = 2131230784;
    public static int abc_control_background_material = 2131230785;
    public static int abc_dialog_material_background = 2131230786;
    public static int abc_edit_text_material = 2131230787;
    public static int abc_ic_ab_back_material = 2131230788;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230789;
    public static int abc_ic_clear_material = 2131230790;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230791;
    public static int abc_ic_go_search_api_material = 2131230792;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230793;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230794;
    public static int abc_ic_menu_overflow_material = 2131230795;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230796;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230797;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230798;
    public static int abc_ic_search_api_material = 2131230799;
    public static int abc_ic_voice_search_api_material = 2131230800;
    public static int abc_item_background_holo_dark = 2131230801;
    public static int abc_item_background_holo_light = 2131230802;
    public static int abc_list_divider_material = 2131230803;
    public static int abc_list_divider_mtrl_alpha = 2131230804;
    public static int abc_list_focused_holo = 2131230805;
    public static int abc_list_longpressed_holo = 2131230806;
    public static int abc_list_pressed_holo_dark = 2131230807;
    public static int abc_list_pressed_holo_light = 2131230808;
    public static int abc_list_selector_background_transition_holo_dark = 2131230809;
    public static int abc_list_selector_background_transition_holo_light = 2131230810;
    public static int abc_list_selector_disabled_holo_dark = 2131230811;
    public static int abc_list_selector_disabled_holo_light = 2131230812;
    public static int abc_list_selector_holo_dark = 2131230813;
    public static int abc_list_selector_holo_light = 2131230814;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230815;
    public static int abc_popup_background_mtrl_mult = 2131230816;
    public static int abc_ratingbar_indicator_material = 2131230817;
    public static int abc_ratingbar_material = 2131230818;
    public static int abc_ratingbar_small_material = 2131230819;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230820;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230821;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230822;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230823;
    public static int abc_scrubber_track_mtrl_alpha = 2131230824;
    public static int abc_seekbar_thumb_material = 2131230825;
    public static int abc_seekbar_tick_mark_material = 2131230826;
    public static int abc_seekbar_track_material = 2131230827;
    public static int abc_spinner_mtrl_am_alpha = 2131230828;
    public static int abc_spinner_textfield_background_material = 2131230829;
    /**
     * The run breaks here. The previous field holds 2131230829 and this one holds 2131230832, so
     * the values are not contiguous, and no identifier can be found by adding an offset to
     * another.
     */
    public static int abc_switch_thumb_material = 2131230832;
    public static int abc_switch_track_mtrl_alpha = 2131230833;
    public static int abc_tab_indicator_material = 2131230834;
    public static int abc_tab_indicator_mtrl_alpha = 2131230835;
    public static int abc_text_cursor_material = 2131230836;
    /**
     * There is another skip, from 2131230836 on the previous field to 2131230840 here. The run
     * that starts here then climbs by one per field to 2131230845.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230840;
    public static int abc_textfield_default_mtrl_alpha = 2131230841;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230842;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230843;
    public static int abc_textfield_search_material = 2131230844;
    public static int abc_vector_test = 2131230845;
    /**
     * These two fields hold 2131230848 and 2131230849. They sit between a skip from 2131230845 and
     * a larger jump to 2131230912 on the next group.
     */
    public static int avd_hide_password = 2131230848;
    public static int avd_show_password = 2131230849;
    /**
     * This run of eight fields covers 2131230912 through 2131230919, one per field in name order.
     */
    public static int btn_checkbox_checked_mtrl = 2131230912;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230913;
    public static int btn_checkbox_unchecked_mtrl = 2131230914;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230915;
    public static int btn_radio_off_mtrl = 2131230916;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230917;
    public static int btn_radio_on_mtrl = 2131230918;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230919;
    /**
     * This run of five fields covers 2131230965 through 2131230969.
     */
    public static int design_fab_background = 2131230965;
    public static int design_ic_visibility = 2131230966;
    public static int design_ic_visibility_off = 2131230967;
    public static int design_password_eye = 2131230968;
    public static int design_snackbar_background = 2131230969;
    /**
     * The single fields here are separated by wide gaps: 2131231136, then 2131231207, and then a
     * run of four values from 2131231246 to 2131231249.
     */
    public static int ic_clock_black_24dp = 2131231136;
    public static int ic_keyboard_black_24dp = 2131231207;
    public static int ic_mtrl_checked_circle = 2131231246;
    public static int ic_mtrl_chip_checked_black = 2131231247;
    public static int ic_mtrl_chip_checked_circle = 2131231248;
    public static int ic_mtrl_chip_close_circle = 2131231249;
    /**
     * This run of ten fields covers 2131231414 through 2131231423, one per field.
     */
    public static int material_cursor_drawable = 2131231414;
    public static int material_ic_calendar_black_24dp = 2131231415;
    public static int material_ic_clear_black_24dp = 2131231416;
    public static int material_ic_edit_black_24dp = 2131231417;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231418;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231419;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231420;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231421;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231422;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231423;
    /**
     * This run of five fields covers 2131231435 through 2131231439.
     */
    public static int mtrl_dialog_background = 2131231435;
    public static int mtrl_dropdown_arrow = 2131231436;
    public static int mtrl_ic_arrow_drop_down = 2131231437;
    public static int mtrl_ic_arrow_drop_up = 2131231438;
    public static int mtrl_ic_cancel = 2131231439;
    /**
     * The step is 4 and then 2, going from 2131231439 to 2131231443 and then to 2131231445.
     * Neighbouring names therefore need not have neighbouring values.
     */
    public static int mtrl_ic_error = 2131231443;
    public static int mtrl_navigation_bar_item_background = 2131231445;
    public static int mtrl_popupmenu_background = 2131231446;
    public static int mtrl_tabs_default_indicator = 2131231460;
    /**
     * After a skip from 2131231460, this run of nine fields covers 2131231462 through 2131231470.
     * The next field resumes at 2131231472.
     */
    public static int navigation_empty_icon = 2131231462;
    public static int notification_action_background = 2131231463;
    public static int notification_bg = 2131231464;
    public static int notification_bg_low = 2131231465;
    public static int notification_bg_low_normal = 2131231466;
    public static int notification_bg_low_pressed = 2131231467;
    public static int notification_bg_normal = 2131231468;
    public static int notification_bg_normal_pressed = 2131231469;
    public static int notification_icon_background = 2131231470;
    public static int notification_template_icon_bg = 2131231472;
    public static int notification_template_icon_low_bg = 2131231473;
    public static int notification_tile_bg = 2131231474;
    public static int notify_panel_notification_icon_bg = 2131231475;
    /**
     * The values jump from 2131231475 on the previous field to 2131231628 here, and the pair ends
     * at 2131231629.
     */
    public static int tooltip_frame_dark = 2131231628;
    public static int tooltip_frame_light = 2131231629;
    /**
     * This last run has thirteen fields, from 2131231654 up to 2131231666 on the final field,
     * which is the largest value in the table.
     */
    public static int vm_selector_accent_fillet = 2131231654;
    public static int vm_selector_accent_fillet_border = 2131231655;
    public static int vm_selector_accent_rectangle = 2131231656;
    public static int vm_selector_accent_rectangle_border = 2131231657;
    public static int vm_selector_default_fillet = 2131231658;
    public static int vm_selector_default_fillet_border = 2131231659;
    public static int vm_selector_default_rectangle = 2131231660;
    public static int vm_selector_default_rectangle_border = 2131231661;
    public static int vm_selector_transparent_fillet = 2131231662;
    public static int vm_selector_transparent_full = 2131231663;
    public static int vm_selector_transparent_rectangle = 2131231664;
    public static int vm_shape_common_card_white = 2131231665;
    public static int vm_shape_common_circle_white = 2131231666;
}
