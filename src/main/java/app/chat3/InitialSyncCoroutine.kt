/*
 * Passes a new LazyDependencyFactory(12) to PageLiveData.execute on each call.
 */
package app.chat3

import app.booking.LazyDependencyFactory
import app.page.PageLiveData

class InitialSyncCoroutine() {
    suspend operator fun invoke() {
        PageLiveData.execute(LazyDependencyFactory(12))
    }
}
