/*
 * Coroutine body that refreshes the selected expert on the healing view model and ignores its
 * scope.
 */
package ui2

import app.elrotro.HealerExpertViewModel
import kotlinx.coroutines.CoroutineScope

class HealingLoadLambda(
    private val healingVm: HealerExpertViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        healingVm.refreshSelected()
    }
}
