/*
 * Holds a user's data in userData and a load state that starts as EMPTY rather than LOADING.
 */
package app.flow3

import androidx.lifecycle.MutableLiveData
import app.network.api.UserApiRepository
import app.base.BaseViewModel
import state.ContentState

class UserViewModel(private val userRepository: UserApiRepository) : BaseViewModel() {

    val userData = MutableLiveData<Any>()
    val loadState = MutableLiveData(ContentState.EMPTY)

}
