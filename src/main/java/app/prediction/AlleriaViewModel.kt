/*
 * loadPartner fetches the list once and sets loadState; the on-handlers then patch the cached list
 * locally without fetching it again. selectedPartner and partnerLiveData are one object, so
 * observers of either see each selection.
 */
package app.prediction

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.astrology.AlleriaServiceHolder
import app.base.BaseViewModel
import app.base.Resource
import app.network.ApiClient
import com.dormeren.app.ui.predictions.entity.Partner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.ContentState

/**
 * The partners a reading can be made for ([partners]) and the one chosen ([partnerLiveData]; null
 * is the signed-in user), kept in step with partners added, edited and deleted elsewhere.
 */
class AlleriaViewModel(@JvmField val serviceHolder: AlleriaServiceHolder) : BaseViewModel() {
    @JvmField
    val partners = MutableLiveData<List<Partner>>()
    @JvmField
    val selectedPartner = MutableLiveData<Partner?>()
    @JvmField
    val partnerLiveData = selectedPartner
    /**
     * Starts as LOADING and stays so until the first loadPartner finishes.
     */
    @JvmField
    val loadState = MutableLiveData(ContentState.LOADING)
    /** Set when adding a partner is asked for (the screen opens the partner form). */
    @JvmField
    val addPartnerEvent = MutableLiveData<Resource<Boolean>>()
    private val api by lazy { ApiClient.createService(PartnerApi::class.java) }

    /** The scope partner work (RemovePartnerCoroutine) runs in. */
    val scope: CoroutineScope get() = viewModelScope

    /**
     * Gives viewModelScope, as the scope property above does.
     */
    fun scope(): CoroutineScope = viewModelScope

    fun loadPartner() {
        loadState.value = ContentState.LOADING
        viewModelScope.launch {
            val result = serviceHolder.execute { api.listPartners() }
            // A failure sets ERROR and keeps the partners already loaded.
            if (!result.resultOk()) {
                loadState.value = ContentState.ERROR
                return@launch showError(result.message)
            }
            val list = result.data.orEmpty()
            partners.value = list
            // The page shows the user's own readings and the add-profile row with no partner too.
            loadState.value = ContentState.CONTENT
        }
    }

    fun onAddPartnerClicked(view: View?) {
        // The view is not read; each click posts a new Resource.
        addPartnerEvent.value = Resource(true)
    }

    fun onPartnerAdded(partner: Partner) {
        // The list is rebuilt with the partner appended, without checking for one with the same
        // id, and the new partner becomes the selection.
        partners.value = partners.value.orEmpty() + partner
        loadState.value = ContentState.CONTENT
        selectedPartner.value = partner
    }

    fun onPartnerEdit(partner: Partner) {
        // Entries are matched by partnerId, and the list keeps its order.
        partners.value = partners.value.orEmpty().map { if (it.partnerId == partner.partnerId) partner else it }
        if (selectedPartner.value?.partnerId == partner.partnerId) selectedPartner.value = partner
    }

    fun onPartnerDeleted(partnerId: String) {
        val left = partners.value.orEmpty().filter { it.partnerId != partnerId }
        partners.value = left
        // Deleting the selected partner falls back to null, which is the signed-in user.
        if (selectedPartner.value?.partnerId == partnerId) selectedPartner.value = null
    }

    /** A partner chosen (null: the signed-in user). */
    fun onPartnerSelected(partner: Partner?) {
        // Set only when not equal, so picking the current partner again notifies nobody.
        if (selectedPartner.value != partner) selectedPartner.value = partner
    }

    /** The signed-in user's profile changed: readings of the user are reloaded through [partnerLiveData]. */
    fun onProfileChanged(profile: Any?) {
        // LiveData.setValue notifies observers even when the value is unchanged, so setting null
        // again reloads the user's own readings; while a partner is selected, nothing happens.
        if (selectedPartner.value == null) selectedPartner.value = null
    }
}
