/*
 * Holds the body of a profile edit request, with each field named for Gson by its key.
 * setBirthDateTime fills the birth-place fields from a chosen location, then turns a local birth
 * date-time into epoch seconds using the best timezone offset it can find.
 */
package com.dormeren.app.ui.profile.entity

import androidx.annotation.Keep
import app.format.NumberUtils
import app.profile.ui.UserSession
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.google.gson.annotations.SerializedName as FieldKey
import java.time.LocalDateTime
import java.time.ZoneOffset

@Keep
data class EditProfileRequest(
    @field:FieldKey("real_username")
    var username: String? = null,

    @field:FieldKey("first_name")
    var firstName: String? = null,

    @field:FieldKey("last_name")
    var lastName: String? = null,

    @field:FieldKey("email")
    var email: String? = null,

    @field:FieldKey("intro")
    var intro: String? = null,

    @field:FieldKey("date_of_birth")
    var dateOfBirth: Long? = null,

    @field:FieldKey("birthday")
    var birthdateUTC: String? = null,

    @field:FieldKey("place_of_birth")
    var placeOfBirth: String? = null,

    @field:FieldKey("lat")
    var latitude: String? = null,

    @field:FieldKey("lon")
    var longitude: String? = null,

    @field:FieldKey("tzone")
    var timezoneOffset: String? = null,

    @field:FieldKey("birthday_timezone")
    var timezoneText: String? = null,

    @field:FieldKey("gender")
    var gender: String? = null,

    @field:FieldKey("avatar_url")
    var avatar: String? = null,

    @field:FieldKey("service_category")
    var interestedServiceIds: List<Int>? = null
) {
    /**
     * If the location has no offset, the fallback reads the field that was just overwritten with
     * null, so it goes straight to the session user's timezone.
     */
    fun setBirthDateTime(location: UserLocation?, dateTime: LocalDateTime) {
        // Offset falls back to the current user's timezone, then to UTC
        val offset = location?.let {
            latitude = it.latitude
            longitude = it.longitude
            timezoneOffset = it.timezoneOffset
            timezoneText = it.timezone
            placeOfBirth = it.displayName
            it.timezoneOffset
        } ?: timezoneOffset ?: UserSession.currentUser()?.timeZone

        // Only the leading number of the offset is used, as hours. For example "+5.5" would
        // parse to 5.5, giving +05:30.
        val zoneOffset = offset?.let { ZoneOffset.ofTotalSeconds(Math.round(with(NumberUtils) { it.parseLeadingNumber() } * 3600).toInt()) }
            ?: ZoneOffset.UTC
        // For example, 2000-01-01T12:00 at +05:30 is 06:30Z, so dateOfBirth becomes 946708200.
        val utcBirthDay = dateTime.atOffset(zoneOffset)
        dateOfBirth = utcBirthDay.toEpochSecond()
        // This keeps the local wall-clock text in ISO form, such as "2000-01-01T12:00", not a UTC
        // time.
        birthdateUTC = dateTime.toString()
    }
}
