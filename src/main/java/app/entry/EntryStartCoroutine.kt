/*
 * Runs both manager steps in order in one coroutine: refreshVersion starts only after
 * applySysConfig returns, and an exception there skips it.
 */
package app.entry

import coroutine.AppSyncManager
import kotlinx.coroutines.CoroutineScope

/** The start's config work: the app config (which syncs the gift list when it changed), then the version and RTC/RTM ids. */
class EntryStartCoroutine(private val manager: AppSyncManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.applySysConfig()
        manager.refreshVersion()
    }
}
