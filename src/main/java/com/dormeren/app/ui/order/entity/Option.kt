package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import java.io.Serializable

// region # 业务相关对象
/**
 * 选项
 */
@Keep
data class Option(val label: String, val value: List<Value> = emptyList()) : Serializable
// endregion
