package com.dormeren.app.feat.homePage.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * 首页数据 实体
 */
@Keep
data class HomePageData(
    @FieldKey("content_list")
    val contentList: HomePageGroup = HomePageGroup(),
)
