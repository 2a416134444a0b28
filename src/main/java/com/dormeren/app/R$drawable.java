/*
 * Maps each drawable resource name to the integer ID that Android resource lookups take, one
 * public static int field per resource, with every value sharing the package byte 0x7f and the
 * type byte 0x08. Callers read a field and pass its value to platform APIs such as
 * Resources.getDrawable or ImageView.setImageResource; nothing here loads, checks or caches a
 * drawable. The fields are not final, so Java does not treat them as compile-time constants: they
 * cannot be used as switch case labels, and callers read their current values at run time instead
 * of having them inlined. No shown code writes any field, and the private constructor at the end
 * keeps the class from being instantiated.
 */
package com.dormeren.app;

public final class R$drawable {
  /**
   * Each ID packs three parts into one int: the top byte 0x7f is the package, the next byte 0x08
   * is the resource type, and the low 16 bits are the entry index. For this field, 0x7f08007e
   * splits into package 0x7f, type 0x08 and entry 0x007e, which is 126 in decimal.
   */
  public static int animation_an_voice_receive = 0x7f08007e;

  /**
   * Because the top byte is 0x7f, below 0x80, every value in this table is a positive int, and
   * none equals 0, which Android APIs treat as meaning no resource. Code can therefore test an ID
   * against 0 to tell whether a drawable was chosen.
   */
  public static int animation_an_voice_send = 0x7f08007f;

  /**
   * The source lists fields roughly by name, not by value. Sorting these IDs numerically does not
   * sort them by name; ic_payment_session further down shows the two orders parting.
   */
  public static int banner_healer_list = 0x7f080082;

  public static int banner_referral = 0x7f080083;

  public static int bg_30_days_free_vip = 0x7f080084;

  public static int bg_banner_rank = 0x7f080085;

  public static int bg_blured_alleria_result = 0x7f080086;

  public static int bg_bottom_dialog = 0x7f080087;

  public static int bg_bottom_semicircle = 0x7f080088;

  public static int bg_chat = 0x7f080089;

  public static int bg_circle_lua = 0x7f08008a;

  public static int bg_constellation_circle = 0x7f08008b;

  public static int bg_default_center_dialog = 0x7f08008c;

  public static int bg_default_dialog = 0x7f08008d;

  public static int bg_ellipse = 0x7f08008e;

  public static int bg_expert_vote_title = 0x7f08008f;

  public static int bg_gift_friend_linear = 0x7f080090;

  public static int bg_group = 0x7f080091;

  public static int bg_launch_with_logo = 0x7f080092;

  public static int bg_linear_gradient = 0x7f080093;

  public static int bg_linear_gradient2 = 0x7f080094;

  public static int bg_live_chat_gift_msg = 0x7f080095;

  /**
   * bg_live_chat_gift_msg holds entry 0x095 and bg_main holds 0x097, two apart. Neighbouring
   * fields therefore do not always differ by one, so one ID must never be computed from another by
   * adding an offset.
   */
  public static int bg_main = 0x7f080097;

  public static int bg_main2 = 0x7f080098;

  public static int bg_main_green_gradient = 0x7f080099;

  public static int bg_navigation = 0x7f08009a;

  public static int bg_notification_top = 0x7f08009b;

  public static int bg_onboarding = 0x7f08009c;

  public static int bg_onboarding1 = 0x7f08009d;

  public static int bg_onboarding2 = 0x7f08009e;

  public static int bg_onboarding3 = 0x7f08009f;

  public static int bg_onboarding_checkin = 0x7f0800a0;

  public static int bg_onboarding_gradient = 0x7f0800a1;

  public static int bg_payment_dialog = 0x7f0800a2;

  public static int bg_payment_top_up = 0x7f0800a3;

  public static int bg_placeholder_green_dark = 0x7f0800a4;

  public static int bg_prediction_love_report = 0x7f0800a5;

  public static int bg_prediction_month_horoscope = 0x7f0800a6;

  public static int bg_prediction_month_report = 0x7f0800a7;

  public static int bg_prediction_natal = 0x7f0800a8;

  public static int bg_prediction_alleria = 0x7f0800a9;

  public static int bg_prediction_test = 0x7f0800aa;

  public static int bg_prediction_week_horoscope = 0x7f0800ab;

  public static int bg_star_lua = 0x7f0800ac;

  public static int bg_story = 0x7f0800ad;

  public static int bg_subscription1 = 0x7f0800ae;

  public static int bg_subscription2 = 0x7f0800af;

  public static int bg_subscription3 = 0x7f0800b0;

  public static int bg_subscription4 = 0x7f0800b1;

  public static int bg_alleria_bottom = 0x7f0800b2;

  public static int bg_top = 0x7f0800b3;

  public static int bg_top_dialog_green_gradient = 0x7f0800b4;

  public static int bg_voted_experts_rank_banner = 0x7f0800b5;

  /**
   * The name is the lookup key, so a caller or layout has to use it exactly as written here. Its
   * value 0x7f0800b6 sits between bg_voted_experts_rank_banner at 0xb5 and bg_widget_black at
   * 0xb7.
   */
  public static int bg_wdiget_autumn = 0x7f0800b6;

  public static int bg_widget_black = 0x7f0800b7;

  public static int bg_widget_droplet = 0x7f0800b8;

  public static int bg_widget_dusk = 0x7f0800b9;

  public static int bg_widget_forest = 0x7f0800ba;

  public static int bg_widget_purple = 0x7f0800bb;

  public static int bg_widget_sea = 0x7f0800bc;

  public static int bg_widget_transparent = 0x7f0800bd;

  /**
   * Entries jump here from 0x0bd for bg_widget_transparent to 0x0cb. This is another sign that the
   * source order of fields says nothing about how far apart their values are.
   */
  public static int circle_border_1dp_green_2 = 0x7f0800cb;

  public static int default_avatar_placeholder = 0x7f0800f3;

  public static int default_placeholder = 0x7f0800f4;

  public static int divider_1px_green2 = 0x7f0800fa;

  public static int divider_1px_white_40 = 0x7f0800fb;

  public static int happy_birthday = 0x7f080150;

  /**
   * The ic_ block is the largest run in the table, starting at entry 0x151. The same packing
   * applies: 0x7f080151 gives package 0x7f, type 0x08, entry 337.
   */
  public static int ic_2_stars = 0x7f080151;

  public static int ic_7_sign_in_reward = 0x7f080152;

  public static int ic_accept_mic_request = 0x7f080153;

  public static int ic_active_tab = 0x7f080154;

  public static int ic_add = 0x7f080155;

  public static int ic_add_circle = 0x7f080156;

  public static int ic_add_outline = 0x7f080157;

  public static int ic_ai_chat = 0x7f080158;

  public static int ic_airplane_send = 0x7f080159;

  public static int ic_album = 0x7f08015a;

  public static int ic_alert = 0x7f08015b;

  public static int ic_all_loop = 0x7f08015c;

  public static int ic_all_user = 0x7f08015d;

  public static int ic_aquarius = 0x7f08015e;

  public static int ic_arc_arrow = 0x7f08015f;

  public static int ic_arrow_forward = 0x7f080161;

  public static int ic_arrow_forward_outline = 0x7f080162;

  public static int ic_asset_credits = 0x7f080163;

  public static int ic_asset_alleria = 0x7f080164;

  public static int ic_back_outline = 0x7f080165;

  public static int ic_bank_card = 0x7f080166;

  public static int ic_blocked = 0x7f080167;

  public static int ic_branch = 0x7f080168;

  public static int ic_butterfly = 0x7f080169;

  public static int ic_button_camera = 0x7f08016a;

  public static int ic_button_camera_live = 0x7f08016b;

  public static int ic_button_camera_recording = 0x7f08016c;

  public static int ic_button_camera_stop = 0x7f08016d;

  public static int ic_button_terminar = 0x7f08016e;

  public static int ic_buy_commondity = 0x7f08016f;

  public static int ic_calendar = 0x7f080170;

  public static int ic_calendar_fill = 0x7f080171;

  public static int ic_calendar_outline = 0x7f080172;

  public static int ic_call = 0x7f080173;

  public static int ic_camera = 0x7f08017a;

  public static int ic_camera_primary_color = 0x7f08017b;

  public static int ic_camera_reverse_outline = 0x7f08017c;

  public static int ic_card = 0x7f08017d;

  public static int ic_career = 0x7f08017e;

  public static int ic_cart = 0x7f08017f;

  public static int ic_challenge_finished = 0x7f080180;

  public static int ic_chart = 0x7f080181;

  public static int ic_chart2 = 0x7f080182;

  public static int ic_chat_bottom_video = 0x7f080183;

  public static int ic_chat_bottom_voice = 0x7f080184;

  public static int ic_check_in_arrow = 0x7f080185;

  public static int ic_check_in_bg = 0x7f080186;

  public static int ic_check_in_button_bg = 0x7f080187;

  public static int ic_check_in_checked = 0x7f080188;

  public static int ic_check_in_checked2 = 0x7f080189;

  public static int ic_check_in_close = 0x7f08018a;

  public static int ic_check_in_coins = 0x7f08018b;

  public static int ic_check_in_extra_gift = 0x7f08018c;

  public static int ic_check_in_hand = 0x7f08018d;

  public static int ic_check_in_my_tasks = 0x7f08018e;

  public static int ic_check_in_normal_button_bg = 0x7f08018f;

  public static int ic_check_in_progress_bg = 0x7f080190;

  public static int ic_check_in_progress_extra_gift = 0x7f080191;

  public static int ic_check_in_status = 0x7f080192;

  public static int ic_check_mark = 0x7f080193;

  public static int ic_checker = 0x7f080194;

  public static int ic_checker_checked = 0x7f080195;

  public static int ic_checker_empty = 0x7f080196;

  public static int ic_checkmark_circle = 0x7f080197;

  public static int ic_checkmark_circle_outline = 0x7f080198;

  public static int ic_chevron_back_outline = 0x7f080199;

  public static int ic_chevron_down_outline = 0x7f08019a;

  public static int ic_circle = 0x7f08019b;

  public static int ic_circle_border_2_green2 = 0x7f08019c;

  public static int ic_circle_green_main = 0x7f08019d;

  public static int ic_clear_cache_complete = 0x7f08019f;

  public static int ic_close = 0x7f0801a1;

  public static int ic_close_border = 0x7f0801a2;

  public static int ic_close_circle_outline = 0x7f0801a3;

  public static int ic_coin = 0x7f0801a4;

  public static int ic_coin_special = 0x7f0801a5;

  public static int ic_coin_star = 0x7f0801a6;

  public static int ic_coins_size16 = 0x7f0801a7;

  public static int ic_copy_outline = 0x7f0801a8;

  public static int ic_coupon_badge = 0x7f0801a9;

  public static int ic_course = 0x7f0801aa;

  public static int ic_create_post_tab_indicator = 0x7f0801ab;

  public static int ic_credits_size16 = 0x7f0801ac;

  public static int ic_crystal = 0x7f0801ad;

  public static int ic_delete = 0x7f0801ae;

  public static int ic_delete_circle = 0x7f0801af;

  public static int ic_delivery_cart = 0x7f0801b0;

  public static int ic_demo_crow = 0x7f0801b1;

  public static int ic_document = 0x7f0801b2;

  public static int ic_earth = 0x7f0801b3;

  public static int ic_edit = 0x7f0801b4;

  public static int ic_edit2 = 0x7f0801b5;

  public static int ic_email = 0x7f0801b6;

  public static int ic_empty_data = 0x7f0801b7;

  public static int ic_expert_vote_rank1 = 0x7f0801b8;

  public static int ic_expert_vote_rank2 = 0x7f0801b9;

  public static int ic_expert_vote_rank3 = 0x7f0801ba;

  public static int ic_eye = 0x7f0801bb;

  public static int ic_facebook = 0x7f0801bc;

  public static int ic_feat_chart_report = 0x7f0801bd;

  public static int ic_feat_credits = 0x7f0801be;

  public static int ic_feat_horoscope = 0x7f0801bf;

  public static int ic_feat_alleria_report = 0x7f0801c0;

  public static int ic_file_download = 0x7f0801c1;

  public static int ic_find_healer = 0x7f0801c2;

  public static int ic_fireworks = 0x7f0801c3;

  public static int ic_flash_off = 0x7f0801c4;

  public static int ic_flash_on = 0x7f0801c5;

  public static int ic_float_card = 0x7f0801c6;

  public static int ic_flower = 0x7f0801c7;

  public static int ic_flower_submitted = 0x7f0801c8;

  public static int ic_followed_session = 0x7f0801c9;

  /**
   * ic_payment_session holds 0x7f080222, far above ic_followed_session at 0x1c9 before it and
   * ic_fowers_and_teapots at 0x1ca after it. Code that walks these fields in source order must not
   * expect rising IDs. Java's Class.getDeclaredFields also returns fields in no guaranteed order,
   * so reflection cannot recover the source order either.
   */
  public static int ic_payment_session = 0x7f080222;

  public static int ic_fowers_and_teapots = 0x7f0801ca;

  public static int ic_free_subscribe = 0x7f0801cb;

  public static int ic_funnel = 0x7f0801cc;

  public static int ic_galaxy = 0x7f0801cd;

  public static int ic_gift = 0x7f0801ce;

  public static int ic_gift_colorful = 0x7f0801cf;

  public static int ic_gold = 0x7f0801d0;

  public static int ic_google = 0x7f0801d1;

  public static int ic_google_colorful = 0x7f0801d2;

  public static int ic_green_halo = 0x7f0801d3;

  public static int ic_groundhog = 0x7f0801d4;

  public static int ic_group_class = 0x7f0801d5;

  public static int ic_hand = 0x7f0801d6;

  public static int ic_hand_left_up = 0x7f0801d7;

  public static int ic_hand_right_up = 0x7f0801d8;

  public static int ic_headset = 0x7f0801d9;

  public static int ic_healing_card = 0x7f0801da;

  public static int ic_heart = 0x7f0801db;

  public static int ic_heart_fill = 0x7f0801dc;

  public static int ic_heart_outline = 0x7f0801dd;

  public static int ic_hourglass = 0x7f0801de;

  public static int ic_hourglass_vertical = 0x7f0801df;

  public static int ic_illustration_healing = 0x7f0801e0;

  public static int ic_illustration_healing_chart = 0x7f0801e1;

  public static int ic_illustration_healing_heart = 0x7f0801e2;

  public static int ic_information_circle_outline = 0x7f0801e3;

  public static int ic_input_toggle_keyboard = 0x7f0801e4;

  public static int ic_input_toggle_voice = 0x7f0801e5;

  public static int ic_instagram = 0x7f0801e6;

  public static int ic_launcher_background = 0x7f0801e8;

  public static int ic_launcher_foreground = 0x7f0801e9;

  public static int ic_live_lucky_draw = 0x7f0801ea;

  public static int ic_live_notes = 0x7f0801eb;

  public static int ic_lock2 = 0x7f0801ec;

  public static int ic_lock_closed = 0x7f0801ed;

  public static int ic_lock_open = 0x7f0801ee;

  public static int ic_login_edit_birthday = 0x7f0801ef;

  public static int ic_login_edit_name = 0x7f0801f0;

  public static int ic_logo = 0x7f0801f1;

  public static int ic_logout = 0x7f0801f2;

  public static int ic_long_arrow = 0x7f0801f3;

  public static int ic_lotus = 0x7f0801f4;

  /**
   * ic_lotus_0 to ic_lotus_3 hold the consecutive entries 0x1f5 to 0x1f8, and ic_lotus_with_star_0
   * to _3 hold 0x1f9 to 0x1fc. That contiguity is a property of these particular values. A caller
   * that picks one by a level number should use an explicit array of the four fields, not
   * ic_lotus_0 plus the level.
   */
  public static int ic_lotus_0 = 0x7f0801f5;

  public static int ic_lotus_1 = 0x7f0801f6;

  public static int ic_lotus_2 = 0x7f0801f7;

  public static int ic_lotus_3 = 0x7f0801f8;

  public static int ic_lotus_with_star_0 = 0x7f0801f9;

  public static int ic_lotus_with_star_1 = 0x7f0801fa;

  public static int ic_lotus_with_star_2 = 0x7f0801fb;

  public static int ic_lotus_with_star_3 = 0x7f0801fc;

  public static int ic_luck_wheel_rule = 0x7f0801fd;

  public static int ic_mandala = 0x7f080201;

  public static int ic_menu_border = 0x7f080202;

  public static int ic_menu_coin = 0x7f080203;

  public static int ic_menu_outline = 0x7f080204;

  public static int ic_message = 0x7f080205;

  public static int ic_message_circle = 0x7f080206;

  public static int ic_message_filled = 0x7f080207;

  public static int ic_mic_filled = 0x7f080208;

  public static int ic_mic_off = 0x7f080209;

  public static int ic_mic_off_red = 0x7f08020a;

  public static int ic_mic_outline = 0x7f08020b;

  public static int ic_moon = 0x7f08020c;

  public static int ic_more_horizontal = 0x7f08020d;

  public static int ic_my_medals = 0x7f080212;

  public static int ic_notice = 0x7f080213;

  public static int ic_notice_filled = 0x7f080214;

  public static int ic_notification_off = 0x7f080215;

  public static int ic_notifications_outline = 0x7f080216;

  public static int ic_official_avatar = 0x7f080217;

  public static int ic_onboarding_discover = 0x7f080218;

  public static int ic_onboarding_step1 = 0x7f080219;

  public static int ic_onboarding_step2 = 0x7f08021a;

  public static int ic_onboarding_step3 = 0x7f08021b;

  public static int ic_paper_plane = 0x7f08021e;

  public static int ic_partners = 0x7f08021f;

  public static int ic_person_add = 0x7f080223;

  public static int ic_pin = 0x7f080224;

  public static int ic_pix = 0x7f080225;

  public static int ic_play = 0x7f080226;

  public static int ic_play_border = 0x7f080227;

  public static int ic_plus = 0x7f080228;

  public static int ic_post_truck = 0x7f080229;

  public static int ic_practices_more = 0x7f08022a;

  public static int ic_prediction_love_report = 0x7f08022b;

  public static int ic_prediction_month_horoscope = 0x7f08022c;

  public static int ic_prediction_month_report = 0x7f08022d;

  public static int ic_prediction_natal = 0x7f08022e;

  public static int ic_prediction_alleria = 0x7f08022f;

  public static int ic_prediction_test = 0x7f080230;

  public static int ic_prediction_week_horoscope = 0x7f080231;

  public static int ic_private_session = 0x7f080232;

  public static int ic_rank_star = 0x7f080233;

  public static int ic_ratingbar_star = 0x7f080234;

  public static int ic_ratingbar_star_fill = 0x7f080235;

  public static int ic_ratingbar_star_fill2 = 0x7f080236;

  public static int ic_ratingbar_star_green_light = 0x7f080237;

  public static int ic_reader = 0x7f080238;

  public static int ic_receipt = 0x7f080239;

  public static int ic_receipt_outline = 0x7f08023a;

  public static int ic_recommend_badge = 0x7f08023b;

  public static int ic_referral = 0x7f08023c;

  public static int ic_refresh = 0x7f08023d;

  public static int ic_refresh2 = 0x7f08023e;

  public static int ic_refuse_mic_request = 0x7f08023f;

  public static int ic_report_alleria = 0x7f080240;

  public static int ic_require_mic = 0x7f080241;

  public static int ic_ring = 0x7f080242;

  public static int ic_ring_bell = 0x7f080243;

  public static int ic_rounder_gift = 0x7f080244;

  public static int ic_rule = 0x7f080245;

  public static int ic_search = 0x7f080246;

  public static int ic_search_outline = 0x7f080248;

  public static int ic_settings = 0x7f080249;

  public static int ic_settings_outline = 0x7f08024a;

  public static int ic_share = 0x7f08024b;

  public static int ic_share2 = 0x7f08024c;

  public static int ic_share_outline = 0x7f08024d;

  public static int ic_sign_bg = 0x7f08024e;

  public static int ic_sign_highlight_bg = 0x7f08024f;

  public static int ic_sign_highlight_orange_bg = 0x7f080250;

  public static int ic_sign_highlight_pink_bg = 0x7f080251;

  public static int ic_signal = 0x7f080252;

  public static int ic_single_loop = 0x7f080253;

  public static int ic_smile_with_bg = 0x7f080254;

  public static int ic_smile_with_bg_focus = 0x7f080255;

  public static int ic_square = 0x7f080256;

  public static int ic_star = 0x7f080257;

  public static int ic_star_1 = 0x7f080258;

  public static int ic_star_2 = 0x7f080259;

  public static int ic_star_black_outline = 0x7f08025a;

  public static int ic_star_fill = 0x7f08025b;

  public static int ic_star_first = 0x7f08025c;

  public static int ic_star_outline = 0x7f08025d;

  public static int ic_star_second = 0x7f08025e;

  public static int ic_star_third = 0x7f08025f;

  public static int ic_stars_size16 = 0x7f080260;

  public static int ic_start_fill = 0x7f080261;

  public static int ic_sub = 0x7f080262;

  public static int ic_subscribe = 0x7f080263;

  public static int ic_alleria_anonymous_avatar = 0x7f080264;

  public static int ic_alleria_invitaion_step1 = 0x7f080265;

  public static int ic_alleria_lock = 0x7f080266;

  /**
   * ic_tab_badge_bg opens the ic_tab_ run. Most tab icons come as a plain and a _selected pair
   * with adjacent entries, such as ic_tab_chart at 0x268 and ic_tab_chart_selected at 0x269.
   */
  public static int ic_tab_badge_bg = 0x7f080267;

  /**
   * A state-driven tab usually needs both fields of a pair. Swapping the plain and _selected names
   * swaps which ID each state shows, and the compiler does not catch it, because both are plain
   * ints.
   */
  public static int ic_tab_chart = 0x7f080268;

  public static int ic_tab_chart_selected = 0x7f080269;

  public static int ic_tab_community = 0x7f08026a;

  public static int ic_tab_community_selected = 0x7f08026b;

  public static int ic_tab_healing = 0x7f08026c;

  public static int ic_tab_healing_selected = 0x7f08026d;

  public static int ic_tab_heart = 0x7f08026e;

  public static int ic_tab_home = 0x7f08026f;

  public static int ic_tab_home_selected = 0x7f080270;

  public static int ic_tab_horoscope = 0x7f080271;

  public static int ic_tab_horoscope_selected = 0x7f080272;

  public static int ic_tab_live_normal = 0x7f080273;

  public static int ic_tab_live_selected = 0x7f080274;

  public static int ic_tab_practice = 0x7f080275;

  public static int ic_tab_practice_selected = 0x7f080276;

  public static int ic_tab_profile = 0x7f080277;

  public static int ic_tab_profile_selected = 0x7f080278;

  public static int ic_tab_round_indicator = 0x7f080279;

  public static int ic_tab_alleria = 0x7f08027a;

  public static int ic_tab_alleria_selected = 0x7f08027b;

  public static int ic_tab_tarot = 0x7f08027c;

  public static int ic_tab_tarot_selected = 0x7f08027d;

  public static int ic_tab_test = 0x7f08027e;

  public static int ic_tarot_card = 0x7f08027f;

  public static int ic_task_button = 0x7f080280;

  public static int ic_task_button_a = 0x7f080281;

  public static int ic_text_outline = 0x7f080282;

  public static int ic_time_history = 0x7f080283;

  public static int ic_time_outline = 0x7f080284;

  public static int ic_tip_live = 0x7f080285;

  /**
   * ic_top holds entry 0x28a, five above ic_tip_live at 0x285. This gap is one more reason to use
   * each field by name rather than by its distance from a neighbour.
   */
  public static int ic_top = 0x7f08028a;

  public static int ic_top_badge = 0x7f08028b;

  public static int ic_top_return = 0x7f08028c;

  public static int ic_trash = 0x7f08028d;

  public static int ic_turn_the_wheel = 0x7f08028e;

  public static int ic_turn_the_wheel2 = 0x7f08028f;

  public static int ic_unlock_outline = 0x7f080290;

  public static int ic_user = 0x7f080291;

  public static int ic_user_delete = 0x7f080292;

  public static int ic_user_healing = 0x7f080293;

  public static int ic_user_raw = 0x7f080294;

  public static int ic_v = 0x7f080295;

  public static int ic_video_camera = 0x7f080296;

  public static int ic_video_camera_off_outline = 0x7f080297;

  public static int ic_video_pause = 0x7f080298;

  public static int ic_voice_pause = 0x7f080299;

  public static int ic_voice_play = 0x7f08029a;

  /**
   * The three receive frames hold 0x29b, 0x29c and 0x29d, and the three send frames below hold
   * 0x29e, 0x29f and 0x2a0. Code that cycles frames should list the fields in the order it wants,
   * because the table itself fixes no frame order.
   */
  public static int ic_voice_receive_play1 = 0x7f08029b;

  public static int ic_voice_receive_play2 = 0x7f08029c;

  public static int ic_voice_receive_play3 = 0x7f08029d;

  public static int ic_voice_send_play1 = 0x7f08029e;

  public static int ic_voice_send_play2 = 0x7f08029f;

  public static int ic_voice_send_play3 = 0x7f0802a0;

  public static int ic_volume = 0x7f0802a1;

  public static int ic_voted = 0x7f0802a2;

  public static int ic_vowel = 0x7f0802a3;

  public static int ic_wallet = 0x7f0802a4;

  public static int ic_widget_logo = 0x7f0802a5;

  /**
   * The chat bubble fields come as separate receive and send variants, each with its own ID.
   * im_msg_bubble_tail and im_receive_msg_bubble_tail are likewise distinct values, 0x2a8 and
   * 0x2a9.
   */
  public static int im_msg_bubble_receive_bg = 0x7f0802a6;

  public static int im_msg_bubble_send_bg = 0x7f0802a7;

  public static int im_msg_bubble_tail = 0x7f0802a8;

  public static int im_receive_msg_bubble_tail = 0x7f0802a9;

  public static int live_room_top_shadow = 0x7f0802aa;

  /**
   * navigation_bg holds 0x7f0802e5, while bg_navigation near the top holds 0x7f08009a. The two
   * names are close, but they are distinct fields with different IDs and cannot be swapped for
   * each other.
   */
  public static int navigation_bg = 0x7f0802e5;

  public static int oval = 0x7f0802f4;

  public static int oval_border_1_green_light = 0x7f0802f5;

  public static int oval_border_2_purple = 0x7f0802f6;

  public static int oval_border_2_red_dark = 0x7f0802f7;

  public static int pb_pd_sp_blog = 0x7f0802f8;

  public static int progressbar_progress_green_main = 0x7f0802fd;

  public static int progressbar_progress_pink = 0x7f0802fe;

  public static int radio_button_off = 0x7f08033d;

  public static int radio_button_on = 0x7f08033e;

  public static int rectangle_d9d9d9 = 0x7f08033f;

  /**
   * The round_ fields start at entry 0x340. Their values run mostly upward by name, but with gaps:
   * round_0_border_1_green_2 is 0x340 and round_12_border_1_green_main is 0x342.
   */
  public static int round_0_border_1_green_2 = 0x7f080340;

  public static int round_12_border_1_green_main = 0x7f080342;

  public static int round_12_border_1_half_white = 0x7f080343;

  public static int round_16_border_1_green_main = 0x7f080345;

  public static int round_16_border_1_red_dark = 0x7f080346;

  public static int round_16_solid = 0x7f080347;

  public static int round_16_top_solid = 0x7f080348;

  public static int round_18_border_1 = 0x7f080349;

  public static int round_18_border_1_66ffffff = 0x7f08034a;

  public static int round_18_border_1_green_dark = 0x7f08034b;

  public static int round_18_border_1_green_light = 0x7f08034c;

  public static int round_18_border_1_green_light_solid_green = 0x7f08034d;

  public static int round_18_border_1_green_main = 0x7f08034e;

  public static int round_18_solid_cbg = 0x7f08034f;

  public static int round_18_solid_green2 = 0x7f080350;

  public static int round_18_solid_green3 = 0x7f080351;

  public static int round_18_solid_green3_border_1_green_main = 0x7f080352;

  public static int round_18_solid_green_main = 0x7f080353;

  public static int round_19_border_1_green_main = 0x7f080354;

  public static int round_22_border_1_green_light = 0x7f080355;

  public static int round_22_border_1_purple_medium = 0x7f080356;

  public static int round_28_border_1_red_dark = 0x7f080357;

  public static int round_28_solid = 0x7f080358;

  public static int round_28_solid_green3 = 0x7f080359;

  public static int round_32_border_1_green_main = 0x7f08035b;

  public static int round_32_solid = 0x7f08035c;

  public static int round_32_top_solid = 0x7f08035d;

  public static int round_40_solid = 0x7f08035e;

  public static int round_40_solid_green_2 = 0x7f08035f;

  public static int round_48_solid_cbg = 0x7f080361;

  public static int round_4_solid = 0x7f080362;

  public static int round_6_border_1_66ffffff = 0x7f080363;

  public static int round_6_border_1_green_main = 0x7f080364;

  public static int round_6_solid = 0x7f080365;

  public static int round_7_solid_cbg = 0x7f080366;

  public static int round_8_border_1_ccffffff = 0x7f080367;

  public static int round_8_border_1px_green_2 = 0x7f080368;

  public static int round_8_solid = 0x7f080369;

  public static int round_border_dash_10_green_light = 0x7f08036a;

  public static int round_main_border_1 = 0x7f08036b;

  public static int round_main_solid_green3 = 0x7f08036c;

  public static int round_unread_count_bg = 0x7f08036d;

  /**
   * The ID of a selector_ field is a plain int like every other ID here. The value alone does not
   * tell a caller what kind of drawable it refers to; only the resource that the ID resolves to
   * does.
   */
  public static int selector_checkable_gift_bg = 0x7f08036e;

  public static int selector_credits_outline_bg = 0x7f08036f;

  public static int selector_follow_button = 0x7f080370;

  public static int selector_green_bg = 0x7f080371;

  public static int selector_live_video_state = 0x7f080372;

  public static int selector_mic_state = 0x7f080373;

  public static int selector_primary_button_bg = 0x7f080374;

  public static int selector_primary_button_outline_bg = 0x7f080375;

  public static int selector_primary_button_purple_bg = 0x7f080376;

  public static int selector_primary_button_red_outline_bg = 0x7f080377;

  public static int selector_primary_check_button_bg = 0x7f080378;

  public static int selector_primary_edit_32_bg = 0x7f080379;

  public static int selector_primary_edit_bg = 0x7f08037a;

  public static int selector_primary_edit_circle_bg = 0x7f08037b;

  public static int selector_primary_edit_live_room = 0x7f08037c;

  public static int selector_radio_group_18_bg = 0x7f08037d;

  public static int selector_round_16_primary_button = 0x7f08037e;

  public static int selector_round_28_green_bg_button = 0x7f08037f;

  /**
   * selector_switch_thumb at 0x380 and selector_switch_track at 0x381 are separate IDs for a
   * switch's thumb and track. Each one has to be assigned to its own matching property, or the two
   * drawables change places.
   */
  public static int selector_switch_thumb = 0x7f080380;

  public static int selector_switch_track = 0x7f080381;

  public static int selector_alleria_display_type = 0x7f080382;

  public static int selector_type_pricing = 0x7f080383;

  public static int shape_credits_plan_discount_bg = 0x7f080384;

  public static int shape_vertical_divider = 0x7f080385;

  public static int sized_ic_v = 0x7f080386;

  public static int square_solid_green_main_border_1_green_2 = 0x7f080387;

  public static int alleria_halo_bg = 0x7f080388;

  /**
   * The thumb and track fields here are two pairs: thumb_switch_normal and thumb_switch_press at
   * 0x38a and 0x38b, and track_switch_normal and track_switch_selected at 0x38e and 0x38f. These
   * pairs are not spaced evenly, so neither pair can be reached from the other by a fixed offset.
   */
  public static int thumb_switch_normal = 0x7f08038a;

  public static int thumb_switch_press = 0x7f08038b;

  public static int track_switch_normal = 0x7f08038e;

  public static int track_switch_selected = 0x7f08038f;

  public static int vector_pop_indicator = 0x7f0803a5;

  /**
   * voice_1 to voice_8 run from 0x7f0803b3 to 0x7f0803ba, eight consecutive values. In this table
   * voice_n equals 0x7f0803b2 + n for n from 1 to 8; for example voice_8 gives 0x3b2 + 8 = 0x3ba.
   * An explicit array of the eight fields stays correct even if the values stop being consecutive.
   */
  public static int voice_1 = 0x7f0803b3;

  public static int voice_2 = 0x7f0803b4;

  public static int voice_3 = 0x7f0803b5;

  public static int voice_4 = 0x7f0803b6;

  public static int voice_5 = 0x7f0803b7;

  public static int voice_6 = 0x7f0803b8;

  public static int voice_7 = 0x7f0803b9;

  public static int voice_8 = 0x7f0803ba;

  /**
   * The private constructor makes new R$drawable() fail to compile outside this class. All access
   * goes through the static fields.
   */
  private R$drawable() {}
}
