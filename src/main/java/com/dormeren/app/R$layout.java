/*
 * Maps each layout resource name to the int ID that Android's layout calls take, such as
 * Activity.setContentView(int) or LayoutInflater.inflate(int, ViewGroup, boolean). Every field is
 * a public static int and the class cannot be instantiated, so callers read values through the
 * class name, as in R$layout.activity_main. The fields fall into prefix runs (activity_, dialog_,
 * fragment_, item_, layout_) plus three loose names at the end. The values rise with every
 * declaration, mostly stepping by one inside a run, while the jumps between runs vary in size.
 */
package com.dormeren.app;

public final class R$layout {
    /**
     * Private so that other classes cannot call new R$layout(). Every member is static, so an
     * instance would carry no state of its own, and code reaches the fields only through the class
     * name.
     */
    private R$layout() {
    }

    /**
     * The activity_ run holds 34 fields that step by exactly one, from 2131558428 here to
     * 2131558461 at activity_web_view. Since 2131558461 - 2131558428 = 33, the run is 34
     * consecutive values. Passing one of these to setContentView inflates that layout as the
     * activity's content view and replaces any earlier content.
     */
    public static int activity_about_us=2131558428;
    public static int activity_audio_call=2131558429;
    public static int activity_become_creator=2131558430;
    public static int activity_become_healer=2131558431;
    public static int activity_birth_chart=2131558432;
    public static int activity_chart=2131558433;
    public static int activity_check_in_and_daily_task=2131558434;
    public static int activity_create_profile=2131558435;
    public static int activity_create_report=2131558436;
    public static int activity_favorites=2131558437;
    public static int activity_feedback=2131558438;
    public static int activity_follow=2131558439;
    public static int activity_group_session_details=2131558440;
    public static int activity_group_session_live=2131558441;
    public static int activity_level=2131558442;
    public static int activity_login=2131558443;
    public static int activity_lucky_wheel_web=2131558444;
    /**
     * The fields are not final, so Java does not treat them as constant expressions. None of them
     * can be a case label in a switch, so compare them with if/else on the int instead. Each use
     * reads the field when the code runs, so an assignment to any of them, from anywhere, changes
     * the layout that every later reader inflates.
     */
    public static int activity_main=2131558445;
    public static int activity_menu=2131558446;
    public static int activity_notification_history=2131558447;
    public static int activity_notification_likes=2131558448;
    public static int activity_one_on_one=2131558449;
    public static int activity_one_on_one_audience_chart=2131558450;
    public static int activity_orders=2131558451;
    public static int activity_post_detail=2131558452;
    public static int activity_rank_list=2131558453;
    public static int activity_rank_rule=2131558454;
    public static int activity_reports=2131558455;
    public static int activity_reviews=2131558456;
    public static int activity_service_orders=2131558457;
    public static int activity_tag_post_list=2131558458;
    public static int activity_type_and_pricing=2131558459;
    public static int activity_video_live=2131558460;
    public static int activity_web_view=2131558461;
    /**
     * The dialog_ run starts 28 above activity_web_view (2131558489 - 2131558461 = 28). It holds
     * 62 fields up to 2131558550 at dialog_vip_share_check, each one above the last. Code that
     * walks IDs by adding one, or that assumes two runs are adjacent, reaches numbers that no
     * field in this class holds.
     */
    public static int dialog_apply_co_host=2131558489;
    public static int dialog_audience_list=2131558490;
    public static int dialog_availability_time_add=2131558491;
    public static int dialog_book_a_session_report=2131558492;
    public static int dialog_bottom_menu=2131558493;
    public static int dialog_buy_again_or_change=2131558494;
    public static int dialog_buy_alleria=2131558495;
    public static int dialog_chart_add_partner=2131558496;
    public static int dialog_chart_information=2131558497;
    public static int dialog_clear_cache=2131558498;
    public static int dialog_comments=2131558499;
    public static int dialog_confirm_cancel_order_which_lack_subscribers=2131558500;
    public static int dialog_confirm_payment=2131558501;
    public static int dialog_contact_us=2131558502;
    public static int dialog_daily_check_in=2131558503;
    public static int dialog_daily_check_in_success=2131558504;
    public static int dialog_data_picker=2131558505;
    public static int dialog_default_time_picker=2131558506;
    public static int dialog_edit_order=2131558507;
    public static int dialog_exchange_coins=2131558508;
    public static int dialog_exchange_coins_value_items=2131558509;
    public static int dialog_feed_back_input=2131558510;
    /**
     * dialog_fragment_root (2131558511) and layout_fragment_root (2131558761) are distinct layouts
     * despite the shared suffix. Swapping one for the other still compiles and inflates the other
     * file.
     */
    public static int dialog_fragment_root=2131558511;
    public static int dialog_gift_frends=2131558512;
    public static int dialog_gift_panel=2131558513;
    public static int dialog_group_session_chat=2131558514;
    public static int dialog_host_menu=2131558515;
    public static int dialog_image_preview=2131558516;
    /**
     * Nothing in the int type marks these as layout IDs. A value from R$style, R$plurals or R$raw
     * passed where a layout is expected therefore compiles, and the mismatch only shows at run
     * time when the resource is looked up.
     */
    public static int dialog_input=2131558517;
    public static int dialog_input_live_title=2131558518;
    public static int dialog_live_chat_input=2131558519;
    public static int dialog_live_end_confirm=2131558520;
    public static int dialog_live_gift=2131558521;
    public static int dialog_location_picker=2131558522;
    public static int dialog_mic_controller=2131558523;
    public static int dialog_no_enough_coin_to_exchange=2131558524;
    public static int dialog_onboarding=2131558525;
    public static int dialog_order_scheduled_success=2131558526;
    public static int dialog_payment=2131558527;
    public static int dialog_payment_methods=2131558528;
    public static int dialog_payment_successful=2131558529;
    public static int dialog_phone_vercode=2131558530;
    public static int dialog_profile=2131558531;
    public static int dialog_search_location=2131558532;
    public static int dialog_search_user=2131558533;
    public static int dialog_select_availability_time=2131558534;
    public static int dialog_select_partner=2131558535;
    public static int dialog_simple_comment_input=2131558536;
    public static int dialog_simple_confirm=2131558537;
    public static int dialog_simple_loading=2131558538;
    public static int dialog_simple_number_picker=2131558539;
    public static int dialog_start_a_session=2131558540;
    public static int dialog_string_continue=2131558541;
    public static int dialog_susps_details=2131558542;
    public static int dialog_tarot_card_info=2131558543;
    public static int dialog_tarot_result=2131558544;
    public static int dialog_time_picker=2131558545;
    public static int dialog_top_up_package=2131558546;
    public static int dialog_user_referral=2131558547;
    public static int dialog_vip_free_try_recommended_by_user=2131558548;
    public static int dialog_vip_free_try_recommended_users=2131558549;
    public static int dialog_vip_share_check=2131558550;
    /**
     * The fragment_ run holds 60 fields from 2131558561 to 2131558620, one apart, starting 11
     * above dialog_vip_share_check. If one is inflated with inflate(id, container, false), the
     * container supplies layout parameters but the view is not added to it. Passing true attaches
     * the view at inflate time, and a later addView of that same view throws IllegalStateException
     * because it already has a parent.
     */
    public static int fragment_account=2131558561;
    public static int fragment_add_pix=2131558562;
    public static int fragment_ai_spread=2131558563;
    public static int fragment_availability=2131558564;
    public static int fragment_availability_add=2131558565;
    public static int fragment_coin_to_star=2131558566;
    public static int fragment_create_media_preview=2131558567;
    public static int fragment_create_post_album=2131558568;
    public static int fragment_create_post_camera=2131558569;
    public static int fragment_create_post_live=2131558570;
    public static int fragment_create_post_media=2131558571;
    public static int fragment_daily_fortune=2131558572;
    public static int fragment_edit_live=2131558573;
    public static int fragment_edit_post=2131558574;
    public static int fragment_edit_profile=2131558575;
    public static int fragment_favorite_healers=2131558576;
    public static int fragment_favorite_posts=2131558577;
    public static int fragment_help_center=2131558578;
    public static int fragment_help_center_detail=2131558579;
    public static int fragment_home_community=2131558580;
    public static int fragment_home_practices=2131558581;
    public static int fragment_home_private_profile=2131558582;
    public static int fragment_horoscope=2131558583;
    public static int fragment_horoscope_detail=2131558584;
    public static int fragment_horoscope_detail2=2131558585;
    public static int fragment_live_chat=2131558586;
    public static int fragment_live_end=2131558587;
    public static int fragment_live_gift_player=2131558588;
    public static int fragment_live_group_session=2131558589;
    public static int fragment_live_one_on_one=2131558590;
    public static int fragment_live_video=2131558591;
    public static int fragment_live_web_cart=2131558592;
    public static int fragment_login_phone=2131558593;
    public static int fragment_login_verifycation=2131558594;
    public static int fragment_nation_code=2131558595;
    public static int fragment_notification_list=2131558596;
    public static int fragment_one_on_one_end=2131558597;
    public static int fragment_orders=2131558598;
    public static int fragment_payment_subscription=2131558599;
    public static int fragment_phone_number_input=2131558600;
    public static int fragment_public_profile=2131558601;
    public static int fragment_radio_live_chat=2131558602;
    public static int fragment_recyclerview=2131558603;
    public static int fragment_report_description=2131558604;
    public static int fragment_report_reason=2131558605;
    public static int fragment_schedule_calendar=2131558606;
    public static int fragment_search=2131558607;
    public static int fragment_search_result=2131558608;
    public static int fragment_sending_method=2131558609;
    public static int fragment_settings=2131558610;
    public static int fragment_sort_video_page_list=2131558611;
    public static int fragment_story_browser=2131558612;
    /**
     * Declaration order tracks the ID values, not the names. fragment_alleria_info (2131558613)
     * sits between fragment_story_browser (2131558612) and fragment_tarot (2131558614), and
     * item_alleria_description and item_alleria_type likewise follow item_sort_video. Sorting
     * these lines by name would move them without changing any value.
     */
    public static int fragment_alleria_info=2131558613;
    public static int fragment_tarot=2131558614;
    public static int fragment_top_up_stars=2131558615;
    public static int fragment_upcoming_live=2131558616;
    public static int fragment_video_live_host_preview_view=2131558617;
    public static int fragment_video_live_host_state=2131558618;
    public static int fragment_video_live_state=2131558619;
    public static int fragment_video_page_list=2131558620;
    /**
     * The item_ run is the largest, with 122 fields from 2131558623 to 2131558744 and no gap
     * (2131558744 - 2131558623 = 121). It starts 3 above fragment_video_page_list. A row inflated
     * with inflate(id, parent, false) takes its root LayoutParams from the parent, while inflating
     * with a null parent drops the root element's layout_ attributes.
     */
    public static int item_add_healer_availability_time=2131558623;
    public static int item_availability_time=2131558624;
    public static int item_banner_bg=2131558625;
    public static int item_banner_rank=2131558626;
    public static int item_chat_gift=2131558627;
    public static int item_chat_simple_live_emoji=2131558628;
    public static int item_chat_text=2131558629;
    public static int item_chat_welcome_msg=2131558630;
    public static int item_checkable_gift=2131558631;
    public static int item_child_comments_see_more=2131558632;
    public static int item_cohost_video=2131558633;
    public static int item_community_follow_user=2131558634;
    public static int item_community_post_grid=2131558635;
    public static int item_community_user_me=2131558636;
    public static int item_create_post_selected_media=2131558637;
    public static int item_create_post_selected_media_add_button=2131558638;
    public static int item_create_post_type=2131558639;
    public static int item_cusps_hours=2131558640;
    public static int item_daily_check_in_extra_gift=2131558641;
    public static int item_daily_check_in_item=2131558642;
    public static int item_day_available_time=2131558643;
    public static int item_dialog_icon_menu=2131558644;
    public static int item_dialog_image_preview=2131558645;
    public static int item_dialog_menu=2131558646;
    public static int item_exchange_coin_to_star=2131558647;
    public static int item_expert_text=2131558648;
    /**
     * Callers compile against these field names, so renaming a field here breaks every reference
     * to it unless the resource name it mirrors changes with it.
     */
    public static int item_favorite_healers=2131558649;
    public static int item_favorite_suggested=2131558650;
    public static int item_folder=2131558651;
    public static int item_follow_user=2131558652;
    public static int item_fortune_prediction_type=2131558653;
    public static int item_found_location=2131558654;
    public static int item_found_mention_user=2131558655;
    public static int item_found_user=2131558656;
    public static int item_full_screen_image=2131558657;
    public static int item_full_screen_story=2131558658;
    public static int item_gender_header=2131558659;
    public static int item_gender_vertical=2131558660;
    public static int item_gift_panel_gift=2131558661;
    public static int item_group_session=2131558662;
    public static int item_group_session_received_chat=2131558663;
    public static int item_group_session_sent_chat=2131558664;
    public static int item_hash_tag=2131558665;
    public static int item_healer_group_session=2131558666;
    public static int item_healer_task_list=2131558667;
    public static int item_help_center=2131558668;
    public static int item_home_discover_live=2131558669;
    public static int item_horoscope_user=2131558670;
    public static int item_horoscope_user_add=2131558671;
    public static int item_horoscope_user_me=2131558672;
    public static int item_keys_to_your_chart=2131558673;
    public static int item_keyword_history=2131558674;
    public static int item_live_apply_co_host_user=2131558675;
    public static int item_live_audience=2131558676;
    public static int item_live_choose_emoji=2131558677;
    public static int item_live_video=2131558678;
    public static int item_location_city=2131558679;
    public static int item_location_state=2131558680;
    public static int item_media_picker_item=2131558681;
    public static int item_my_post=2131558682;
    public static int item_nation_title_layout=2131558683;
    public static int item_nationinfo_layout=2131558684;
    public static int item_notification_likes_header=2131558685;
    public static int item_notification_unkonwn=2131558686;
    public static int item_order=2131558687;
    public static int item_order_product=2131558688;
    public static int item_order_product_goods=2131558689;
    public static int item_pading=2131558690;
    public static int item_payment_method=2131558691;
    public static int item_planetary_placement=2131558692;
    public static int item_planetary_placement_title=2131558693;
    public static int item_popup_check_menu=2131558694;
    public static int item_popup_icon_menu=2131558695;
    public static int item_post_comment=2131558696;
    public static int item_post_comment_simplified=2131558697;
    public static int item_post_detail_image=2131558698;
    public static int item_post_secondary_comment=2131558699;
    public static int item_post_type=2131558700;
    public static int item_progress_check_in_item=2131558701;
    public static int item_rank_user=2131558702;
    public static int item_recharge_credits=2131558703;
    public static int item_recharge_star_plan=2131558704;
    public static int item_recommend_tag_text=2131558705;
    public static int item_report_reason=2131558706;
    public static int item_report_tarot=2131558707;
    public static int item_reviews=2131558708;
    public static int item_rule=2131558709;
    public static int item_schedule_product=2131558710;
    public static int item_schedule_report=2131558711;
    public static int item_schedule_type_pricing=2131558712;
    public static int item_search_user=2131558713;
    public static int item_select_availability_time=2131558714;
    public static int item_select_partner=2131558715;
    public static int item_self_care_healer=2131558716;
    public static int item_self_care_tag_text=2131558717;
    public static int item_service_order=2131558718;
    public static int item_service_order_product=2131558719;
    public static int item_service_product_goods_order=2131558720;
    public static int item_simple_center_text=2131558721;
    public static int item_simple_checkable_text=2131558722;
    public static int item_simple_checkable_text_language=2131558723;
    public static int item_simple_icon_name=2131558724;
    public static int item_simple_service_name=2131558725;
    public static int item_simple_text=2131558726;
    public static int item_simple_time_slot=2131558727;
    public static int item_small_live_video=2131558728;
    public static int item_sort_video=2131558729;
    public static int item_alleria_description=2131558730;
    public static int item_alleria_type=2131558731;
    public static int item_tag_text=2131558732;
    public static int item_tarot_all_card=2131558733;
    public static int item_tarot_card=2131558734;
    public static int item_tarot_question=2131558735;
    public static int item_tarot_question_received=2131558736;
    public static int item_tarot_question_sent=2131558737;
    public static int item_task_item=2131558738;
    public static int item_time_month_day=2131558739;
    public static int item_upcoming_live_broadcast_cover=2131558740;
    public static int item_upcoming_live_tag=2131558741;
    public static int item_user_location=2131558742;
    public static int item_video_host_of_multiple_hosts=2131558743;
    public static int item_weekly=2131558744;
    /**
     * layout_bottom_navigation_bar (2131558745) directly follows item_weekly (2131558744). The
     * item_ run and the first three layout_ fields therefore form one unbroken sequence that ends
     * at 2131558747.
     */
    public static int layout_bottom_navigation_bar=2131558745;
    public static int layout_community_friends_recyclerview=2131558746;
    public static int layout_credit_card_field=2131558747;
    /**
     * Here the sequence skips 2131558748 and resumes at 2131558749. It then rises by one through
     * 28 fields to layout_variant_simple_title_bar at 2131558776.
     */
    public static int layout_draw_share_natal_chart=2131558749;
    public static int layout_draw_share_tarot=2131558750;
    public static int layout_draw_share_template=2131558751;
    public static int layout_edit_email_input=2131558752;
    public static int layout_empty=2131558753;
    public static int layout_empty_favorite_post=2131558754;
    public static int layout_empty_followers=2131558755;
    public static int layout_empty_message=2131558756;
    public static int layout_empty_my_post=2131558757;
    public static int layout_empty_notification=2131558758;
    public static int layout_empty_order=2131558759;
    public static int layout_empty_search_result=2131558760;
    public static int layout_fragment_root=2131558761;
    public static int layout_help_center_child=2131558762;
    public static int layout_input_verification_code=2131558763;
    public static int layout_onboarding=2131558764;
    public static int layout_pop_top=2131558765;
    public static int layout_preview_local_record_video=2131558766;
    public static int layout_profile_item=2131558767;
    /**
     * layout_recyclerview (2131558768), layout_refresh_recyclerview (2131558769) and
     * fragment_recyclerview (2131558603) are three separate IDs. Picking one by a similar-looking
     * name inflates a different file.
     */
    public static int layout_recyclerview=2131558768;
    public static int layout_refresh_recyclerview=2131558769;
    public static int layout_search_and_recyclerview=2131558770;
    public static int layout_search_bar=2131558771;
    public static int layout_simple_list_page=2131558772;
    public static int layout_simple_loading=2131558773;
    public static int layout_simple_title_bar=2131558774;
    public static int layout_title_bar_fragment=2131558775;
    public static int layout_variant_simple_title_bar=2131558776;
    /**
     * The last three fields sit apart from the layout_ run. prediction_widget at 2131558845 is 69
     * above 2131558776, tab_conversation is 28 higher again, and video_player_view is another 10
     * higher.
     */
    public static int prediction_widget=2131558845;
    public static int tab_conversation=2131558873;
    /**
     * Every value is positive and below Integer.MAX_VALUE (2147483647). This largest one leaves
     * 2147483647 - 2131558883 = 15924764 of headroom, so none overflows int. None equals 0, which
     * Android reserves as Resources.ID_NULL, so an int still at its default of 0 never matches a
     * layout here.
     */
    public static int video_player_view=2131558883;
}
