/*
 * Implements three callbacks for the calendar's order list, chosen by kind and called as a
 * two-argument function. SETUP_LIST gets the adapter and its RecyclerView. It adds bottom spacing,
 * registers the Order item type, and wires clicks on btStart and prepareStatus to new handlers of
 * kind START_SESSION and PREPARE_BUTTON. Those click handlers read the clicked row's Order from
 * the view holder. The prepare click opens the report screen for the user's own orders, and the
 * start click opens report details, a session dialog or a live room.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.schedule.calendar

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.live.room.LiveRoomViewModel
import app.profile.ui.UserSession
import com.dormeren.app.R
import com.dormeren.app.ui.healer.CreateReportActivity
import com.dormeren.app.ui.order.StartASessionDialogFragment
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import com.dormeren.app.ui.schedule.ScheduleCalendarFragment
import app.healer.HealerQuery
import app.healer.toHealerQuery
import logging.Logger2
import app.di.LambdaDispatcher
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import util.ScreenUtils
import widget.ItemSpacingDecoration
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

internal enum class ScheduleActionHandlerKind {
    PREPARE_BUTTON,
    SETUP_LIST,
    START_SESSION,
}

// Handlers for the calendar's schedule list: the list setup and the clicks on
// an order's prepare and start buttons. Kind selects the handler.
internal class ScheduleActionHandler(
    private val fragment: ScheduleCalendarFragment,
    private val kind: ScheduleActionHandlerKind,
) : Function2<Any, Any, Unit> {
    /**
     * Receiver and argument types depend on the kind. Click kinds need an BindingViewHolder whose
     * item is an Order. SETUP_LIST needs an BindingAdapter and a RecyclerView. Any other type
     * fails the cast with ClassCastException.
     */
    override fun invoke(receiver: Any, argument: Any) {
        when (kind) {
            ScheduleActionHandlerKind.PREPARE_BUTTON -> {
                val holder = receiver as BindingViewHolder
                Logger2.log("prepareButtonClicked")
                val item = holder.getModel<Any?>() as Order
                // Only the order's own healer navigates here; for any other signed-in user the
                // prepare click does nothing. The order id travels under the kOrderId extra.
                if (item.healer == UserSession.userGuid) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, CreateReportActivity::class.java)
                    intent.putExtra("kOrderId", item.orderId)
                    fragment.startActivity(intent)
                }
            }

            ScheduleActionHandlerKind.SETUP_LIST -> {
                val setupScope = receiver as BindingAdapter
                val view = argument as RecyclerView
                // ScreenUtils.dpToPx(12) converts 12dp to pixels for the current screen. The
                // decoration is added every time this setup runs.
                view.addItemDecoration(ItemSpacingDecoration(bottom = ScreenUtils.dpToPx(12)))
                // Registers the Order item type, in the interface pool when Order is an interface.
                val itemTypeResolver = LambdaDispatcher(17)
                if (Modifier.isInterface(Order::class.java.modifiers)) {
                    setupScope.interfacePool[typeOf<Order>()] = itemTypeResolver as Any.(Int) -> Int
                } else {
                    setupScope.typePool[typeOf<Order>()] = itemTypeResolver as Any.(Int) -> Int
                }
                // Each registration builds its own handler sharing this fragment, and the spread
                // intArrayOf passes the single view id as the vararg of ids, so each button gets
                // exactly one handler kind.
                setupScope.onClick(
                    *intArrayOf(R.id.btStart),
                    block = ScheduleActionHandler(
                        fragment = fragment,
                        kind = ScheduleActionHandlerKind.START_SESSION,
                    )
                )
                setupScope.onClick(
                    *intArrayOf(R.id.prepareStatus),
                    block = ScheduleActionHandler(
                        fragment = fragment,
                        kind = ScheduleActionHandlerKind.PREPARE_BUTTON,
                    )
                )
            }

            else -> {
                // This branch serves START_SESSION, the only kind left after the two above.
                val holder = receiver as BindingViewHolder
                val item = holder.getModel<Any?>() as Order
                // Report and product orders open their details screen by order id rather than
                // starting a session.
                if (item.type == "report" || item.type == "product") {
                    fragment.startActivity(
                        ReportOrderDetailsActivity.goToReport(fragment.requireContext(), item.orderId)
                    )
                } else {
                    // A session starts only when both channelId and title are non-null; if either
                    // is null the click does nothing.
                    item.channelId?.let { channelId ->
                        item.title?.let { title ->
                            if (item.healer == UserSession.userGuid) {
                                // The order's healer gets the start-session dialog, with the type
                                // converted by toHealerQuery and the duration passed on as
                                // timeStr.
                                fragment.startSessionDialog(
                                    type = item.type.toHealerQuery(),
                                    channelId = channelId,
                                    title = title,
                                    peopleCount = item.peopleNum,
                                    timeStr = item.duration,
                                )
                            } else {
                                // Any other user joins the live room through a LiveRoomViewModel
                                // resolved by Koin. It uses the fragment's ViewModelStore,
                                // creation extras and Koin scope, with no qualifier or key.
                                val viewModelStore = fragment.viewModelStore
                                val creationExtras = fragment.defaultViewModelCreationExtras
                                val liveRoomViewModel = resolveViewModel(
                                    LiveRoomViewModel::class,
                                    viewModelStore,
                                    null, creationExtras,
                                    null, fragment.getKoinScope(),
                                ) as LiveRoomViewModel
                                liveRoomViewModel.goLiveRoom(
                                    channelId,
                                    from = "calendar",
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows StartASessionDialogFragment under a fixed tag, with the session details as its
     * arguments. If the activity's fragment manager is already destroyed, it returns without
     * showing anything.
     */
    private fun ScheduleCalendarFragment.startSessionDialog(
        type: HealerQuery,
        channelId: String,
        title: String,
        peopleCount: Int,
        timeStr: Long,
    ) {
        val activity = requireActivity()
        val fm = activity.supportFragmentManager
        if (fm.isDestroyed) return
        // When a fragment with that tag already exists, no new dialog is created, so a second
        // click while one is open does not stack another.
        val existingFragment = fm.findFragmentByTag("StartASessionDialogFragment")
        if (existingFragment != null) {
            existingFragment as? StartASessionDialogFragment
        } else {
            // type.type stores the HealerQuery's type string. The duration is stored as a long
            // under k_time_str and the people count as an int.
            val fragmentBundle = Bundle().apply {
                putString("k_session_type", type.type)
                putString("k_channel_id", channelId)
                putString("k_title", title)
                putLong("k_time_str", timeStr)
                putInt("k_people_count", peopleCount)
            }
            // showNow commits synchronously, so the tag is registered before this method returns
            // and a repeated click finds it at the lookup above.
            StartASessionDialogFragment().apply {
                arguments = fragmentBundle
            }.showNow(fm, "StartASessionDialogFragment")
        }
    }
}
