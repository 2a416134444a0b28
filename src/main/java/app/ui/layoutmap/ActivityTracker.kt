package app.ui.layoutmap

import actions.ActionRunnable
import app.billing.BillingInitializer
import app.billing.BillingState
import app.billing3.BillingServiceHolder2
import app.dispatch2.OrderStatusPoller
import app.dispatch2.SearchStore
import app.lifecycle.ActivityEventTask
import app.lifecycle.UuidUtils
import app.ui.util.UiHelpers
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.hardware.SensorManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.dormeren.app.App
import com.facebook.FacebookSdk
import codeless.CodelessManager
import codeless.CodelessMatcher
import codeless.IndexingJob
import java.lang.ref.WeakReference
import java.util.HashSet
import kotlinx.coroutines.launch
import listeners.TriggerListener
import org.koin.android.ext.android.get
import razerdp.basepopup.f_2
import sessions.ActivityResumeTask
import tasks.ExecutorHolder
import tasks.ExecutorTask
import requests.PendingRequests
import imaging.ImageEngine
import tracking.TrackingHelper
import support.ActivityNameResolver
import support.AppSettingsFetcher
import support.LoggerHolder
import logging.Logger2
import sdk.LoggingBehavior
import sdk.ThreadCheckException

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

            2 -> {
                LoggerHolder.logger.logDebug(
                    LoggingBehavior.APP_EVENTS,
                    UuidUtils.tag, "onActivityCreated"
                )
                UuidUtils.scheduler.execute(ExecutorTask(10))
            }

            else -> f_2.e(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> {}

            1 -> {}

            2 -> {
                UuidUtils.activityCount++
                LoggerHolder.logger.logDebug(
                    LoggingBehavior.APP_EVENTS,
                    UuidUtils.tag, "onActivityStarted"
                )
            }

            else -> f_2.e(activity)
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
            1 -> {
                try {
                    // Any failure to queue the task is ignored so the resume continues.
                    FacebookSdk.getExecutor().execute(ExecutorTask(7))
                } catch (_: Exception) {
                }
            }
            2 -> {
                LoggerHolder.logger.logDebug(
                    LoggingBehavior.APP_EVENTS,
                    UuidUtils.tag, "onActivityResumed"
                )
                UuidUtils.currentActivity = WeakReference(activity)
                // Incremented on every resume and decremented in onActivityPaused, so it counts
                // resumed activities.
                UuidUtils.activeActivityCount.incrementAndGet()
                UuidUtils.cancelTimeout()
                val resumeTime = System.currentTimeMillis()
                // The same resumeTime goes to sessionTimestamp and to ActivityResumeTask, so both
                // see one value.
                UuidUtils.sessionTimestamp = resumeTime
                val activityName =
                    ActivityNameResolver.getActivityName(activity)
                if (CodelessManager.enabled.get()) {
                    val matcher = CodelessMatcher.getInstance()
                    // Matcher state may only change on the main thread; other threads throw before
                    // touching it.
                    if (Thread.currentThread() != Looper.getMainLooper().thread) {
                        throw ThreadCheckException("Can't add activity to CodelessMatcher on non-UI thread")
                    }
                    matcher.activities.add(activity)
                    matcher.currentIds.clear()
                    // Ids saved for this activity in onActivityPaused are restored, keyed by
                    // hashCode.
                    val savedIds = matcher.idsByActivity[activity.hashCode()]
                    if (savedIds != null) {
                        matcher.currentIds = savedIds
                    }
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        matcher.startTracking()
                    } else {
                        matcher.handler.post(ActionRunnable(matcher, 25))
                    }
                    val applicationContext = activity.applicationContext
                    val applicationId = FacebookSdk.getApplicationId()
                    val settings = AppSettingsFetcher.getSettings(applicationId)
                    // Null settings count as disabled.
                    if (settings?.codelessEnabled == true) {
                        val sensorManager = applicationContext.getSystemService("sensor") as SensorManager?
                        if (sensorManager != null) {
                            CodelessManager.sensorManager = sensorManager
                            val accelerometer = sensorManager.getDefaultSensor(1)
                            val indexingJob = IndexingJob(activity)
                            CodelessManager.indexingJob = indexingJob
                            val trigger = CodelessManager.trigger
                            trigger.listener = TriggerListener(8, settings, applicationId)
                            // Registered on every resume and unregistered in onActivityPaused, so
                            // at most one registration is active between them.
                            sensorManager.registerListener(trigger, accelerometer, 2)
                            if (settings != null && settings.codelessEnabled) {
                                indexingJob.schedule()
                            }
                        }
                    }
                }
                try {
                    // Failures here are ignored so tracking and billing setup below still run.
                    if (UiHelpers.initialized && !PendingRequests.pendingCoupons.isEmpty()) {
                        ImageEngine.trimFor(activity)
                    }
                } catch (_: Exception) {
                }
                TrackingHelper.track(activity)
                BillingInitializer.initialize()
                UuidUtils.scheduler.execute(
                    ActivityResumeTask(
                        activity.applicationContext, activityName, resumeTime
                    )
                )
            }

            else -> f_2.e(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> Adjust.onPause()
            1 -> {}
            2 -> {
                LoggerHolder.logger.logDebug(
                    LoggingBehavior.APP_EVENTS,
                    UuidUtils.tag, "onActivityPaused"
                )
                val tag = UuidUtils.tag
                // A pause with no matching resume would make the count negative; it is reset to 0
                // and a warning is logged.
                if (UuidUtils.activeActivityCount.decrementAndGet() < 0) {
                    UuidUtils.activeActivityCount.set(0)
                    Log.w(
                        tag,
                        "Unexpected activity pause without a matching activity resume. Logging data may be incorrect. Make sure you call activateApp from your Application's onCreate method"
                    )
                }
                UuidUtils.cancelTimeout()
                // Captured before the codeless teardown so the pause time excludes it.
                val endTime = System.currentTimeMillis()
                val activityName =
                    ActivityNameResolver.getActivityName(activity)
                if (CodelessManager.enabled.get()) {
                    val matcher = CodelessMatcher.getInstance()
                    if (Thread.currentThread() != Looper.getMainLooper().thread) {
                        throw ThreadCheckException("Can't remove activity from CodelessMatcher on non-UI thread")
                    }
                    matcher.activities.remove(activity)
                    matcher.matchers.clear()
                    // A clone is stored because currentIds is cleared on the next line; storing
                    // the set itself would save an empty set.
                    matcher.idsByActivity.put(activity.hashCode(), matcher.currentIds.clone() as HashSet<String>)
                    matcher.currentIds.clear()
                    val indexingJob = CodelessManager.indexingJob
                    // The timer is cancelled only while the job's activity is still alive.
                    if (indexingJob != null && indexingJob.activityRef.get() != null) {
                        try {
                            indexingJob.timer?.cancel()
                            indexingJob.timer = null
                        } catch (e: Exception) {
                            Log.e(IndexingJob.tag, "Error unscheduling indexing job", e)
                        }
                    }
                    CodelessManager.sensorManager?.unregisterListener(CodelessManager.trigger)
                }
                UuidUtils.scheduler.execute(
                    ActivityEventTask(
                        endTime, activityName, 0
                    )
                )
            }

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
            1 -> {
                try {
                    // The task runs only while a purchase flow is active and the billing proxy
                    // activity stops; a null flag counts as false.
                    if (BillingState.purchaseFlow == true &&
                        activity.localClassName == "com.android.billingclient.api.ProxyBillingActivity"
                    ) {
                        FacebookSdk.getExecutor()
                            .execute(ExecutorTask(6))
                    }
                } catch (_: Exception) {
                }
            }
            2 -> {
                LoggerHolder.logger.logDebug(
                    LoggingBehavior.APP_EVENTS,
                    UuidUtils.tag, "onActivityStopped"
                )
                ExecutorHolder.executor.execute(ExecutorTask(2))
                // Paired with the increment in onActivityStarted.
                UuidUtils.activityCount--
            }
            else -> {}
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {
                LoggerHolder.logger.logDebug(
                    LoggingBehavior.APP_EVENTS,
                    UuidUtils.tag, "onActivitySaveInstanceState"
                )
            }

            else -> {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {
                LoggerHolder.logger.logDebug(
                    LoggingBehavior.APP_EVENTS,
                    UuidUtils.tag, "onActivityDestroyed"
                )
                // Drops the ids saved at pause, so the map does not keep entries for destroyed
                // activities.
                CodelessMatcher.getInstance().idsByActivity.remove(activity.hashCode())
            }

            else -> {}
        }
    }

}


private fun dispatchCreated(activity: Activity) {}

private fun dispatchDestroyed(activity: Activity) {}

private fun dispatchSaveState(activity: Activity, bundle: Bundle?) {}

private fun dispatchStopped(activity: Activity) {}
