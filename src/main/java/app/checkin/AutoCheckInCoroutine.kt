/*
 * Loads tasks and today's state, checking in if not yet checked.
 */
package app.checkin

suspend fun CheckInViewModel.autoCheckIn() {
    loadTasks()
    val todayState = loadTodayState()
    if (todayState != null && !todayState.todayChecked) {
        checkIn()
    }
}
