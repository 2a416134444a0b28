/*
 * Observable request model filled by a data-bound form and turned into JSON with Gson. FieldKey is
 * SerializedName under another name and gives the snake_case JSON keys; properties without it are
 * serialized under their Kotlin names. @Keep stops code shrinking from renaming fields that Gson
 * finds by reflection. Properties with custom setters call notifyPropertyChanged so that bound
 * views refresh.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class BecomeHealerRequest  : BaseObservable() {
    /**
     * Each setter stores the value first and then notifies with its own fixed id, so listeners
     * read the new value.
     */
    @FieldKey("first_name") @get:Bindable var firstName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }

    @FieldKey("last_name") @get:Bindable var lastName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }


    /**
     * Has no custom setter, so assigning it raises no change notification; the same holds for
     * gender, type and the social and list fields below.
     */
    @get:Bindable var cpf: String = ""

    @get:Bindable var email: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }
    @get:Bindable var gender: Int = -1


    /**
     * Null until a date is picked; a default Gson instance leaves null fields out of the JSON.
     */
    @FieldKey("date_of_birth") @get:Bindable
    var dateOfBirth: Long? = null
        set(dateOfBirth) {
            field = dateOfBirth
            notifyPropertyChanged(29)
        }

    @FieldKey("country_code") @get:Bindable
    var countryCode: String = "+55"
        set(value) {
            field = value
            notifyPropertyChanged(22)
        }

    @FieldKey("cellphone_number") @get:Bindable var cellphoneNumber: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(8)
        }
    /**
     * Starts at "add" and is sent as the JSON key type.
     */
    @get:Bindable var type: String = "add"

    @FieldKey("residence_city") @get:Bindable var residenceCity: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(123)
        }

    @get:Bindable var intro: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(75)
        }

    //社媒帳號
    @get:Bindable var tiktok: String = ""

    @FieldKey("website_link") @get:Bindable var websiteLink: String = ""
    @get:Bindable var facebook: String = ""
    @get:Bindable var instagram: String = ""
    /**
     * The Kotlin name differs from its JSON key, referrer_name.
     */
    @FieldKey("referrer_name") @get:Bindable var introducer = ""
    /**
     * Nullable but starts as an empty list; an empty list serializes as [], whereas null would be
     * omitted by a default Gson.
     */
    @FieldKey("expert_type") @get:Bindable var expertType: List<Int>? = listOf<Int>()
    @FieldKey("expert_type2") @Bindable var expertType2: List<Int>? = listOf<Int>()
    @get:Bindable var language: List<String>? = listOf<String>()
    @get:Bindable var photos: List<String>? = listOf<String>()
    @FieldKey("astrologer_start") @get:Bindable var astrologerStart:Long? = null
        set(astrologerStart){
            field = astrologerStart
            notifyPropertyChanged(1)
        }
}
