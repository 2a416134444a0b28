/*
 * Builds the daily check-in screen in Compose and decides which coin-exchange dialog an activity
 * opens. checkInScreen draws a background, a title bar and a pull-to-refresh area. Inside that
 * area, checkInPageContent fills a LazyColumn through MultiActionLambda, and coinHeader, taskItem
 * and inviteSection supply the rows. CheckInViewModel state is shared across these functions:
 * isInitialLoading drives the refresh spinner, isLoading drives the full-screen overlay, and
 * todayState feeds the day cells. The coin balance comes from UserSession.coinsLiveData. Entering
 * the screen runs checkIn and then loadTasks once each, and every pull-to-refresh calls loadTasks
 * again. showCheckInDialog compares the same balance against the last entries of the two arrays
 * below.
 */
@file:JvmName("CheckInComposables2")

package app.checkin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import android.content.Context
import app.callbacks.MultiActionLambda
import app.format.NumberUtils
import kotlinx.coroutines.CoroutineScope
import app.core.ActivityLauncher
import app.ui.actions.inviteUserCoroutine
import kotlinx.coroutines.launch
import app.coupon.filter.ComposeBlockLambda
import button.ActionButton
import app.giftcard.ui.CallbackDispatcher
import com.dormeren.app.R
import com.dormeren.app.feat.checkin.entity.DailyTask
import app.order.actions.ConfirmDialog
import divider.DashedLine
import image.AvatarImage
import loading.LoadingView
import app.profile.ui.UserSession
import theme.AppColors
import app.text.span.AppFonts
import titlebar.TitleBar
import typography.TextDefaults
import widget.BackgroundImage
import widget.arrowRightVector

/**
 * In this file only the last entry, 200, is read, as the type 1 threshold in showCheckInDialog.
 */
val dayCoinSteps = arrayOf(20, 30, 40, 50, 60, 70, 80, 90, 100, 150, 200)

/**
 * In this file only the last entry, 20, is read, as the type 2 threshold in showCheckInDialog.
 */
val coinMilestones = arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 20)

/**
 * One day column of the header strip, declared on RowScope so it can call weight. Every cell takes
 * an equal share of the row, so seven days each get one seventh of the width.
 */
@Composable
fun RowScope.dayCell(day: Int, isChecked: Boolean, coins: Int) {
    // Unchecked days are drawn at 40% opacity, and the alpha applies to the coin amount, the icon
    // and the label together.
    val alpha = if (isChecked) 1f else 0.4f
    // The fixed 76dp height with SpaceEvenly spreads the three children with equal gaps, whatever
    // their text lengths.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f, true)
            .height(76.dp)
            .alpha(alpha)
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // +coin
        Text(
            text = "+$coins",
            color = AppColors.TextPrimary,
            fontSize = 12.sp,
            fontFamily = AppFonts.MediumFamily,
        )
        Image(
            painter = painterResource(R.drawable.ic_coin),
            contentDescription = null,
            modifier = Modifier.size(22.dp)
        )
        // The day number is formatted into the day_index string resource, so the label's wording
        // comes from resources, not from code.
        Text(
            text = stringResource(R.string.day_index, day),
            color = AppColors.TextPrimary,
            fontSize = 12.sp,
            fontFamily = AppFonts.MediumFamily,
        )
    }
}

/**
 * One task card: a reward line at the top right, a row with icon, title, dashed connector and
 * action button, then an optional remark. The button passes the whole task to one of two callers
 * depending on task.status.
 */
@Composable
fun taskItem(
    task: DailyTask,
    callbacks: CallbackDispatcher,
    onGo: ComposeBlockLambda
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(AppColors.CardBackground)
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        // Aligned to the column's end with 12dp end padding, so the reward amount sits over the
        // button area, not over the title.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "+${task.coinCount}",
                color = AppColors.TextPrimary,
                fontSize = 12.sp,
                fontFamily = AppFonts.MediumFamily,
            )
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.ic_coin),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarImage(
                modifier = Modifier.size(18.dp),
                model = task.taskIcon
            )
            Spacer(Modifier.width(4.dp))
            // The title box is at least 80dp wide, so short titles still reserve space. It is at
            // most 170dp wide, so long titles wrap instead of squeezing the connector and button.
            Box(modifier = Modifier.widthIn(80.dp, 170.dp)) {
                Text(
                    text = task.title,
                    style = TextStyle(
                        color = AppColors.TextPrimary,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.TitleFamily,
                        letterSpacing = (-0.02).sp,
                        textAlign = TextAlign.Start,
                        platformStyle = TextDefaults.platformStyle
                    )
                )
            }
            // Dashed line ending in an arrow, filling the space up to the button
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth()
                    .weight(1f, true)
            ) {
                // The line stops 10dp before the box's right edge, leaving room for the arrow icon
                // drawn at CenterEnd. The weighted box gives the connector all width not used by
                // the title and button.
                DashedLine(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(end = 10.dp)
                        .fillMaxWidth()
                        .height(1.dp),
                    color = AppColors.Accent
                )
                Icon(
                    arrowRightVector(),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(12.dp),
                    tint = AppColors.Accent
                )
            }
            // A status of exactly 1 shows the wait_collect label and calls onGo. Every other
            // status value shows go_finish and goes to the CallbackDispatcher instead.
            if (task.status == 1) {
                ActionButton(
                    modifier = Modifier
                        .height(26.dp)
                        .widthIn(min = 86.dp),
                    text = stringResource(R.string.wait_collect),
                    contentPadding = PaddingValues(horizontal = 6.dp),
                    onClick = {
                        onGo.invoke(task)
                    }
                )
            } else {
                ActionButton(
                    modifier = Modifier
                        .height(26.dp)
                        .widthIn(min = 86.dp),
                    text = stringResource(R.string.go_finish),
                    contentPadding = PaddingValues(horizontal = 6.dp),
                    onClick = {
                        callbacks.invoke(task)
                    }
                )
            }
        }

        // Copying the property into a local lets the null check smart-cast it. A null or empty
        // remark leaves out the whole indented line.
        val remarkText = task.remark
        if (!remarkText.isNullOrEmpty()) {
            Box(modifier = Modifier.padding(start = 20.dp)) {
                Text(
                    remarkText,
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.MediumFamily,
                    letterSpacing = (-0.02).sp
                )
            }
        }
    }
}

/**
 * Root of the check-in screen. LaunchedEffect keyed on Unit runs checkIn only when the screen
 * first enters composition, not on recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun checkInScreen(checkInVM: CheckInViewModel) {
    LaunchedEffect(Unit) {
        checkInVM.checkIn()
    }
    // This scope is tied to the composition, so a refresh still running when the screen leaves is
    // cancelled.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The observed state starts at 0.0 until the LiveData emits. coinHeader reads it through a
    // Number cast, so both Double and Long values display.
    val coinState = UserSession.coinsLiveData.observeAsState(0.0)

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Drawn first in the Box, so it lies behind the title bar and the list.
        BackgroundImage(R.drawable.bg_main, Modifier.fillMaxSize())
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TitleBar(title = stringResource(R.string.daily_check_in), titleSize = 18)
            // The spinner follows isInitialLoading only, and onRefresh launches loadTasks without
            // calling checkIn again.
            PullToRefreshBox(
                isRefreshing = checkInVM.isInitialLoading.value,
                onRefresh = { scope.launch { checkInVM.loadTasks() } },
                modifier = Modifier.fillMaxSize()
            ) {
                checkInPageContent(checkInVM, coinState, context, scope)
            }
        }
        // Placed after the Column in the Box, so while isLoading is true the overlay covers the
        // whole screen, title bar included.
        if (checkInVM.isLoading.value) {
            LoadingView(Modifier.fillMaxSize())
        }
    }
}

/**
 * An invite card with the same layout as taskItem but fixed texts. Its button launches
 * inviteUserCoroutine with the current context in a scope that is cancelled when the card leaves
 * composition.
 */
@Composable
fun inviteSection() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(AppColors.CardBackground)
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        // The 126dp minimum width matches the invite button's minimum width. With the row aligned
        // to the end and its content centered, the reward label sits centered above the button
        // when the button is at that width.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .widthIn(min = 126.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.free_sinastria),
                color = AppColors.Accent,
                fontSize = 12.sp,
                fontFamily = AppFonts.MediumFamily
            )
            Spacer(Modifier.width(2.dp))
            // The multiplier is a literal in code, not a string resource, so it is not translated.
            Text(
                "2x",
                color = AppColors.Accent,
                fontSize = 15.sp,
                fontFamily = AppFonts.TitleFamily
            )
            Image(
                painter = painterResource(R.drawable.ic_asset_alleria),
                contentDescription = null,
                modifier = Modifier.height(18.dp),
                colorFilter = ColorFilter.tint(AppColors.Accent)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_referral),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(Modifier.width(4.dp))
            Box(modifier = Modifier.widthIn(80.dp, 170.dp)) {
                Text(
                    stringResource(R.string.invite_a_friend),
                    style = TextStyle(
                        color = AppColors.TextPrimary,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.TitleFamily,
                        letterSpacing = (-0.02).sp,
                        textAlign = TextAlign.Start,
                        platformStyle = TextDefaults.platformStyle
                    )
                )
            }
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth()
                    .weight(1f, true)
            ) {
                DashedLine(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(end = 10.dp)
                        .fillMaxWidth()
                        .height(1.dp),
                    color = AppColors.Accent
                )
                Icon(
                    arrowRightVector(),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(12.dp),
                    tint = AppColors.Accent
                )
            }
            ActionButton(
                modifier = Modifier
                    .height(26.dp)
                    .widthIn(min = 126.dp),
                text = stringResource(R.string.invite),
                contentPadding = PaddingValues(horizontal = 6.dp),
                borderColor = AppColors.Accent,
                textColor = AppColors.Accent,
                onClick = {
                    scope.launch { inviteUserCoroutine(context) }
                }
            )
        }
        // Indented 22dp, two more than the task remark's 20dp.
        Box(modifier = Modifier.padding(start = 22.dp)) {
            Text(
                stringResource(R.string.earn_2_alleria_by_inviting_friends),
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
                fontFamily = AppFonts.MediumFamily,
                letterSpacing = (-0.02).sp
            )
        }
    }
}

/**
 * Opens ConfirmDialog when the balance, divided by a per-type divisor, falls below that type's
 * threshold; otherwise it opens ExchangeCoinDialog. For example, with type 1, a balance of 1000
 * and maxItems 10, 1000 / 10 = 100 < 200, so ConfirmDialog opens. A missing balance counts as 0,
 * and any type other than 1 or 2 never sets the alert.
 */
fun FragmentActivity.showCheckInDialog(type: Int) {
    var alert = false
    // Balance does not cover the largest option of the chosen type
    if (type == 1 && ((UserSession.coinsLiveData.value ?: 0L) / UserSession.maxItems) < dayCoinSteps.last()) {
        alert = true
    } else if (type == 2 && ((UserSession.coinsLiveData.value
            ?: 0L) / UserSession.retryCount) < coinMilestones.last()
    ) {
        alert = true
    }
    // The alert dialog is built with no type, while the exchange dialog gets the same type value
    // that chose the threshold.
    if (alert) {
        ConfirmDialog(this).show()
    } else {
        ExchangeCoinDialog(this, type).show()
    }
}

/**
 * The page under the title bar: the coin header, then the tasks (MultiActionLambda kind 12). The
 * task list is loaded when the page is shown.
 */
@Composable
fun checkInPageContent(checkInVM: CheckInViewModel, coinState: State<*>, context: Context, scope: CoroutineScope) {
    // Also keyed on Unit, so tasks load once per entry into composition. Later reloads come only
    // from pull-to-refresh.
    LaunchedEffect(Unit) { checkInVM.loadTasks() }
    // The cast assumes the state handed in from checkInScreen is mutable at runtime. The lambda
    // object is rebuilt on every recomposition from the view model, coin state, context and scope.
    val listContent = MultiActionLambda(checkInVM, coinState as MutableState<*>, context, scope)
    // The lambda is invoked with the LazyListScope as its argument, and it alone decides which
    // items the list gets.
    LazyColumn(Modifier.fillMaxSize()) { listContent(this) }
}

/** The list's first item: the coin balance and the check-in days of today's state. */
@Composable
fun coinHeader(myCoins: MutableState<*>, checkInVM: CheckInViewModel) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_coin), contentDescription = null, modifier = Modifier.size(22.dp))
            Spacer(Modifier.width(4.dp))
            // A value that is not a Number, such as null, is shown as 0. NumberUtils.formatDecimal
            // does the formatting.
            Text(NumberUtils.formatDecimal((myCoins.value as? Number) ?: 0), color = AppColors.TextPrimary, fontSize = 16.sp, fontFamily = AppFonts.TitleFamily)
        }
        Row(Modifier.fillMaxWidth().background(AppColors.CardBackground)) {
            // If todayState or its dailyState is null the strip stays empty. Otherwise each entry
            // becomes one equally weighted dayCell, in list order.
            checkInVM.todayState.value?.dailyState?.forEach { dayCell(it.dayIdx, it.checked, it.coinCount) }
        }
    }
}
