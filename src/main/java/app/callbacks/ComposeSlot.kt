/*
 * Offers two slots for Box content. The first is a two-column grid whose items come from
 * gridItems, with the view model, index, state and handler passed straight through. The second is
 * a centred toolbar title showing the profile nickname. Tapping the title calls openUserProfile
 * with the given source, context and user id.
 */
package app.callbacks

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.text.AppText
import app.grid.GridItemHandler
import app.grid.GridViewModel
import app.grid.gridItems
import app.profile.ProfileViewModel
import app.profile.openUserProfile
import app.text.span.AppFonts

/**
 * This overload of ComposeSlot needs a BoxScope receiver and grid arguments, so a call with only
 * onClick resolves to the chapter button instead.
 */
@Composable
fun BoxScope.ComposeSlot(
    viewModel: GridViewModel,
    index: Int,
    state: k1.d_2,
    handler: GridItemHandler
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        gridItems(viewModel, index, state, handler)
    }
}

@Composable
fun BoxScope.ToolbarTitleSlot(
    viewModel: ProfileViewModel,
    source: Int,
    context: Context,
    userId: String
) {
    // If the user info or the nickname is missing, the title is empty, but it still fills the
    // width and stays clickable.
    val nickname = viewModel.userInfo.value?.nickname ?: ""
    AppText(
        text = nickname,
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .clickable { openUserProfile(source, context, userId) },
        color = Color.White,
        fontSize = 20.sp,
        fontFamily = AppFonts.regular,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
