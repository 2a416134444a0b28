/*
 * Fills the inherited CreatePartnerRequest name and gender from the constructor. A null name is
 * stored as an empty string, and gender stays null when omitted.
 */
package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.predictions.entity.CreateUserRequest

/**
 * Asks for an Alleria reading with the partner [name]: type 1 a partner the user keeps (or one given with its birth
 * data, setBirthDateTime), type 2 a partner invited by link.
 */
@Keep
class CreatePartnerRequest(
    val type: Int,
    name: String?,
    gender: Int? = null,
) : CreateUserRequest() {
    init {
        this.name = name.orEmpty()
        this.gender = gender
    }
}
