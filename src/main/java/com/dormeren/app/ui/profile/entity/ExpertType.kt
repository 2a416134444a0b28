/*
 * An expert type with id, image and name; checked is outside data-class equality and copy.
 */
package com.dormeren.app.ui.profile.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

@Keep
data class ExpertType(
    val id: Int,
    val img: String,
    val name: String
) : BaseObservable() {
    @JvmField
    var checked: Boolean = false
}
