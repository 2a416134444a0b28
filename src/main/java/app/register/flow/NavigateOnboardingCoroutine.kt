package app.register.flow

import androidx.compose.foundation.w2_2
import androidx.navigation.NavController
import app.login.LoginViewModel
import app.profile.ProfileFormViewModel
import x10.z_2

class NavigateOnboardingCoroutine(
    val viewModel: ProfileFormViewModel,
    val scrollState: w2_2,
    val userInfo: LoginViewModel,
    val navController: NavController
) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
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
