/*
 * Builds the check-in screen header: a title bar with notification, calendar and search buttons,
 * then two tabs over a horizontal pager. Both composables take their view models from the main
 * activity while App still holds it, else from the hosting activity. The pager state is the single
 * source for the selected tab: tab clicks scroll it, the indicator and the selection read its
 * current page, and a newly claimed reward scrolls it back to the first page. Badges appear only
 * for positive counts observed from LiveData.
 */
package ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkin.CheckInViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import app.dispatch.findAppCompatActivity
import app.format.NumberUtils
import kotlinx.coroutines.launch
import app.notification.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.im.PageLiveData
import theme.AppTypography
import theme.BadgeFontFamily
import theme.IconButtonShape
import theme.StatusBarSpacer
import theme.TabRowBackground
import theme.TabRowShape
import theme.TitleFontFamily

/**
 * The order fixes the page indices, so index 0 is the page a claimed reward returns to, and the
 * array size gives the pager its 2 pages.
 */
val tabTitles = arrayOf(R.string.personal_consultation, R.string.group_session)

@Composable
fun CheckInToolbar(
    // Prefer the view model of the main activity, fall back to the hosting activity
    checkInVM: CheckInViewModel = run {
        // The hosting activity is looked up eagerly, even when the main activity's view model ends
        // up being used.
        val activity = LocalContext.current.findAppCompatActivity()
        App.mainActivity?.get()?.getViewModel<CheckInViewModel>()
            ?: activity.getViewModel<CheckInViewModel>()
    }
) {
    // The scope is tied to this composition; tab clicks need it because animateScrollToPage
    // suspends and onClick is not a coroutine.
    val coroutineScope = rememberCoroutineScope()

    // The page count is read through a lambda, so it follows tabTitles.size.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })

    val context = LocalContext.current

    val currentClaimedTask by checkInVM.claimedRewardLiveData.observeAsState()

    // Restarts whenever the observed claimed reward changes; a non-null value scrolls back to page
    // 0, while the initial null does nothing, and an equal value emitted again keeps the same key
    // and does not scroll.
    LaunchedEffect(currentClaimedTask) {
        if (currentClaimedTask != null) {
            pagerState.animateScrollToPage(0)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            StatusBarSpacer()
            // The title bar sits above the tabs and resolves its own notification view model.
            ToolbarScreen()

            // The tabs are inset 16dp and drawn on the shared background shape with 4dp inner
            // padding, with a transparent container so that background shows through. The
            // indicator is offset to the tab at pagerState.currentPage, which stays within the
            // tabTitles indices, and no divider is drawn.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .height(48.dp)
                    .background(TabRowBackground, TabRowShape)
                    .padding(4.dp),
                containerColor = Color.Transparent,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    )
                },
                divider = {}
            ) {
                // One tab per title; selection compares against the pager's current page, so
                // swiping the pager also moves the selection.
                tabTitles.forEachIndexed { index, titleRes ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = { Text(stringResource(titleRes)) }
                    )
                }
            }

            // weight(1f) gives the pager the height left under the spacer, title bar and tabs.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize().weight(1f)
            ) {
            }
        }
    }
}

/**
 * Title bar: a large title at the start, and three 40dp icon buttons at the end with badges for
 * unread notifications and rewards.
 */
@Composable
fun ToolbarScreen(
    viewModel: NotificationViewModel = run {
        // Resolved the same way as in CheckInToolbar: the main activity's instance first, then the
        // hosting activity's, which is looked up either way.
        val activity = LocalContext.current.findAppCompatActivity()
        App.mainActivity?.get()?.getViewModel<NotificationViewModel>()
            ?: activity.getViewModel<NotificationViewModel>()
    }
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val unreadCount by viewModel.unreadCount.observeAsState()
    val allUnreadCount by PageLiveData.unreadCount.observeAsState()
    // The badge total adds this view model's unread count to the app-wide one from PageLiveData,
    // with null read as 0, so 3 and null give 3; keying remember on both counts recreates the
    // state whenever either one changes.
    val allUnread = remember(unreadCount, allUnreadCount) {
        mutableIntStateOf((unreadCount ?: 0) + (allUnreadCount ?: 0))
    }

    // The 48dp box holds the title and the button row, aligned to opposite ends.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
    ) {
        Text(
            text = stringResource(R.string.self_care),
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterStart),
            fontSize = 32.sp,
            fontFamily = TitleFontFamily,
            style = AppTypography.bodyLarge
        )

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Notification button; a click launches OpenNotificationsAction, built with the
            // context and null, as a coroutine block in the remembered scope.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .border(0.dp, Color.White.copy(alpha = 0.8f), IconButtonShape)
                    .clickable { coroutineScope.launch(block = OpenNotificationsAction(context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_notifications_outline),
                    contentDescription = "notification",
                    modifier = Modifier.size(24.dp)
                )

                // The badge is drawn only for a positive total, as an 18dp red circle in the top
                // end corner over the icon, with the count passed through NumberUtils'
                // formatCompact.
                if (allUnread.intValue > 0) {
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(18.dp)
                            .background(colorResource(R.color.c_red_dark), CircleShape)
                            .align(Alignment.TopEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = with(NumberUtils) { allUnread.intValue.formatCompact() },
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = BadgeFontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }

            // The calendar button launches OpenScheduleAction the same way, but its badge shows
            // the reward count instead of unread messages.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .border(0.dp, Color.White.copy(alpha = 0.8f), IconButtonShape)
                    .clickable { coroutineScope.launch(block = OpenScheduleAction(context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_calendar),
                    contentDescription = "search",
                    modifier = Modifier.size(24.dp)
                )

                // The initial value 0 keeps the badge hidden until rewardCount emits a positive
                // value.
                val reward by viewModel.rewardCount.observeAsState(0)
                if (reward > 0) {
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(18.dp)
                            .background(colorResource(R.color.c_red_dark), CircleShape)
                            .align(Alignment.TopEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = with(NumberUtils) { reward.formatCompact() },
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = BadgeFontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }

            // The search button follows the same pattern without a badge.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .border(0.dp, Color.White.copy(alpha = 0.8f), IconButtonShape)
                    .clickable { coroutineScope.launch(block = OpenSearchAction(context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_search_outline),
                    contentDescription = "search",
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
