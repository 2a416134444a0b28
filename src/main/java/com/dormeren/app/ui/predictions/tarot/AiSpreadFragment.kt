/*
 * Drives a tarot result screen bound to a Koin-provided TarotViewModel. setupViews wires each
 * clickable view to an AiSpreadClickListener told apart by an integer key. It also feeds two
 * LiveData streams into TarotResultObserver and submits any question passed in the arguments.
 * onResume loads the tarot deck only while the view model holds none, then logs an analytics
 * event. showRefreshDialog routes its confirmation through FragmentCallback, and resetSpread runs
 * resetAiSpread in the view lifecycle scope.
 */
package com.dormeren.app.ui.predictions.tarot

import android.view.LayoutInflater
import android.view.ViewGroup

import app.analytics2.Analytics
import callbacks.FragmentCallback
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import norlenia.AiSpreadClickListener
import norlenia.TarotResultObserver
import app.databinding.TarotResultBinding2 as TarotResultBinding
import app.ui.dialog.ConfirmDialog
import handlers.LinkClickHandler
import app.flow4.UiCallbackLambda
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prediction.LoadTarotCards
import app.prediction.ResultHandler
import app.prediction.TarotViewModel
import com.drake.brv.utils.setup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import norlenia.resetAiSpread

class AiSpreadFragment : BaseBindingFragment<TarotResultBinding>() {

    val viewModel: TarotViewModel by viewModel()

    override fun setupViews() {

        binding.backIcon.setOnClickListener(AiSpreadClickListener(this, 0))

        binding.description.setLinkClickListener(LinkClickHandler(3))

        binding.primaryButton.setOnClickListener(AiSpreadClickListener(this, 4))

        binding.avatar.setOnClickListener(AiSpreadClickListener(this, 5))

        // The list's setup block is handed to UiCallbackLambda, which receives both the setup
        // receiver and its argument.
        binding.commentList.setup { UiCallbackLambda(this@AiSpreadFragment, 1).invoke(this, it) }
        binding.secondaryButton.setOnClickListener(AiSpreadClickListener(this, 1))
        binding.detailsRow.setOnClickListener(AiSpreadClickListener(this, 2))
        binding.footerRow.setOnClickListener(AiSpreadClickListener(this, 3))

        viewModel.questionResultLiveData.observe(viewLifecycleOwner, TarotResultObserver(this, 0))

        viewModel.cardListLiveData.observe(viewLifecycleOwner, TarotResultObserver(this, 1))

        observeViewModel(viewModel)
        // Assigning the view model to the binding lets layout expressions read its state.
        binding.viewModel = viewModel

        // A question handed over in the arguments is submitted right away
        val question = arguments?.getString("key_question")
        if (!question.isNullOrEmpty()) {
            // The text field is filled before submitting, so the screen shows the same question
            // that is sent.
            viewModel.questionText.value = question
            viewModel.submitQuestion(question)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TarotResultBinding =
        TarotResultBinding.inflate(inflater, container, false)

    fun showRefreshDialog() {
        // Only confirmation carries a callback, a FragmentCallback keyed 24; the title is the
        // refresh string followed by a question mark.
        ConfirmDialog(
            context = requireContext(),
            title = getString(R.string.refresh_question) + "?",
            subtitle = null,
            cancelBtnTxt = getString(R.string.cancel),
            confirmBtnTxt = getString(R.string.refresh),
            horizontalButtons = true,
            cancelable = true,
            confirmCallback = FragmentCallback(this, 24)
        ).show()
    }

    /** Clears the shown reading and the question after a short delay, then loads the question cards again. */
    fun resetSpread() {
        // The job is tied to the view lifecycle, so it is cancelled when the view is destroyed
        // even if the fragment itself survives.
        viewLifecycleOwner.lifecycleScope.launch { resetAiSpread(this, this@AiSpreadFragment) }
    }

    override fun onResume() {
        super.onResume()

        // The deck is fetched only while tarotDeck is null, so coming back to the screen after a
        // successful load does not fetch it again.
        if (viewModel.tarotDeck.value == null) {
            viewModel.launchRequest(
                LoadTarotCards(viewModel, null),

                ResultHandler(viewModel, 0)
            )
        }
        // Logged on every resume, whether or not a load was started.
        Analytics.trackEvent("tarot_AI", null, true, true, true)
    }
}
