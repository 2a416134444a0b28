/*
 * Builds a flow from an ElapsedTimeEmitter tied to the caller's scope and collects it into a
 * ViewUpdateCollector for the fragment with code 2, suspending while the scope is active.
 */
package live

import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import app.flow.ViewUpdateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class ElapsedTimerStarter(
    private val fragment: LiveOneOnOneFragment,

    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow =  flow(ElapsedTimeEmitter(scope,fragment))
        flow.collect(ViewUpdateCollector(fragment, 2))
    }
}
