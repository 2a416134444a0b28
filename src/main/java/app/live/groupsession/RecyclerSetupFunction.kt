package app.live.groupsession

import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.feat.checkin.entity.DailyCheckInItem
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.profile.entity.ExpertType
import util.ScreenUtils
import widget.ItemSpacingDecoration
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Type 0 sets up the live tag list, type 1 picks the layout of a horoscope user item,
 * any other type sets up the daily check-in list.
 */
class RecyclerSetupFunction(val type: Int) : (Any?, Any?) -> Any {

    /**
     * The casts throw ClassCastException if the arguments do not match the type: types 0 and else
     * expect an BindingAdapter, type 1 expects a Partner.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        return when (type) {
            0 -> {
                val setup = first as BindingAdapter
                val recyclerView = second as RecyclerView
                // Spacing values are converted from dp at call time, so they follow the current
                // screen density.
                recyclerView.addItemDecoration(
                    ItemSpacingDecoration(left = ScreenUtils.dpToPx(4), right = ScreenUtils.dpToPx(4), bottom = ScreenUtils.dpToPx(8))
                )
                val itemUpcomingLiveTag = R.layout.item_upcoming_live_tag
                // interface models are matched separately from concrete model classes
                if (Modifier.isInterface(ExpertType::class.java.modifiers)) {
                    // Every row of this list uses the same layout regardless of the item's
                    // content.
                    setup.interfacePool[typeOf<ExpertType>()] = { itemUpcomingLiveTag }
                } else {
                    setup.typePool[typeOf<ExpertType>()] = { itemUpcomingLiveTag }
                }
                Unit
            }
            // Returns a layout id rather than Unit; the partner id "-1" marks the current user's
            // own entry, which gets its own layout.
            1 -> {
                val partner = first as Partner
                if (partner.partnerId == "-1") R.layout.item_horoscope_user_me else R.layout.item_horoscope_user
            }
            else -> {
                val setup = first as BindingAdapter
                val itemDailyCheckInItem = R.layout.item_daily_check_in_item
                if (Modifier.isInterface(DailyCheckInItem::class.java.modifiers)) {
                    setup.interfacePool[typeOf<DailyCheckInItem>()] = { itemDailyCheckInItem }
                } else {
                    setup.typePool[typeOf<DailyCheckInItem>()] = { itemDailyCheckInItem }
                }
                // Footer items in the check-in list render as the extra gift layout, so the footer
                // and daily items need separate pool entries.
                val itemDailyCheckInExtraGift = R.layout.item_daily_check_in_extra_gift
                if (Modifier.isInterface(RecyclerViewFooter::class.java.modifiers)) {
                    setup.interfacePool[typeOf<RecyclerViewFooter>()] = { itemDailyCheckInExtraGift }
                } else {
                    setup.typePool[typeOf<RecyclerViewFooter>()] = { itemDailyCheckInExtraGift }
                }
                Unit
            }
        }
    }

}
