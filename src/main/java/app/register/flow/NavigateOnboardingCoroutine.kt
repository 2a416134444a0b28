/*
 * Suspending submit step for the registration form. On a failed submit it scrolls back to the top.
 * Otherwise it navigates to onboarding, carrying the resolved introducer id in the route.
 */
package app.register.flow

import androidx.compose.foundation.ScrollState
import androidx.navigation.NavController
import app.login.LoginViewModel
import app.profile.ProfileFormViewModel
import kotlinx.coroutines.CoroutineScope

class NavigateOnboardingCoroutine(
    val viewModel: ProfileFormViewModel,
    val scrollState: ScrollState,
    val userInfo: LoginViewModel,
    val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A rejected form scrolls to offset 0 so the top fields are visible, and no navigation
        // happens.
        if (!viewModel.submitForm()) {
            scrollState.animateScrollTo(0)
            return
        }

        val introducerId = viewModel.resolveIntroducerId(
            // LoginViewModel.userId (the referrer guid) is declared nowhere; left out (can't compile; README)
            null,
            viewModel.inviteCode.value as String
        )
        // A null id yields an empty parameter, for example "register/onboarding?introducer=".
        navController.navigate("register/onboarding?introducer=${introducerId ?: ""}")
    }
}
