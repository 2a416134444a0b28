/*
 * Without FieldKey annotations, Gson writes the property names channel_id and op_user as keys.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep

@Keep
data class InviteToLive(

    val channel_id: String,

    val op_user: String,

)
