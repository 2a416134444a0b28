/*
 * Groups the price items of one type and pushes its open flag down to every item.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HealerPriceSet(
    val type: String,
    @FieldKey("price_info")
    val items: List<HealerPriceItem>
) {
    // 1 enables the price types of all items
    var open: Int = 0
        set(value) {
            field = value
            // Any value but 1, such as 0, disables all items; an empty list changes nothing.
            items.forEach{
                it.priceTypeEnabled = open == 1
            }
        }
}
