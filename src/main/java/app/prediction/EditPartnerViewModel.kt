/*
 * bindPartner must run before the form is used: it swaps the partner object, moves the submit
 * callback onto it, refreshes the labels and loads the genders. The two overridden LiveData write
 * every choice straight into partner, and submitRule recomputes canSubmit whenever partner reports
 * a change. save and deletePartner wrap their calls in the loading state.
 */
package app.prediction

import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.astrology.AlleriaServiceHolder
import app.astrology.CreateUserRequestJob
import app.astrology.IdRequestJob
import app.astrology.PredictionsServiceHolder
import app.base.BaseViewModel
import app.base.Resource
import app.gender.CheckableGender
import app.location.LocationRepository
import app.network.api.UserApiRepository
import app.prediction.unlock.PredictionUnlockRepository
import app.profile.remote.ProfileRepository
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.dormeren.app.ui.predictions.entity.Partner
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Creating or editing a partner for readings: name, gender ([genderField], chosen from [userFlow]),
 * birth date and time ([birthDateTime]) and birth place ([partnerIdField]); a saved partner is
 * posted to the other screens ("k_partner_add", "k_partner_edit") and [partnerEvent] closes the form.
 */
class EditPartnerViewModel(
    @JvmField val alleriaServiceHolder: AlleriaServiceHolder,
    @JvmField val predictionsServiceHolder: PredictionsServiceHolder,
    @JvmField val predictionUnlockRepository: PredictionUnlockRepository,
    @JvmField val userApiRepository: UserApiRepository,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val locationRepository: LocationRepository,
) : BaseViewModel() {
    /**
     * Replaced by bindPartner; the form writes into whichever object this holds at that moment.
     */
    @JvmField
    var partner = Partner()
    /**
     * Truncated to the minute, so 14:37:52.123 becomes 14:37.
     */
    @JvmField
    var birthDateTime: LocalDateTime = LocalDateTime.now().withSecond(0).withNano(0)
    /** The birth place chosen; it is the partner's place of birth. */
    @JvmField
    val partnerIdField: MutableLiveData<UserLocation?> = object : MutableLiveData<UserLocation?>() {
        override fun setValue(value: UserLocation?) {
            super.setValue(value)
            // Each non-null place also writes birthDateTime into partner. A later change to
            // birthDateTime reaches partner only when a place is set again, and null leaves
            // partner as it is.
            if (value != null) partner.setBirthDateTime(value, birthDateTime)
        }
    }
    @JvmField
    val dateLabel = MutableLiveData<String>()
    @JvmField
    val timeLabel = MutableLiveData<String>()
    /** The gender chosen; it is the partner's gender. */
    @JvmField
    val genderField: MutableLiveData<CheckableGender?> = object : MutableLiveData<CheckableGender?>() {
        override fun setValue(value: CheckableGender?) {
            super.setValue(value)
            // A null choice clears the partner's gender.
            partner.gender = value?.gender?.index
        }
    }
    @JvmField
    val userFlow = MutableLiveData<List<CheckableGender>>()
    @JvmField
    val canSubmit = MutableLiveData(false)
    /** true once the partner is saved (the form closes). */
    @JvmField
    val partnerEvent = MutableLiveData<Resource<Boolean>>()

    /** Save is enabled as the partner's name, gender and place of birth change. */
    private val submitRule = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = updateCanSubmit()
    }

    /** Starts editing [edited], or a new partner when null, and loads the genders to choose from. */
    fun bindPartner(edited: Partner?) {
        // The callback is detached from the old object first, so a replaced partner no longer
        // drives canSubmit.
        partner.removeOnPropertyChangedCallback(submitRule)
        partner = edited ?: Partner()
        partner.addOnPropertyChangedCallback(submitRule)
        // The labels come from birthDateTime, which binding does not change.
        updateLabels()
        viewModelScope.launch {
            val result = userApiRepository.execute { userApiRepository.api.listGenders() }
            if (!result.resultOk()) return@launch showError(result.message)
            // Genders are reloaded on each bind, and one is checked only when its index equals the
            // partner's gender.
            userFlow.value = result.data.orEmpty().map { CheckableGender(it, it.index == partner.gender) }
            // Set through genderField so the choice also lands in partner; when none is checked,
            // this writes null.
            genderField.value = userFlow.value?.firstOrNull { it.checked }
        }
    }

    private fun updateLabels() {
        // Day/month/year with leading zeros and a 24-hour clock, so 9:05 in the evening shows as
        // 21:05.
        dateLabel.value = birthDateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        timeLabel.value = birthDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        updateCanSubmit()
    }

    private fun updateCanSubmit() {
        // All three must hold; a name made only of spaces counts as blank and keeps saving off.
        canSubmit.value = partner.name.isNotBlank() && partner.gender != null && partner.placeOfBirth.isNotEmpty()
    }

    /** Deletes partner [id] (partner/delete-partner); false, with the error shown, when refused. */
    suspend fun deletePartner(id: String): Boolean {
        showLoading(true)
        val result = alleriaServiceHolder.execute(IdRequestJob(alleriaServiceHolder, id))
        // Loading ends before the result is checked, on failure too.
        showLoading(false)
        if (!result.resultOk()) showError(result.message)
        return result.resultOk()
    }

    /** Saves the partner (partner/bind-partner); the saved one is posted as added or edited. */
    suspend fun save(): Partner? {
        // Decided before the call: an empty or missing partnerId means a new partner.
        val added = partner.partnerId.isNullOrEmpty()
        showLoading(true)
        val result = alleriaServiceHolder.execute(CreateUserRequestJob(alleriaServiceHolder, partner))
        showLoading(false)
        val saved = result.data
        // A reply that is ok but carries no partner counts as a failure.
        if (!result.resultOk() || saved == null) {
            showError(result.message)
            return null
        }
        // The server's copy is posted, not the local object, under the add or the edit key.
        LiveEventBus.get(if (added) "k_partner_add" else "k_partner_edit", Partner::class.java).post(saved)
        partnerEvent.value = Resource(true)
        return saved
    }
}
