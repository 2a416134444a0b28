/*
 * Loads schedule notifications on the IO dispatcher and then handles the first entry of type 10
 * and the first of type 11. The type-10 entry gets a two-button confirm dialog, starts a load on
 * inviteViewModel and is marked read, while the type-11 entry gets a one-button dialog and is
 * marked read. Finally the list, or a placeholder when it is empty and showEmptyEvent is set, is
 * posted to eventLiveData as Resource(..., 1).
 */
package app.callbacks2

import androidx.activity.ComponentActivity
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.notification.entity.Schedule
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import androidx.lifecycle.viewModelScope
import app.mirelia.loadMoreAlleriaCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.Resource
import kotlin.coroutines.coroutineContext

/**
 * Loads the pending schedule notifications, shows the reminders for types 10 and 11 and publishes the list.
 */
suspend fun MainActivity.scheduleNotice(showEmptyEvent: Boolean) {
    // A null result from loadScheduleCoroutine becomes an empty mutable list.
    val schedules = withContext(Dispatchers.IO) {
        loadScheduleCoroutine(this@scheduleNotice) as List<ScheduleNotification>?
    }?.toMutableList() ?: ArrayList()
    // Returns before showing dialogs or posting anything if the calling coroutine is no longer
    // active after the load.
    if (!coroutineContext.isActive) return
    schedules.firstOrNull {
        it.scheduleType == 10
    }?.run {
        // The dialog attaches to the current activity when the reference still holds a
        // ComponentActivity, and otherwise to this MainActivity.
        val activity = (App.currentActivityRef?.get() as? ComponentActivity) ?: this@scheduleNotice
        val title = this@run.schedule.title
        val confirmText = activity.getString(R.string.alleria)
        val cancelText = activity.getString(R.string.back)
        ConfirmDialog(activity, title, null, cancelText, confirmText, false, false, AlleriaNavigationListener(activity, 0)).show()
        val alleriaViewModel = inviteViewModel
        // The load runs in the view model's scope, so it continues after this function returns and
        // is cancelled together with the view model.
        alleriaViewModel.viewModelScope.launch { loadMoreAlleriaCoroutine(alleriaViewModel) }
        getChatRepository().readNotification(this.scheduleType)
    }
    schedules.firstOrNull {
        it.scheduleType == 11
    }?.run {
        val activity = (App.currentActivityRef?.get() as? ComponentActivity) ?: this@scheduleNotice
        val title = this@run.schedule.title
        val confirmText = activity.getString(R.string.confirm)
        ConfirmDialog(activity, title, null, null, confirmText, false, false, AlleriaNavigationListener(activity, 1)).show()
        getChatRepository().readNotification(this.scheduleType)
    }
    // When showEmptyEvent is false, an empty list still reaches observers through the else branch.
    if (showEmptyEvent && schedules.isEmpty()) {
        // placeholder entry so observers still get an event
        eventLiveData.postValue(Resource(listOf(ScheduleNotification(-1, Schedule("", "", ""))), 1))
    } else {
        eventLiveData.postValue(Resource(schedules, 1))
    }
}
