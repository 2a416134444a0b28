package app.register.flow

import androidx.compose.foundation.w2_2
import app.profile.ProfileEditViewModel
import x10.z_2

class ScrollAndDismissCoroutine(
    val viewModel: ProfileEditViewModel,
    val scrollState: w2_2,
    val onDismissRequest: Function1<Any?, Any?>
) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        // Dismissal passes true only on a successful submit; a failed submit keeps the sheet open
        // and scrolls instead.
        if (viewModel.submit()) {
            onDismissRequest.invoke(true)
        } else {
            w2_2.f(scrollState)
        }
    }
}
