/*
 * Draws the reports screen as a title bar, a two-tab row and a horizontal pager, with the row and
 * the pager sharing one pager state. Tapping a tab animates the pager to that page in a coroutine
 * from the composition's scope. Swiping the pager moves the selected tab and its indicator, since
 * both read currentPage. TAB_TITLES sets the tab count, the page count and how many off-screen
 * pages stay composed.
 */
package app.report.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormeren.app.R
import titlebar.TitleBar
import kotlinx.coroutines.launch
import app.text.span.ContactColors
import app.text.span.TextSizes
import theme.TabRowShape

/**
 * This order is both the tab index and the pager page, so index 0 must stay practices and 1
 * reports to match the pager's when branches.
 */
val TAB_TITLES = listOf(
    R.string.practices,
    R.string.reports
)

@Composable
fun renderTabs() {
    // This scope is tied to the composition, so a tab animation still running is cancelled when
    // the screen leaves it.
    val scope = rememberCoroutineScope()
    // pageCount is a lambda read by the pager, so the page count follows the size of TAB_TITLES.
    val pagerState = rememberPagerState(
        pageCount = { TAB_TITLES.size }
    )
    Column {
        TitleBar(title = stringResource(R.string.reports), titleSize = 20)
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).height(48.dp)
                .background(ContactColors.tabRowBackground, TabRowShape)
                .padding(4.dp),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                )
            },
            divider = {}
        ) {
            TAB_TITLES.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    // The row's content colour is transparent: the words take these, the picked one darker.
                    selectedContentColor = ContactColors.textPrimary,
                    unselectedContentColor = ContactColors.descriptionText,
                    text = { Text(text = stringResource(title)) }
                )
            }
        }

        // Keep every other tab page composed so switching tabs does not reload it.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(1f),
            beyondViewportPageCount = TAB_TITLES.size - 1
        ) { page ->
            when (page) {
                // Any page index other than 0 or 1 renders nothing, so adding a title also needs a
                // branch here.
                0 -> PracticesTabScreen()
                1 -> PredictionTabScreen()
            }
        }
    }
}
