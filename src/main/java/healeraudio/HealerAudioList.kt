/*
 * Builds the healer audio screen. The activity's lazily created view model feeds a two-column grid
 * of cards, and each card is a cover with play, title and uploader texts placed by constraint
 * sets. A loading flag handed to the initial load drives a centred indicator drawn over the grid.
 * Tapping a card passes the audio to a result action that opens it.
 */
package healeraudio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.audio.ButtonConstraintSet
import app.ui.audio.ConstraintSetBlock
import app.ui.audio.LoadingFlagLambda
import app.ui.player.HealerAudioViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.healerAudio.HealerAudioListActivity
import com.dormeren.app.ui.healerAudio.entity.HealerAudio
import image.AvatarImage
import loading.LoadingIndicator
import norlenia.TarotResultAction

/**
 * HealerAudioListActivity's content, the first commit's `com.bumptech.glide.d_2.f` (ComposeContentLambda 22,
 * AudioContentLambda 0) over the activity's lazy `HealerAudioViewModel`.
 */
fun healerAudioListContent(activity: HealerAudioListActivity): @Composable () -> Unit = {
    HealerAudioList((activity.contentLazy as Lazy<*>).value as HealerAudioViewModel)
}

/** The healers' audios (feed/healer-audio-list), loaded when shown (LoadingFlagLambda), two to a row. */
@Composable
fun HealerAudioList(viewModel: HealerAudioViewModel) {
    // Remembered so it survives recomposition; it is handed to the loader, which drives the
    // overlay below.
    val loading = remember { mutableStateOf(false) }
    // Keyed on Unit, so the load starts once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { LoadingFlagLambda(viewModel, loading).initialize() }
    // Starts as an empty list until the LiveData emits, so the grid is simply empty before the
    // first load.
    val audios = viewModel.allAudios.observeAsState(emptyList()).value
    Box(modifier = Modifier.fillMaxSize()) {
        // With two fixed columns, indices 0, 2, 4 fill the left column and the odd indices fill
        // the right.
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
            // As HealerAudioItemContent lays each item: the index's parity picks its side.
            itemsIndexed(audios) { index, audio -> HealerAudioItem(audio, index % 2 == 0) }
        }
        // Drawn after the grid inside the Box, so the indicator sits on top of it.
        if (loading.value) LoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * One audio: its cover, title and uploader above a play bar (ConstraintSetBlock 0 and 1 over ButtonConstraintSet 0);
 * a tap opens it in the player (TarotResultAction 1: HealerAudioPlayerActivity with its id).
 */
@Composable
fun HealerAudioItem(audio: HealerAudio, isEven: Boolean) {
    val context = LocalContext.current
    // Left-column items get 16 dp on the outer side and 8 dp toward the middle, and right-column
    // items the mirror. That gives 16 dp at both screen edges and 8 plus 8 between the columns.
    // aspectRatio 0.75 makes each card taller than wide: a 150 dp card is 200 dp high.
    ConstraintLayout(
        modifier = Modifier
            .padding(start = if (isEven) 16.dp else 8.dp, end = if (isEven) 8.dp else 16.dp, top = 8.dp, bottom = 8.dp)
            .fillMaxWidth()
            .aspectRatio(0.75f)
            .clip(RoundedCornerShape(8.dp))
            .clickable { TarotResultAction(context, audio, 1).invoke() },
    ) {
        // The four references tie the constraint blocks together: the title is placed from the
        // button and the name from the title.
        val (cover, button, title, name) = createRefs()
        // The cover is centred and fills the card, so the texts are drawn over it.
        AvatarImage(modifier = Modifier.constrainAs(cover) { centerTo(parent) }.fillMaxSize(), url = audio.cover)
        Text(
            text = stringResource(R.string.audio_play),
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(button, ButtonConstraintSet.centerConstraints),
        )
        Text(text = audio.title, color = Color.White, fontSize = 14.sp, modifier = Modifier.constrainAs(title, ConstraintSetBlock(button, 0)))
        Text(text = audio.username, color = Color.White, fontSize = 12.sp, modifier = Modifier.constrainAs(name, ConstraintSetBlock(title, 1)))
    }
}
