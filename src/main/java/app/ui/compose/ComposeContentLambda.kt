/*
 * Provides small composables for toolbar, list and grid content: a centered toolbar title, a menu
 * icon, and item wrappers that forward to earning, gift card history and pager views. Each one
 * extends a scope receiver, so it can be called only inside that scope, such as a lazy list item,
 * a grid item or a Box. The wrappers take their extra data, such as pages or the history list,
 * from the view model they are given.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.giftcard2.GiftCardViewModel
import app.input.HorizontalPager
import app.lazy.scroll.PagerStateHolder
import app.live.ui.PaddedLayoutMeasure
import app.text.span.ContactColors
import app.ui.util.UiHelpers
import app.ui.widget.AppText
import com.dormeren.app.R.drawable
import com.dormeren.app.feat.giftCard.entity.GiftCardHistory
import com.dormeren.app.ui.earnings.entity.Earning
import earnings.EarningsViewModel
import earnings.ui.EarningItem
import giftcard.ui.GiftCardHistoryItem
import live.feed.LiveViewModel

// Centered toolbar title, kept clear of the 40dp side icons.
@Composable
fun BoxScope.ToolbarTitle(text: String, fontSize: Int, fontFamily: FontFamily) {
    AppText(
        text = text,
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .align(Alignment.Center),
        color = ContactColors.TitleText,
        fontSize = fontSize.sp,
        fontFamily = fontFamily,
        textAlign = TextAlign.Center,
    )
}

/**
 * Passes the index, earning and view model unchanged to EarningItem; the LazyItemScope receiver is
 * not used here.
 */
@Composable
fun LazyItemScope.EarningListItem(index: Int, earning: Earning, viewModel: EarningsViewModel) {
    EarningItem(index, earning, viewModel)
}

@Composable
fun LazyGridItemScope.PagerListItem(index: Int, viewModel: LiveViewModel, pagerState: PagerStateHolder) {
    HorizontalPager(
        Modifier
            .layout(remember(index) { PaddedLayoutMeasure(index) })
            .fillMaxWidth(),
        viewModel.pages,
        pagerState,
    )
}

@Composable
fun LazyItemScope.GiftCardHistoryListItem(history: GiftCardHistory, index: Int, viewModel: GiftCardViewModel) {
    // The flags tell the item whether it is first and whether it is last in viewModel.histories;
    // with a single history, both are true.
    GiftCardHistoryItem(
        history,
        index == 0,
        index == viewModel.histories.lastIndex,
    )
}

@Composable
fun BoxScope.ToolbarMenu(context: Context, text: String, charLength: Int) {
    // The 40dp square icon matches the title's side padding, and a click opens the menu with the
    // given text and charLength.
    Image(
        painter = painterResource(drawable.ic_menu_border),
        contentDescription = "menu",
        modifier = Modifier
            .size(40.dp)
            .clickable { UiHelpers.openMenu(context, text, charLength) },
    )
}
