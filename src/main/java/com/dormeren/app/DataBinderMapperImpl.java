/*
 * Turns an inflated view into its generated binding object. The layout resource id picks the
 * binding class, and the root's tag, which data binding writes into every such layout, must
 * confirm that the view came from that layout. The single-view getDataBinder covers ordinary roots
 * and throws on a missing or mismatched tag, while the array overload covers the two layouts whose
 * root is a <merge>. getLayoutId answers the reverse question through LayoutKeyMap, and
 * collectDependencies adds the library's own mapper for ids this one leaves as null.
 */
package com.dormeren.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.*;
import app.ui.layoutmap.LayoutKeyMap;

/**
 * The app's data-binding mapper: turns an inflated data-binding layout (its root tagged "layout/<name>_0")
 * into the binding class that maps that layout's views. The tag-to-layout table is LayoutKeyMap.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Every branch below has the same shape: match layoutId, require that layout's exact root tag,
     * build the binding over the root, or else throw an error that names the layout. For example,
     * R.layout.activity_level with a root tagged "layout/activity_level_0" yields a
     * LevelCardBinding. Binding class names do not follow layout names here, so the way to find a
     * layout's binding is to find its id in this chain.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is checked before any id, so an untagged root throws even for a layout id this
        // method does not list, where it would otherwise return null.
        Object tag = view.getTag();
        if (tag == null) {
            // A missing tag is treated as an error, unlike an unknown id, because no branch could
            // match it: each one compares the tag to a fixed string or to a LayoutKeyMap entry.
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_audio_call) {
            // equals is called on the literal, so a tag that is not a String fails the match and
            // reaches the throw instead of raising a cast error.
            if ("layout/activity_audio_call_0".equals(tag)) {
                return new CallStatusBinding(view);
            }
            // Every throw has this form, the layout's name plus the received tag. For example, a
            // menu root passed with the call id gives "The tag for activity_audio_call is invalid.
            // Received: layout/activity_menu_0".
            throw new IllegalArgumentException("The tag for activity_audio_call is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_become_creator) {
            // activity_become_creator and activity_become_healer are separate ids with separate
            // bindings, BecomeHealerBinding here and FragmentBecomeHealerBinding next, so neither
            // root passes under the other's id.
            if ("layout/activity_become_creator_0".equals(tag)) {
                return new BecomeHealerBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_become_creator is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_become_healer) {
            if ("layout/activity_become_healer_0".equals(tag)) {
                return new FragmentBecomeHealerBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_become_healer is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_create_profile) {
            if ("layout/activity_create_profile_0".equals(tag)) {
                return new ProfileBirthdayBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_create_profile is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_create_report) {
            if ("layout/activity_create_report_0".equals(tag)) {
                return new OrderFormBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_create_report is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_reviews) {
            if ("layout/activity_reviews_0".equals(tag)) {
                // PageListBinding appears in no other branch, so only activity_reviews' views
                // depend on it here.
                return new PageListBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_reviews is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_feedback) {
            if ("layout/activity_feedback_0".equals(tag)) {
                return new FeedbackDetailBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_level) {
            if ("layout/activity_level_0".equals(tag)) {
                return new LevelCardBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_level is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_menu) {
            if ("layout/activity_menu_0".equals(tag)) {
                return new ProfileMenuBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_orders) {
            if ("layout/activity_orders_0".equals(tag)) {
                // The orders screen's root gets OrderSummaryBinding, a different class from the
                // order row bindings further down (OrderTrackingBinding, OrderDetailBinding and
                // OrderItemBinding4).
                return new OrderSummaryBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_orders is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_rank_list) {
            if ("layout/activity_rank_list_0".equals(tag)) {
                // The rank list screen gets RankUserBinding2, while the rows item_rank_user and
                // item_user_rank share RankItemBinding.
                return new RankUserBinding2(view);
            }
            throw new IllegalArgumentException("The tag for activity_rank_list is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_post_detail) {
            if ("layout/activity_post_detail_0".equals(tag)) {
                // Written with its package so that it resolves to app.databinding's class even if
                // this package has a class of the same name, which would otherwise win over the
                // wildcard import.
                return new app.databinding.PostDetailBinding2(view);
            }
            throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
        } else if (layoutId == R.layout.activity_rank_rule) {
            if ("layout/activity_rank_rule_0".equals(tag)) {
                return new RankRuleBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_rank_rule is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_availability_time_add) {
            if ("layout/dialog_availability_time_add_0".equals(tag)) {
                // dialog_availability_time_add has its own binding;
                // dialog_select_availability_time, fragment_availability,
                // fragment_availability_add and item_availability_time each map to a different
                // class further down.
                return new AvailableTimeEditBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_availability_time_add is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_clear_cache) {
            if ("layout/dialog_clear_cache_0".equals(tag)) {
                // dialog_clear_cache, dialog_comments and dialog_contact_us each use a binding
                // that no other branch uses.
                return new CacheClearBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_clear_cache is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_comments) {
            if ("layout/dialog_comments_0".equals(tag)) {
                return new PostCommentReplyBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_comments is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_contact_us) {
            if ("layout/dialog_contact_us_0".equals(tag)) {
                return new ContactUsBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_contact_us is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_data_picker) {
            if ("layout/dialog_data_picker_0".equals(tag)) {
                // dialog_data_picker is bound by TimePickerBinding and dialog_time_picker by
                // DatePickerDialogBinding. Only these branches fix the pairing, so when editing
                // either dialog, go by the id and not the class name.
                return new TimePickerBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_data_picker is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_edit_order) {
            if ("layout/dialog_edit_order_0".equals(tag)) {
                return new OrderItemBinding2(view);
            }
            throw new IllegalArgumentException("The tag for dialog_edit_order is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_exchange_coins) {
            if ("layout/dialog_exchange_coins_0".equals(tag)) {
                return new ExchangeCoinBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_exchange_coins is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_feed_back_input) {
            if ("layout/dialog_feed_back_input_0".equals(tag)) {
                return new FeedbackBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_feed_back_input is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_gift_panel) {
            if ("layout/dialog_gift_panel_0".equals(tag)) {
                return new GiftBalanceBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_gift_panel is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_group_session_chat) {
            if ("layout/dialog_group_session_chat_0".equals(tag)) {
                // dialog_group_session_chat gets ChatEmojiBinding, while the live chat input and
                // the simple comment input share ChatEmojiBinding2.
                return new ChatEmojiBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_group_session_chat is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_input_live_title) {
            if ("layout/dialog_input_live_title_0".equals(tag)) {
                return new TitleTextBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_input_live_title is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_live_chat_input) {
            if ("layout/dialog_live_chat_input_0".equals(tag)) {
                // One ChatEmojiBinding2 class wraps both dialog_live_chat_input and
                // dialog_simple_comment_input, so a change to the views of either layout has to
                // suit that shared class.
                return new ChatEmojiBinding2(view);
            }
            throw new IllegalArgumentException("The tag for dialog_live_chat_input is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_location_picker) {
            if ("layout/dialog_location_picker_0".equals(tag)) {
                return new LocationPickerBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_location_picker is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_order_scheduled_success) {
            if ("layout/dialog_order_scheduled_success_0".equals(tag)) {
                return new ScheduledOrderBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_order_scheduled_success is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_payment) {
            if ("layout/dialog_payment_0".equals(tag)) {
                return new CreditPaymentBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_payment is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_phone_vercode) {
            if ("layout/dialog_phone_vercode_0".equals(tag)) {
                // PhoneVerCodeBinding is distinct from both VerifyCodeBinding classes that the
                // login code layouts use.
                return new PhoneVerCodeBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_phone_vercode is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_profile) {
            if ("layout/dialog_profile_0".equals(tag)) {
                // dialog_profile shares ProfileCardBinding with item_search_user further down.
                return new ProfileCardBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_profile is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_search_location) {
            if ("layout/dialog_search_location_0".equals(tag)) {
                // The location search and user search dialogs use separate classes,
                // SearchListBinding2 and SearchListBinding4.
                return new SearchListBinding2(view);
            }
            throw new IllegalArgumentException("The tag for dialog_search_location is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_search_user) {
            if ("layout/dialog_search_user_0".equals(tag)) {
                return new SearchListBinding4(view);
            }
            throw new IllegalArgumentException("The tag for dialog_search_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_select_availability_time) {
            if ("layout/dialog_select_availability_time_0".equals(tag)) {
                // dialog_select_availability_time takes CalendarAvailableBinding;
                // item_select_availability_time is bound by MultiVariantBinding's four-argument
                // form further down.
                return new CalendarAvailableBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_select_availability_time is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_simple_comment_input) {
            if ("layout/dialog_simple_comment_input_0".equals(tag)) {
                return new ChatEmojiBinding2(view);
            }
            throw new IllegalArgumentException("The tag for dialog_simple_comment_input is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_start_a_session) {
            if ("layout/dialog_start_a_session_0".equals(tag)) {
                return new SessionBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_start_a_session is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_tarot_card_info) {
            if ("layout/dialog_tarot_card_info_0".equals(tag)) {
                // TarotCardBinding2 also binds item_tarot_all_card, so the card info dialog and
                // the all-cards row share one binding class.
                return new TarotCardBinding2(view);
            }
            throw new IllegalArgumentException("The tag for dialog_tarot_card_info is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_tarot_result) {
            if ("layout/dialog_tarot_result_0".equals(tag)) {
                // dialog_tarot_result takes TarotResultBinding3, which is distinct from
                // fragment_ai_spread's TarotResultBinding.
                return new TarotResultBinding3(view);
            }
            throw new IllegalArgumentException("The tag for dialog_tarot_result is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_time_picker) {
            if ("layout/dialog_time_picker_0".equals(tag)) {
                return new DatePickerDialogBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_top_up_package) {
            if ("layout/dialog_top_up_package_0".equals(tag)) {
                // dialog_top_up_package takes CreditsBinding, while item_recharge_credits takes
                // RechargePlanBinding.
                return new CreditsBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_top_up_package is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_vip_free_try_recommended_by_user) {
            if ("layout/dialog_vip_free_try_recommended_by_user_0".equals(tag)) {
                // The two free-trial dialogs differ by one word in their names and map to
                // PremiumDialogBinding and PremiumDialogBinding2 respectively.
                return new PremiumDialogBinding(view);
            }
            throw new IllegalArgumentException("The tag for dialog_vip_free_try_recommended_by_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_vip_free_try_recommended_users) {
            if ("layout/dialog_vip_free_try_recommended_users_0".equals(tag)) {
                return new PremiumDialogBinding2(view);
            }
            throw new IllegalArgumentException("The tag for dialog_vip_free_try_recommended_users is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_account) {
            if ("layout/fragment_account_0".equals(tag)) {
                return new WalletSummaryBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_ai_spread) {
            if ("layout/fragment_ai_spread_0".equals(tag)) {
                return new TarotResultBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_ai_spread is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_alleria_info) {
            if ("layout/fragment_alleria_info_0".equals(tag)) {
                // fragment_alleria_info, fragment_synastry_info and fragment_edit_post take three
                // different classes: AlleriaBinding, AlleriaFragmentBinding and AlleriaBinding2.
                return new AlleriaBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_alleria_info is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_synastry_info) {
            if ("layout/fragment_synastry_info_0".equals(tag)) {
                return new AlleriaFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_synastry_info is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_coin_to_star) {
            if ("layout/fragment_coin_to_star_0".equals(tag)) {
                // RankCoinBinding also serves item_banner_rank, so one class wraps both this
                // fragment's root and that row.
                return new RankCoinBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_coin_to_star is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_create_media_preview) {
            if ("layout/fragment_create_media_preview_0".equals(tag)) {
                return new MediaItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_create_media_preview is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_create_post_camera) {
            if ("layout/fragment_create_post_camera_0".equals(tag)) {
                return new CameraPreviewBinding2(view);
            }
            throw new IllegalArgumentException("The tag for fragment_create_post_camera is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_create_post_live) {
            if ("layout/fragment_create_post_live_0".equals(tag)) {
                return new LiveCreateBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_create_post_live is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_edit_live) {
            if ("layout/fragment_edit_live_0".equals(tag)) {
                return new AddPictureBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_live is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_edit_post) {
            if ("layout/fragment_edit_post_0".equals(tag)) {
                return new AlleriaBinding2(view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_post is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_edit_profile) {
            if ("layout/fragment_edit_profile_0".equals(tag)) {
                // ProfileEditBinding is separate from the other profile bindings in this chain:
                // ProfileBinding3, ProfileHeaderBinding and ProfileCardBinding.
                return new ProfileEditBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_favorite_healers) {
            if ("layout/fragment_favorite_healers_0".equals(tag)) {
                return new HealerCardBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_favorite_healers is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_help_center) {
            if ("layout/fragment_help_center_0".equals(tag)) {
                // The help center screen takes HelpCenterQuestionBinding, and item_help_center
                // takes HelpCenterItemBinding2.
                return new HelpCenterQuestionBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_help_center is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_home_community) {
            if ("layout/fragment_home_community_0".equals(tag)) {
                return new MainPageBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_community is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_home_practices) {
            if ("layout/fragment_home_practices_0".equals(tag)) {
                return new HomeTabsBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_practices is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_home_private_profile) {
            if ("layout/fragment_home_private_profile_0".equals(tag)) {
                return new ProfileBinding3(view);
            }
            throw new IllegalArgumentException("The tag for fragment_home_private_profile is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_horoscope_detail) {
            if ("layout/fragment_horoscope_detail_0".equals(tag)) {
                // The two horoscope detail layouts are separate ids with separate classes,
                // FortuneDetailBinding and FortuneDetailBinding2, so a detail2 root passed under
                // this id throws.
                return new FortuneDetailBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_horoscope_detail is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_horoscope_detail2) {
            if ("layout/fragment_horoscope_detail2_0".equals(tag)) {
                return new FortuneDetailBinding2(view);
            }
            throw new IllegalArgumentException("The tag for fragment_horoscope_detail2 is invalid. Received: " + tag);
        } else if (layoutId == R.layout.dialog_apply_co_host) {
            if ("layout/dialog_apply_co_host_0".equals(tag)) {
                // dialog_apply_co_host sits among the fragment layouts but is matched like any
                // other. The order of the chain does not change any result, because no layout id
                // appears in two branches.
                return new PageRefreshBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for dialog_apply_co_host is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_live_chat) {
            if ("layout/fragment_live_chat_0".equals(tag)) {
                // Each live-room layout has its own numbered class: fragment_live_chat
                // LiveRoomBinding2, fragment_live_video LiveRoomBinding5, fragment_radio_live_chat
                // LiveRoomBinding4 and fragment_video_live_host_state LiveRoomBinding.
                return new LiveRoomBinding2(view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_chat is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_live_end) {
            if ("layout/fragment_live_end_0".equals(tag)) {
                return new LiveEndBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_end is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_live_one_on_one) {
            if ("layout/fragment_live_one_on_one_0".equals(tag)) {
                // fragment_live_one_on_one and fragment_video_live_state take
                // LiveBroadcastBinding5 and LiveBroadcastBinding7, and the upcoming broadcast
                // cover row takes LiveBroadcastBinding.
                return new LiveBroadcastBinding5(view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_one_on_one is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_live_video) {
            if ("layout/fragment_live_video_0".equals(tag)) {
                return new LiveRoomBinding5(view);
            }
            throw new IllegalArgumentException("The tag for fragment_live_video is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_login_phone) {
            if ("layout/fragment_login_phone_0".equals(tag)) {
                return new OnboardingLoginBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_login_verifycation) {
            if ("layout/fragment_login_verifycation_0".equals(tag)) {
                // The login code screen gets VerifyCodeBinding2, while
                // layout_input_verification_code gets VerifyCodeBinding.
                return new VerifyCodeBinding2(view);
            }
            throw new IllegalArgumentException("The tag for fragment_login_verifycation is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_one_on_one_end) {
            if ("layout/fragment_one_on_one_end_0".equals(tag)) {
                return new BroadcastSummaryBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_one_on_one_end is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_payment_subscription) {
            if ("layout/fragment_payment_subscription_0".equals(tag)) {
                return new PremiumSubscribeBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment_subscription is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_public_profile) {
            if ("layout/fragment_public_profile_0".equals(tag)) {
                return new ProfileHeaderBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_public_profile is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_radio_live_chat) {
            if ("layout/fragment_radio_live_chat_0".equals(tag)) {
                return new LiveRoomBinding4(view);
            }
            throw new IllegalArgumentException("The tag for fragment_radio_live_chat is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_availability) {
            if ("layout/fragment_availability_0".equals(tag)) {
                return new CalendarPageBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_availability is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_availability_add) {
            if ("layout/fragment_availability_add_0".equals(tag)) {
                return new FrequencySettingBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_availability_add is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_schedule_calendar) {
            if ("layout/fragment_schedule_calendar_0".equals(tag)) {
                return new ScheduleCalendarBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_schedule_calendar is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_sort_video_page_list || layoutId == R.layout.activity_tag_post_list) {
            // Two layouts share ListPageBinding2, and this test accepts either tag under either
            // id. For example, the fragment_sort_video_page_list id with
            // "layout/activity_tag_post_list_0" returns the binding, while
            // "layout/item_sort_video_0" throws. The message names fragment_sort_video_page_list
            // for both ids.
            if ("layout/fragment_sort_video_page_list_0".equals(tag) || "layout/activity_tag_post_list_0".equals(tag)) {
                return new ListPageBinding2(view);
            }
            throw new IllegalArgumentException("The tag for fragment_sort_video_page_list is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_story_browser) {
            if ("layout/fragment_story_browser_0".equals(tag)) {
                return new ViewPagerStateBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_story_browser is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_upcoming_live) {
            if ("layout/fragment_upcoming_live_0".equals(tag)) {
                return new BookingCardBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_upcoming_live is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_video_live_host_state) {
            if ("layout/fragment_video_live_host_state_0".equals(tag)) {
                return new LiveRoomBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_live_host_state is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_video_live_state) {
            if ("layout/fragment_video_live_state_0".equals(tag)) {
                return new LiveBroadcastBinding7(view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_live_state is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_found_mention_user) {
            if ("layout/item_found_mention_user_0".equals(tag)) {
                return new UserInfoBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_found_mention_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_expert_text) {
            if ("layout/item_expert_text_0".equals(tag)) {
                // ExpertTypeItemBinding takes an int ahead of the view, and 0 is the only value
                // this mapper passes to it.
                return new ExpertTypeItemBinding(0, view);
            }
            throw new IllegalArgumentException("The tag for item_expert_text is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_alleria_type) {
            if ("layout/item_alleria_type_0".equals(tag)) {
                return new AlleriaTypeBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for item_alleria_type is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_availability_time) {
            if ("layout/item_availability_time_0".equals(tag)) {
                // The int picks one of MultiLayoutBinding3's layouts. This mapper passes 3 here, 4
                // for item_gender_vertical, 5 for item_post_comment_simplified and 7 for
                // item_simple_icon_name, so each value must stay tied to its layout.
                return new MultiLayoutBinding3(3, view);
            }
            throw new IllegalArgumentException("The tag for item_availability_time is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_banner_rank) {
            if ("layout/item_banner_rank_0".equals(tag)) {
                return new RankCoinBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_banner_rank is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_checkable_gift) {
            if ("layout/item_checkable_gift_0".equals(tag)) {
                // MultiLayoutBinding is built with 0 for this gift row, and
                // item_planetary_placement passes 2 to the same class.
                return new MultiLayoutBinding(0, view);
            }
            throw new IllegalArgumentException("The tag for item_checkable_gift is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_planetary_placement) {
            if ("layout/item_planetary_placement_0".equals(tag)) {
                // A planet's row (the birth chart's and the audience chart's lists): MultiLayoutBinding's layout 2.
                return new MultiLayoutBinding(2, view);
            }
            throw new IllegalArgumentException("The tag for item_planetary_placement is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_chat_gift) {
            if ("layout/item_chat_gift_0".equals(tag)) {
                // Gift messages in chat use SentGiftMessageBinding rather than the
                // ChatMessageBinding rows.
                return new SentGiftMessageBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_chat_gift is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_chat_simple_live_emoji) {
            if ("layout/item_chat_simple_live_emoji_0".equals(tag)) {
                // ChatMessageBinding takes its int after the view: 1 here and for
                // item_group_session_sent_chat, and 0 for the welcome message.
                return new ChatMessageBinding(view, 1);
            }
            throw new IllegalArgumentException("The tag for item_chat_simple_live_emoji is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_chat_text) {
            if ("layout/item_chat_text_0".equals(tag)) {
                // Plain text messages use ChatMessageItemBinding rather than ChatMessageBinding.
                return new ChatMessageItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_chat_text is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_chat_welcome_msg) {
            if ("layout/item_chat_welcome_msg_0".equals(tag)) {
                return new ChatMessageBinding(view, 0);
            }
            throw new IllegalArgumentException("The tag for item_chat_welcome_msg is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_community_follow_user) {
            if ("layout/item_community_follow_user_0".equals(tag)) {
                return new StoryUserItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_community_follow_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_community_post_grid) {
            if ("layout/item_community_post_grid_0".equals(tag)) {
                // This class is written with its package, like PostDetailBinding2 and
                // ProfileAvatarBinding, so a class of the same name in this package cannot take
                // its place.
                return new app.databinding.CommunityPostGridBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_community_post_grid is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_community_user_me) {
            if ("layout/item_community_user_me_0".equals(tag)) {
                // The story row's own entry: the signed-in user's avatar (HomeCommunityAction 6 sets its click).
                return new app.databinding.ProfileAvatarBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_community_user_me is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_cohost_video) {
            if ("layout/item_cohost_video_0".equals(tag)) {
                // Cast tiles come in three classes: LiveCastUserItemBinding2 for
                // item_cohost_video, LiveCastUserItemBinding for item_live_apply_co_host_user and
                // LiveCastUserBinding for item_video_host_of_multiple_hosts.
                return new LiveCastUserItemBinding2(view);
            }
            throw new IllegalArgumentException("The tag for item_cohost_video is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_cusps_hours) {
            if ("layout/item_cusps_hours_0".equals(tag)) {
                // item_cusps_hours takes HouseReportBinding2, and item_keys_to_your_chart takes
                // HouseReportBinding.
                return new HouseReportBinding2(view);
            }
            throw new IllegalArgumentException("The tag for item_cusps_hours is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_day_available_time) {
            if ("layout/item_day_available_time_0".equals(tag)) {
                // item_day_available_time takes AvailableTimeItemBinding, item_availability_time
                // takes MultiLayoutBinding3 with 3, and item_simple_time_slot takes
                // TimeSlotItemBinding.
                return new AvailableTimeItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_day_available_time is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_dialog_image_preview) {
            if ("layout/item_dialog_image_preview_0".equals(tag)) {
                // The one-argument MultiVariantBinding constructor serves this preview row and
                // item_horoscope_user_me; the hashtag and time-chip rows use the four-argument
                // form.
                return new MultiVariantBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_dialog_image_preview is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_exchange_coin_to_star) {
            if ("layout/item_exchange_coin_to_star_0".equals(tag)) {
                return new CoinCostBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_exchange_coin_to_star is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_favorite_healers) {
            if ("layout/item_favorite_healers_0".equals(tag)) {
                // item_favorite_healers is bound by UserFollowBinding, while the root of
                // fragment_favorite_healers is bound by HealerCardBinding.
                return new UserFollowBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_favorite_healers is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_follow_user) {
            if ("layout/item_follow_user_0".equals(tag)) {
                return new UserCardBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_follow_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_fortune_prediction_type) {
            if ("layout/item_fortune_prediction_type_0".equals(tag)) {
                return new FortuneItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_fortune_prediction_type is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_full_screen_story) {
            if ("layout/item_full_screen_story_0".equals(tag)) {
                return new PostItemBinding2(view);
            }
            throw new IllegalArgumentException("The tag for item_full_screen_story is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_gender_vertical) {
            if ("layout/item_gender_vertical_0".equals(tag)) {
                // A CheckableGender row: the gender's image and name (MultiLayoutBinding3's layout 4).
                return new MultiLayoutBinding3(4, view);
            }
            throw new IllegalArgumentException("The tag for item_gender_vertical is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_group_session) {
            if ("layout/item_group_session_0".equals(tag)) {
                return new LiveSessionItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_group_session is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_group_session_received_chat) {
            if ("layout/item_group_session_received_chat_0".equals(tag)) {
                // MultiLayoutBinding2 is built with 0 here, 1 for item_live_choose_emoji and 5 for
                // layout_onboarding.
                return new MultiLayoutBinding2(0, view);
            }
            throw new IllegalArgumentException("The tag for item_group_session_received_chat is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_group_session_sent_chat) {
            if ("layout/item_group_session_sent_chat_0".equals(tag)) {
                return new ChatMessageBinding(view, 1);
            }
            throw new IllegalArgumentException("The tag for item_group_session_sent_chat is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_hash_tag) {
            // The cast below requires the layout's root to be the text view itself. If that root
            // is ever wrapped in another view, the cast throws ClassCastException before any
            // binding exists.
            if ("layout/item_hash_tag_0".equals(tag)) {
                // A hashtag chip (MultiVariantBinding's HashTag variant: "#" and the tag's name).
                return new MultiVariantBinding(null, view, (androidx.appcompat.widget.AppCompatTextView) view, 3);
            }
            throw new IllegalArgumentException("The tag for item_hash_tag is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_healer_task_list) {
            if ("layout/item_healer_task_list_0".equals(tag)) {
                return new OrderItemBinding6(view);
            }
            throw new IllegalArgumentException("The tag for item_healer_task_list is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_help_center) {
            if ("layout/item_help_center_0".equals(tag)) {
                return new HelpCenterItemBinding2(view);
            }
            throw new IllegalArgumentException("The tag for item_help_center is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_horoscope_user) {
            if ("layout/item_horoscope_user_0".equals(tag)) {
                // item_horoscope_user, item_horoscope_user_add and item_horoscope_user_me each
                // bind differently: PartnerItemBinding, FooterBinding and MultiVariantBinding.
                return new PartnerItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_horoscope_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_horoscope_user_add) {
            if ("layout/item_horoscope_user_add_0".equals(tag)) {
                // The add-profile header binds no variable (FooterBinding's variant 0 takes any).
                return new FooterBinding(null, view, view, 0);
            }
            throw new IllegalArgumentException("The tag for item_horoscope_user_add is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_horoscope_user_me) {
            if ("layout/item_horoscope_user_me_0".equals(tag)) {
                return new MultiVariantBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_horoscope_user_me is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_dialog_menu) {
            // A BottomMenuDialog's row: ItemBinding's variant 1 (the check icon and the label).
            if ("layout/item_dialog_menu_0".equals(tag)) {
                return new ItemBinding(1, view);
            }
            throw new IllegalArgumentException("The tag for item_dialog_menu is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_search_user) {
            // A search result's user row (SearchResultCallbacks: the profile card, whose view model is set on create).
            if ("layout/item_search_user_0".equals(tag)) {
                return new ProfileCardBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_keyword_history) {
            if ("layout/item_keyword_history_0".equals(tag)) {
                return new KeywordItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_keyword_history is invalid. Received: " + tag);
        } else if (layoutId == R.layout.fragment_natal_chart) {
            if ("layout/fragment_natal_chart_0".equals(tag)) {
                return new PredictionChartBinding(view);
            }
            throw new IllegalArgumentException("The tag for fragment_natal_chart is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_keys_to_your_chart) {
            if ("layout/item_keys_to_your_chart_0".equals(tag)) {
                return new HouseReportBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_keys_to_your_chart is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_live_apply_co_host_user) {
            if ("layout/item_live_apply_co_host_user_0".equals(tag)) {
                return new LiveCastUserItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_live_apply_co_host_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_live_choose_emoji) {
            if ("layout/item_live_choose_emoji_0".equals(tag)) {
                return new MultiLayoutBinding2(1, view);
            }
            throw new IllegalArgumentException("The tag for item_live_choose_emoji is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_media_picker_item) {
            if ("layout/item_media_picker_item_0".equals(tag)) {
                return new CheckableMediaItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_media_picker_item is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_order) {
            if ("layout/item_order_0".equals(tag)) {
                // item_order and item_order_product_goods share OrderTrackingBinding, and each
                // keeps its own tag check.
                return new OrderTrackingBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_order_product_goods) {
            if ("layout/item_order_product_goods_0".equals(tag)) {
                return new OrderTrackingBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_order_product_goods is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_payment_method) {
            if ("layout/item_payment_method_0".equals(tag)) {
                return new LinearLayoutBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_service_orders) {
            if ("layout/item_service_orders_0".equals(tag)) {
                // item_service_orders and item_service_order differ by one letter but bind
                // differently: OrderDetailBinding here and OrderItemBinding4 further down.
                return new OrderDetailBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_service_orders is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_post_comment) {
            if ("layout/item_post_comment_0".equals(tag)) {
                // item_post_comment uses CommentItemBinding, item_post_comment_simplified uses
                // MultiLayoutBinding3 with 5, and item_post_secondary_comment uses
                // PostCommentBinding3.
                return new CommentItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_post_comment is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_post_comment_simplified) {
            if ("layout/item_post_comment_simplified_0".equals(tag)) {
                return new MultiLayoutBinding3(5, view);
            }
            throw new IllegalArgumentException("The tag for item_post_comment_simplified is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_post_detail_image) {
            if ("layout/item_post_detail_image_0".equals(tag)) {
                return new PostDetailImageBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_post_detail_image is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_post_secondary_comment) {
            if ("layout/item_post_secondary_comment_0".equals(tag)) {
                return new PostCommentBinding3(view);
            }
            throw new IllegalArgumentException("The tag for item_post_secondary_comment is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_progress_check_in_item) {
            if ("layout/item_progress_check_in_item_0".equals(tag)) {
                return new CheckInBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_progress_check_in_item is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_rank_user) {
            if ("layout/item_rank_user_0".equals(tag)) {
                return new RankItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_rank_user is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_user_rank) {
            // The rank list's row (RankListActivity's itemResId): the same row binding as item_rank_user.
            if ("layout/item_user_rank_0".equals(tag)) {
                return new RankItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_user_rank is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_recharge_credits) {
            if ("layout/item_recharge_credits_0".equals(tag)) {
                // Credit and star recharge plans use two classes, RechargePlanBinding and
                // RechargePlanBinding2.
                return new RechargePlanBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_recharge_credits is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_recharge_star_plan) {
            if ("layout/item_recharge_star_plan_0".equals(tag)) {
                return new RechargePlanBinding2(view);
            }
            throw new IllegalArgumentException("The tag for item_recharge_star_plan is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_service_order) {
            if ("layout/item_service_order_0".equals(tag)) {
                return new OrderItemBinding4(view);
            }
            throw new IllegalArgumentException("The tag for item_service_order is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_simple_icon_name) {
            if ("layout/item_simple_icon_name_0".equals(tag)) {
                return new MultiLayoutBinding3(7, view);
            }
            throw new IllegalArgumentException("The tag for item_simple_icon_name is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_select_availability_time) {
            // This is the same cast as the hashtag row, so the root must be the AppCompatTextView
            // itself; it passes 7 where the hashtag row passes 3.
            if ("layout/item_select_availability_time_0".equals(tag)) {
                // A free time as a chip (its CheckableLong variant: the HH:mm text, tinted when checked).
                return new MultiVariantBinding(null, view, (androidx.appcompat.widget.AppCompatTextView) view, 7);
            }
            throw new IllegalArgumentException("The tag for item_select_availability_time is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_simple_time_slot) {
            if ("layout/item_simple_time_slot_0".equals(tag)) {
                return new TimeSlotItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_simple_time_slot is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_small_live_video) {
            if ("layout/item_small_live_video_0".equals(tag)) {
                return new LiveSlotBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_small_live_video is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_sort_video) {
            if ("layout/item_sort_video_0".equals(tag)) {
                return new PostItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_sort_video is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_tag_text || layoutId == R.layout.item_report_reason || layoutId == R.layout.item_create_post_type) {
            // This test goes through LayoutKeyMap instead of literal tags and passes only when the
            // tag maps to this very id. For example, a tag mapped to item_report_reason's id fails
            // under item_tag_text's id. An unknown tag maps to null, and Integer.equals(null) is
            // false, so it throws rather than unboxing.
            if (Integer.valueOf(layoutId).equals(LayoutKeyMap.layoutKeys.get(tag))) {
                return new TextItemBinding(view);
            }
            // The message names item_tag_text for all three ids.
            throw new IllegalArgumentException("The tag for item_tag_text is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_tarot_all_card) {
            if ("layout/item_tarot_all_card_0".equals(tag)) {
                return new TarotCardBinding2(view);
            }
            throw new IllegalArgumentException("The tag for item_tarot_all_card is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_tarot_question) {
            if ("layout/item_tarot_question_0".equals(tag)) {
                return new TarotQuestionItemBinding2(view);
            }
            throw new IllegalArgumentException("The tag for item_tarot_question is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_upcoming_live_broadcast_cover) {
            if ("layout/item_upcoming_live_broadcast_cover_0".equals(tag)) {
                return new LiveBroadcastBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_upcoming_live_broadcast_cover is invalid. Received: " + tag);
        } else if (layoutId == R.layout.item_video_host_of_multiple_hosts) {
            if ("layout/item_video_host_of_multiple_hosts_0".equals(tag)) {
                return new LiveCastUserBinding(view);
            }
            throw new IllegalArgumentException("The tag for item_video_host_of_multiple_hosts is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_community_friends_recyclerview) {
            if ("layout/layout_community_friends_recyclerview_0".equals(tag)) {
                return new CommunityFragmentBinding(view);
            }
            throw new IllegalArgumentException("The tag for layout_community_friends_recyclerview is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_draw_share_natal_chart) {
            if ("layout/layout_draw_share_natal_chart_0".equals(tag)) {
                return new NatalChartHintBinding(view);
            }
            throw new IllegalArgumentException("The tag for layout_draw_share_natal_chart is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_draw_share_template) {
            if ("layout/layout_draw_share_template_0".equals(tag)) {
                return new QrCodeShareBinding(view);
            }
            throw new IllegalArgumentException("The tag for layout_draw_share_template is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_empty_my_post) {
            if ("layout/layout_empty_my_post_0".equals(tag)) {
                // This is the only branch that hands the DataBindingComponent on to its binding;
                // no other constructor here receives it.
                return new EmptyLayoutBinding2(0, view, component);
            }
            throw new IllegalArgumentException("The tag for layout_empty_my_post is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_empty_order) {
            if ("layout/layout_empty_order_0".equals(tag)) {
                return new OrderListBinding(view);
            }
            throw new IllegalArgumentException("The tag for layout_empty_order is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_empty_search_result) {
            if ("layout/layout_empty_search_result_0".equals(tag)) {
                // layout_empty_search_result and layout_empty_order bind through
                // SearchResultBinding and OrderListBinding, while layout_empty_my_post uses the
                // component-taking EmptyLayoutBinding2.
                return new SearchResultBinding(view);
            }
            throw new IllegalArgumentException("The tag for layout_empty_search_result is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_input_verification_code) {
            if ("layout/layout_input_verification_code_0".equals(tag)) {
                return new VerifyCodeBinding(view);
            }
            throw new IllegalArgumentException("The tag for layout_input_verification_code is invalid. Received: " + tag);
        } else if (layoutId == R.layout.layout_onboarding) {
            if ("layout/layout_onboarding_0".equals(tag)) {
                return new MultiLayoutBinding2(5, view);
            }
            throw new IllegalArgumentException("The tag for layout_onboarding is invalid. Received: " + tag);
        }
        // Unlisted ids return null rather than an exception, which leaves the layout to another
        // mapper; only a missing tag, or a listed id with a wrong tag, throws. For example, a
        // tagged layout_bottom_navigation_bar root returns null here, because its branch exists
        // only in the array overload.
        return null;
    }

    /**
     * Handles layouts whose root is a <merge>, which inflate as several sibling views; only the
     * first view's tag is checked, and the length test keeps an empty array away from views[0].
     * For example, video_player_view views whose first view is tagged "layout/video_player_view_0"
     * yield ProgressCardBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The tab bar is the app's one layout with a <merge> root; its binding is built from the
        // views it added.
        if (layoutId == R.layout.layout_bottom_navigation_bar && views.length > 0
                && "layout/layout_bottom_navigation_bar_0".equals(views[0].getTag())) {
            return new MainTabBinding(views);
        }
        // VideoPlayerView's player surface (a <merge> of the ratio frame and the progress bar) binds through ProgressCardBinding.
        if (layoutId == R.layout.video_player_view && views.length > 0
                && "layout/video_player_view_0".equals(views[0].getTag())) {
            return new ProgressCardBinding(views);
        }
        // Unlike the single-view method, a wrong or missing tag here returns null instead of
        // throwing; a null tag on views[0] simply fails the equals.
        return null;
    }

    /**
     * Maps a root tag back to its layout id through LayoutKeyMap. Android resource ids are never
     * 0, so 0 stands for an unknown tag.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The Integer stays boxed and is tested for null, because unboxing an absent entry would
        // throw NullPointerException; a tag missing from the map gives 0, just as a null tag does.
        Integer layoutId = LayoutKeyMap.layoutKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The framework gets null for every id, including BR._all's 0.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The app has no BR name table (variable ids are plain ints), so no id has a name.
        return null;
    }

    /**
     * Lists the mappers to consult besides this one. Data binding merges them, so the library's
     * base-adapters mapper can answer for layouts this mapper returns null for.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single dependency added.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
