/*
 * Keeps the prediction unlock states in one Compose state list, reached through a UserSession
 * extension.
 */
package app.home.prediction

import androidx.compose.runtime.mutableStateListOf
import app.profile.ui.UserSession
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionUnlockState

/**
 * Declared at file level, so every caller shares this one list.
 */
private val sessionUnlocks = mutableStateListOf<PredictionUnlockState>()

/** The unlock state of each paid report, loaded once per session and updated on each purchase. */
val UserSession.unlockedPredictions get() = sessionUnlocks
