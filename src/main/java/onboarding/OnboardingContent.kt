/*
 * JvmField lets Java code read CONTENT as a plain static field holding the composable.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.onboarding.OnboardingPage

/**
 * Content of OnboardingActivity: the onboarding page, opened without a source.
 */
object OnboardingContent {
    @JvmField
    val CONTENT: @Composable () -> Unit = { OnboardingPage() }
}
