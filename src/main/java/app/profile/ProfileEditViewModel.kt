package app.profile

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import app.register.flow.LaunchScopeAction
import app.register.flow.ShowPrimaryDialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf
import app.dispatch.showInfoToast
import app.format.NumberUtils
import app.media2.DateFormats
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import app.base.BaseViewModel
import com.dormeren.app.ui.profile.entity.EditProfileRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.helper.base.network.HttpResult
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the profile edit form for location and birth date and time, and sends the update only
 * after all three pass validation.
 */
class ProfileEditViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    private val _location = mutableStateOf<UserLocation?>(null)
    fun getLocation() = _location.value

    private val _locationValid = mutableStateOf(true)
    fun isLocationValid() = _locationValid.value

    /** The states behind location and isLocationValid, as the birth info screen's pickers write them. */
    val locationState: MutableState<UserLocation?> get() = _location
    val locationValidState: MutableState<Boolean> get() = _locationValid

    /**
     * Used until a stored birth date is read; an edit of the date keeps the time part and an edit
     * of the time keeps the date part.
     */
    @JvmField var birthDateTime = LocalDateTime.now().minusYears(18)
    private val _birthDateText = mutableStateOf("")
    fun getBirthDateText() = _birthDateText.value

    private val _birthDateValid = mutableStateOf(true)
    fun isBirthDateValid() = _birthDateValid.value

    private val _birthTimeText = mutableStateOf("")
    fun getBirthTimeText() = _birthTimeText.value

    private val _birthTimeValid = mutableStateOf(true)
    fun isBirthTimeValid() = _birthTimeValid.value

    private val _isSubmitting = mutableStateOf(false)
    val isSubmitting get() = _isSubmitting.value

    /** The submitting state as the birth info screen reads it (its spinner and submit button). */
    val isLoading: MutableState<Boolean> get() = _isSubmitting

    /** Opens the date picker on the current birth date (ShowPrimaryDialogAction: the picked date goes to [setBirthDate]). */
    fun pickBirthDate(context: Context, scope: CoroutineScope) {
        scope.launch(block = ShowPrimaryDialogAction(context, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Opens the time picker on the current birth time (LaunchScopeAction 0: the picked time goes to [setBirthTime]). */
    fun pickBirthTime(context: Context, scope: CoroutineScope) = LaunchScopeAction(scope, context, this, 0)()

    /** Opens the location picker once (LaunchScopeAction 1: the picked place becomes the birth location). */
    fun pickLocation(context: Context, scope: CoroutineScope) = LaunchScopeAction(scope, context, this, 1)()

    /**
     * Validates and saves in [scope]; a saved profile closes the screen through [dismiss], an
     * invalid form scrolls back to the top where the marked fields are.
     */
    fun submit(scope: CoroutineScope, scrollState: ScrollState, dismiss: () -> Unit) {
        scope.launch {
            if (submit()) dismiss() else scrollState.animateScrollTo(0)
        }
    }

    init {
        val user = UserSession.currentUser()

        if (user != null) {
            // The stored UTC text takes priority, and epoch seconds with the user's offset are
            // used only when it is absent or cannot be parsed.
            val asUtc: LocalDateTime? =
                user.birthdateUTC?.let { DateFormats.parseLocalDateTime(it) }

            if (asUtc != null) {
                birthDateTime = asUtc
            } else {
                birthDateTime = LocalDateTime.ofEpochSecond(
                    user.dateOfBirth, 0,
                    user.timeZone?.let {
                        // Only the leading number of the zone text is used, read as hours, so
                        // "5.5" is +05:30.
                        ZoneOffset.ofTotalSeconds(Math.round(with(NumberUtils) { it.parseLeadingNumber() } * 3600).toInt())
                    } ?: ZoneOffset.UTC
                )
            }

            // Only the date text is filled in, so the time field stays empty and submit fails
            // until a time is picked.
            _birthDateText.value =
                birthDateTime.toLocalDate().format(DateFormats.getDateFormatter())
        }
    }

    /**
     * Each missing field sets its own flag before the combined check, so every invalid field is
     * marked in one pass.
     */
    suspend fun submit(): Boolean {
        if (getLocation() == null) {
            _locationValid.value = false
        }

        if (getBirthDateText().isEmpty()) {
            _birthDateValid.value = false
        }

        if (getBirthTimeText().isEmpty()) {
            _birthTimeValid.value = false
        }

        if (!isLocationValid() || !isBirthDateValid() || !isBirthTimeValid()) {
            return false
        }

        // Stays true after a successful save and is reset only on failure.
        _isSubmitting.value = true

        val dateInBirthTimeZone = birthDateTime
        val request = EditProfileRequest().apply {
            this.birthdateUTC = birthDateTime.toString()
            setBirthDateTime(getLocation(), dateInBirthTimeZone)
        }

        val result = saveProfile(request)
        if (result.resultOk()) {
            return true
        } else {
            _isSubmitting.value = false
        }

        return false
    }

    fun setBirthDate(date: LocalDate) {
        birthDateTime = LocalDateTime.of(date, birthDateTime.toLocalTime())
        _birthDateText.value = date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // Selecting a value clears an earlier error flag, and flags are never set back to false
        // here.
        if (!isBirthDateValid()) _birthDateValid.value = true
    }

    fun setBirthTime(time: LocalTime) {
        birthDateTime = LocalDateTime.of(birthDateTime.toLocalDate(), time)
        _birthTimeText.value = time.format(DateTimeFormatter.ofPattern("HH:mm"))
        if (!isBirthTimeValid()) _birthTimeValid.value = true
    }

    /**
     * Runs the repository call on the IO dispatcher and stores the returned user in the session
     * only on success.
     */
    private suspend fun saveProfile(request: EditProfileRequest): HttpResult<ProfileUser> {
        val result = withContext(Dispatchers.IO) {
            profileRepository.updateProfile(request)
        }

        if (result.resultOk()) {
            UserSession.saveUser(result.data)
        }

        if (result.shouldToastError()) {
            result.message?.let { showInfoToast(it) }
        }

        return result
    }
}
