/*
 * Holds the state of the become-healer form: a BecomeHealerRequest prefilled from the signed-in
 * user, the list of picked photos, and LiveData for results and choices. The constructor copies
 * the user's fields, launches the loaders and attaches propertyCallback to the request; onCleared
 * detaches it. appendPhotos and removePhoto rebuild the photo list so it holds only LocalMedia
 * items, plus a trailing footer while the count is below maxPhotos. submit hands off to
 * BecomeHealerUploadContinuation, which reads photos, healerRequest and the repositories from
 * here.
 */
package app.healer.report

import androidx.lifecycle.MutableLiveData
import app.base.ActionHandler
import app.base.BaseViewModel
import app.base.Resource
import app.callback.ActionCallback
import app.healer.network.HealerRepository
import app.network.api.UserApiRepository
import androidx.lifecycle.viewModelScope
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.profile.entity.ExpertType
import com.dormeren.app.ui.healer.entity.CheckableString
import app.profile.ui.UserSession
import app.upload.UploadRepository
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.healer.entity.BecomeHealerRequest
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

class BecomeHealerViewModel(healerRepository: HealerRepository, fileRepository: UploadRepository, userRepository: UserApiRepository) : BaseViewModel() {
    val footer: RecyclerViewFooter = RecyclerViewFooter()

    val maxPhotos: Int
    val fileRepository: UploadRepository
    val userRepository: UserApiRepository
    val healerRepository: HealerRepository
    val healerResult: MutableLiveData<Resource<Boolean?>> = MutableLiveData<Resource<Boolean?>>()
    val healerRequest: BecomeHealerRequest = BecomeHealerRequest()
    val submitState: ActionHandler<Boolean?> = ActionHandler<Boolean?>(true)
    /**
     * Starts with only the footer, so an empty form shows just the add-photo item. The upload
     * skips non-LocalMedia entries, so the footer is never sent.
     */
    val photos: MutableLiveData<List<Any?>?> = MutableLiveData(listOf(this.footer))
    val uploadEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)
    val busy: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)
    val canEdit: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)
    val messages: MutableLiveData<List<ExpertType>?> = MutableLiveData()
    val events: MutableLiveData<List<ExpertType>?> = MutableLiveData()
    val statuses: MutableLiveData<List<CheckableString>?> = MutableLiveData()
    val progress: MutableLiveData<List<Gender>?> = MutableLiveData()
    val onChangeCallback: MutableLiveData<Gender?>
    val propertyCallback: androidx.databinding.b_2

    init {
        this.healerRepository = healerRepository
        this.fileRepository = fileRepository
        this.userRepository = userRepository
        // Compared with the number of list entries before the footer is appended. With 8 photos, 8
        // < 9 and the footer is added. With 9 photos it is left out.
        this.maxPhotos = 9
        this.onChangeCallback = MutableLiveData()
        this.propertyCallback = androidx.databinding.b_2(this, 5)
        val user = UserSession.getCurrentUser()
        if (user != null) {
            this.healerRequest.intro = user.intro
            this.healerRequest.dateOfBirth = user.dateOfBirth
            this.healerRequest.gender = user.gender
            this.healerRequest.email = user.email
            val countryCode = user.countryCode
            this.healerRequest.countryCode = if (countryCode.isEmpty()) "+55" else countryCode
            this.healerRequest.cellphoneNumber = user.cellphoneNumber
            // Launched only when a user is signed in, while the load call below runs either way.
            viewModelScope.launch { loadGenderOptions(this@BecomeHealerViewModel) }
        }
        this.load({ loadHealers(this@BecomeHealerViewModel) }, ActionCallback(this, 14))
        // Attached only after the prefill above, so those assignments are made before the callback
        // is on the request.
        this.healerRequest.addOnPropertyChangedCallback(this.propertyCallback)
    }

    /**
     * Drops the old footer and appends the new picks after the existing LocalMedia entries, so the
     * footer stays last. Null or empty input leaves the list untouched. The count is not capped
     * here: 7 existing plus 5 new gives 12 items and no footer, while 3 plus 2 gives 5 photos plus
     * the footer.
     */
    fun appendPhotos(photos: MutableList<Any?>?) {
        if (photos != null && !photos.isEmpty()) {
            val currentPhotos = this.photos.getValue()
            val newPhotos: MutableList<Any?>
            if (currentPhotos != null) {
                val localPhotos: MutableList<LocalMedia> = ArrayList<LocalMedia>()
                for (photo in currentPhotos) {
                    if (photo is LocalMedia) {
                        localPhotos.add(photo)
                    }
                }

                newPhotos = localPhotos.toMutableList<Any?>()
            } else {
                newPhotos = ArrayList<Any?>()
            }
            newPhotos.addAll(photos)
            // Keep the add-photo footer while there is room for more photos
            if (newPhotos.size < this.maxPhotos) {
                newPhotos.add(footer)
            }
            this.photos.setValue(newPhotos)
        }
    }

    /**
     * Takes [photo] out of the picked photos; the add-photo footer comes back at the end while the
     * count is below maxPhotos.
     */
    fun removePhoto(photo: LocalMedia) {
        // Removal goes by equals, so every entry equal to photo is dropped. A null current list
        // gives just the footer.
        val newPhotos: MutableList<Any?> = this.photos.getValue().orEmpty().filter { it is LocalMedia && it != photo }.toMutableList()
        if (newPhotos.size < this.maxPhotos) {
            newPhotos.add(footer)
        }
        this.photos.setValue(newPhotos)
    }

    /**
     * Sends the form: loading is switched on, then the photos are uploaded and the healer request
     * sent (BecomeHealerUploadContinuation) in the view model's scope.
     */
    fun submit() {
        setLoading(true)
        // Loading is left on here; the continuation clears it only on success.
        viewModelScope.launch { BecomeHealerUploadContinuation(this@BecomeHealerViewModel)() }
    }

    override fun onCleared() {
        // Detaches the callback that init built around this view model, so the request stops
        // referring to it once cleared.
        this.healerRequest.removeOnPropertyChangedCallback(this.propertyCallback)
        super.onCleared()
    }
}
