/*
 * Pairs a Play Billing purchase with an optional wallet update and message.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.android.billingclient.api.Purchase

@Keep
data class RechargeResultEntry(
    var purchase: Purchase,
    var wallet: WalletUpdate?,
    var msg: String?
)
