/*
 * Pairs a string with a bindable checked flag; data-class equality compares both value and
 * checked.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

@Keep
data class CheckableString(
    val value: String,
    @get:Bindable var checked: Boolean = false
) : BaseObservable()
