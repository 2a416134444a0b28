/*
 * Drives the service order list. Action 9 configures the outer adapter and registers a create hook
 * (10) and click handlers (11 and 0 to 6), each a new instance of this class with another action
 * code. Action 10 sets up each row's nested user list through action 7, and clicks in that list go
 * to action 8. Click handlers read the clicked row's Order from the view holder, then share it,
 * open dialogs, launch activities or start a coroutine on the fragment's lifecycle scope. Only
 * actions 7 and 9 read the second argument, as the RecyclerView.
 */
package app.order.actions

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.compose.callback.MultiCallback
import bottomdialog.BottomDialog
import util.ScreenUtils
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dormeren.app.R
import com.dormeren.app.ui.healer.CreateReportActivity
import com.dormeren.app.ui.live.SummaryOfEndedLiveActivity
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.order.EditLiveDialogFragment
import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.dormeren.app.ui.order.StartASessionDialogFragment
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.OrderUser
import app.healer.toHealerQuery
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import dimens.dp
import app.databinding.OrderItemBinding
import widget.ItemSpacingDecoration
import app.ui.callbacks.LuckyWheelHost
import kotlinx.coroutines.launch
import app.media2.Navigator
import app.order.model.OrderFilter
import app.order.model.OrderFilter.COMPLETED as CompletedStatus
import app.healer.HealerQuery
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import app.share.ShareUtils

// Setup, create and click callbacks of the service order list; [action] picks which one runs.
internal class ServiceOrdersHandler(
    private val fragment: ServiceOrdersFragment,
    private val action: Int
) : (Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any) {
        when (action) {
            0 -> {
                // The share payload comes from the order, with a fixed liveType of 21; a null
                // channel id or cover is sent as an empty string.
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<Order>()
                ShareUtils.shareLive(fragment.requireActivity(), SimpleBroadcast().apply {
                    liveType = 21
                    title = item.title
                    channelId = item.channelId.orEmpty()
                    coverImage = item.orderCover.orEmpty()
                })
            }

            1 -> {
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<Order>()
                fragment.requireActivity().apply {
                    val fm = supportFragmentManager
                    // Nothing is shown once the activity's fragment manager is destroyed, since a
                    // dialog cannot be committed to it. The tag lookup then stops a second session
                    // dialog when one is already showing, for example after a double tap.
                    if (!fm.isDestroyed) {
                        val placeholder = fm.findFragmentByTag("StartASessionDialogFragment")
                        if (placeholder == null) {
                            // The order type is mapped to a HealerQuery and only its type string
                            // is passed on; duration goes in as a Long under the k_time_str key.
                            val sessionType = item.type.toHealerQuery()
                            val bundle = Bundle()
                            bundle.putString("k_session_type", sessionType.type)
                            bundle.putString("k_channel_id", item.channelId.orEmpty())
                            bundle.putString("k_title", item.title)
                            bundle.putLong("k_time_str", item.duration)
                            bundle.putInt("k_people_count", item.peopleNum)
                            StartASessionDialogFragment().also {
                                it.arguments = bundle
                                // showNow commits synchronously, so the tag can be found at once
                                // and a repeated click right after sees the existing dialog.
                                it.showNow(fm, "StartASessionDialogFragment")
                            }
                        }
                    }
                }
            }

            2 -> {
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<Order>()
                // The status change runs as a suspend call in the fragment's lifecycle scope, so
                // it is cancelled if that lifecycle is destroyed first.
                fragment.lifecycleScope.launch {
                    orderStatusCoroutine(fragment, item)
                }
            }

            3 -> {
                val activity = fragment.requireActivity()
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<Order>()
                // let here is not a safe call, so the report screen opens with whatever orderId
                // holds, under the kOrderId extra.
                item.orderId
                    .let {
                        val intent = Intent(activity, CreateReportActivity::class.java)
                        intent.putExtra("kOrderId", it)
                        fragment.startActivity(intent)
                    }
            }

            4 -> {
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<Order>()
                // The edit dialog opens only for orders with a non-empty channel id, with the same
                // destroyed-manager and duplicate-tag guards as action 1.
                if (!item.channelId.isNullOrEmpty()) {
                    fragment.requireActivity().apply {
                        val fm = supportFragmentManager
                        if (!fm.isDestroyed) {
                            val placeholder = fm.findFragmentByTag("EditLiveDialogFragment")
                            if (placeholder == null) {
                                val bundle = Bundle()
                                bundle.putString("k_channel_id", item.channelId)
                                EditLiveDialogFragment().also {
                                    it.arguments = bundle
                                    it.showNow(fm, "EditLiveDialogFragment")
                                }
                            }
                        }
                    }
                }
            }

            5 -> {} // kind 5's OBS info sheet (LuckyWheelScreen is AvatarImage.ObsInfoSection, a Compose body) left out (can't compile; README)
            6 -> {
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<Order>()
                // The tracking-number sheet is offered only for orders of type "goods"; clicks on
                // other orders do nothing.
                if (item.type == "goods") {
                    val activity = fragment.requireActivity()
                    // The callback is built from the fragment, the order and code 3, and is handed
                    // to ShowScreen together with the dialog instance.
                    val callback = MultiCallback(fragment, item, 3)
                    val dialog = BottomDialog(activity, R.style.BottomDialogStyle).also { dialog ->
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setCancelable(true)
                        dialog.window?.apply {
                            // A dialog window is not part of the activity's view tree, so its
                            // decor view gets the activity as lifecycle owner for the Compose
                            // content to find.
                            this.decorView.setViewTreeLifecycleOwner(activity)
                            val params = attributes
                            // The keyboard is shown and the window resizes around it; full screen
                            // width with bottom gravity makes a bottom sheet, and writing
                            // attributes back applies the edited params.
                            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            params.width = ScreenUtils.screenWidth(dialog.context)
                            params.gravity = Gravity.BOTTOM
                            attributes = params
                        }
                        dialog.setContentView(
                            ComposeView(activity).apply {
                                // Composition is disposed when the activity, set as the tree's
                                // lifecycle owner, is destroyed, not when the dialog is dismissed.
                                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                                setViewTreeLifecycleOwner(activity)
                                // A saved-state registry owner is set as well, because Compose's
                                // saveable state looks one up in the view tree.
                                setViewTreeSavedStateRegistryOwner(activity)
                                setContent {
                                    ShowScreen(
                                        callback = callback,
                                        dialog = dialog
                                    )
                                }
                            }
                        )

                    }
                    // show runs only after the window params and content are in place.
                    dialog.show()
                }
            }

            7 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                // The nested user list adds 4 dp of left spacing with includeEdge off.
                recyclerView.addItemDecoration(ItemSpacingDecoration(left = 4.dp, includeEdge = false))
                adapter.addType<OrderUser>(R.layout.item_simple_icon_name)
                // A tap on a user entry opens that user's public profile through action 8.
                adapter.onClick(R.id.item_simple_icon_name, block = ServiceOrdersHandler(fragment, 8))
            }

            8 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Reads an OrderUser rather than an Order, because this holder belongs to the
                // nested adapter.
                Navigator.openPublicProfile(fragment.requireContext(), holder.getModel<OrderUser>().userId)
            }

            9 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                recyclerView.addItemDecoration(ItemSpacingDecoration(bottom = 16.dp))
                adapter.addType<Order>(R.layout.item_service_orders)
                // The onCreate hook (10) runs when a row's holder is created, so per-row setup
                // happens once per holder and not on every bind.
                adapter.onCreate(ServiceOrdersHandler(fragment, 10))
                adapter.onClick(R.id.itemServiceOrder, block = ServiceOrdersHandler(fragment, 11))
                adapter.onClick(R.id.shareOrder, block = ServiceOrdersHandler(fragment, 0))
                adapter.onClick(R.id.btStart, block = ServiceOrdersHandler(fragment, 1))
                adapter.onClick(R.id.btCancel, block = ServiceOrdersHandler(fragment, 2))
                adapter.onClick(R.id.btCreateReport, block = ServiceOrdersHandler(fragment, 3))
                adapter.onClick(R.id.iv_edit, block = ServiceOrdersHandler(fragment, 4))
                adapter.onClick(R.id.obsState, block = ServiceOrdersHandler(fragment, 5))
                // The bind button and the tracking-number text both trigger action 6.
                adapter.onClick(
                    R.id.bindTrackingNumber,
                    R.id.tvTrackingNumber,
                    block = ServiceOrdersHandler(fragment, 6)
                )
            }

            10 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val binding = holder.getBinding<ViewBinding>()
                // The nested list is set up only when the row binding is OrderItemBinding; other
                // binding types are left as they are.
                if (binding is OrderItemBinding) {
                    val bookUsers = binding.itemsList
                    bookUsers.setup(ServiceOrdersHandler(fragment, 7))
                }
            }

            else -> {
                val item = (p1 as BindingAdapter.BindingViewHolder).getModel<Order>()
                // On a row click the status maps to an OrderFilter and the type to a HealerQuery,
                // and only completed orders act. For example, a completed Recommended order opens
                // report details by orderId, a completed All order opens the live summary when
                // channelId is non-null, and every other combination does nothing.
                val status = OrderFilter.of(item.status)
                val sessionType = item.type.toHealerQuery()
                when (status) {
                    CompletedStatus -> { // 完成的
                        when (sessionType) {
                            HealerQuery.Recommended -> {
                                fragment.requireContext().startActivity(
                                    ReportOrderDetailsActivity.gotoReportDetail(
                                        fragment.requireContext(),
                                        item.orderId
                                    )
                                )
                            }

                            HealerQuery.All -> {
                                // A null channel id skips the summary screen, so the click does
                                // nothing.
                                item.channelId?.let {
                                    val intent = Intent(fragment.requireContext(), SummaryOfEndedLiveActivity::class.java)
                                    intent.putExtra("keyChannelId", it)
                                    fragment.startActivity(intent)
                                }
                            }

                            else -> {
                            }
                        }
                    }

                    else -> { // 未完成的订单
                    }
                }
            }
        }
    }
}
