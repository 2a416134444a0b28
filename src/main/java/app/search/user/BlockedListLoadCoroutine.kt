package app.search.user

import app.data.repo.UserListViewModel

/**
 * Loads next page on the blocked-user [UserListViewModel]
 */
internal suspend fun blockedListLoadCoroutine(blockedListVM: UserListViewModel) {
    // Paging state lives in the view model; this adds no bookkeeping.
    blockedListVM.loadNextPage()
}
