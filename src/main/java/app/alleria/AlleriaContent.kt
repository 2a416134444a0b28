/*
 * Builds the alleria Compose screen: an optional header, then a scrolling column with a photo row,
 * the user's and a partner's avatars joined by an icon, the synastry section, the details and the
 * footer, with a loading overlay on top. The caller owns all state. showResult switches the
 * header, the column's arrangement and the partner circle's fill. The photo list and selection are
 * only handed on to the row items, and taps on the partner circle run the caller's onClick through
 * its coroutine scope.
 */
package app.alleria

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import image.AvatarImage
import border.dashedBorder
import com.dormeren.app.R
import details.SynastryDetails
import header.ScreenHeader
import icons.SynastryIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.LoadingOverlay
import profile.profileUserFlow
import section.SynastrySection
import ui.BodyFontFamily
import ui.HeadingFontFamily
import ui.AlleriaFooter

/**
 * Renders the alleria screen inside a box, so the loading overlay can be drawn over the scrolling
 * column. The selection and loading flags are owned by the caller and only read or passed on here.
 */
@Composable
fun <T> BoxScope.AlleriaContent(
    showResult: Boolean,
    photos: SnapshotStateList<T>,
    onAvatarClick: (T) -> Unit,
    selectedPhoto: MutableState<Any?>,
    scope: CoroutineScope,
    onClick: () -> Unit,
    showLoading: MutableState<Boolean>
) {

// Each modifier below starts again from this empty base; chaining returns a new modifier, so no
// size or padding carries over from one child to the next.
val modifier=Modifier

    Column {
        // With a result shown, the header with its back action takes the top; otherwise a 32dp
        // spacer fills that gap instead.
        if (showResult) {
            ScreenHeader(
                title = stringResource(R.string.alleria),
                back = true
            )
        } else Spacer(modifier = modifier.height(32.dp))

        Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = if (showResult) Arrangement.SpaceBetween else Arrangement.Top
        ) {
            // Photo Row or fallback spacer
            if (photos.isNotEmpty()) {
                // The row is only composed when there are photos, and its items are centered
                // horizontally when they fit within the width.
                LazyRow(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Adds the photo items; the click callback and the selection state pass
                    // through unchanged, since this screen itself never reads or writes
                    // selectedPhoto.
                    alleriaPhotoItems(photos, onAvatarClick, selectedPhoto)
                }
            } else {
                // An empty list reserves a fixed 66dp in place of the row rather than collapsing
                // the gap above the text.
                Spacer(modifier =modifier.height(66.dp))
            }

            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Instructional Text
                Text(
                    text = stringResource(R.string.check_out_your_loving_alleria),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontFamily = HeadingFontFamily,
                )
                Text(
                    text = stringResource(R.string.add_someone_else_to_see_the_result),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = BodyFontFamily,
                )
                Spacer(modifier = modifier.height(40.dp))
                // Two 100dp avatar columns around an 84dp icon box give the row a width of 100 +
                // 84 + 100 = 284dp, centered by the parent column.
                Row {
                    // Profile Avatar
                    Column(
                        modifier = modifier.width(100.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Collecting the profile flow here recomposes this column whenever the
                        // user changes; a null user passes a null avatar to AvatarImage.
                        val user = profileUserFlow.collectAsState().value
                        AvatarImage(modifier.size(84.dp).clip(CircleShape), user?.reachableAvatar)
                        Text(
                            text = stringResource(R.string.you),
                            modifier = modifier.padding(top = 8.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = HeadingFontFamily,
                        )
                    }
                    // Icon between the two avatars
                    Box(modifier = modifier.size(84.dp)) {
                        Icon(
                            imageVector = SynastryIcon,
                            contentDescription = "",
                            modifier = modifier.size(55.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }

                    // Partner Avatar (showResult toggles color)
                    Column(
                        modifier = modifier.width(100.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The clip comes before the background, so the fill is circular; it is a
                        // fixed color once a result is shown and a faint white otherwise. Tapping
                        // launches onClick in the caller's scope, so it runs as a coroutine of
                        // that scope rather than directly inside the click handler.
                        Box(
                            modifier = modifier
                                .size(84.dp)
                                .clip(CircleShape)
                                .dashedBorder(
                                    width = 2.dp,
                                    color = Color.White.copy(alpha = 0.8f),
                                    shape = CircleShape,
                                    on = 3.dp,
                                    off = 2.dp
                                )
                                .background(if (showResult) Color(0xFF3D3DA0) else Color.White.copy(alpha = 0.1f))
                                .clickable { scope.launch { onClick() } }
                        ) {
                            // Padding is applied after size and background, so the 12dp
                            // translucent dot holds a glyph of 12 - 2×3 = 6dp at the circle's
                            // center.
                            Icon(
                                imageVector = SynastryIcon,
                                contentDescription = "",
                                modifier = modifier
                                    .align(Alignment.Center)
                                    .size(12.dp)
                                    .clip(CircleShape)
                                    .background(Color.White.copy(alpha = 0.4f))
                                    .padding(3.dp),
                                tint = Color.White
                            )
                        }
                        // This label is dimmed to 80% alpha, like the dashed ring, while the "you"
                        // label stays full white.
                        Text(
                            text = stringResource(R.string.partner),
                            modifier = modifier.padding(top = 8.dp),
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 16.sp,
                            fontFamily = HeadingFontFamily,
                        )
                    }
                }
                Spacer(modifier = modifier.height(24.dp))
                SynastrySection(null)
            }
            Spacer(modifier = modifier.height(24.dp))
            SynastryDetails(modifier.fillMaxWidth())
            AlleriaFooter()
        }
    }
    // Placed after the column inside the box, the overlay draws over the whole screen; reading
    // showLoading.value makes this recompose when the caller changes it.
    if (showLoading.value) {
        LoadingOverlay(modifier.fillMaxSize())
    }
}
