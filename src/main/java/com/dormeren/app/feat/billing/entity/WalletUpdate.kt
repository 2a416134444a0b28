package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * stars is read from u_coin, and addedStars from add_coin.
 */
@Keep
data class WalletUpdate(
    @b_2("u_coin")
    var stars: Long,
    @b_2("add_coin")
    var addedStars: Long
)
