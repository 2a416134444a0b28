/*
 * Shows the room model's covers in an ImageView and moves an index forward on a timer that
 * restarts whenever the list changes.
 */
package com.dormeren.app.ui.live

import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import app.live.room.LiveRoomViewModel
import app.media2.ImageUtils
import kotlinx.coroutines.delay

/**
 * The live room's cover behind the screen: the covers the room's RTM events post (the shared room model's
 * autoScrollCoversLive), shown one at a time, moving to the next every three seconds while there are several.
 */
@Composable
fun AutoScrollLiveCover(liveViewModel: LiveRoomViewModel) {
    // Remembered per view model. With no room model an empty list is used, and a room model that
    // appears later is not picked up until liveViewModel changes.
    val coversLive = remember(liveViewModel) { liveViewModel.getRoomModel()?.autoScrollCoversLive ?: MutableLiveData(emptyList()) }
    val covers by coversLive.observeAsState(emptyList())
    var index by remember { mutableIntStateOf(0) }
    // A new list restarts at index 0 and cancels the old loop. Three covers show 0, 1, 2, 0 at
    // three-second steps, and a single cover never moves.
    LaunchedEffect(covers) {
        index = 0
        while (covers.size > 1) {
            delay(3000)
            index = (index + 1) % covers.size
        }
    }
    // getOrNull draws nothing, rather than throwing, for an empty list or an index past a list
    // that just shrank.
    val cover = covers.getOrNull(index) ?: return
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { with(ImageUtils) { it.loadImage(cover) } },
        modifier = Modifier.fillMaxSize()
    )
}
