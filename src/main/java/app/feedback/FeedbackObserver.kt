/*
 * Casts each observed value according to kind, so a value of the other resource type fails the
 * cast. Kind 0 binds loaded feedback to the form and seeds the view model's request from it.
 */
package app.feedback

import androidx.lifecycle.Observer
import app.challenge.ui.StringUtils
import app.base.Resource
import app.databinding.FeedbackFormBinding
import com.dormeren.app.ui.feedback.FeedbackActivity
import com.dormeren.app.ui.feedback.entity.Feedback

/**
 * Observer for [FeedbackActivity]: kind 0 fills the form from loaded feedback,
 * other kinds finish the activity on a `true` result
 */
class FeedbackObserver(val activity: FeedbackActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {

            0 -> (it as Resource<Feedback>).data?.run {
                (activity.binding as FeedbackFormBinding).setFeedback(this)
                this.healerInfo.expertList?.joinToString(transform = ExpertTypeNameSelector)?.let {
                    StringUtils.join(it, ",")
                }?.let {
                    (activity.binding as FeedbackFormBinding).comment = "${it.substring(0, it.length - 1)}"
                }
                with(activity) {
                    // The healer id is copied even when no score is present.
                    viewModel.feedbackRequest.healerId = healerInfo.guid
                    // A null score leaves score, content and the loading flag untouched.
                    score?.also { score ->
                        viewModel.feedbackRequest.score = score.toFloat()
                        // A null content is stored as an empty string.
                        viewModel.feedbackRequest.content = "${content ?: ""}"
                        viewModel.setLoading(false)
                    }
                }
            }

            else -> (it as Resource<Boolean>).data?.also {
                // Null data or false keeps the activity open.
                if (it) activity.finish()
            }
        }
    }
}
