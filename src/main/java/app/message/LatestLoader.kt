package app.message

/**
 * Fetches through getSchedulePopup; the class name does not match the call.
 */
class LatestLoader(
    private val repository: NotificationServiceHolder
) {
    suspend fun load() = repository.api.value.getSchedulePopup()
}
