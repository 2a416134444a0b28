/*
 * Observable request body for creating a user. Its data-binding setters report edits to the name,
 * gender, birthday and birthplace, and Gson maps the fields to their JSON keys. setBirthDateTime
 * copies a chosen location into the coordinate and time zone fields. It then resolves an offset
 * and stores the birthday as epoch seconds taken from the local date-time at that offset.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import app.format.NumberUtils
import app.profile.ui.UserSession
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.google.gson.annotations.SerializedName as FieldKey
import java.time.LocalDateTime
import java.time.ZoneOffset

@Keep
open class CreateUserRequest : BaseObservable() {

    var name: String = ""
        set(value) {
            // Each setter passes a generated binding id to notifyPropertyChanged so bound views
            // refresh; partnerId and the location fields have no such notice.
            field = value;notifyPropertyChanged(101)
        }

    var gender: Int? = null
        set(value) {
            field = value; notifyPropertyChanged(58)
        }

    @FieldKey("birthday")
    var dateOfBirth: Long = -1
        set(value) {
            field = value; notifyPropertyChanged(29)
        }

    @FieldKey("birth_location")
    var placeOfBirth: String = ""
        set(value) {
            field = value; notifyPropertyChanged(108)
        }

    @FieldKey("id")
    var partnerId: String? = null

    @FieldKey("lon")
    var birthLongitude: String = "0"
    @FieldKey("lat")
    var birthLatitude: String = "0"
    @FieldKey("tzone")
    var timezoneOffset: String? = "0"
    @FieldKey("birthday_timezone")
    var timezoneText: String? = null

    @FieldKey("birthday_date")
    var birthdateUTC: String? = null

    /**
     * A null location keeps the earlier coordinates and offset. The offset is in hours, so an
     * offset of "5.5" becomes +05:30.
     */
    fun setBirthDateTime(location: UserLocation?, dateTime: LocalDateTime) {
        location?.apply {
            birthLatitude = latitude
            birthLongitude = longitude
            // Inside apply the bare name would mean the location's own timezoneOffset, so the
            // assigned property is qualified with this@CreateUserRequest.
            this@CreateUserRequest.timezoneOffset = this@apply.timezoneOffset
            timezoneText = this@apply.timezone
            placeOfBirth = displayName

        }
        // falls back to the signed-in user's time zone, then to UTC
        val offset = timezoneOffset ?: UserSession.currentUser()?.timeZone
        val zoneOffset = if (offset != null) {
            ZoneOffset.ofTotalSeconds(Math.round(with(NumberUtils) { offset.parseLeadingNumber() } * 3600).toInt())
        } else {
            ZoneOffset.UTC
        }

        // For 2000-01-01T00:00 at +05:30 this gives 946665000, which is 19800 seconds before the
        // UTC midnight value.
        dateOfBirth = dateTime.atOffset(zoneOffset).toEpochSecond()

        birthdateUTC = dateTime.toString()
    }
}
