/*
 * Serializable pair of pre_url and img_path strings, kept by @Keep.
 */
package com.dormeren.app.feat.file.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UploadUrlResponseEntity(
	val pre_url:String,
	val img_path:String
):Serializable
