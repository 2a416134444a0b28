package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep

/** Asks for an Alleria reading with the partner [name]: type 1 a partner the user keeps, type 2 a partner invited by link. */
@Keep
data class CreatePartnerRequest(
    val type: Int,
    val name: String,
)
