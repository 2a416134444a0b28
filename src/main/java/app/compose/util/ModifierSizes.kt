/*
 * Holds independent UI and coroutine helpers. SessionCard lays out a scheduled broadcast session
 * as a card with a cover, text lines, a booking button and an optional corner badge. awaitClose2
 * suspends a channel producer until its channel closes, then runs cleanup. The rest count
 * available entries of a holder, build a cached pause vector icon, animate an arrow's rotation,
 * and add shadow or tab-indicator modifiers. The only shared state is pauseIcon, which
 * buildPauseIcon fills on its first call and reads on later calls.
 */
package app.compose.util

import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.draw.TextComponent
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.google.android.material.internal.j0_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.lazy.scroll.PagerStateHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import image.AvatarImage
import app.ui.compose2.ChallengeComposables
import x7.ComposeViewHolder
import app.text.span.AppFonts
import app.text.span.TextSizes

/**
 * Starts as null and is set by buildPauseIcon on its first call, so later calls return that same
 * ImageVector instead of building the paths again.
 */
var pauseIcon: ImageVector? = null

/**
 * The outer Box stacks the badge over the card. The badge's top 4dp and end 12dp padding are
 * smaller than the card's 8dp and 16dp, so the badge extends 4dp above the card and 4dp past its
 * right edge.
 */
@Composable
fun SessionCard(session: SimpleBroadcast) {
    // Because bookStatus is the remember key, the flag is recomputed only when that value changes.
    // Only 1 counts as booked, and any other value shows the book-now label.
    val isBooked by remember(session.bookStatus) { mutableStateOf(session.bookStatus == 1) }
    val context = LocalContext.current
    // 获取协程作用域
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier,
    ) {
        // Padding comes before height, so the content is 187dp tall and the Box takes 187 + 2×8 =
        // 203dp of height.
        Box(
            modifier = Modifier
                .padding(16.dp, 8.dp)
                .height(187.dp)
        ) {
            // Clipping comes before clickable, so the press ripple stays inside the card shape.
            // The padding comes after clickable, so the 8dp inset is still part of the touch area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(0.dp, Color.White.copy(alpha = 0.5f), TextSizes.cardShape)
                    .clip(TextSizes.cardShape)
                    // 点击事件
                    .clickable {
                        scope.launch {
                        }
                    }
                    .padding(8.dp)
            ) {
                // The image fills the row's inner height (187 − 2×8 = 171dp) at a fixed 135dp
                // width. Crop scaling fills that box and cuts off any overflow.
                AvatarImage(
                    model = session.coverImage, contentDescription = "session cover",
                    modifier = Modifier
                        .width(135.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .clip(TextSizes.coverShape),
                    contentScale = ContentScale.Crop
                )
                // SpaceBetween spreads the five children over the full height, so the title sits
                // at the top and the button at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // 标题
                    TextComponent(
                        text = session.title,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 20.sp,
                            fontFamily = AppFonts.defaultFamily,
                            lineHeight = 20.sp
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    // 主播名称
                    TextComponent(
                        text = session.host.username,
                        color = colorResource(id = R.color.c_green_main),
                        fontSize = 14.sp,
                        fontFamily = AppFonts.defaultFamily,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // scheduledTime is read as seconds and multiplied into milliseconds, for
                    // example 90 → 90000. The Long literal keeps the product in Long arithmetic,
                    // so an Int field does not overflow.
                    val date = Date(session.scheduledTime * 1000L) // 转换为毫秒
                    // A new formatter is made on every recomposition. It shows a 24-hour time in
                    // the device's default locale and time zone.
                    val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                    TextComponent(
                        text = sdf.format(date),
                        style = TextStyle(
                            color = colorResource(id = R.color.c_green_main),
                            fontSize = 14.sp,
                            fontFamily = AppFonts.defaultFamily
                        )
                    )

                    // price both selects the plural form and fills its number. The duration in
                    // seconds is split into whole hours and leftover minutes, and seconds are
                    // dropped. For example, 5400 gives "1h 30m" and 3599 gives "0h 59m".
                    TextComponent(
                        text = "${
                            pluralStringResource(
                                R.plurals.credit_count, session.price, session.price
                            )
                        } / ${
                            String.format(
                                "%dh %02dm",
                                (session.duration / 3600).toInt(),
                                ((session.duration % 3600) / 60).toInt()
                            )
                        }",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.defaultFamily
                        )
                    )

                    val btnText =
                        if (isBooked) stringResource(R.string.booked) else stringResource(R.string.book_now)

                    ChallengeComposables(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp),
                        text = btnText,
                        contentPadding = PaddingValues(horizontal = 8.dp),
                        onClick = {
                        }
                    )
                }
            }
        }

        when {
            // The first matching branch wins. visibleState 1 or 0 therefore shows its own badge
            // even when recommend is 1, and recommend is checked only for other visibleState
            // values.
            session.visibleState == 1 -> {
                Image(
                    painter = painterResource(R.drawable.ic_followed_session),
                    contentDescription = "recommend session",
                    modifier = Modifier
                        .padding(top = 4.dp, end = 12.dp)
                        .align(Alignment.TopEnd)
                        .width(54.dp)
                        .height(31.dp)
                )
            }

            session.visibleState == 0 -> {
                Image(
                    painter = painterResource(R.drawable.ic_private_session),
                    contentDescription = "recommend session",
                    modifier = Modifier
                        .padding(top = 4.dp, end = 12.dp)
                        .align(Alignment.TopEnd)
                        .width(54.dp)
                        .height(31.dp)
                )
            }

            // The safe call yields null when recommend is null. Null never equals 1, so no badge
            // is drawn in that case.
            session.recommend?.toInt() == 1 -> {
                Image(
                    painter = painterResource(R.drawable.ic_recommend_badge),
                    contentDescription = "recommend session",
                    modifier = Modifier
                        .padding(top = 4.dp, end = 12.dp)
                        .align(Alignment.TopEnd)
                        .width(51.dp)
                        .height(31.dp)
                )
            }
        }
    }
}

/**
 * Suspends until the producer's channel is closed, then runs block. If the channel is already
 * closed, invokeOnClose calls its handler at once and the wait ends immediately. Registering a
 * second close handler on the same channel throws IllegalStateException.
 */
suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // The producer scope is itself the coroutine's Job. The check therefore passes only when this
    // is called from the producer's own coroutine, and it throws IllegalStateException otherwise.
    check(currentCoroutineContext()[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // block sits in finally, so it runs both when the channel closes and when the waiting
        // coroutine is cancelled.
        block()
    }
}

/**
 * One elapsedRealtime reading, which is monotonic time since boot, is passed to every isAvailable
 * call, so all entries are judged at the same instant. For an empty holder the loop is skipped and
 * available stays 0. n and available become the third and fourth constructor arguments.
 */
fun countAvailable(o: ComposeViewHolder): j0_2 {
    val now = SystemClock.elapsedRealtime()
    val n = o.length()
    var available = 0
    for (i in 0 until n) if (o.isAvailable(i, now)) available++
    return j0_2(1, 0, n, available)
}

fun buildPauseIcon(): ImageVector {
    // Returns the cached instance so the paths below are built at most once per non-null cache.
    pauseIcon?.let { return it }
    return ImageVector.Builder(
        name = "Rounded.Pause", defaultWidth = 24.0f.dp, defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f
    ).apply {
        // Traced through the commands, each subpath is a bar with rounded 2-unit ends. The left
        // bar spans x 6–10 and the right bar x 14–18, both from y 5 to y 19.
        path(fill = SolidColor(Color.Black)) {
            moveTo(8.0f, 19.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            lineTo(10.0f, 7.0f)
            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            verticalLineToRelative(10.0f)
            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            close()
            moveTo(14.0f, 7.0f)
            verticalLineToRelative(10.0f)
            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
            lineTo(18.0f, 7.0f)
            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            close()
        }
    }.build().also { pauseIcon = it }
}

/**
 * When expanded is true the arrow turns from 0 to 180 degrees, and when false from 180 back to 0.
 * The start angle is given explicitly, so the view snaps to it before the 250 ms linear run
 * begins.
 */
fun rotateArrow(arrow: ImageView, mExpanded: Boolean) {
    ObjectAnimator.ofFloat(
        arrow, "rotation", if (mExpanded) 0f else 180f, if (mExpanded) 180f else 0f
    ).apply {
        duration = 250
        interpolator = LinearInterpolator()
        start()
    }
}

/**
 * Clipping defaults to true whenever elevation is above zero. The modifier comes back unchanged
 * only when elevation is not positive and clip is false. With elevation 0 and clip true, a layer
 * is added that clips without a visible shadow. The elevation Float is read as dp.
 */
fun shadow(
    modifier: Modifier, elevation: Float, shape: Shape = RectangleShape, clip: Boolean = elevation > 0f
): Modifier = if (!(elevation > 0f || clip)) modifier
else modifier.then(
    ShadowGraphicsLayerElement(
        elevation = elevation.dp,
        shape = shape,
        clip = clip,
        ambientColor = DefaultShadowColor,
        spotColor = DefaultShadowColor
    )
)

/**
 * The indicator uses only currentPage, so it moves a whole tab at a time instead of following the
 * scroll offset. currentPage must be a valid index into tabPositions, or the lookup throws.
 */
fun pagerTabIndicator(
    tabPositions: List<TabPosition>, pagerState: PagerStateHolder
): Modifier = Modifier.composed {
    // 指示器跟随当前页对应的标签
    val currentTab = tabPositions[pagerState.currentPage]
    // Filling the width and then wrapping at BottomStart pins the indicator to the bottom-left.
    // The offset by the tab's left edge and the tab's width then place it under the current tab.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = currentTab.left)
        .width(currentTab.width)
}
