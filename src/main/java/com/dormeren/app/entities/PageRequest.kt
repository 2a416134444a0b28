/*
 * Carries a non-null sinceId paging cursor and a nullable actionMethod.
 */
package com.dormeren.app.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
open class PageRequest(
    @FieldKey("since_id") val sinceId: String,
    @FieldKey("action_method") val actionMethod: Int?
)
