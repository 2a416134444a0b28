package onboarding

import androidx.compose.runtime.Composable
import app.onboarding.OnboardingPage

/** The intro slides as the content OnboardingActivity sets. */
object OnboardingContent {
    @JvmField
    val CONTENT: @Composable () -> Unit = { OnboardingPage() }
}
