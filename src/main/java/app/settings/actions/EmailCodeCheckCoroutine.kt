package app.settings.actions

import com.dormeren.app.settings.EmailCodeInputFragment

/**
 * Submits a bind-email request for the address, sending null as an empty string, and starts the
 * countdown only on an OK result.
 */
suspend fun EmailCodeInputFragment.checkEmailCode(str: String?) {
    val context = viewModel
    if (context.submitEmail(mapOf("email" to (str ?: ""), "type" to "bind-email")).resultOk()) {
        this.startCountdown()
    }
}
