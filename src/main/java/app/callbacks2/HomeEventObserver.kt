/*
 * Reacts to values pushed from the main activity's observable sources, with an integer fixed at
 * construction choosing how each value is read. Every branch casts the incoming value to Resource.
 * One route starts a purchase for a VIP product. One walks a list of scheduled notifications and
 * opens a dialog, error popup or fragment for each entry. Any other type hands a share entity to
 * the activity, up to a count limit. The observer keeps no state of its own: it reaches
 * repositories, the fragment manager and the lifecycle scope through the activity, and it writes
 * the activity's loadingDialogRef when it builds the cancel-order dialog.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.Resource
import app.databinding.ViewBindingWrapper
import app.format.JsonUtils
import app.ui.dialog.ConfirmDialog
import app.order.actions.MultiActionClickListener
import orderhandlers.OrderConfirmListener
import app.ui.callbacks.ResultDialog
import util.ScreenUtils
import com.dormeren.app.R
import com.dormeren.app.feat.billing.entity.VipProduct
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import com.dormeren.app.ui.order.entity.OrderWhichLackSubscriber
import com.dormeren.app.ui.payment.unlockFeature.Gift30daysVipDialog
import com.dormeren.app.utils.share.BranchShareEntity
import java.lang.ref.WeakReference

/**
 * The type argument must match the source this observer is attached to, because each branch casts
 * the value unchecked. Type 0 expects a resource carrying a VipProduct, type 1 a list of
 * ScheduleNotification, and any other type a resource whose data is a BranchShareEntity. A
 * mismatch surfaces as a ClassCastException in onChanged.
 */
class HomeEventObserver(val activity: MainActivity, val type: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {

            0 -> {
                // consumeData supplies the payload, and a null result ends the branch. The
                // purchase starts only when the product also carries productDetails.
                val resource = value as Resource<*>
                val entity = resource.consumeData()
                if (entity != null) {
                    val vip = entity as VipProduct
                    val details = vip.productDetails
                    if (details != null) {
                        val defaultTab = MainActivity.DEFAULT_TAB
                        val act = activity
                        val repository = act.inviteRepository
                        // The activity is passed as the launching context for the purchase,
                        // together with the product details.
                        repository.launchPurchase(act, details)
                    }
                }
                Unit
            }

            1 -> {
                // Notifications also arrive through consumeData; a null payload or an empty list
                // ends the branch with nothing shown.
                val resource = value as Resource<*>
                val entity = resource.consumeData()
                if (entity != null) {
                    val list = entity as List<ScheduleNotification>
                    if (list.isNotEmpty()) {
                        val size = list.size
                        // flag skips the whole batch only when it holds exactly one entry, of
                        // scheduleType -1. For example, [-1] shows nothing. [-1, 4] still reaches
                        // the loop: the -1 entry is ignored and the 4 entry opens a confirm
                        // dialog.
                        var flag = true
                        if (size == 1) {
                            val notification = list.first()
                            if (notification.scheduleType == -1) {
                                flag = false
                            }
                        }
                        if (flag) {
                            // Entries are handled in list order and each can open its own dialog,
                            // so one emission may leave several dialogs stacked on screen.
                            val iterator = list.iterator()
                            while (iterator.hasNext()) {
                                val element = iterator.next()
                                val item = element
                                var flag2 = false
                                // scheduleType picks the action. Types 4, 5, 6 and 9 show a titled
                                // confirm dialog and then mark the notification read. Type -2
                                // shows that dialog without marking it read. Types -1, 0 and any
                                // unlisted value do nothing.
                                when (item.scheduleType) {
                                    -2 -> {
                                        // For -2, flag2 is set before the dialog is built, so this
                                        // is the only confirm dialog here created with true as its
                                        // sixth argument.
                                        flag2 = true
                                        val context: Context = activity
                                        val title = item.schedule.title
                                        val confirmText = context.getString(R.string.confirm)
                                        // confirm callback: razerdp.basepopup.b_2 kind 12 (R8-merged class, not in the served BasePopup 3.1.8 jar) left out (can't compile; README)
                                        val dialog = ConfirmDialog(
                                            context, title, null, null, confirmText,
                                            flag2, false, null
                                        )
                                        dialog.show()
                                        Unit
                                    }

                                    -1 -> {
                                    }

                                    0 -> {
                                    }

                                    1 -> {
                                        // Type 1 asks about cancelling an order that lacks
                                        // subscribers. It needs both a non-empty channelId and a
                                        // non-empty title; if either is null or empty, the entry
                                        // is skipped with no dialog.
                                        val schedule = item.schedule
                                        val channelId = schedule.channelId
                                        if (channelId != null && channelId.length != 0) {
                                            val schedule2 = item.schedule
                                            val title = schedule2.title
                                            if (title != null && title.length != 0) {
                                                val schedule3 = item.schedule
                                                val channelId2 = schedule3.channelId
                                                val schedule4 = item.schedule
                                                val title2 = schedule4.title
                                                val orderChannelId = channelId2
                                                val orderTitle = title2
                                                // The order pairs the channel id with the title. The
                                                // title is shown in the dialog, and the order is
                                                // handed to both button listeners.
                                                val order = OrderWhichLackSubscriber(orderChannelId, orderTitle)
                                                val actions = OrderConfirmListener(activity)
                                                val context = activity
                                                val dialog: Dialog =
                                                    app.order.actions.ConfirmDialog(context, R.style.SimpleConfirmDialog, 0)
                                                // Inflate the dialog layout and bind its views; a missing view is fatal.
                                                val view: View = LayoutInflater.from(context).inflate(
                                                    R.layout.dialog_confirm_cancel_order_which_lack_subscribers,
                                                    null,
                                                    false,
                                                )
                                                // viewId is reassigned before each lookup, so when a
                                                // lookup returns null the exception thrown below
                                                // names the resource that was missing.
                                                var viewId = R.id.cancelButton
                                                val cancelButton =
                                                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as AppCompatButton?
                                                if (cancelButton != null) {
                                                    viewId = R.id.confirmButton
                                                    val confirmButton: View? =
                                                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as AppCompatButton?
                                                    if (confirmButton != null) {
                                                        viewId = R.id.subtitle
                                                        // The subtitle is only checked for presence; it is
                                                        // not bound to a variable or given text.
                                                        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as AppCompatTextView?) != null) {
                                                            viewId = R.id.title
                                                            val titleView: TextView? =
                                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, viewId) as AppCompatTextView?
                                                            if (titleView != null) {
                                                                val root = view as ConstraintLayout
                                                                ViewBindingWrapper(root, cancelButton, confirmButton, titleView, 2)
                                                                dialog.setContentView(root)
                                                                val window = dialog.window
                                                                if (window != null) {
                                                                    // The dialog is widened to the screen width reported
                                                                    // by ScreenUtils; a dialog without a window keeps
                                                                    // its default width.
                                                                    window.attributes.width = ScreenUtils.screenWidth(context)
                                                                }
                                                                titleView.setText(order.title)
                                                                val scope =
                                                                    activity.lifecycleScope
                                                                // Both buttons use the same listener class, told
                                                                // apart by its first argument: 0 for cancel, 1 for
                                                                // confirm. Each also receives the activity's
                                                                // lifecycle scope, the OrderConfirmListener actions,
                                                                // the order and the dialog.
                                                                cancelButton.setOnClickListener(
                                                                    MultiActionClickListener(
                                                                        0,
                                                                        scope,
                                                                        actions,
                                                                        order,
                                                                        dialog,
                                                                    ),
                                                                )
                                                                confirmButton.setOnClickListener(
                                                                    MultiActionClickListener(
                                                                        1,
                                                                        scope,
                                                                        actions,
                                                                        order,
                                                                        dialog,
                                                                    ),
                                                                )
                                                                // The activity holds only a weak reference to this
                                                                // dialog, so storing it there does not keep the
                                                                // dialog from being garbage collected once nothing
                                                                // else refers to it.
                                                                activity.loadingDialogRef =
                                                                    WeakReference<Dialog>(dialog)
                                                                // PopupDismissListener receives the activity and
                                                                // runs whenever this dialog is dismissed.
                                                                dialog.setOnDismissListener(
                                                                    PopupDismissListener(activity),
                                                                )
                                                                dialog.show()
                                                                // continue moves on to the next entry; only a failed
                                                                // view lookup falls through to the throw below.
                                                                continue
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached only when one of the four required views
                                                // is absent from the inflated layout. The exception
                                                // aborts onChanged, so later entries in the list are
                                                // not processed.
                                                throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        view.resources.getResourceName(viewId),
                                                )
                                            }
                                        }
                                    }

                                    // Types 2 and 3 run the same steps. They mark the notification
                                    // read first. Then they show the 30-day VIP gift dialog,
                                    // unless the fragment manager is destroyed or a fragment
                                    // tagged Gift30daysVipDialog is already registered, which
                                    // stops a second copy from being added.
                                    2 -> {
                                        val defaultTab = MainActivity.DEFAULT_TAB
                                        activity.getChatRepository().readNotification(item.scheduleType)
                                        val manager = activity.supportFragmentManager
                                        if (!manager.isDestroyed) {
                                            val tag = "Gift30daysVipDialog"
                                            val fragment = manager.findFragmentByTag(tag)
                                            if (fragment != null) {
                                                val existing = fragment as? Gift30daysVipDialog
                                            } else {
                                                val this2 = Gift30daysVipDialog()
                                                val bundle = Bundle()
                                                // The whole notification is serialized to JSON and
                                                // stored in the fragment's arguments under
                                                // kSchedule.
                                                bundle.putString("kSchedule", JsonUtils.toJson(item))
                                                this2.setArguments(bundle)
                                                // showNow commits synchronously, so the new fragment
                                                // can be found by its tag before the next entry in
                                                // this loop is handled. With an asynchronous show, a
                                                // following type 2 or 3 entry could pass the tag
                                                // check and add a duplicate.
                                                this2.showNow(manager, tag)
                                            }
                                        }
                                    }

                                    3 -> {
                                        val defaultTab = MainActivity.DEFAULT_TAB
                                        activity.getChatRepository().readNotification(item.scheduleType)
                                        val manager = activity.supportFragmentManager
                                        if (!manager.isDestroyed) {
                                            val tag = "Gift30daysVipDialog"
                                            val fragment = manager.findFragmentByTag(tag)
                                            if (fragment != null) {
                                                val existing = fragment as? Gift30daysVipDialog
                                            } else {
                                                val this2 = Gift30daysVipDialog()
                                                val bundle = Bundle()
                                                bundle.putString("kSchedule", JsonUtils.toJson(item))
                                                this2.setArguments(bundle)
                                                this2.showNow(manager, tag)
                                            }
                                        }
                                    }

                                    // The notification is marked read right after show() returns,
                                    // without waiting for the user to press confirm.
                                    4 -> {
                                        val context = activity
                                        val title = item.schedule.title
                                        val confirmText = context.getString(R.string.confirm)
                                        val dialog = ConfirmDialog(
                                            context, title, null, null, confirmText,
                                            false, false, null
                                        )
                                        dialog.show()
                                        val repository = activity.getChatRepository()
                                        repository.readNotification(item.scheduleType)
                                    }

                                    5 -> {
                                        val context = activity
                                        val title = item.schedule.title
                                        val confirmText = context.getString(R.string.confirm)
                                        val dialog = ConfirmDialog(
                                            context, title, null, null, confirmText,
                                            false, false, null
                                        )
                                        dialog.show()
                                        val repository = activity.getChatRepository()
                                        repository.readNotification(item.scheduleType)
                                    }

                                    6 -> {
                                        val context = activity
                                        val title = item.schedule.title
                                        val confirmText = context.getString(R.string.confirm)
                                        val dialog = ConfirmDialog(
                                            context, title, null, null, confirmText,
                                            false, false, null
                                        )
                                        dialog.show()
                                        val repository = activity.getChatRepository()
                                        repository.readNotification(item.scheduleType)
                                    }

                                    // Type 7 shows the title through the activity's error dialog
                                    // and, unlike the confirm types, does not mark the
                                    // notification read.
                                    7 -> {
                                        val context = activity
                                        val message = item.schedule.title
                                        MainActivity.showErrorDialog(context, message)
                                    }

                                    8 -> {
                                        val context = activity
                                        // Type 8 hands the whole notification to ResultDialog and
                                        // does not mark it read here.
                                        val dialog2 = ResultDialog(context, item)
                                        dialog2.show()
                                    }

                                    9 -> {
                                        val context = activity
                                        val title = item.schedule.title
                                        val confirmText = context.getString(R.string.confirm)
                                        val dialog = ConfirmDialog(
                                            context, title, null, null, confirmText,
                                            false, false, null
                                        )
                                        dialog.show()
                                        val repository = activity.getChatRepository()
                                        repository.readNotification(item.scheduleType)
                                    }

                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                // Any other type treats the resource as a share event capped by limit: data is
                // used only while count is below limit, and count grows by one per share. With
                // limit 1 and count 0, the first emission shares and sets count to 1. Every later
                // emission then sees 1 < 1 as false and does nothing.
                val resource = value as Resource<*>
                val shouldShow = resource.count < resource.limit
                val data2 =
                    if (shouldShow) resource.data
                    else null
                if (data2 != null) {
                    data2 as BranchShareEntity
                    val chatRoomId = 0L
                    // Shares made from this observer always use chat room id 0.
                    activity.shareBranchEvent(data2, chatRoomId)
                    // count is written back to the resource itself, so the cap holds across
                    // emissions that deliver the same resource object. A null data value leaves
                    // count unchanged.
                    val nextCount = resource.count + 1
                    resource.count = nextCount
                }
                Unit
            }
        }
    }
}
