/*
 * Holds two nullable integer flags read from the "is_healer" and "is_creator" JSON keys.
 */
package com.dormeren.app.feat.agora.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ExpertRequestApprovedMsg(
        @FieldKey("is_healer")
        val asHealer:Int?,
        @FieldKey("is_creator")
        val asCreator:Int?
)
