/*
 * Composes the live list over the feed view model. One effect loads the first page, a pull refresh
 * reloads it, and the last row's effect asks for the next page from sinceId. Rows that are not
 * SimpleBroadcast draw nothing.
 */
package com.dormeren.app.ui.home.v2.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.text.AppText
import app.live.ui.BroadcastClickAction
import com.dormeren.app.App
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import live.LiveBroadcastViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.launch
import theme.AppColors
import widget.PullRefreshLayout

/**
 * The home live tab: the feed's broadcasts ([LiveViewModel.liveItems]), loaded when first shown and
 * a page further when the last row comes into view while [LiveViewModel.hasMore], and anew from the start when the list
 * is pulled down; a tap joins the broadcast's room through the main activity's live view model, as MainActivity's banners do.
 */
@Composable
fun HomeLiveContent(viewModel: HomeLiveViewModel) {
    // Keyed on the view model, so the first page loads once per model while this stays in
    // composition, and again if it leaves and comes back.
    LaunchedEffect(viewModel) {
        viewModel.loadLiveList(null)
    }
    val scope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }
    // refreshing stays true from the pull until loadLiveList returns, so the indicator covers the
    // whole reload.
    PullRefreshLayout(refreshing, { scope.launch { refreshing = true; viewModel.loadLiveList(null); refreshing = false } }) {
        LazyColumn(Modifier.fillMaxSize()) {
            itemsIndexed(viewModel.liveItems) { index, item ->
                val live = item as? SimpleBroadcast ?: return@itemsIndexed
                // Keyed on channelId, this effect runs once per last row. With 20 rows, row 19
                // asks for the page after sinceId, and only a new last row asks again.
                if (index == viewModel.liveItems.lastIndex && viewModel.hasMore.value) {
                    LaunchedEffect(live.channelId) { viewModel.loadLiveList(viewModel.sinceId) }
                }
                // Each tap builds a BroadcastClickAction and calls it with the row's broadcast.
                // The tap does nothing when the chain through App.c yields null.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { App.c?.get()?.let { BroadcastClickAction(it, it.getViewModel<LiveBroadcastViewModel>(), 0)(live) } }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    AppText(live.title, color = AppColors.textPrimary, fontSize = 16.sp, maxLines = 1)
                    AppText(live.audienceCount.toString(), color = AppColors.textSecondary, fontSize = 13.sp)
                }
            }
        }
    }
}
