package app.data.repo

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.UserApiRepository
import state.ContentState
import com.dormeren.app.entities.DataPager

class UserViewModel(val repository: UserApiRepository) : BaseViewModel() {

    /**
     * Star-projected so one holder can carry pages of any item type.
     */
    val data  = MutableLiveData<DataPager<*>>()
    val state = MutableLiveData(ContentState.EMPTY)
}
