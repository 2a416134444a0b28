/*
 * Renders a horoscope section: a tab row over the daily, weekly and monthly periods, with a card
 * for the selected period below it. CategoryTabs holds the selected index and passes
 * categories[index] to HoroscopeCategoryContent, which reads that period's details state from
 * HoroscopeViewModel.horoscopes. When nothing is cached, HoroscopeLoader fetches the period, picks
 * its first prediction and clears the loading flag. The card shows each prediction as a
 * CategoryChip, and tapping a chip changes the report shown.
 */
package app.ui.horoscope

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.schedule.DailyPeriod
import app.schedule.MonthlyPeriod
import app.schedule.Period
import app.schedule.WeeklyPeriod
import app.elrotro.HoroscopeViewModel
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import state.EmptyView
import state.LoadingView
import app.compose.widget.ReportText
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopePrediction
import org.koin.androidx.compose.koinViewModel

/**
 * This order sets both the tab order and the index mapping in CategoryTabs: index 0 is DAILY, 1 is
 * WEEKLY and 2 is MONTHLY.
 */
val categories = listOf(
    DailyPeriod.DAILY,
    WeeklyPeriod.WEEKLY,
    MonthlyPeriod.MONTHLY
)

/**
 * A toggle whose border and label share one colour, accent when selected and muted otherwise; the
 * whole padded 32dp box takes the click.
 */
@Composable
fun CategoryChip(
    onClick: () -> Unit,
    label: String,
    selected: Boolean
) {
    Box(
        modifier = Modifier
            .height(32.dp)
            .clip(AppShapes.card)
            .border(1.dp, if (selected) AppColors.accent else AppColors.muted, AppShapes.card)
            .clickable { onClick() }
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = if (selected) AppColors.accent else AppColors.muted,
            fontSize = 16.sp,
            fontFamily = AppFonts.ysabeauFamily
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HoroscopeCategoryContent(
    category: Period,
    viewModel: HoroscopeViewModel = koinViewModel<HoroscopeViewModel>()
) {
    // This can be null when the map has no entry for the period; every read below uses ?., so that
    // case ends with the loader and then EmptyView.
    val detailsState = viewModel.horoscopes[category]
    // Keyed on category, so it resets for each tab. It starts true only when nothing is cached, so
    // a cached period never shows the loading view.
    val isLoadingState = remember(category) { mutableStateOf(detailsState?.value == null) }
    // Not keyed, so the chosen prediction survives a tab switch until the loader or the effect
    // below overwrites it.
    val predictionState = remember { mutableStateOf<HoroscopePrediction?>(null) }

    // Restarts when the period changes, which cancels a load still running for the previous
    // period.
    LaunchedEffect(category) {
        HoroscopeLoader(
            detailsState,
            viewModel,
            category,
            predictionState,
            isLoadingState
        ).load()
    }

    // Picks the first prediction once cached details are available
    LaunchedEffect(detailsState) {
        // Keyed on the state object rather than its value, so it reruns when the map returns a
        // different state (a new period), not when that state's contents change.
        detailsState?.value?.predictionList?.firstOrNull()?.let { predictionState.value = it }
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .heightIn(min = 140.dp)
    ) {
        val details = detailsState?.value
        if (details != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(AppShapes.card)
                    .background(AppColors.cardBackground)
                    .padding(12.dp)
            ) {
                val element = details.predictionList?.firstOrNull()?.element
                // Chips and the report appear only when the first prediction has a non-empty
                // element; otherwise the card stays an empty padded box.
                if (!element.isNullOrEmpty()) {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // One chip per prediction. A null element gives a blank label, and a chip
                        // is selected when it equals the stored prediction.
                        details.predictionList?.forEach { prediction ->
                            CategoryChip(
                                onClick = { predictionState.value = prediction },
                                label = prediction.element.orEmpty(),
                                selected = predictionState.value == prediction
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // Shows the report of the tapped prediction, or of the first one picked by the
                    // loader or the effect.
                    predictionState.value?.let { prediction ->
                        ReportText(
                            prediction.report,
                            style = TextStyle(
                                color = AppColors.reportText,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.reportFamily
                            )
                        )
                    }
                }
            }
        }

        // Box stacks its children, so the loading view draws over this area. Once loading ends
        // with details still null, EmptyView takes its place.
        if (isLoadingState.value) {
            LoadingView(Modifier.fillMaxWidth().heightIn(min = 140.dp))
        } else if (detailsState?.value == null) {
            EmptyView(modifier = Modifier.fillMaxWidth().heightIn(min = 140.dp))
        }
    }
}

/**
 * Owns the selected index, starting at 0 (DAILY). Only the tab clicks change it, which keeps it
 * within 0 to 2.
 */
@Composable
fun CategoryTabs() {
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    Column {
        // The indicator indexes tabPositions with the same selected index, so it follows the
        // chosen tab, while the padded background draws the bar behind the transparent tabs.
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .height(48.dp)
                .background(AppColors.tabBackground, AppShapes.tabBar)
                .padding(4.dp),
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue])
                )
            },
            divider = {},
            tabs = {
                categories.forEachIndexed { index, category ->
                    Tab(
                        selected = (selectedTabIndex.intValue == index),
                        onClick = SelectionAction(index, selectedTabIndex, 0),
                        text = {
                            Text(text = stringResource(category.labelRes))
                        }
                    )
                }
            }
        )

        // animateContentSize smooths the height change when a card loads or a tab with
        // different-sized content is shown.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .animateContentSize()
        ) {
            HoroscopeCategoryContent(category = categories[selectedTabIndex.intValue])
        }
    }
}
