package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep

/**
 * key = discount_id
 */
@Keep
data class ServiceDiscountValueOption(val key:String, val title:String){}
