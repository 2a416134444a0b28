package app.search.user

import app.data.repo.UserListViewModel

/**
 * Resets [UserListViewModel] page index to 1 and reloads
 */
internal suspend fun blockedListResetCoroutine(blockedListVM: UserListViewModel) {
    // Same reset-then-load order as blockedListStateCoroutine, so page 1 is requested.
    blockedListVM.pageIndex.intValue = 1
    blockedListVM.loadPage(blockedListVM.pageIndex.intValue)
}
