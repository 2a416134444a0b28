/*
 * Gathers the home page's sections by JSON key. Each one defaults to null, so a section whose key
 * is missing stays null. The banner and healer sections use subclasses that carry a data list.
 */
package com.dormeren.app.feat.homePage.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HomePageGroup(
    val banner: BannerPageItem? = null,                          //首页滑动配置
    @FieldKey("sevenday_challenge") val challenge: HomePageItem? = null,//7天挑战
    @FieldKey("invite_banner") val insertBanner: HomePageItem? = null,  //邀请好友
    @FieldKey("healer_recommend") val recommendHealers: RecommendHealerItem? = null, //治愈师
)
