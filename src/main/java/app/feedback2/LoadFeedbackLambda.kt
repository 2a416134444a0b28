/*
 * Suspend function object that fetches one order's feedback through the view model's repository.
 */
package app.feedback2

class LoadFeedbackLambda(
    val viewModel: FeedbackViewModel,
    val orderId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.orderRepository.getFeedback(orderId)
    }
}
