/*
 * Zero-argument action that launches one of two loading coroutines in the given scope. The
 * constructor used decides the mode: the primary one (view model first) gives PROFILES, the
 * secondary one (scope first) gives UPDATE_ID.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditPartnerLoadAction(
    val repository: AlleriaViewModel,
    val scope: CoroutineScope,
    val isLoading: MutableState<Boolean>,
) : Function0<Unit> {
    private enum class ActionType {
        PROFILES, UPDATE_ID
    }

    private var actionType: ActionType

    /**
     * Delegating to the primary constructor runs init first, so this body overwrites PROFILES with
     * UPDATE_ID.
     */
    constructor(scope: CoroutineScope, repository: AlleriaViewModel, isLoading: MutableState<Boolean>) : this(repository, scope, isLoading) {
        actionType = ActionType.UPDATE_ID
    }

    init {
        actionType = ActionType.PROFILES
    }

    override fun invoke() {
        when (actionType) {
            ActionType.PROFILES -> {
                // Launches only when no partners are loaded yet, that is, a null or empty list.
                if (repository.partners.value.isNullOrEmpty()) {
                    scope.launch {
                        resetLoadingCoroutine(repository, isLoading)
                    }
                }
            }

            ActionType.UPDATE_ID -> {
                scope.launch {
                    setLoadingCoroutine(repository, isLoading)
                }
            }
        }
    }
}
