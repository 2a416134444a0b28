/*
 * Holds one priced product or service exchanged through Gson, with its cost, discount settings,
 * description, and an optional course or ebook attachment.
 */
package com.dormeren.app.ui.healer.productService.entity

import android.net.Uri
import androidx.annotation.Keep
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Gson skips the two transient fields, productTypeName and attachedPdfUri, so they never leave the
 * client. Discounts are chosen by key strings, and discountAvailable defaults to 0.
 */
@Keep
data class ProductServiceItem(
    val id: String? = null,
    @field:FieldKey("meal_id")
    val mealId: Int? = null,
    var title: String = "",
    @field:FieldKey("service_type")
    val productTypeId: Int,
    @field:Transient
    var productTypeName: String?,
    @field:FieldKey("cost_price")
    var costPrice: Int? = null,
    @field:FieldKey("preferential")
    var discountAvailable: Int = 0,
    @field:FieldKey("discount_id")
    var discountValueOptionKey: String? = null,
    @field:FieldKey("discount_time")
    var discountDurationOptionKey: String? = null,
    @field:FieldKey("discount_price")
    val discountedPrice: Float? = null,
    @field:FieldKey("off_tip")
    val discountDes: String? = null,
    var description: String? = null,
    @field:FieldKey("data_info")
    var course: CreateCourseRequest? = null,
    @field:FieldKey("attachment_files")
    var ebookFile: UrlFile? = null,
    @field:Transient
    var attachedPdfUri: Uri? = null
)
