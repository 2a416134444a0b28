/*
 * Handles taps on OneSignal push notifications. The click's additional data is parsed into a
 * OneSignalEvent and routed either to the IM chat screen or, after a read event is sent to
 * analytics, to a screen chosen by the event's type code. When no top activity is recorded,
 * MainActivity is launched first so that screens have an app task to open in. Non-IM routing runs
 * in a coroutine on the process lifecycle scope. That coroutine reads App.topActivityRef again and
 * starts each screen from that activity; if the reference is empty then, nothing is opened.
 */
package com.dormeren.app.feat.oneSignal

import app.analytics2.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.dormeren.app.App
import com.dormeren.app.feat.oneSignal.entity.OneSignalEvent
import com.dormeren.app.ui.feedback.FeedbackActivity
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.message.IMChatActivity
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.format.JsonUtils
import kotlinx.coroutines.launch
import app.live.room.LiveRoomViewModel
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The context builds intents and starts activities outside any activity, which is why launches
 * made through it carry FLAG_ACTIVITY_NEW_TASK.
 */
class OneSignalMsgClickListener(val mContext: Context) :
    INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        // A click whose notification has no additional data is ignored; otherwise the data's
        // string form is handed to the JSON parser.
        val jsonData =
            event.notification.additionalData
                ?.toString() ?: return
        Logger2.debug("JsonData=$jsonData")
        val oneSignalEvent = JsonUtils.fromJson(
            jsonData,
            OneSignalEvent::class.java
        )
        // If the parser returns null, the click is dropped with nothing opened.
        oneSignalEvent?.let { this.handleNotificationEvent(it) }
    }

    private fun handleNotificationEvent(event: OneSignalEvent) {
        val eventType: Int = event.type
        val isIMMsg: Boolean = event.isImMsg()
        // This read of the top activity is used only for the log line; the check below reads it
        // again.
        val currentTopActivity: Activity? = App.topActivityRef?.get()
        Logger2.log(
            ("onesignal notification clicked, type=" + eventType + ", isIM=" + isIMMsg
                    + ", topActivity=" + currentTopActivity)
        )
        val topActivity = App.topActivityRef?.get()
        // With no foreground activity recorded, MainActivity is started so the following launch
        // has an app task to join. REORDER_TO_FRONT brings an existing instance forward instead of
        // stacking a new one.
        if (topActivity == null) {
            val intent = Intent(mContext, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
        // IM pushes go straight to the chat with the sender, fromGuid, and skip the analytics
        // below.
        if (event.isImMsg()) {
            val chatIntent = IMChatActivity.createIntent(mContext, event.fromGuid, 1)
            chatIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(chatIntent)
        } else {
            // Each non-IM click is reported twice: once as a named event with its type and an
            // empty msg, and once as a custom event that carries only the event name.
            Analytics.dispatchEvent(
                "push_msg_read", mapOf(
                    "type" to event.type,
                    "msg" to ""
                )
            )
            Analytics.submitCustomEvent(
                mapOf(
                    "event_type" to "push_msg_read"
                )
            )

            // Routing runs on the scope of the application process rather than of a single screen,
            // so it is not cancelled when the current page is destroyed.
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                startActivity(event)
            }
        }
    }

    /**
     * Maps the type code to a screen and starts it from the current top activity. For example,
     * type 201 opens PostDetailActivity for targetId, while an unlisted code such as 999 falls
     * through to NotificationHistoryActivity.
     */
    fun startActivity(event: OneSignalEvent) {
        App.topActivityRef?.get()?.let { topActivity ->
            val type = event.type
            when (type) {
                // Types 204 and 205 open the public profile of targetId, passed under the k_guid
                // extra.
                204, 205 -> {
                    topActivity.startActivity(
                        Intent(topActivity, PublicProfileActivity::class.java).putExtra("k_guid", event.targetId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }

                201, 202, 203, 850 ->
                    topActivity.startActivity(
                        PostDetailActivity.createIntent(mContext, event.targetId)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )

                860 ->
                    topActivity.startActivity(
                        AlleriaActivity.createIntent(topActivity, targetId = event.targetId)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )

                670 ->
                    topActivity.startActivity(
                        Intent(mContext, ReportOrderDetailsActivity::class.java).putExtra("keyOrderId", event.targetId)
                    )

                671 -> {}
                4 -> {
                    // A top activity that is not a ComponentActivity yields no ViewModel, so the
                    // event-bus path below is taken.
                    val activity = topActivity as? ComponentActivity
                    // 优先使用首页的 ViewModel，没有首页时退回到当前页面
                    val viewModel = if (activity != null) {
                        App.mainActivityRef?.get()?.getViewModel<LiveRoomViewModel>()
                            ?: activity.getViewModel<LiveRoomViewModel>()
                    } else null
                    // Without a ViewModel, targetId is posted on the k_1v1_started bus channel for
                    // whichever observer is listening.
                    if (viewModel != null)
                        viewModel.goLiveRoom(event.targetId)
                    else LiveEventBus.get("k_1v1_started", Any::class.java).post(event.targetId)
                }

                610 ->
                    topActivity.startActivity(
                        Intent(mContext, FeedbackActivity::class.java).putExtra("k_order_id", event.targetId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )

                750 -> {
                    // 打开首页并带上事件类型
                    val intent = Intent(mContext, MainActivity::class.java)
                    intent.putExtra("kEventType", 750)
                    topActivity.startActivity(
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }

                else -> topActivity.startActivity(
                    Intent(topActivity, NotificationHistoryActivity::class.java)
                )
            }
        }
    }
}
