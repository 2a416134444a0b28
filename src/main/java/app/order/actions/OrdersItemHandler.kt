/*
 * Handles the orders list's events by a type code, with one class serving both list setup and
 * every per-item action through BRV's two-argument callbacks. Code 2 configures the BindingAdapter
 * and RecyclerView, and registers new OrdersItemHandler instances with codes 0, 1, 3, 4, 5 and 6
 * on the item's views. The other codes read the Order model from the view holder passed as the
 * first argument; only setup uses the second argument. Actions open chat, cancel, open feedback or
 * a live room, or show booking and change dialogs that a fragment tag keeps from opening twice.
 */
package app.order.actions

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import util.ScreenUtils
import app.compose.callback.ConfigBlock
import app.format.JsonUtils
import app.healer.toHealerQuery
import app.order.model.OrderFilter
import app.live.room.LiveRoomViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.ui.feedback.FeedbackActivity
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.message.IMChatActivity
import com.dormeren.app.ui.order.OrdersFragment
import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import com.drake.brv.BindingAdapter
import app.ui.dialog.ConfirmDialog
import invite.InviteClickListener
import app.healer.HealerQuery
import app.order.model.OrderFilter.COMPLETED as CompletedStatus
import app.order.model.OrderFilter.UPCOMING as UpcomingStatus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import widget.ItemSpacingDecoration
import kotlin.math.abs

/**
 * The code is fixed per instance, and any value other than 0 to 5 falls into the change-order
 * branch, so 6 and unexpected codes behave the same.
 */
class OrdersItemHandler(private val fragment: OrdersFragment, private val type: Int) : Function2<Any, Any, Unit> {

    override operator fun invoke(any: Any, any2: Any) {
        when (type) {
            0 -> {
                // open the chat with the order's healer
                val activity = fragment.requireActivity()
                // Every action code needs a BindingViewHolder as the first argument, or this cast
                // throws.
                val item = (any as BindingAdapter.BindingViewHolder).getModel<Order>()
                val intent = Intent(activity, IMChatActivity::class.java)
                intent.putExtra("chatId", item.healer)
                intent.putExtra("chatType", 1)
                activity.startActivity(intent)
            }
            1 -> {
                // cancel order
                val item = (any as BindingAdapter.BindingViewHolder).getModel<Order>()
                // Report orders skip the fee warning and go straight to refreshOrder.
                if (item.type == "report") {
                    fragment.refreshOrder(item)
                } else if (abs(System.currentTimeMillis() / 1000 - item.scheduleTime) < 12 * 60 * 60 && item.fee > 0) {
                    // Reached when scheduleTime is within 12 hours (43,200) either way of the
                    // current time in seconds and the fee is positive. For example, a session
                    // 10,000 seconds ahead gives abs 10,000 < 43,200, so the confirmation is shown
                    // and its buttons go to InviteClickListener with code 7.
                    ConfirmDialog(
                        fragment.requireContext(), null,
                        fragment.getString(R.string.audience_cancel_live_desc),
                        fragment.getString(R.string.not_now),
                        fragment.getString(R.string.confirm),
                        true, true, InviteClickListener(fragment, item, 7)
                    ).show()
                } else {
                    // Outside that window, or when the fee is zero or less, refreshOrder runs
                    // without asking.
                    fragment.refreshOrder(item)
                }
            }
            2 -> {
                // setup recyclerView
                val adapter = any as BindingAdapter
                val recyclerView = any2 as RecyclerView
                // With clipToPadding false, items draw into the list's padding area instead of
                // being cut off at it.
                recyclerView.clipToPadding = false
                recyclerView.addItemDecoration(ItemSpacingDecoration(bottom = ScreenUtils.dpToPx(16)))
                // ConfigBlock(9) is cast to the item-type function type that addType expects for
                // Order models.
                adapter.addType<Order>(ConfigBlock(9) as Any.(Int) -> Int)
                // A tap on the whole item and a tap on its join button both go to code 3.
                adapter.onClick(R.id.item_order, R.id.btn_join, block = OrdersItemHandler(fragment, 3))
                adapter.onClick(R.id.btn_buy_again, block = OrdersItemHandler(fragment, 4))
                adapter.onClick(R.id.details, block = OrdersItemHandler(fragment, 5))
                adapter.onClick(R.id.btn_change, block = OrdersItemHandler(fragment, 6))
                // The copyOrderId and copyDeliveryCode views are handled by ConfigBlock instances
                // with codes 10 and 8, not by this class.
                adapter.onClick(R.id.copyOrderId, block = ConfigBlock(10))
                adapter.onClick(R.id.copyDeliveryCode, block = ConfigBlock(8))
                adapter.onClick(R.id.startChat, block = OrdersItemHandler(fragment, 0))
                adapter.onClick(R.id.btn_cancel, block = OrdersItemHandler(fragment, 1))
            }
            3 -> {
                // item click: feedback for completed orders, live room for upcoming sessions
                val item = (any as BindingAdapter.BindingViewHolder).getModel<Order>()
                val orderType = item.type.toHealerQuery()
                val status = OrderFilter.of(item.status)
                if (status == CompletedStatus) {
                    // The status test repeats the outer check, so only the order type decides
                    // here: any type other than HealerQuery.All opens feedback.
                    if (orderType != HealerQuery.All && OrderFilter.of(item.status) == CompletedStatus) {
                        fragment.startActivity(FeedbackActivity.gotoFeedback(fragment.requireContext(), item.orderId))
                    }
                } else if (status == UpcomingStatus) {
                    // Only All and Nearby orders that have a non-null channelId enter a live room;
                    // other upcoming orders ignore the click.
                    if (orderType == HealerQuery.All || orderType == HealerQuery.Nearby) {
                        item.channelId?.let {
                            // Uses the main activity's LiveRoomViewModel while that activity is
                            // still referenced, and otherwise one obtained from this fragment.
                            val viewModel = App.mainActivityRef?.get()?.getViewModel<LiveRoomViewModel>()
                                ?: fragment.getViewModel<LiveRoomViewModel>()
                            viewModel.goLiveRoom(it)
                        }
                    }
                }
            }
            4 -> {
                // buy again
                val item = (any as BindingAdapter.BindingViewHolder).getModel<Order>()
                val healerInfo = item.healerInfo
                val orderType = item.type.toHealerQuery()
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                // Nothing is shown once the activity's FragmentManager is destroyed, and the tag
                // lookup stops a second sheet from opening on repeated taps.
                if (!fragmentManager.isDestroyed) {
                    if (fragmentManager.findFragmentByTag("BookASessionReportBottomDialogFragment") == null) {
                        val guid = healerInfo.guid
                        val healerName = healerInfo.username
                        val dialog = BookASessionReportBottomDialogFragment()
                        // The order's type becomes the sheet's default booking type, and "order"
                        // marks where the sheet was opened from.
                        dialog.arguments = bundleOf(
                            "k_guid" to guid,
                            "k_healer_name" to healerName,
                            "k_default_type" to orderType.type,
                            "k_from" to "order"
                        )
                        // showNow commits at once, so the tag is registered before a fast second
                        // tap can check for it.
                        dialog.showNow(fragmentManager, "BookASessionReportBottomDialogFragment")
                    }
                }
            }
            5 -> {
                // detail report
                val item = (any as BindingAdapter.BindingViewHolder).getModel<Order>()
                val orderType = item.type.toHealerQuery()
                // Only Recommended orders open a detail screen; clicks on other types do nothing.
                if (orderType == HealerQuery.Recommended) {
                    fragment.startActivity(ReportOrderDetailsActivity.gotoReportDetail(fragment.requireContext(), item.orderId))
                }
            }
            else -> {
                // change order
                val item = (any as BindingAdapter.BindingViewHolder).getModel<Order>()
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                if (!fragmentManager.isDestroyed) {
                    if (fragmentManager.findFragmentByTag("BuyAgainOrChangeDialogFragment") == null) {
                        val bundle = Bundle()
                        // The dialog gets k_type 0 and the whole Order serialized to JSON under
                        // the k_order_id key.
                        bundle.putInt("k_type", 0)
                        bundle.putString("k_order_id", JsonUtils.toJson(item))
                        val dialog = BuyAgainOrChangeDialogFragment()
                        dialog.arguments = bundle
                        dialog.showNow(fragmentManager, "BuyAgainOrChangeDialogFragment")
                    }
                }
            }
        }
    }
}
