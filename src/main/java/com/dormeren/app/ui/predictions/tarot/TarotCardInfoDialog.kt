/*
 * Shows one tarot card in a bottom dialog, using the TarotViewModel owned by the parent fragment.
 * The card id comes from the arguments, and the dialog closes if there is none. The DAILY argument
 * is stored in loadingLiveData and decides which LiveData fills the binding: cardsLiveData when it
 * is true, or singleCardLiveData when it is false. In the second case drawCards(cardId) starts the
 * load.
 */
package com.dormeren.app.ui.predictions.tarot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.TarotCardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prediction.TarotViewModel
import app.base.Resource
import app.dispatch.ObserverDispatcher
import com.dormeren.app.feat.predictions.entity.TarotCard

class TarotCardInfoDialog : SimpleBottomDialog<TarotCardBinding>() {

    /**
     * The parent fragment owns the view model, so the dialog shares its state. The dialog must be
     * shown as a child fragment, or requireParentFragment throws.
     */
    private val viewModel by viewModel<TarotViewModel>(ownerProducer = { requireParentFragment() })
    override fun getThemeResId() = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TarotCardBinding {
        return TarotCardBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no card id the dialog is dismissed, and returning here skips every observer and
        // load below.
        val cardId = arguments?.getString(CARD_ID_KEY) ?: return dismiss()

        binding.cardContainer.setOnClickListener { dismiss() }
        // Arguments are not null here because cardId was read from them, so a missing DAILY key
        // gives false through Bundle.getBoolean's default.
        viewModel.loadingLiveData.value = arguments?.getBoolean(DAILY) ?: true
        binding.reading = viewModel
        // Kind 2 of ObserverDispatcher puts the card in the binding's card field, which marks nothing changed: all is bound again.
        viewModel.run {
            if (loadingLiveData.value == true) {
                cardsLiveData.observe(viewLifecycleOwner) {
                    ObserverDispatcher<Resource<TarotCard>>(this@TarotCardInfoDialog, 2).onChanged(Resource(it))
                    binding.invalidateAll()
                }
            } else {
                singleCardLiveData.observe(viewLifecycleOwner) {
                    ObserverDispatcher<Resource<TarotCard>>(this@TarotCardInfoDialog, 2).onChanged(Resource(it))
                    binding.invalidateAll()
                }
            }
            // Only the single-card mode loads here, and its observer is already registered when
            // drawCards runs.
            if (loadingLiveData.value == false) drawCards(cardId)
        }
    }

    companion object {
        const val DAILY = "k_daily"
        const val CARD_ID_KEY = "k_tarot_card_id"
    }
}
