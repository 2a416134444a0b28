package app.search.user

import app.data.repo.UserListViewModel
import c20.c_2
import kotlinx.coroutines.launch

/**
 * Lambda for the blocked-user [UserListViewModel]
 */
class BlockedListLauncher(
    val scope: c_2,
    val blockedListVM: UserListViewModel,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {

            // Kind 0 restarts the list from page 1; any other kind appends the next page.
            0 -> scope.launch { blockedListStateCoroutine(blockedListVM) }

            else -> scope.launch { blockedListLoadCoroutine(blockedListVM) }
        }
    }
}
