/*
 * Pairs an integer id with a name; data-class equality compares both fields.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep

@Keep
data class HealerExpertServiceItem(
    val id: Int,
    val name: String,
)
