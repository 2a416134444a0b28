package app.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * HorizontalPager 页面渲染
 */
val pagerPageLambda: @Composable PagerScope.(Int) -> Unit = { page ->
    OnboardingSlide(page)
}
