/*
 * New star balance and stars just added, from u_coin and add_coin.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalletUpdate(
    @SerializedName("u_coin")
    var stars: Long,
    @SerializedName("add_coin")
    var addedStars: Long
)
