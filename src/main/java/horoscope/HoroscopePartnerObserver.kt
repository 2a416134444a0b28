/*
 * Observes partner events for a horoscope fragment and applies them to the partners list in its
 * view model, with kind picking the action. Kind 0 inserts a partner, kind 1 starts
 * RemovePartnerCoroutine for a string, and any other kind replaces an edited partner. The list is
 * copied and reassigned rather than changed in place, so observers of partners receive a new list.
 */
package horoscope

import androidx.lifecycle.Observer
import app.prediction.RemovePartnerCoroutine
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import kotlinx.coroutines.launch

class HoroscopePartnerObserver(fragment: HoroscopeFragment, kind: Int) : Observer<Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val fragment: HoroscopeFragment = fragment

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val partner = value as Partner
                val partnerViewModel = fragment.partnerViewModel
                val partners = partnerViewModel.partners
                // When partners has no value yet, the new partner is dropped.
                val current = partners.value as List<Any?>?
                if (current != null) {
                    val list = ArrayList(current as List<Partner>)
                    // Insert right after the placeholder entry (id "-1"), or at the front when there is none
                    val index = list.indexOfFirst { it is Partner && it.partnerId == "-1" } + 1
                    list.add(index, partner)
                    partners.value = list
                }
            }
            1 -> {
                val text = value as String
                val viewModel = fragment.partnerViewModel
                // An empty string launches nothing; otherwise the coroutine runs in the view
                // model's scope with false as its first argument.
                if (text.isNotEmpty()) {
                    viewModel.scope().launch(block = RemovePartnerCoroutine(false, viewModel, text, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
            }
            else -> {
                val request = value as Partner
                val partnerViewModel = fragment.partnerViewModel
                val partners = partnerViewModel.partners
                val current = partners.value as List<Any?>?
                if (current != null) {
                    val list = ArrayList(current as List<Partner>)
                    val index = list.indexOfFirst { it is Partner && it.partnerId == request.partnerId }
                    // A partner whose id is not in the list is ignored, so nothing is added.
                    if (index != -1) {
                        list.set(index, request)
                        partners.value = list
                        val partnerLiveData = partnerViewModel.partnerLiveData
                        val selected = partnerLiveData.value as Partner?
                        if (selected?.partnerId == request.partnerId) {
                            partnerLiveData.value = request
                        }
                    }
                }
            }
        }
    }
}
