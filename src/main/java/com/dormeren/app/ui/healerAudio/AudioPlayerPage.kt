/*
 * Draws the audio player from HealerAudioViewModel. The texts come from observing selectedAudio
 * and the play label from isPlaying. The three text controls call the view model, two of them
 * inside the page's coroutine scope.
 */
package com.dormeren.app.ui.healerAudio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import app.ui.player.HealerAudioViewModel
import app.ui.player.loadCurrentAudioList
import app.ui.player.selectPreviousAudio
import com.dormeren.app.R
import kotlinx.coroutines.launch

/**
 * The player screen of the healers' audios: the selected audio's title and uploader, and
 * previous, play or pause, and next controls over [viewModel]'s player.
 */
@Composable
fun AudioPlayerPage(viewModel: HealerAudioViewModel) {
    // Tied to this composition, so a previous or next call still running is cancelled when the
    // page leaves the screen.
    val scope = rememberCoroutineScope()
    val audio = viewModel.selectedAudio.observeAsState().value
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // orEmpty makes a missing audio or a null field draw an empty line.
        Text(text = audio?.title.orEmpty(), color = Color.White, fontSize = 20.sp, fontFamily = AppFonts.title)
        Text(text = audio?.username.orEmpty(), color = Color.White, fontSize = 14.sp, fontFamily = AppFonts.body)
        Row(
            modifier = Modifier.padding(top = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.audio_previous),
                color = Color.White,
                modifier = Modifier.clickable { scope.launch { viewModel.selectPreviousAudio() } }
            )
            // The label follows isPlaying as read during composition. A tap calls playCurrentAudio
            // directly on the main thread, outside the coroutine scope.
            Text(
                text = stringResource(if (viewModel.isPlaying.value) R.string.audio_pause else R.string.audio_play),
                color = Color.White,
                fontSize = 18.sp,
                modifier = Modifier.clickable { viewModel.playCurrentAudio() }
            )
            // The next control launches loadCurrentAudioList in the same scope as the previous
            // control.
            Text(
                text = stringResource(R.string.next),
                color = Color.White,
                modifier = Modifier.clickable { scope.launch { viewModel.loadCurrentAudioList() } }
            )
        }
    }
}
