/*
 * Backs a profile edit screen: its fields start from the current user in UserSession, and
 * saveProfile gathers them into one EditProfileRequest. When the avatar holds a new image, it is
 * uploaded first and the returned image is put on the request; an upload error that asks for a
 * toast stops the save. The request is then sent, any returned user is saved to the session, and
 * the result's ok state is returned. Both network calls run on Dispatchers.IO while the caller
 * suspends.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import app.ralnoza.FlowWrapper
import app.dispatch.showInfoToast
import app.network.api.FetchDefault
import app.network.api.UserApiRepository
import app.profile.remote.ProfileRepository
import app.profile.remote.UpdateProfileCoroutine
import app.profile.ui.UserSession
import app.upload.UploadRepository

import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.profile.entity.EditProfileRequest
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.luck.picture.lib.entity.LocalMedia

import app.base.ActionHandler
import app.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.time.LocalDateTime

class ProfileViewModel(
    val fileRepository: UploadRepository,
    val profileRepository: ProfileRepository,
    val userRepository: UserApiRepository
) : BaseViewModel() {
    /**
     * Exposes the default user fetch as LiveData, with the response data passed through orEmpty.
     */
    val profileLiveData = FlowWrapper(requestFlow { this.userRepository.execute(FetchDefault(userRepository)).data.orEmpty() }, 1).asLiveData();

    // An id of -1 marks the avatar already saved on the server, so it is not uploaded again
    val avatar = MutableLiveData(LocalMedia().apply {
        path = UserSession.currentUser()?.reachableAvatar
        id = -1L
    })
    // Whether the nickname (index 0) and the cellphone (index 1) hold more than one character
    val mIsFrontProgress = MutableLiveData(false)
    val isFrontReplaceProgress = MutableLiveData(false)
    val nickname: EditableField = EditableField(this, UserSession.currentUser()?.username, 0)
    val isUploading: ActionHandler<Boolean> = ActionHandler(false)
    val isSaving: ActionHandler<Boolean> = ActionHandler(false)
    val firstName: MutableLiveData<String> = MutableLiveData(UserSession.currentUser()?.firstName.orEmpty())
    val lastName: MutableLiveData<String> = MutableLiveData(UserSession.currentUser()?.lastName.orEmpty())

    val countryCode: MutableLiveData<String?> = MutableLiveData(UserSession.currentUser()?.countryCode)
    val cellphone: EditableField = EditableField(this, UserSession.currentUser()?.cellphoneNumber, 1);
    val email: MutableLiveData<String?> = MutableLiveData(UserSession.currentUser()?.email)
    val birthLocation: MutableLiveData<UserLocation?> = MutableLiveData()

    val gender: MutableLiveData<Gender?> = MutableLiveData()
    val intro: MutableLiveData<String?> = MutableLiveData(UserSession.currentUser()?.intro)

    suspend fun saveProfile(timezone: LocalDateTime): Boolean {
        val editData = EditProfileRequest(
            username = nickname.value as String?,
            firstName = firstName.value,
            lastName = lastName.value,
            email = email.value,
            intro = intro.value,
            gender = gender.value?.index?.toString()
        )
        // Birth data is set from birthLocation together with the passed timezone value; a null
        // location is handed on as is.
        editData.setBirthDateTime(birthLocation.value, timezone)

        // Any id other than -1 means the image is not the avatar already on the server, so it is
        // uploaded. If there is no realPath, the upload is skipped and the save goes on without a
        // new avatar.
        if (avatar.value != null && avatar.value?.id != -1L) {
            avatar.value?.realPath?.let { file ->
                val result = withContext(Dispatchers.IO) {
                    fileRepository.uploadFiles(listOf(File(file)), "avatar")
                }
                if (result.shouldToastError()) {
                    result.message?.let { showInfoToast(it) }
                    return false
                }
                // An upload that neither asks for a toast nor is ok lets the save continue with no
                // avatar on the request. Only the first returned image is used.
                if (result.resultOk()) {
                    result.data?.let { imgs ->
                        val img = imgs.firstOrNull()
                        if (img != null) {
                            editData.avatar = img.image
                            avatar.value
                        }
                    }
                }
            }
        }

        val result = withContext(Dispatchers.IO) {
            profileRepository.execute(UpdateProfileCoroutine(profileRepository, editData))
        }

        // Unlike the upload step, a profile error is only toasted and does not return early. The
        // user is still saved if data came back, and the ok state decides the return value.
        if (result.shouldToastError()) {
            result.message?.let { showInfoToast(it) }
        }
        result.data?.let { UserSession.saveUser(it) }
        return result.resultOk()
    }
}
