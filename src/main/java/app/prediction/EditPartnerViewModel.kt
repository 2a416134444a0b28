package app.prediction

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
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Creating or editing a partner for readings: name, gender ([genderField], chosen from [userFlow]),
 * birth date and time ([birthDateTime]) and birth place ([partnerIdField]); saved partners come out
 * of [partnerEvent].
 */
class EditPartnerViewModel(
    @JvmField val alleriaServiceHolder: AlleriaServiceHolder,
    @JvmField val predictionsServiceHolder: PredictionsServiceHolder,
    @JvmField val predictionUnlockRepository: PredictionUnlockRepository,
    @JvmField val userApiRepository: UserApiRepository,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val locationRepository: LocationRepository,
) : BaseViewModel() {
    @JvmField
    var partner = Partner()
    @JvmField
    var birthDateTime: LocalDateTime = LocalDateTime.now().withSecond(0).withNano(0)
    /** The birth place chosen. */
    @JvmField
    val partnerIdField = MutableLiveData<UserLocation?>()
    @JvmField
    val dateLabel = MutableLiveData<String>()
    @JvmField
    val timeLabel = MutableLiveData<String>()
    @JvmField
    val genderField = MutableLiveData<CheckableGender?>()
    @JvmField
    val userFlow = MutableLiveData<List<CheckableGender>>()
    @JvmField
    val canSubmit = MutableLiveData(false)
    @JvmField
    val partnerEvent = MutableLiveData<Resource<Partner>>()

    /** Starts editing [edited], or a new partner when null, and loads the genders to choose from. */
    fun bindPartner(edited: Partner?) {
        partner = edited ?: Partner()
        updateLabels()
        viewModelScope.launch {
            val result = userApiRepository.execute { userApiRepository.api.listGenders() }
            if (!result.resultOk()) return@launch showError(result.message)
            userFlow.value = result.data.orEmpty().map { CheckableGender(it, it.index == partner.gender) }
            genderField.value = userFlow.value?.firstOrNull { it.checked }
        }
    }

    private fun updateLabels() {
        dateLabel.value = birthDateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        timeLabel.value = birthDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        canSubmit.value = partner.name.isNotBlank() && partner.gender != null && partner.placeOfBirth.isNotEmpty()
    }

    /** Deletes partner [id] (partner/delete-partner); false, with the error shown, when refused. */
    suspend fun deletePartner(id: String): Boolean {
        showLoading(true)
        val result = alleriaServiceHolder.execute(IdRequestJob(alleriaServiceHolder, id))
        showLoading(false)
        if (!result.resultOk()) showError(result.message)
        return result.resultOk()
    }

    /** Saves the partner (partner/bind-partner); the saved one goes to [partnerEvent]. */
    suspend fun save(): Partner? {
        showLoading(true)
        val result = alleriaServiceHolder.execute(CreateUserRequestJob(alleriaServiceHolder, partner))
        showLoading(false)
        val saved = result.data
        if (!result.resultOk() || saved == null) {
            showError(result.message)
            return null
        }
        partnerEvent.value = Resource(saved)
        return saved
    }
}
