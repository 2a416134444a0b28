/*
 * Parcelable id and name pair, both empty by default, so it can be passed through a Bundle.
 */
package com.dormeren.app.ui.post.entity

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HashTag(
    var id: String = "",
    var name: String = ""
) : Parcelable
