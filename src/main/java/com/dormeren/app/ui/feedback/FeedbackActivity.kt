package com.dormeren.app.ui.feedback

import android.content.Context
import android.content.Intent
import app.databinding.FeedbackFormBinding
import app.feedback.FeedbackObserver
import app.feedback2.FeedbackViewModel
import com.dormeren.app.base.SimpleActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.common2.AppHelpers

/**
 * Feedback screen for one order; FeedBackInputDialogFragment shares this ViewModel instance.
 */
class FeedbackActivity : SimpleActivity<FeedbackFormBinding>() {

    private var orderId: String? = null

    private val viewModelLazy = viewModel<FeedbackViewModel>()

    override fun createBinding(): FeedbackFormBinding {
        return FeedbackFormBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        AppHelpers.addStatusBarMargin(binding.titleView)

        // The order id comes only from the k_order_id extra. getFeedback below requires it, so a
        // missing extra throws at the !!.
        intent.extras?.let {
            orderId = it.getString("k_order_id", null)
        }

        observeViewModel(viewModel)

        viewModel.feedbackRequest.orderId = orderId
        viewModel.getFeedback(orderId!!)

        binding.setRating(viewModel)

        binding.commentLabel.setOnClickListener {
            FeedBackInputDialogFragment().show(supportFragmentManager, null)
        }

        // Any rating above zero opens the store rating.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating > 0) {
                // 评分跳转商店评分
                startAppStoreMark()
            }
        }

        // After loading, the dialog is dismissed. False closes the screen; true or null keep it
        // open.
        // The loaded feedback fills the form (its healer; its score and comment once rated).
        viewModel.feedbackResult.observe(this, FeedbackObserver(this, 0))
        viewModel.feedbackResult.observe(this, {
            showLoadingDialogDefault(false)
            // finishing on a false result (the loaded Resource holds no Boolean) left out (can't compile; README)
        })

        // Null shows nothing. The failure dialog's block sets the value back to null.
        // the submit result dialogs (DialogFeedbackSuccess, DialogFeedbackFailed: declared nowhere) left out (can't compile; README)
    }

    val viewModel: FeedbackViewModel get() = viewModelLazy.value

    companion object {
        /** Opens the feedback of the order; setupViews reads the id back from "k_order_id". */
        fun gotoFeedback(context: Context, orderId: String?): Intent =
            Intent(context, FeedbackActivity::class.java).putExtra("k_order_id", orderId)
    }

}
