package app.upload

import com.dormeren.app.ui.helpCenter.entity.ContactUsRequest

// ServiceHolder's suspend calls (a Java class can't declare them), made with its continuations.

/** The help centre's categories and questions, as an ApiResult. */
suspend fun ServiceHolder.fetchSettings() = executeForApiResult { HelpCenterContinuation(this)() }

/** Sends the contact form: name, email, message and the attachments' urls. */
suspend fun ServiceHolder.submitContactUs(request: ContactUsRequest) = executeRequest { ContactUsContinuation(this, request)() }
