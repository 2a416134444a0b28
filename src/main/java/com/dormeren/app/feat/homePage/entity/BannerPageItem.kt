/*
 * A home-page section that adds a list of BannerCustom entries to the shared section fields.
 */
package com.dormeren.app.feat.homePage.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.home.entity.BannerCustom

@Keep
class BannerPageItem(
    title: String,
    type: String,
    desc: String,
    img: String,

    val data: List<BannerCustom>,
) : HomePageItem(title, type, desc, img)
