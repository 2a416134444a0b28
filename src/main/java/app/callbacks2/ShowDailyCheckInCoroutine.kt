/*
 * Loads today's check-in state on the IO dispatcher and shows the check-in dialog, unless today is
 * already checked and force is false.
 */
package app.callbacks2

import android.app.Activity
import app.checkin.DailyCheckInDialog
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowDailyCheckInCoroutine(
    private val force: Boolean,
    private val activity: MainActivity
) {

    suspend operator fun invoke() {
        // A null state ends the call without showing a dialog.
        val checkInState = withContext(Dispatchers.IO) {
            activity.scheduleService.loadTodayState()
        } ?: return
        if (checkInState.todayChecked && !force) {
            return
        }
        // Prefer the foreground activity, fall back to this one
        val context = (App.currentActivity?.get() as Activity?) ?: activity

        // The check-in call is passed to the dialog as a suspend lambda and is not run here.
        val onCheckIn = suspend {
            activity.scheduleService.checkIn()
        }
        DailyCheckInDialog(context, checkInState, onCheckIn).show()
    }
}
