/*
 * Holds the contact form's fields, shared with the layout through data binding and sent with Gson.
 */
package com.dormeren.app.ui.helpCenter.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class ContactUsRequest : BaseObservable() {

    @field:FieldKey("name")
    @get:Bindable
    var userName: String = ""
        set(value) {
            field = value
            // Tells bound views this property changed, so the layout shows the new value.
            notifyPropertyChanged(173)
        }

    @get:Bindable
    var email: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }

    @get:Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    /**
     * Has no change notice, so bound views are not refreshed when it is set.
     */
    var attachment: List<String>? = null
}
