/*
 * Holds the tarot quota in one process-wide LiveData, reached through UserSession; it stays empty
 * until something sets it.
 */
package com.dormeren.app.feat.predictions.entity

import androidx.lifecycle.MutableLiveData
import app.profile.ui.UserSession

private val tarotQuota = MutableLiveData<Int>()

/** Tarot questions the user has left (the server's left_times); unknown until a reading tells it. */
val UserSession.quotaCount get() = tarotQuota
