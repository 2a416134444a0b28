package app.search.user

import app.data.repo.UserListViewModel
import com.dormeren.app.ui.profile.entity.SimpleUser
import androidx.compose.runtime.MutableState

/**
 * Removes user from the blocked list while the loading state is set.
 */
internal suspend fun blockUserCoroutine(
    blockedListVM: UserListViewModel,
    user: SimpleUser,
    loadingState: MutableState<Boolean>
) {
    // Loading stays true across the suspending call; if removeBlacklist throws, it is never
    // cleared.
    loadingState.value = true
    blockedListVM.removeBlacklist(user.guid)
    loadingState.value = false
}
