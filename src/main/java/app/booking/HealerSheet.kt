/*
 * Builds a near-full-height bottom sheet with a handle, a title, a tab row and a horizontal pager
 * whose pages stay in sync with the tabs. The items array drives all of it: it sets the pager's
 * page count, its starting page, the tab titles and which content PagerPageContent draws on each
 * page. Tapping a tab animates the pager to that page. Swiping the pager moves the selected tab
 * and its indicator, since both read pagerState.currentPage.
 */
package app.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking2.HealingViewModel
import app.booking2.HealerBookingViewModel
import app.healer.HealerQuery
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import app.ui.callbacks.ZeroArgLambda
import app.widget.BottomSheetHandle
import com.dormeren.app.R
import kotlinx.coroutines.launch

object HealerSheet {

    /**
     * Healer ids that put Recommended first in the tab order; this set lives on the object and so
     * is shared by every sheet in the process.
     */
    val shownHealerIds = mutableSetOf<String>()

    @Composable
    fun showHealerSheet(
        healerId: String,
        healerName: String,
        initialProduct: HealerQuery?,
        extraText: String?,
        sessionViewModel: HealerBookingViewModel,
        productViewModel: HealingViewModel,
        products: Array<HealerQuery>?,
        onDismissRequest: ZeroArgLambda
    ) {

        // Tab order depends on whether the healer is in shownHealerIds
        val items = if (shownHealerIds.contains(healerId)) arrayOf(
            HealerQuery.Recommended,
            HealerQuery.Nearby,
            HealerQuery.All
        ) else arrayOf(
            HealerQuery.Nearby,
            HealerQuery.All,
            HealerQuery.Recommended
        )
        // Scope tied to this composition; tab clicks are not suspending, so they use it to start
        // the suspending page animation.
        val scope = rememberCoroutineScope()

        // A null initialProduct starts the pager on the first tab.
        val initialItem = initialProduct ?: items.first()
        // If the query is not in items, indexOf returns -1 and coerceIn raises it to 0. For
        // example, All for a healer not in shownHealerIds gives index 1 of [Nearby, All,
        // Recommended]. The trailing lambda sets the page count to items.size, which is 3.
        val pagerState = rememberPagerState(
            initialPage = items.indexOf(initialItem).coerceIn(0, items.size - 1)
        ) { items.size }


        // The sheet is 95% of the screen height in dp, so 800 becomes 760.
        val screenHeight = LocalConfiguration.current.screenHeightDp

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height((screenHeight * 0.95).dp)
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .background(AppColors.surface)
        ) {
            BottomSheetHandle()

            Text(
                text = stringResource(R.string.schedule),
                color = AppColors.title,
                fontSize = 16.sp,
                fontFamily = AppFonts.title
            )

            // The selected tab and the indicator offset both follow the pager's current page, so a
            // swipe moves them without any click. tabPositions has an entry for every page index
            // because the tabs and the pages both come from items.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .height(48.dp)
                    .background(AppColors.tabBackground, AppShapes.tabBar)
                    .padding(4.dp),
                backgroundColor = Color.Transparent,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    )
                },
                divider = {}
            ) {

                items.forEachIndexed { index, item ->

                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            scope.launch {
                                // Only the animation runs in scope, so the Tab's onClick returns
                                // at once.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            HealerSheetTabTitle(item)
                        }
                    )
                }
            }

            // weight(1f) lets the pager fill the Column height left after the handle, title and
            // tabs. A beyondViewportPageCount of items.size - 1, which is 2, keeps every other
            // page composed, so switching tabs does not rebuild page content. extraText is passed
            // on as PagerPageContent's sessionTag.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(bottom = 12.dp),
                beyondViewportPageCount = items.size - 1
            ) { page ->
                PagerPageContent(
                    items,
                    healerId,
                    healerName,
                    sessionViewModel,
                    extraText,
                    productViewModel,
                    onDismissRequest
                ).invoke(this, page)
            }
        }
    }
}
