package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/** The Alleria order made for a partner: its id, its status (1 waits for the invited partner) and the invite link. */
@Keep
data class CreatePartnerResponse(
    @FieldKey("order_id") val orderId: String? = null,
    @FieldKey("order_status") val orderStatus: Int = 0,
    @FieldKey("share_url") val shareLink: String = "",
)
