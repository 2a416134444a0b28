/*
 * Holds an order report's file details plus an observable transfer status for data-bound views.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

@Keep
data class ChatReportOrder(
    val orderId :String,
    val reportContent:String,
    val fileName:String,
    val filePath:String,
    val fileSize:Long
): BaseObservable(){

    // -1 until the file transfer reports progress
    var fileStatus:Float = -1F
    set(value) {
        field = value
        // Notify only after storing, so listeners read the new value.
        notifyPropertyChanged(51)
    }

}
