/*
 * A generic envelope that pairs an op code, default 0, with a payload and an optional channel.
 */
package com.dormeren.app.feat.agora.entity

import androidx.annotation.Keep

@Keep
 class RtmMsg<T> @JvmOverloads constructor(var op: Int = 0, var body: T,val channel:String?=null)
