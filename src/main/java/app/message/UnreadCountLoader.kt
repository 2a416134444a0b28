package app.message

/**
 * Takes no arguments; the count comes back as the raw API result.
 */
class UnreadCountLoader(
    private val repository: NotificationServiceHolder
) {
    suspend fun load() = repository.api.value.getUnreadNumber()
}
