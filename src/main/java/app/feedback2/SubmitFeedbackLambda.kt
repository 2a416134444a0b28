/*
 * Suspend function object that submits the view model's feedbackRequest, read when invoked,
 * through orderRepository.execute, unchecked-casting the result to HttpResult<Unit>.
 */
package app.feedback2

import app.order.api.SubmitFeedbackCoroutine
import com.helper.base.network.HttpResult

class SubmitFeedbackLambda(
    val viewModel: FeedbackViewModel,
) : suspend () -> HttpResult<Unit> {
    override suspend fun invoke(): HttpResult<Unit> {
        @Suppress("UNCHECKED_CAST")
        return viewModel.orderRepository.execute(SubmitFeedbackCoroutine(viewModel.orderRepository, viewModel.feedbackRequest)) as HttpResult<Unit>
    }
}
