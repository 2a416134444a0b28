/*
 * Shows the tarot question flow in a bottom dialog with no dimmed background, using the parent
 * fragment's TarotViewModel. The submit button sends the current position and the typed text to
 * viewModel.validate. The side panels ask the view model for the previous or next question. The
 * questionText observer then copies the position into currentPosition, clears the input and hides
 * the back panel on the first question. The answersLiveData observer scrolls the answer list to
 * its last row, and an endless ValueAnimator cycles a row of dots until onDestroyView cancels it.
 */
package com.dormeren.app.ui.predictions.tarot

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.dormeren.app.base.SimpleBottomDialog
import norlenia.TarotResultAction
import app.databinding.TarotQuestionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prediction.TarotViewModel
import com.drake.brv.utils.setup
import com.drake.brv.utils.linear
import kotlin.math.max

class TarotResultDialogFragment : SimpleBottomDialog<TarotQuestionBinding>() {

    /**
     * Kept so the answers observer can read itemCount.
     */
    private var adapter: com.drake.brv.BindingAdapter? = null
    /**
     * Copy of viewModel.position with negatives clamped to 0. It is sent to validate and blocks
     * going back from the first question.
     */
    private var currentPosition = 0

    override fun isBackgroundDimmed() = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TarotQuestionBinding {
        return TarotQuestionBinding.inflate(inflater, container, false)
    }

    private val viewModel by viewModel<TarotViewModel>(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.answerList.linear()
        adapter = binding.answerList.setup {
        }
        // An empty listener makes the root clickable, so taps on it are consumed.
        binding.rootLayout.setOnClickListener {}
        binding.submitButton.setOnClickListener {
            viewModel.validate(currentPosition, binding.btnInput.text?.toString())
        }
        binding.leftPanel.setOnClickListener {
            if (currentPosition == 0) return@setOnClickListener
            viewModel.fetchLastQuestion()
        }
        binding.rightPanel.setOnClickListener {
            viewModel.fetchNextQuestion()
        }
        (viewModel.cardListLiveData.value)?.data?.let {
            binding.questions = it
        }

        viewModel.questionText.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            // A position of -1, for example, becomes 0.
            currentPosition = max(0, viewModel.position)
            binding.btnInput.text?.clear()
            if (viewModel.position <= 0) {
                binding.leftPanel.visibility = View.GONE
            } else {
                binding.leftPanel.visibility = View.VISIBLE
            }
        }

        viewModel.answersLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) return@observe
            // The scroll target comes from the adapter's itemCount, not from the list size: 5
            // items scroll to index 4.
            val size = adapter?.itemCount ?: return@observe
            if (size < 1) return@observe
            binding.answerList.smoothScrollToPosition(size - 1)
        }

        // Over 3000 ms the value climbs linearly from 0 to 4, so the text grows from no dots to
        // four and then restarts.
        animator = ValueAnimator.ofInt(0, 4).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            duration = 3000
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.dots.text = ".".repeat(value)
            }
        }
        animator?.start()
    }

    var animator: ValueAnimator? = null

    /** Set by the AI spread that shows this dialog: resets the spread and dismisses the dialog. */
    var onResetSpread: (() -> Unit)? = null

    override fun onDestroyView() {
        // The animator is cancelled before super so its update listener stops writing to the
        // binding once the view is gone.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }
}
