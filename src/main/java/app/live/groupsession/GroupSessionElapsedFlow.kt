/*
 * Emits once per second, while the scope is active, the whole seconds elapsed since the fragment's
 * sessionId, read as epoch seconds, or -1 while sessionId is -1.
 */
package app.live.groupsession

import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive

fun GroupSessionElapsedFlow(
    scope: CoroutineScope,
    fragment: LiveGroupSessionFragment
): Flow<Long> = kotlinx.coroutines.flow.flow {
    while(scope.isActive){
        // sessionId is read on every tick, so a later change takes effect on the next emission;
        // sessionId 1000 at 1065000 ms gives 65.
        if(fragment.sessionId == -1L){
            emit(-1L)
        } else{
            val time = (System.currentTimeMillis() / 1000) - fragment.sessionId
            emit(time)
        }
        delay(1000)
    }
}
