/*
 * Gift record read from JSON; FieldKey maps the snake_case keys, and a missing value falls back to
 * an empty string or zero.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import app.format.NumberUtils
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
open class GiftInfo(
	val guid:String = "",
	val name:String = "",
	/**
	 * 图片资源
	 */
	val image:String = "",
	val diamond:Int = 0,
	@FieldKey("credits")
	val creditPrice:Double = 0.0,
	val gold:Int = 0,
	val type:Int = 0,
	val category:String = "",
	@FieldKey("file_type")
	val fileType:Int = 0,
	@FieldKey("dynamic_image")
	val dynamicImage:String = "",
	/** 全屏礼物图 **/
	@FieldKey("full_image")
	val fullImage:String = "",
	@FieldKey("json_url")
	val jsonUrl:String = ""
) {
    /**
     * Category "6" is priced in credits and every other category in gold. For example, credits 2.5
     * with category "6" passes 2.5 to formatDecimal, while gold 100 elsewhere passes 100.
     */
    val giftPrice:String
		get() = with(NumberUtils) { (if (category == "6") creditPrice else gold).formatDecimal() }
}
