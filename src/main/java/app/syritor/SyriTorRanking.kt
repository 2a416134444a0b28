/*
 * Builds the ranking screen. SyriTorContent owns three ranking lists, a current-user holder and a
 * loading flag, and hands them with the view model to RankingLoader in a one-time effect. While
 * loading is true it shows a spinner; afterwards it shows an empty view or one scrolling list of
 * all three lists in order, with the current user's row pinned over the bottom. rankingUserItem
 * draws a single row: rank text, round avatar, username, vote icon and compact vote count.
 */
package app.syritor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser
import state.EmptyView
import loading.LoadingIndicator
import image.AvatarImage
import app.text.span.AppFonts
import app.format.NumberUtils
import syritor.viewmodel.SyriTorViewModel
import widget.BackgroundImage

/** Full-width, 60dp high row with horizontal padding, used for ranking rows. */
val rowModifier = Modifier
    .fillMaxWidth()
    .height(60.dp)
    .padding(horizontal = 8.dp)

/**
 * The remembered state lives only while this composable is in the composition, so leaving and
 * re-entering the screen starts again with empty lists and a fresh load.
 */
@Composable
fun SyriTorContent(syriTorVM: SyriTorViewModel) {
    // Snapshot lists let writes made by RankingLoader trigger recomposition of the LazyColumn
    // without replacing the list objects.
    val rankings = remember { SnapshotStateList<SyriTorRankingUser>() }
    val secondaryRankings = remember { SnapshotStateList<SyriTorRankingUser>() }
    val tertiaryRankings = remember { SnapshotStateList<SyriTorRankingUser>() }
    val currentUser = remember { mutableStateOf<SyriTorRankingUser?>(null) }
    // Starts as true so the first frame shows the spinner rather than the empty view before any
    // data arrives.
    val loading = remember { mutableStateOf(true) }

    // Loads the ranking lists and the current user once, then hides the loading state
    LaunchedEffect(Unit) {
        // The loading flag is cleared only after load() returns, so the spinner covers the whole
        // load.
        RankingLoader(rankings, secondaryRankings, tertiaryRankings, syriTorVM, loading, currentUser).load()
        loading.value = false
    }

    Box(Modifier.fillMaxSize()) {
        BackgroundImage(R.drawable.bg_main, Modifier.fillMaxSize())

        if (loading.value) {
            LoadingIndicator(modifier = Modifier.fillMaxSize())
        } else if (rankings.isEmpty()) {
            EmptyView(Modifier.fillMaxSize())
        } else {
            Column(Modifier.fillMaxSize()) {
                // the screen's primary toolbar (declared nowhere; its content shown by nothing) left out (can't compile; README)
                // Bottom padding keeps the last rows clear of the pinned current-user row
                LazyColumn(contentPadding = PaddingValues(bottom = 55.dp)) {
                    // The three items blocks render the lists back to back in this order. No keys
                    // are given, so rows are identified by their position.
                    items(rankings) { user -> rankingUserItem(rowModifier, user) }
                    items(secondaryRankings) { user -> rankingUserItem(rowModifier, user) }
                    items(tertiaryRankings) { user -> rankingUserItem(rowModifier, user) }
                }
            }

            // The current user's own ranking row, pinned to the bottom
            val cur = currentUser.value
            // The pinned row is declared after the Column in the same Box, so it is drawn on top
            // of the list. When there is no current user, nothing is pinned.
            if (cur != null) {
                Box(Modifier.align(Alignment.BottomCenter)) {
                    rankingUserItem(
                        Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(CurrentUserBarColor, RectangleShape)
                            .padding(horizontal = 8.dp),
                        cur
                    )
                }
            }
        }
    }
}

@Composable
fun rankingUserItem(rowModifier: Modifier, user: SyriTorRankingUser) {
    // The caller supplies the row modifier, so list rows and the pinned row share this layout but
    // can differ in background.
    Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {

        // A minimum width of 28dp keeps the avatars lined up across rows whose sort text differs
        // in length.
        Text(
            text = user.sort,
            modifier = Modifier.widthIn(min = 28.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontFamily = AppFonts.title,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Center
        )

        AvatarImage(
            modifier = Modifier.size(44.dp).clip(CircleShape),
            url = user.avatar
        )

        // weight(1f) gives the name whatever width is left, which keeps the vote icon and count
        // pushed to the row's end.
        Text(
            text = user.username,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 12.dp, end = 8.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.body
        )

        Image(
            painter = painterResource(R.drawable.ic_voted),
            contentDescription = "",
            modifier = Modifier.size(11.dp)
        )
        Spacer(Modifier.width(4.dp))
        // A minimum width of 56dp keeps every count column starting at the same x position,
        // whatever the formatted length.
        Text(
            text = NumberUtils.formatCompact(user.votesNum),
            modifier = Modifier.widthIn(min = 56.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.body,
            textAlign = TextAlign.Start
        )
    }
}
