/*
 * Carries the id of an address to delete; the id defaults to null.
 */
package com.dormeren.app.feat.addressManager.entity

import androidx.annotation.Keep

@Keep
data class DeleteAddressRequest(
        val id:String?=null
)
