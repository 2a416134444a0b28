/*
 * Shows three tabs of lives, where one tab index picks both the live type to load and the view
 * model list to show. The index lives in remembered state starting at initialTab, and the titles
 * row changes it on tap. Each change recomposes and relaunches the effect keyed on the tab, which
 * reloads that list from scratch. Rows open the live room through the live view model of the
 * activity that App.c refers to.
 */
package com.dormeren.app.ui.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.text.AppText
import app.live3.GroupSessionType
import app.live3.RadioLiveType
import app.live3.VideoLiveType
import com.dormeren.app.App
import com.dormeren.app.R
import live.LiveBroadcastViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import theme.AppColors

/**
 * The top shows screen of [TopShowsActivity]: tabs for video lives, radio lives and group sessions (the activity's
 * [app.elrotro.LiveListViewModel] lists), starting on [initialTab]; a tab loads its list afresh when shown, and a tap
 * joins the broadcast's room through the main activity's live view model, as the home live tab does.
 */
@Composable
fun TopShowsComposeScreen(initialTab: Int) {
    // The cast requires the hosting context to be a TopShowsActivity; any other host throws here.
    val viewModel = (LocalContext.current as TopShowsActivity).viewModel
    var tab by remember { mutableIntStateOf(initialTab) }
    // Index 1 is radio, 2 is group session, and anything else is video. For example, an initialTab
    // of 7 shows the video tab, although no title is highlighted since titles only set 0 to 2.
    val type = when (tab) {
        1 -> RadioLiveType.RADIO_LIVE
        2 -> GroupSessionType.GROUP_SESSION
        else -> VideoLiveType.VIDEO_LIVE
    }
    // This must follow the same index mapping as the type above, or a tab would load one list and
    // show another.
    val lives = when (tab) {
        1 -> viewModel.radioLives
        2 -> viewModel.groupSessions
        else -> viewModel.videoLives
    }
    // Keyed on the tab, so switching 0, then 1, then 0 reloads the video list a second time.
    LaunchedEffect(tab) {
        viewModel.loadList(type, forceFresh = true)
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            // Each title's position is the tab number the two when blocks read, so the order of
            // this list must match them.
            listOf(R.string.video, R.string.radio, R.string.group_session).forEachIndexed { index, title ->
                AppText(
                    stringResource(title),
                    modifier = Modifier.clickable { tab = index }.padding(end = 16.dp),
                    color = if (index == tab) AppColors.textPrimary else AppColors.textSecondary,
                    fontSize = 16.sp
                )
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // A tap does nothing when App.c or what it refers to is null. Otherwise the room opens
            // by the row's channelId.
            items(lives) { live ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { App.c?.get()?.getViewModel<LiveBroadcastViewModel>()?.goLiveRoom(live.channelId) }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    AppText(live.title, color = AppColors.textPrimary, fontSize = 16.sp, maxLines = 1)
                    AppText(live.audienceCount.toString(), color = AppColors.textSecondary, fontSize = 13.sp)
                }
            }
        }
    }
}
