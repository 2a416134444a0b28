package app.healer.handlers

import app.lazy.scroll.PagerStateHolder

/**
 * Moves [session] to the page at [index].
 */
class SessionSyncCoroutine(
    private val session: PagerStateHolder,
    private val index: Int,
) {
    /**
     * Suspends until the scroll finishes or the calling scope is cancelled.
     */
    suspend operator fun invoke() {
        session.scrollToPage(index)
    }
}
