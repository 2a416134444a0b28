/*
 * Holds order feedback as a bindable object: each setter stores its value and then notifies
 * listeners, and Gson sends healerId under the key healer.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class FeedbackRequest : BaseObservable() {
    @FieldKey("order_id")
    var orderId:String? = null
        set(value) {
            field = value
            notifyPropertyChanged(106)
        }

    /**
     * score defaults to 0 and content to an empty string rather than null.
     */
    var score: Float = 0f
        set(value) {
            field = value
            notifyPropertyChanged(131)
        }
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }
    @FieldKey("healer")
    var healerId :String = ""
    set(value) {
        field = value
        notifyPropertyChanged(66)
    }
}
