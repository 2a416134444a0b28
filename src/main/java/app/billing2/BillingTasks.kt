/*
 * Forwards to BillingViewModel. Each connectThen overload wraps its task in connectAndRun, so the
 * task runs with the billing client connected. The properties return the view model's own state
 * unchanged.
 */
package app.billing2

import kotlinx.coroutines.launch

/*
 * The names the billing coroutines use for BillingViewModel's members: each task runs once the
 * billing client is connected (connectAndRun), and the product queries and states are the view
 * model's own.
 */

internal suspend fun BillingViewModel.connectThen(task: PurchaseProcessCoroutine) = connectAndRun { task.run() }

/**
 * The overloads differ only in the task type; each one passes connectAndRun a suspend block that
 * runs the task.
 */
internal suspend fun BillingViewModel.connectThen(task: RefreshCoroutine) = connectAndRun { task.run() }

internal suspend fun BillingViewModel.connectThen(task: suspend () -> Unit) = connectAndRun(task)

suspend fun BillingViewModel.connectThen(task: ProductDetailsQuery) = connectAndRun { task.invoke() }

/** In-app products are the recharge plans. */
suspend fun BillingViewModel.queryInAppProducts(showLoading: Boolean) = queryRechargePlans(showLoading)

/** Subscriptions are the VIP products. */
suspend fun BillingViewModel.querySubscriptions(showLoading: Boolean) = queryVipProducts(showLoading)

val BillingViewModel.subscriptionProducts get() = vipProducts

val BillingViewModel.checkSource: String get() = source

val BillingViewModel.purchaseState get() = purchaseStatus

/** The VIP products' state the subscription screen reads (a list of plans, as ShareProductPostCoroutine posts it). */
val BillingViewModel.vipStatus get() = vipPlansState

/** One-off events of the billing flow, such as the share subscription to buy. */
val BillingViewModel.messages get() = purchaseEvent

/** The in-app products: the recharge plans. */
val BillingViewModel.inAppProducts get() = rechargePlans

/** Reloads the in-app products once the billing client is connected. */
fun BillingViewModel.refreshVipInApps() {
    // Launched in launchScope, so the reload runs in the host's scope when hostScope supplies one,
    // instead of ending with viewModelScope.
    launchScope().launch { LoadProductsCoroutine(this@refreshVipInApps)() }
}
