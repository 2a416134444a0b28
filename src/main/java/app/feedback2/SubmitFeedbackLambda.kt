package app.feedback2

/**
 * Sends the current feedbackRequest through submitFeedback, reading it at call time, not at
 * construction.
 */
class SubmitFeedbackLambda(
    val viewModel: FeedbackViewModel,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.orderRepository.submitFeedback(viewModel.feedbackRequest)
    }
}
