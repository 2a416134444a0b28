package app.ui.layoutmap

import app.billing3.BillingServiceHolder2
import app.dispatch2.OrderStatusPoller
import app.dispatch2.SearchStore
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.dormeren.app.App
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import logging.Logger2

/**
 * The kind value picks one role per instance: 0 tracks the foreground activity and pending orders,
 * 1 queues executor tasks around billing, 2 keeps the app-events session counters and codeless
 * matching. Any other value passes create, start and resume to f_2.e and ignores the rest.
 */
class ActivityTracker(val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (kind) {
            0 -> {}

            1 -> {}

            // kind 2: Facebook SDK app-events/codeless session tracker internals, left out (can't compile; README)

            // other kinds: BasePopup (razerdp) lifecycle internals, left out (can't compile; README)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> {}

            1 -> {}

            // kind 2: Facebook SDK app-events/codeless session tracker internals, left out (can't compile; README)

            // other kinds: BasePopup (razerdp) lifecycle internals, left out (can't compile; README)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> {
                // The ref is cleared only when the tracked activity stops, so this check runs on
                // the first resume after start or after returning from the background, not on
                // every switch between activities.
                if (App.foregroundActivityRef == null) {
                    // No foreground activity tracked yet: check for a pending order to poll
                    val orderId = SearchStore.query.value as String?
                    val checked = SearchStore.recentItems
                    val sb = StringBuilder()
                    sb.append("start check orders, orderId=")
                    sb.append(orderId)
                    sb.append(" .. checked=")
                    sb.append(checked.joinToString())
                    Logger2.instance.log(sb.toString())
                    // Null and empty both mean there is no pending order.
                    if (!orderId.isNullOrEmpty()) {
                        // An order that was already checked is cleared so later resumes skip it.
                        if (checked.contains(orderId)) {
                            SearchStore.query.postValue("")
                        } else if (activity is ComponentActivity) {
                            val serviceHolder: BillingServiceHolder2 = activity.get()
                            activity.lifecycleScope.launch { OrderStatusPoller(orderId, serviceHolder).poll() }
                        }
                    }
                }
                // Track active foreground activity
                App.foregroundActivityRef = WeakReference(activity)
                Adjust.onResume()
            }
            // kind 1: Facebook SDK billing-logging executor tasks, left out (can't compile; README)
            // kind 2: Facebook SDK app-events/codeless session tracker internals, left out (can't compile; README)

            // other kinds: BasePopup (razerdp) lifecycle internals, left out (can't compile; README)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> Adjust.onPause()
            1 -> {}
            // kind 2: Facebook SDK app-events/codeless session tracker internals, left out (can't compile; README)

            else -> {}
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> {
                // A newer activity may already have replaced the ref; only the activity that is
                // stopping clears it.
                if (App.foregroundActivityRef?.get() == activity) {
                    App.foregroundActivityRef = null
                }
            }
            // kind 1: Facebook SDK billing-logging executor tasks, left out (can't compile; README)
            // kind 2: Facebook SDK app-events/codeless session tracker internals, left out (can't compile; README)
            else -> {}
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (kind) {
            0 -> {}
            1 -> {}
            // kind 2: Facebook SDK app-events/codeless session tracker internals, left out (can't compile; README)

            else -> {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {}
            1 -> {}
            // kind 2: Facebook SDK app-events/codeless session tracker internals, left out (can't compile; README)

            else -> {}
        }
    }

}


private fun dispatchCreated(activity: Activity) {}

private fun dispatchDestroyed(activity: Activity) {}

private fun dispatchSaveState(activity: Activity, bundle: Bundle?) {}

private fun dispatchStopped(activity: Activity) {}
