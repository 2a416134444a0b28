/*
 * Runs inside a Koin context and uses the given view model or, when that is null, one that Koin
 * resolves. The LazyColumn holds a header item, a title item, one row per loaded earning, a paging
 * trigger while more pages remain, and an empty-state item at the end.
 */
@file:JvmName("PlaceholderViews")

package placeholder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.earnings.CreditsActionLambda
import app.earnings.EarningsSectionContent
import app.format.NumberUtils
import app.text.span.AppFonts
import com.dormeren.app.ui.earnings.entity.Earning
import earnings.EarningsViewModel
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import theme.AppColors

/**
 * The earnings screen: the summary card (EarningsSectionContent), the income statement, what each booking earned, page by page ([EarningsViewModel]'s
 * first page on entry, the next one when the list's end shows while the server has more).
 */
@Composable
fun Placeholder(viewModel: EarningsViewModel?) {
    KoinAndroidContext {
        val earnings = viewModel ?: koinViewModel<EarningsViewModel>()
        // Keyed on the view model, so the first load runs once for each view model rather than on
        // every recomposition.
        LaunchedEffect(earnings) { CreditsActionLambda(earnings, 0).invoke() }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { with(EarningsSectionContent.headerItem) { Content() } }
            item { with(EarningsSectionContent.titleItem) { Content() } }
            items(earnings.pages.map { it as Earning }) { earning ->
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
                    Text(text = earning.actionNote, color = AppColors.primaryText, fontSize = 14.sp, fontFamily = AppFonts.regularFont)
                    // Each page entry is cast to Earning. The second line joins the user name, two
                    // spaces, a plus sign and the fee as NumberUtils.formatDecimal formats it.
                    Text(
                        text = earning.objUsername + "  +" + NumberUtils.formatDecimal(earning.fee),
                        color = AppColors.secondaryText, fontSize = 12.sp, fontFamily = AppFonts.regularFont
                    )
                }
            }
            if (earnings.hasMore.value) item {
                // The trigger item composes only when the list scrolls to it. Keying on sinceId
                // makes each new cursor fetch once, and a recomposition with the same sinceId
                // starts nothing.
                LaunchedEffect(earnings.sinceId.value) { earnings.fetchEarnings(earnings.sinceId.value) }
            }
            item { with(EarningsSectionContent.emptyItem) { Content() } }
        }
    }
}
