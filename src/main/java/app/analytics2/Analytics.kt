/*
 * Routes app analytics to three sinks: Firebase through DrawableUtils.logEvent, Adjust through
 * AdjustTracker, and a background thread pool that runs PostRunnable and ChannelEventRunnable
 * tasks. Most log methods build a parameter map and call trackEvent, whose flags choose the sinks
 * and whether the Firebase name gets an fs_ prefix. Revenue events also pass a callback that sets
 * Adjust revenue. The EventUploadHolder is resolved lazily from Koin, and init forces that lookup.
 */
package app.analytics2

import app.feed.kind.FeedKind
import com.adjust.sdk.AdjustEvent
import logging.Logger2
import app.log.api.EventUploadHolder
import network.ConnectivityMonitor
import reports.PostRunnable
import org.koin.core.context.GlobalContext
import tasks.ChannelEventRunnable
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public object Analytics {

    /**
     * The event upload service, taken from Koin on first access.
     */
    val logProvider = kotlin.lazy { GlobalContext.get().get<EventUploadHolder>() }

    /**
     * The SynchronousQueue holds no tasks, so each execute call hands its task straight to an idle
     * thread or starts a new one up to Int.MAX_VALUE threads. Threads beyond the single core
     * thread end after 120 seconds idle.
     */
    private val threadPool = ThreadPoolExecutor(
        1,
        Int.MAX_VALUE,
        120L,
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>()
    )

    public fun logUserJoinSlot(channelId: String) {
        val params = mapOf(
            Pair("event_type", "user_join_slot_num"),
            Pair("channel_id", channelId)
        )
        // This event goes only to the pool's PostRunnable, not to Firebase or Adjust.
        submitCustomEvent(params)
    }

    /** Builds the analytics instance at start. */
    fun init() {
        // Reading value runs the lazy Koin lookup now; the result itself is not kept here.
        logProvider.value
    }

    /**
     * Same as trackEvent without a revenue callback; with the defaults both flags are false, so
     * nothing is sent.
     */
    fun dispatchEvent(eventName: String, params: Map<String, Any?>? = null, logFirebase: Boolean = false, prefixFirebaseName: Boolean = false, logAdjust: Boolean = false) =
        trackEvent(eventName, params, logFirebase, prefixFirebaseName, logAdjust)

    public fun logEvent(name: String) {
        // All flags are false, so trackEvent reaches neither Firebase nor Adjust.
        trackEvent(name, null, false, false, false, null)
    }

    public fun logLoginSendVerifyCode(
        phone: String? = null,
        countryCode: String? = null,
        email: String? = null
    ) {
        // Email wins over phone for account; if both are null the value is null.
        val params = mapOf(
            Pair("account", email ?: phone),
            Pair("country_code", countryCode)
        )
        trackEvent("login_send_verify_code", params, true, false, false, null)
    }

    public fun logLoginSuccess(loginType: Int, phone: String? = null, email: String? = null) {
        val params = mapOf(
            Pair("account", email ?: phone),
            Pair("login_type", loginType)
        )
        trackEvent("login_success", params, true, false, false, null)
        // trackEvent has logAdjust false here, so Adjust receives login_success only from this
        // direct call, without revenue.
        AdjustTracker.sendAdjustEvent("login_success", params, null)
    }

    public fun logRechargeStars(amount: Double, currency: String = "BRL") {
        // order_id is always null, which AdjustTracker sends as an empty string.
        val params = mapOf(
            Pair("purchase_type", "topup"),
            Pair("type", "stars"),
            Pair("order_id", null),
            Pair("revenue", amount),
            Pair("currency", currency)
        )
        // One purchase yields three events: recharge_stars_success to Firebase only, then
        // purchase_stars and purchase as fs_purchase_stars and fs_purchase in Firebase and, with
        // revenue, in Adjust. For example, 9.9 BRL sets Adjust revenue 9.9 BRL on both, as every
        // kind value does the same.
        trackEvent("recharge_stars_success", params, true, false, false, null)
        trackEvent("purchase_stars", params, true, true, true, RevenueAmountCallback(2, currency, amount))
        trackEvent("purchase", params, true, true, true, RevenueAmountCallback(3, currency, amount))
    }

    public fun logRegister(loginType: Int, phone: String? = null, email: String? = null) {
        val params = mapOf(
            Pair("account", email ?: phone),
            Pair("login_type", loginType)
        )
        trackEvent("register", params, true, true, true, null)
    }

    public fun logSubscribePurchase(
        revenue: String,
        fromPage: String,
        currency: String? = null
    ) {
        // The defaulted currency goes into both params and the revenue callback, so Firebase and
        // Adjust agree.
        val currencyValue = currency ?: "BRL"
        val params = mapOf(
            Pair("revenue", revenue),
            Pair("currency", currencyValue),
            Pair("from", fromPage)
        )
        // RevenueCallback parses the string: "19.90" gives Adjust revenue 19.9, while "abc" gives
        // 0.0 even though params still carry "abc".
        trackEvent("purchase_subscribe", params, true, true, true, RevenueCallback(revenue, currencyValue, 1))
        trackEvent("purchase", params, true, true, true, RevenueCallback(revenue, currencyValue, 0))
    }

    public fun postChannelEvent(channelId: String, eventType: FeedKind) {
        threadPool.execute(
            ChannelEventRunnable(channelId, eventType, 1)
        )
    }

    fun submitCustomEvent(data: Map<String, Any?>) {
        // Returns at once; PostRunnable does its work on a pool thread.
        threadPool.execute(
            PostRunnable(data)
        )
    }

    fun trackEvent(
        eventName: String,
        params: Map<String, Any?>? = null,
        logFirebase: Boolean = false,
        prefixFirebaseName: Boolean = false,
        logAdjust: Boolean = false,
        revenueCallback: Function1<AdjustEvent, Unit>? = null
    ) {
        // With the prefix, purchase becomes fs_purchase in Firebase, while Adjust still looks up
        // the unprefixed name. Calls with both flags false, such as logPageView or logApiError,
        // send to neither destination.
        if (logFirebase) {
            val prefix = if (prefixFirebaseName) "fs_" else ""
            DrawableUtils.logEvent("$prefix$eventName", params)
        }
        if (logAdjust) {
            AdjustTracker.sendAdjustEvent(eventName, params, revenueCallback)
        }
    }

    public fun logPageView(pageName: String) {
        // Takes the connectivity value current at the moment of the call.
        val connected = ConnectivityMonitor.isConnected.value
        val params = mapOf(
            Pair("page", pageName),
            Pair("connected", connected)
        )
        trackEvent("page", params, false, false, false, null)
    }

    public fun logApiError(path: String, requestParams: String, response: String) {
        // The response may be the whole JSON body passed in by ApiResponseInterceptor.
        Logger2.tree.debug("path=$path .. parameters=$requestParams .. errorMsg=$response")
        val params = mapOf(
            Pair("path", path),
            Pair("params", requestParams),
            Pair("response", response)
        )
        trackEvent("api_error", params, false, false, false, null)
    }

    public fun logBrowsePost(postId: String) {
        val params = mapOf(
            Pair("trend_id", postId)
        )
        trackEvent("browse_posts", params, true, false, false, null)
    }

    public fun logLeaveLive(channelId: String, duration: Long? = null) {
        val params = mapOf(
            Pair("channel_id", channelId),
            Pair("duration", duration)
        )
        trackEvent("leave_live", params, true, false, false, null)
    }

    public fun logPostLike(postId: String) {
        val params = mapOf(
            Pair("trend_id", postId)
        )
        trackEvent("post_like", params, true, true, true, null)
    }

    public fun logLoadAstralMap(status: Int) {
        val params = mapOf(
            Pair("status", status)
        )
        trackEvent("load_astral_map", params, true, false, false, null)
    }

    public fun logConnectionState(connected: Boolean) {
        val eventName = if (connected) "connected" else "disconnected"
        // Device time in milliseconds since the epoch, taken when the event is built.
        val currentTime = System.currentTimeMillis()
        val params = mapOf(
            Pair("device_time", currentTime)
        )
        trackEvent(eventName, params, false, false, false, null)
    }

    public fun logJoinedSubscribePage(from: String) {
        val params = mapOf(
            Pair("from", from)
        )
        trackEvent("joined_subscribe_page", params, false, false, false, null)
    }

    /** Reports each album folder with its item count. */
    public fun reportFolderCounts(counts: Map<String, Int>) {
        // Map.toString flattens the counts, e.g. {Camera=12, Download=3}.
        trackEvent("spec", mapOf(Pair("name", "album_folders"), Pair("params", counts.toString())), false, false, false, null)
    }

    public fun logShare(share: String) {
        val params = mapOf(
            Pair("name", "share"),
            Pair("params", share)
        )
        // Shares the spec event name with reportFolderCounts; the name parameter tells them apart.
        trackEvent("spec", params, false, false, false, null)
    }

    public fun logAlleriaResult(status: Int, orderId: String?, costTime: Long) {
        val params = mapOf(
            Pair("status", status),
            Pair("cost_time", costTime),
            Pair("order_id", orderId)
        )
        trackEvent("alleria_result", params, true, false, false, null)
    }

    /** A post reported by the user, sent like the other post events (by trend_id). */
    fun dispatchUserReport(post: com.dormeren.app.ui.post.entity.Post) {
        // Firebase only, unprefixed as report_post.
        trackEvent("report_post", mapOf(Pair("trend_id", post.postId)), true, false, false, null)
    }

    /** The callers' name for trackEvent without a revenue callback. */
    fun log(eventName: String, params: Map<String, Any?>?, logFirebase: Boolean, prefixFirebaseName: Boolean, logAdjust: Boolean) =
        trackEvent(eventName, params, logFirebase, prefixFirebaseName, logAdjust)

    public fun logPostUnlike(postId: String) {
        val params = mapOf(
            Pair("trend_id", postId)
        )
        // Unlike logPostLike, this event is not prefixed and not sent to Adjust.
        trackEvent("post_unlike", params, true, false, false, null)
    }

}
