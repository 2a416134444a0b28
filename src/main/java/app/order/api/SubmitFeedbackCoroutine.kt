package app.order.api

import com.dormeren.app.ui.order.entity.FeedbackRequest

class SubmitFeedbackCoroutine(
    val repository: OrderRepository,
    val req: FeedbackRequest
) {
    /**
     * Passes the feedback request through unchanged. Any API failure propagates.
     */
    suspend operator fun invoke() = repository.requireApiService().submitFeedback(req)
}
