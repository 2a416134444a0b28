/*
 * Wraps a PayMethod with checked and delete-mode flags whose setters store the value, then notify
 * data-binding listeners so bound views refresh.
 */
package com.dormeren.app.ui.payment.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

@Keep
class CheckableCreditCard(val creditCard: PayMethod) :
    BaseObservable() {

    var checked = false
        set(value) {
            field = value
            notifyPropertyChanged(14)
        }

    var deleteMode: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }
}
