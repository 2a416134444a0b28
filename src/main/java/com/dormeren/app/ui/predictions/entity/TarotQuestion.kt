/*
 * Tarot question option whose checked flag notifies data-bound views each time it is set.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

@Keep
class TarotQuestion : BaseObservable() {
    var content: String = ""
    var img: String = ""

    var checked: Boolean = false
        set(value) {
            // The value is stored before notifying, so observers read the new state.
            field = value
            // generated binding id of the "checked" property
            notifyPropertyChanged(14)
        }
}
