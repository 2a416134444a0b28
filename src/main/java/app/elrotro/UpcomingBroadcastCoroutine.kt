/*
 * A launch body that ignores its scope argument and finishes when the view model's
 * loadUpcomingBroadcast returns.
 */
package app.elrotro

import kotlinx.coroutines.CoroutineScope

/** The profile screen's upcoming-broadcast banner load, as a coroutine body: [viewModel] looks up the next broadcast. */
class UpcomingBroadcastCoroutine(private val viewModel: LiveHomeViewModel, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadUpcomingBroadcast()
}
