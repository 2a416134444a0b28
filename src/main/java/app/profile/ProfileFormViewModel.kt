/*
 * Holds the registration form's fields as Compose state, checks them and sends them as one profile
 * update. Screens write fields through the exposed MutableState handles and read the plain
 * getters. submitForm marks each missing field invalid, builds the request, and submitProfile runs
 * the repository call, stores the returned user in UserSession on success and records any error
 * message. isHealer is read once from the session user at construction. resolveIntroducerId stands
 * apart, turning a referral guid or invitation code into an introducer id.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import app.base.BaseViewModel
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.HealerExpertServiceItem
import com.dormeren.app.ui.profile.entity.EditProfileRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import invitation.InvitationRepository
import invitation.acceptInvitation
import invitation.respondToInvitation
import app.dispatch.showInfoToast
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

class ProfileFormViewModel(
    private val profileRepository: ProfileRepository,
    private val referralRepository: InvitationRepository,
) : BaseViewModel() {

    /**
     * True only when the session user's asHealer is exactly 1; with no session user it is false.
     */
    private val _isHealer = mutableStateOf(UserSession.currentUser()?.asHealer == 1)
    val isHealer get() = _isHealer.value

    private val _errorMessage = mutableStateOf<String?>(null)
    val errorMessage get() = _errorMessage.value

    private val _name = mutableStateOf<String?>(null)
    val name get() = _name.value

    private val _nameValid = mutableStateOf(true)
    val isNameValid get() = _nameValid.value

    /**
     * Defaults to 18 years before construction at 12:00:00.0; submitForm sends whatever this
     * public field holds at that moment.
     */
    @JvmField var birthDateTime: LocalDateTime =
        LocalDateTime.now().minusYears(18).withHour(12).withMinute(0).withSecond(0).withNano(0)

    private val _cityText = mutableStateOf("")
    val cityText get() = _cityText.value

    private val _cityValid = mutableStateOf(true)
    val isCityValid get() = _cityValid.value

    private val _gender = mutableStateOf<Gender?>(null)
    val gender get() = _gender.value

    private val _genderValid = mutableStateOf(true)
    val isGenderValid get() = _genderValid.value

    /** The states behind name, isNameValid, cityText and isCityValid, as the register screen's field callbacks write them. */
    val nameState: MutableState<String?> get() = _name
    val nameValidState: MutableState<Boolean> get() = _nameValid
    val cityTextState: MutableState<String> get() = _cityText
    val cityValidState: MutableState<Boolean> get() = _cityValid
    val genderState: MutableState<Gender?> get() = _gender
    val genderValidState: MutableState<Boolean> get() = _genderValid

    val expertServices = SnapshotStateList<HealerExpertServiceItem>()

    val inviteCode = mutableStateOf("")

    private val _isSubmitting = mutableStateOf(false)
    val isSubmitting get() = _isSubmitting.value

    suspend fun resolveIntroducerId(guid: String?, code: String?): String? {
        Logger2.debug("referral by guid=$guid, invitationCode=$code")
        // The guid is tried first; the invitation code is used when it yields no result.
        val result = guid?.let {
            withContext(Dispatchers.IO) {
                referralRepository.acceptInvitation(it)
            }
        } ?: code?.let {
            withContext(Dispatchers.IO) {
                referralRepository.respondToInvitation(it)
            }
        }
        // Null when both arguments are null, when the call returns no data, or when that data has
        // no introducer id.
        return result?.data?.introducerId
    }

    suspend fun submitForm(): Boolean {
        val isHealer = this.isHealer

        // Healers skip all three checks, so their form is sent even with an empty name, city or
        // gender.
        if (!isHealer) {
            if (name.isNullOrEmpty()) {
                _nameValid.value = false
            }

            if (cityText.isEmpty()) {
                _cityValid.value = false
            }

            if (gender == null) {
                _genderValid.value = false
            }

            // These flags are set only to false here, never back to true, so a field once marked
            // stays blocking until the screen writes true through its state handle.
            if (!isNameValid || !isCityValid || !isGenderValid) {
                return false
            }
        }

        // Stays true after a successful save; it is reset only when the save fails.
        _isSubmitting.value = true

        val request = EditProfileRequest().apply {
            this.username = this@ProfileFormViewModel.name
            // Gender goes out as its index in text, or null when none is chosen; the city text is
            // not part of the request.
            this.gender = this@ProfileFormViewModel.gender?.index?.toString()

            this.birthdateUTC = this@ProfileFormViewModel.birthDateTime.toString()
            setBirthDateTime(null, this@ProfileFormViewModel.birthDateTime)

            this.interestedServiceIds = this@ProfileFormViewModel.expertServices.map { it.id }
        }

        val result = withContext(Dispatchers.IO) {
            submitProfile(request)
        }

        // Code 2001 also marks the name field invalid, for example when the name is rejected.
        if (result.code == 2001) {
            _nameValid.value = false
        }

        if (result.resultOk()) {
            return true
        } else {
            _isSubmitting.value = false
        }

        return false
    }

    private suspend fun submitProfile(request: EditProfileRequest): HttpResult<ProfileUser> {
        val result = withContext(Dispatchers.IO) {
            profileRepository.updateProfile(request)
        }

        if (result.resultOk()) {
            UserSession.saveUser(result.data)
        }

        if (result.shouldToastError()) {
            result.message?.let { showInfoToast(it) }
            // Set even when the message is null, which clears an earlier error.
            _errorMessage.value = result.message
        }

        return result
    }
}
