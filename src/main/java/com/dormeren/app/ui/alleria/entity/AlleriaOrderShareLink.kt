/*
 * Holds the link for sharing an alleria order, read from the share_url key.
 */
package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keeps this class from being stripped when the code is shrunk.
 */
@Keep
data class AlleriaOrderShareLink(
  @FieldKey("share_url") val shareLink: String,
)
