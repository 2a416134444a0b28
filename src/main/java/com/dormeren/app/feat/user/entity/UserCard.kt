/*
 * Wraps a single url string, kept through code shrinking by Keep.
 */
package com.dormeren.app.feat.user.entity

import androidx.annotation.Keep

@Keep
data class UserCard(
    val url: String
)
