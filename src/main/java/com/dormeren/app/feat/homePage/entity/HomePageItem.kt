/*
 * Open base class holding the fields that every home-page section shares; subclasses add their own
 * data lists.
 */
package com.dormeren.app.feat.homePage.entity

import androidx.annotation.Keep

@Keep
open class HomePageItem(
    val title: String,                      //标题
    val type: String,                       //类型
    val desc: String,                       //描述
    val img: String,                        //图片
)
