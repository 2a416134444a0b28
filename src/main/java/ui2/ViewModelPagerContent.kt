/*
 * Chooses pager content by index: page 0 shows the healer expert page, and every other index shows
 * the live session page. Each page receives its view model from Koin.
 */
package ui2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.elrotro.HealerExpertViewModel
import expertpage.HealerExpertPage
import org.koin.androidx.compose.koinViewModel
import app.live.session.LiveSessionViewModel
import sessionpage.LiveSessionPage

object ViewModelPagerContent {
    @Composable
    operator fun invoke(page: PagerScope, index: Int) {
        if (index == 0) HealerExpertPage(koinViewModel<HealerExpertViewModel>())
        else LiveSessionPage(koinViewModel<LiveSessionViewModel>())
    }
}
