package app.settings.actions

import com.dormeren.app.settings.EmailCodeInputFragment

suspend fun EmailCodeInputFragment.checkEmailCode(str: String?) {
    val context = viewModel.value
    // A null address is sent as an empty string; the countdown starts only on a true result.
    if (context.submitEmail(str ?: "")) {
        this.startCountdown()
    }
}
