package app.data.repo

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.UserApiRepository
import state.ContentState

class UserViewModel(val repository: UserApiRepository) : BaseViewModel() {

    /**
     * The found users, as the search list binding reads them.
     */
    val data  = MutableLiveData<List<*>>()
    val state = MutableLiveData(ContentState.EMPTY)

    /** Searches users by [keyword] (search/user): the found users go to [data], the list's state to [state]. */
    fun search(keyword: String) = launchRequest({ FetchUserByIdCoroutine(this, keyword) }, { result ->
        if (!result.resultOk()) {
            state.value = ContentState.ERROR
            showError(result.message)
        } else {
            val users = result.data?.list.orEmpty()
            data.value = users
            state.value = if (users.isEmpty()) ContentState.EMPTY else ContentState.CONTENT
        }
    })
}
