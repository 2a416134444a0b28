package app.register.flow

import androidx.compose.foundation.w2_2
import androidx.navigation.NavController
import app.login.LoginViewModel
import app.profile.ProfileFormViewModel
import kotlinx.coroutines.CoroutineScope

class NavigateOnboardingCoroutine(
    val viewModel: ProfileFormViewModel,
    val scrollState: w2_2,
    val userInfo: LoginViewModel,
    val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed submit scrolls the form and skips navigation entirely.
        if (!viewModel.submitForm()) {
            w2_2.f(scrollState)
            return
        }

        val introducerId = viewModel.resolveIntroducerId(
            userInfo.userId,
            viewModel.inviteCode.value as String
        )
        // A null introducer yields an empty query value, giving "register/onboarding?introducer=".
        NavController.n(navController, "register/onboarding?introducer=${introducerId ?: ""}", null, 6)
    }
}
