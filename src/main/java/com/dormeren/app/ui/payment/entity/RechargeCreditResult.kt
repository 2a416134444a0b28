/*
 * Holds a credit top-up result parsed from JSON with Gson, keyed by the serialized names on each
 * field. handleRechargeEvent runs only for a completed payment whose order id is not already in
 * SearchStore.recentItems and while a ComponentActivity is in front. It then sends three analytics
 * events with the parsed amount and currency, and hands the result to RechargeResultHandler on
 * that activity's lifecycle scope.
 */
package com.dormeren.app.ui.payment.entity

import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import app.analytics2.Analytics
import app.analytics2.RevenueAmountCallback
import app.dispatch2.SearchStore
import app.payment.RechargeResultHandler
import com.dormeren.app.App
import com.google.gson.annotations.SerializedName as FieldKey
import logging.Logger2
import kotlinx.coroutines.launch
import kotlin.jvm.Transient

/**
 * 积分充值结果
 *
 * @property payStatus pay_status  1 支付完成
 * @property credits 当前余额 u_cash
 * @property addedCredits 本次充值成功的积分值 add_cash
 * @property redirectUrl 需要跳转的url redirect_url
 * @property payId 支付流水号 pay_id
 * @property revenue 支付金额 pay_amount
 * @property currency 支付金额货币 currency
 * @property shouldRedirectWallet 是否需要跳转钱包 jump_wallet
 * @property giftCardCode 积分兑换码 redeem_code
 * @property giftCardValue 积分兑换码对应的积分 redeem_credits
 * @property payMethod 支付方式
 */
@Keep
data class RechargeCreditResult(
    @FieldKey("pay_status") val payStatus: Int,
    @FieldKey("u_cash") val credits: Double,
    @FieldKey("add_cash") val addedCredits: Int = 0,
    @FieldKey("redirect_url") val redirectUrl: String? = null,
    @FieldKey("pay_id") val payId: String? = null,
    @FieldKey("pay_amount") val revenue: String? = null,
    val currency: String? = null,
    @FieldKey("jump_wallet") val shouldRedirectWallet: Int? = 0,
    @FieldKey("redeem_code") val giftCardCode: String? = null,
    @FieldKey("redeem_credits") val giftCardValue: String? = null,
) {
    /**
     * Transient means Gson neither reads nor writes this field, so it stays null after parsing
     * until a caller assigns it.
     */
    @Transient
    var payMethod: PayMethod? = null

    /**
     * Returns true for a completed payment that is now handled or was handled before. Returns
     * false when payStatus is not 1 or no ComponentActivity is available, and in both cases
     * nothing is tracked.
     */
    fun handleRechargeEvent(): Boolean {
        Logger2.log("handleRechargeEvent, status=$payStatus .. checkedOrders=${SearchStore.recentItems}")
        if (payStatus != 1) {
            return false
        }
        // An order already in recentItems counts as handled, so a repeated result does not send
        // the revenue events a second time.
        if (SearchStore.recentItems.contains(payId)) {
            return true
        }
        // currentActivity is a weak reference. If it has been cleared or does not hold a
        // ComponentActivity, the method stops before any tracking.
        val activity = App.currentActivity?.get()
        val lifecycleOwner = activity as? ComponentActivity ?: return false
        // A revenue of "19.90" becomes 19.9. A null or non-numeric value becomes 0.0, and the
        // events are still sent.
        val actualRevenueAmount = revenue?.toDoubleOrNull() ?: 0.0
        val safeCurrency = currency ?: "BRL"
        Analytics.trackEvent(
            eventName = "recharge_credits_success",
            params = mapOf(
                "purchase_type" to "topup",
                "type" to "credits",
                "order_id" to payId,
                "revenue" to actualRevenueAmount,
                "currency" to safeCurrency,
            ),
            logFirebase = true,
        )
        // The next two events carry the same currency and amount and differ only in the first
        // RevenueAmountCallback argument.
        Analytics.trackEvent(
            eventName = "purchase_credits",
            logFirebase = true,
            prefixFirebaseName = true,
            logAdjust = true,
            revenueCallback = RevenueAmountCallback(0, safeCurrency, actualRevenueAmount),
        )
        Analytics.trackEvent(
            eventName = "purchase",
            logFirebase = true,
            prefixFirebaseName = true,
            logAdjust = true,
            revenueCallback = RevenueAmountCallback(1, safeCurrency, actualRevenueAmount),
        )
        // The handler runs in a coroutine that is cancelled when the activity is destroyed. This
        // method returns true without waiting for it.
        lifecycleOwner.lifecycleScope.launch {
            RechargeResultHandler(
                result = this@RechargeCreditResult,
                activity = lifecycleOwner,
            ).handle()
        }
        return true
    }
}
