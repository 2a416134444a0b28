/*
 * Gson model of the expert types, service categories, languages and banners. Every parameter has a
 * default, so Kotlin adds a no-arg constructor and Gson keeps these defaults for any missing keys.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.profile.entity.ExpertType
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class HealerExpertList (
    @FieldKey("expert_type") val expertType: List<ExpertType> = listOf(),
    @FieldKey("expert_type2") val expertType2: List<ExpertType> = listOf(),
    @FieldKey("service_category") val serviceCategory: List<ExpertType> = listOf(),
    val language: List<String> = listOf(),
    @FieldKey("banner_list") val bannerList: List<BannerCustom>? = null
)
