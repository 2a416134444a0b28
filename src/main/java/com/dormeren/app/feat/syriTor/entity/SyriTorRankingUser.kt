/*
 * One ranked entry made of sort, guid, avatar, username and vote count, each defaulting to empty
 * or zero.
 */
package com.dormeren.app.feat.syriTor.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Only votesNum is a var, so it can be changed in place.
 */
@Keep
data class SyriTorRankingUser(val sort: String = "",
                                 val guid: String = "",
                                 val avatar: String = "",
                                 val username: String = "",
                                 @field:FieldKey("vote_num")
                                 var votesNum: Int = 0)
