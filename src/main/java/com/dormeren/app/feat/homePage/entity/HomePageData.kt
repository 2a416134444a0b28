package com.dormeren.app.feat.homePage.entity

import androidx.annotation.Keep
import serialization.FieldKey

/**
 * 首页数据 实体
 */
@Keep
data class HomePageData(
    @FieldKey("content_list")
    val contentList: HomePageGroup = HomePageGroup(),
)
