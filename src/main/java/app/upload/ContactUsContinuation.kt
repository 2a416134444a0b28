/*
 * Keeps a ContactUsRequest from construction; invoking it suspends while apiClient submits that
 * request as feedback.
 */
package app.upload

import com.dormeren.app.ui.helpCenter.entity.ContactUsRequest

class ContactUsContinuation(
    private val repository: ServiceHolder,
    private val request: ContactUsRequest
) {
    suspend operator fun invoke() = repository.apiClient.submitFeedback(request)
}
