/*
 * Callable that picks a loading action by type: 0 shows loading only for an empty message list, 1
 * shows it whenever not already loading, and other types refresh sessions unless a refresh is
 * running.
 */
package ui2

import app.live.session.LiveSessionViewModel

class SessionLoader(
    private val sessionVM: LiveSessionViewModel,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                if (sessionVM.messages.isEmpty() && sessionVM.isLoading.value == false) {
                    sessionVM.showLoading()
                }
            }
            1 -> {
                if (sessionVM.isLoading.value == false) {
                    sessionVM.showLoading()
                }
            }
            else -> {
                if (!sessionVM.isRefreshing) {
                    sessionVM.refreshSessions()
                }
            }
        }
    }
}
