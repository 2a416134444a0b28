/*
 * Finds its fragment through the hosting view and gets the summary model from Koin. It reads the
 * current broadcast's channel id from the live activity's room model. A LaunchedEffect keyed on
 * that id starts the load. The screen then shows the summary once it is set, a loading view while
 * loading, and nothing otherwise.
 */
package com.dormeren.app.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.billing.ui.ActionLambda
import loading.LoadingView
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import summary.SummaryComposables

/**
 * SummaryOfEndedLiveFragment's content: the numbers of the live its host just ended (the room's broadcast), from the
 * fragment's [SummaryOfEndedLiveViewModel]; its dismiss closes the room (ActionLambda 17).
 */
@Composable
fun SummaryOfLiveContent() {
    KoinAndroidContext {
        // findFragment walks up the view tree and throws if this content is not inside a
        // SummaryOfEndedLiveFragment.
        val fragment = LocalView.current.findFragment<SummaryOfEndedLiveFragment>()
        val viewModel = koinViewModel<SummaryOfEndedLiveViewModel>()
        // The cast requires the fragment's activity to be a BaseLiveActivity. With no current
        // broadcast the id is null and no load starts.
        val channelId = (fragment.requireActivity() as BaseLiveActivity).liveRoomViewModel().currentBroadcast?.channelId
        LaunchedEffect(channelId) { channelId?.let(viewModel::load) }
        val end = viewModel.broadcastEnd.value
        if (end != null) {
            SummaryComposables.broadcastEndSummary({ ActionLambda(fragment, 17)() }, end)
        } else if (viewModel.loading.value) {
            LoadingView()
        }
    }
}
