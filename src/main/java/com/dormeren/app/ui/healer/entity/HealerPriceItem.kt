/*
 * Holds one priced service entry read from JSON, and notifies data-binding observers whenever its
 * checked state or its price-type flag changes.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HealerPriceItem(
    val id: String,
    val title: String,
    val duration: Int,
    val price: Int = 0,
    @FieldKey("cost_price")
    var costPrice: Int = 0,
    @FieldKey("unavailable")
    var disabled: Int = 0,
    @FieldKey("service_type")
    val serviceTypeId: Int,
) : BaseObservable() {

    var checked: Boolean = true
        set(value) {
            field = value
            // The field is stored before notifying, so bound views read the new value.
            this.notifyPropertyChanged(14)
        }

    /**
     * Gson skips transient fields, so this flag never comes from JSON; HealerPriceSet.open sets
     * it.
     */
    @Transient
    var priceTypeEnabled: Boolean = true
        set(value) {
            field = value
            this.notifyPropertyChanged(115)
        }

}
