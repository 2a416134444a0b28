/*
 * Waits five minutes and then, if still active, asks a CheckInViewModel to select day 1002. The
 * view model comes from the main activity when App.mainActivityRef yields one, and otherwise from
 * the live activity. This way the request reaches the main screen's instance when that screen
 * exists. The work runs once per call, not on a repeating schedule.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.live2

import app.checkin.CheckInViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.BaseLiveActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runModelRefreshLoop(liveActivity: BaseLiveActivity) {
    // 5 × 60 × 1000 = 300000 ms.
    val intervalMs = 1000 * 60 * 5
    // Cancellation during this wait stops the function before any view-model lookup.
    delay(intervalMs.toLong())
    if (isActive) {
        val mainActivityRef = App.mainActivityRef
        // A null reference, or one that has been cleared, falls back to the live activity. A
        // non-null object of another Activity type makes this cast throw.
        val mainActivity = mainActivityRef?.get() as MainActivity?
        val viewModel = if (mainActivity != null) {
            val viewModelStore = mainActivity.viewModelStore
            val defaultViewModelCreationExtras = mainActivity.defaultViewModelCreationExtras
            resolveViewModel(CheckInViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, mainActivity.getKoinScope())
        } else {
            val viewModelStore = liveActivity.viewModelStore
            val defaultViewModelCreationExtras = liveActivity.defaultViewModelCreationExtras
            resolveViewModel(CheckInViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, liveActivity.getKoinScope())
        }
        (viewModel as CheckInViewModel).selectDay(1002)
    }
}
