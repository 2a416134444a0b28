package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep

/**
 * key = discount_time
 */
@Keep
data class ServiceDiscountDurationOption(val key:String, val title:String){}
