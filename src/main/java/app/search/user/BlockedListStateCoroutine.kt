/*
 * Stores 1 as the current page index, then passes that stored value to the suspending page load.
 */
package app.search.user

import app.data.repo.UserListViewModel

/**
 * Resets [UserListViewModel.pageIndex] to `1` and reloads
 */
internal suspend fun blockedListStateCoroutine(blockedListVM: UserListViewModel) {
    blockedListVM.pageIndex.intValue = 1
    blockedListVM.loadPage(blockedListVM.pageIndex.intValue)
}
