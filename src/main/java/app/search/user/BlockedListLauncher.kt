/*
 * Each invocation launches a new coroutine in the given scope. Kind 0 resets to page 1 and
 * reloads, while any other kind loads the next page.
 */
package app.search.user

import app.data.repo.UserListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda for the blocked-user [UserListViewModel]
 */
class BlockedListLauncher(
    val scope: CoroutineScope,
    val blockedListVM: UserListViewModel,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {

            0 -> scope.launch { blockedListStateCoroutine(blockedListVM) }

            else -> scope.launch { blockedListLoadCoroutine(blockedListVM) }
        }
    }
}
