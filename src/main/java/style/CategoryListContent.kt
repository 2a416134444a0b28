/*
 * Renders prediction category items as clickable image tiles, either in a horizontally scrolling
 * row or in a two-column grid. Both layouts use the same 16dp side padding and 8dp spacing, and
 * hand every tile to one private item composable with a different size modifier. A tap on any tile
 * passes that item back through the listener, so the caller decides what the tap does.
 */
package style

import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import image.AvatarImage
import app.text.span.ContactColors
import theme.AppShapes

@Composable
fun categoryRowContent(list: List<PredictionCategoryItem>, listener: (PredictionCategoryItem) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Row tiles get a fixed 175dp height, and no width is set here.
        items(list) { item ->
            categoryItemContent(item, listener, Modifier.height(175.dp))
        }
    }
}

@Composable
fun categoryGridContent(list: List<PredictionCategoryItem>, listener: (PredictionCategoryItem) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each grid tile fills its cell and aspectRatio(1f) makes it square, so with two fixed
        // columns the tiles scale with the screen width.
        items(list) { item ->
            categoryItemContent(item, listener, Modifier.fillMaxSize().aspectRatio(1f))
        }
    }
}

@Composable
private fun categoryItemContent(
    item: PredictionCategoryItem,
    listener: (PredictionCategoryItem) -> Unit,
    sizeModifier: Modifier
) {
    // The clip comes before clickable, so the click ripple is cut to AppShapes.shape as well as
    // the image, and the border is drawn with the same shape.
    Box(
        sizeModifier
            .clip(AppShapes.shape)
            .border(1.dp, ContactColors.cardBorder, AppShapes.shape)
            .clickable { listener(item) }
    ) {
        AvatarImage(
            modifier = Modifier.fillMaxWidth(),
            imgUrl = item.imgUrl,
            contentScale = ContentScale.Crop
        )
    }
}
