/*
 * Backs the become-a-healer form. It prefills a BecomeHealerRequest from the signed-in user, loads
 * genders and healer data, and submits the request after uploading any picked photos. The request
 * is a data-binding observable: any property change posts true to progressState, while the initial
 * healer load posts false when it finishes. submit() uploads LocalMedia items from photos first
 * and only then calls the become-healer API with the request.
 */
package app.healer.report

import androidx.lifecycle.MutableLiveData
import com.dormeren.app.R
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.BecomeHealerRequest
import com.dormeren.app.App
import androidx.lifecycle.viewModelScope
import java.io.File
import com.helper.base.network.HttpResult
import com.luck.picture.lib.entity.LocalMedia
import app.profile.ui.UserSession
import app.network.api.FetchAll
import app.network.api.UserApiRepository
import app.base.ActionHandler
import app.base.BaseViewModel
import app.base.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.upload.UploadRepository
import app.healer.network.BecomeHealerContinuation
import app.healer.network.HealerLoadContinuation
import app.healer.network.HealerRepository

class HealerViewModel(
    private val healerRepository: HealerRepository,
    private val fileRepository: UploadRepository,
    private val userRepository: UserApiRepository
) : BaseViewModel() {

    val progressState = ActionHandler(initialValue = true)
    /**
     * Starts with a footer entry; submit uploads only LocalMedia items, so the footer is skipped.
     * For example, [footer, a, b] uploads two files.
     */
    val photos = MutableLiveData<MutableList<Any>>(mutableListOf(RecyclerViewFooter()))
    val introEnabled = MutableLiveData(true)
    val dateEnabled = MutableLiveData(true)
    val emailEnabled = MutableLiveData(true)
    val introError = MutableLiveData<String?>()
    val dateError = MutableLiveData<String?>()
    val emailError = MutableLiveData<String?>()

    val selectedGender = MutableLiveData<Gender?>()
    val genders = MutableLiveData<List<Gender>>()
    // The expert categories, tags and languages the server offers; the user checks some of each.
    val categories = MutableLiveData<List<com.dormeren.app.ui.profile.entity.ExpertType>?>()
    val tags = MutableLiveData<List<com.dormeren.app.ui.profile.entity.ExpertType>?>()
    val languages = MutableLiveData<List<com.dormeren.app.ui.healer.entity.CheckableString>?>()

    /**
     * Any change to request posts true to progressState, so edits undo the false set by the
     * initial load.
     */
    private val propertyCallback =
        object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                progressState.postValue(true)
            }
        }

    @JvmField
    val request = BecomeHealerRequest()

    init {
        val userInfo = UserSession.currentUser()
        if (userInfo != null) {
            request.intro = userInfo.intro
            request.dateOfBirth = userInfo.dateOfBirth
            request.gender = userInfo.gender
            request.email = userInfo.email
            // An empty country code falls back to +55; the other fields are copied as they are.
            request.countryCode = userInfo.countryCode.ifEmpty { "+55" }
            request.cellphoneNumber = userInfo.cellphoneNumber

            // Genders load only when a user is signed in. selectedGender becomes the entry whose
            // index matches the prefilled gender, or null.
            viewModelScope.launch() {
                val result =
                    userRepository.callApi(FetchAll(userRepository)) as HttpResult<List<Gender>>

                result.data?.apply {
                    genders.value = this
                    selectedGender.value = this.find { it.index == request.gender }
                }
            }
        }

        // Runs whether or not a user is signed in; progressState goes false only when the result
        // callback fires.
        launchRequest(
            action = {
                healerRepository.loadData(HealerLoadContinuation(healerRepository))
            },
            result = {
                progressState.postValue(false)
            }
        )
        // Registered after the prefill above, so those assignments do not trigger it.
        request.addOnPropertyChangedCallback(propertyCallback)
    }

    override fun onCleared() {
        // Detaches the listener added in init.
        request.removeOnPropertyChangedCallback(propertyCallback)
        super.onCleared()
    }

    /**
     * If photos is null, the upload step is skipped and the request is sent with its current
     * photos.
     */
    suspend fun submit() {
        photos.value?.let { items ->
            val maps = items.filterIsInstance<LocalMedia>()
            val urls = maps.map { File(it.availablePath) }
            val result = withContext(Dispatchers.IO) {
                fileRepository.uploadFilesForPaths(urls, "photos")
            }

            // A null upload result shows the upload error and returns before the API call.
            if (result == null) {
                showError(App.instance.getString(R.string.upload_error))
                return
            }

            request.photos = result
        }

        val result = withContext(Dispatchers.IO) {
            healerRepository.callApi(BecomeHealerContinuation(healerRepository, request))
        } as HttpResult<*>

        // On success the current user's asCreator is set to 2 and loading stops. Otherwise the
        // server message is shown and submitResult is not posted.
        if (result.resultOk()) {
            submitResult.postValue(Resource(true, 1))
            UserSession.currentUser()?.asCreator = 2
            setLoading(false)
        } else {
            showError(result.message)
        }
    }

    val submitResult = MutableLiveData<Resource<Boolean?>>()
}
