/*
 * Extends CreateUserRequest with sign name, icon and image fields, and copies a partner by hand. A
 * regular class gets no data-class copy().
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class Partner: CreateUserRequest() {

    @FieldKey("sign_name")
    var signName: String = ""

    @FieldKey("sign_name_icon")
    var signNameIcon: String = ""

    @FieldKey("sign_name_img")
    var signNameImg: String = ""

    /**
     * Copies only the fields assigned below. A new property must also be assigned here, or the
     * copy keeps its default.
     */
    fun copyValue(): Partner {
        return Partner().apply {
            // Inside apply, plain names refer to the new Partner, so this@Partner reads from the
            // source.
            partnerId = this@Partner.partnerId
            name = this@Partner.name
            birthdateUTC = this@Partner.birthdateUTC
            dateOfBirth = this@Partner.dateOfBirth
            placeOfBirth = this@Partner.placeOfBirth
            birthLongitude = this@Partner.birthLongitude
            birthLatitude = this@Partner.birthLatitude
            timezoneOffset = this@Partner.timezoneOffset
            gender = this@Partner.gender
            signName = this@Partner.signName
            signNameIcon = this@Partner.signNameIcon
            signNameImg = this@Partner.signNameImg
        }
    }

}
