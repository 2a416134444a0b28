/*
 * Submits feedback by handing the stored request to the repository's API service each time this
 * suspend function value is invoked.
 */
package app.order.api

import com.helper.base.network.HttpResult

import com.dormeren.app.ui.order.entity.FeedbackRequest

class SubmitFeedbackCoroutine(
    val repository: OrderRepository,
    val req: FeedbackRequest
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.requireApiService().submitFeedback(req)
}
