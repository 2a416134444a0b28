/*
 * Runs the elapsed-time flow in the calling scope and passes each value to a view-update collector
 * for the fragment, suspending until that scope is cancelled.
 */
package app.live.groupsession

import app.flow.ViewUpdateCollector
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GroupSessionElapsedCollector(fragment: LiveGroupSessionFragment) {
    app.live.groupsession.GroupSessionElapsedFlow(this, fragment).collect(ViewUpdateCollector(fragment,12))
}
