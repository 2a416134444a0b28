/*
 * Delivers a finished feedback request into FeedbackViewModel: branch 0 handles loading an order's
 * feedback, as getFeedback does, and any other value handles a submit.
 */
package app.feedback2

import app.base.Resource
import com.dormeren.app.ui.feedback.entity.Feedback
import com.helper.base.network.HttpResult

class FeedbackResultHandler(
    val viewModel: FeedbackViewModel,
    val branch: Int,
) : Function1<HttpResult<*>, Unit> {
    override fun invoke(result: HttpResult<*>) {
        when (branch) {
            0 -> {
            when {
                result.resultOk() -> {
                    // A non-null payload is cast to Feedback, which throws ClassCastException if
                    // it is something else; with no payload, only the loading flag is cleared and
                    // feedbackResult keeps its old value.
                    result.data?.let { feedback ->
                        viewModel.feedbackResult.value = Resource(feedback as Feedback, 1)
                        viewModel.setLoading(false)
                    } ?: run {
                        viewModel.setLoading(false)
                    }
                }
                else -> {
                    viewModel.showError(result.message)
                }
            }
            }
            else -> {
                when {
                    result.resultOk() -> {
                        viewModel.submitResult.value = Resource(true, 1)
                    }
                    else -> {
                        // Observers of submitResult see false before the error message is shown.
                        viewModel.submitResult.value = Resource(false, 1)
                        viewModel.showError(result.message)
                    }
                }
            }
        }
    }
}
