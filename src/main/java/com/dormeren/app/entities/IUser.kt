/*
 * Base identity for BaseUser: Serializable and observable, with id staying -1 when neither "id"
 * nor "uid" arrives.
 */
package com.dormeren.app.entities

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as FieldKey
import mapping.FieldAlias
import java.io.Serializable

@Keep
open class IUser : BaseObservable(), Serializable {

    @JvmField
    @FieldAlias("uid")
    @FieldKey(value = "id", alternate = ["uid"])
    var id: Int = -1
    @FieldKey(value = "guid", alternate = ["user_id"])
    var guid: String = ""

}
