/*
 * One help category and its questions, empty unless given.
 */
package com.dormeren.app.ui.helpCenter.entity

import androidx.annotation.Keep

@Keep
data class HelpCenter(val category: String, val question: List<HelpCenterQuestion> = emptyList())
