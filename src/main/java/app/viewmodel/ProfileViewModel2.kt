/*
 * Holds profile LiveData and runs requests through profileRepository, with extension functions in
 * this package supplying the request bodies. Construction launches initProfile in viewModelScope,
 * and refresh goes through launchRequest. fetchProfile runs inline for a suspending caller, saving
 * the user on success or showing the error otherwise.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource
import app.profile.ui.UserSession
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.upload.UploadRepository
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import kotlinx.coroutines.launch

class ProfileViewModel2(
    fileRepository: UploadRepository,
    profileRepository: ProfileRepository
) : BaseViewModel() {


    /**
     * Exposed as a property so the package's extension functions can call it.
     */
    val profileRepository: ProfileRepository = profileRepository

    val deleteStatus = MutableLiveData<Resource<Any?>>()
    init {
        // allocated but never stored
        MutableLiveData<Resource<Any?>>()
    }
    val profileState = MutableLiveData<Resource<Any?>>()
    init {
        viewModelScope.launch {
            initProfile()
        }
    }


    fun refresh() {
        launchRequest({ refreshProfile() }, { })
    }

    suspend fun fetchProfile(): ProfileUser? {
        val result: HttpResult<ProfileUser> =
            profileRepository.executeRemote(FetchProfileUserCoroutine(profileRepository))
        if (result.resultOk()) {
            UserSession.saveUser((result.data as ProfileUser))
        } else {
            showError(result.message)
        }
        // Data is returned on both branches, so a failed result still yields whatever data it
        // carries.
        return result.data
    }


}
