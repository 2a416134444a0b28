/*
 * A home-page section that adds a list of Healer entries to the shared HomePageItem fields.
 */
package com.dormeren.app.feat.homePage.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.healer.entity.Healer

@Keep
class RecommendHealerItem(
    title: String,
    type: String,
    desc: String,
    img: String,

    val data: List<Healer>,
) : HomePageItem(title, type, desc, img)
