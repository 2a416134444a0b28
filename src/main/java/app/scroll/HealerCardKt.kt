/*
 * Renders a healer as a clickable Compose card and provides several unrelated helpers: an image
 * sample-size rule, an orientation reader and a JPEG writer for bitmaps, binary searches over
 * sorted lists of `o_2` ranges, a lazily built play-arrow vector, a trace-enabled check, and a
 * walk over semantics nodes that reports scroll-capture candidates. `forEachNonEmptyRange` depends
 * on `searchRangeStart` to find where its scan begins. The top-level vars `playArrowIcon`,
 * `traceTagApp` and `isTagEnabledMethod` are process-wide caches that are filled on first use and
 * read on later calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.scroll

import androidx.compose.foundation.layout.fillMaxSize
import app.ui.common.s_2
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.Healer
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min
import app.compose.util2.d1_2
import androidx.compose.ui.text.TextRange
import z3.o_2
import app.text.span.t

/**
 * The card shows the avatar, name, years of experience, intro, star rating with score text and a
 * Book button, plus an optional discount ribbon in the top-right corner. Tapping the card and
 * pressing the button both call `HealerLaunchAction` with the same scope, context and healer but
 * different action codes.
 */
@Composable
fun healerCard(healer: Healer) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val avatar = healer.reachableAvatar
    val healerStart = healer.healerStart
    // `healerStart` is read as epoch seconds and converted to a local date-time in the device's
    // current time zone.
    val dataTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(healerStart), ZoneId.systemDefault())
    val now = LocalDateTime.now()
    // This counts calendar years, not elapsed time: a start of 31 Dec 2020 viewed on 1 Jan 2021
    // gives 1. A start date in the future would give a negative difference, so it is clamped to 0.
    val years = maxOf(now.year - dataTime.year, 0)
    val discountDes = healer.discountDes
    val percentage = ou.b_2.c(healer.healerScore)

    Box(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(vn.a_2.G(R.color.c_green_3))
            .clickable {
                // Action code 1 is used for a tap anywhere on the card; the Book button below uses
                // code 2.
                HealerLaunchAction(1, scope, ctx, healer)
            }
    )
    {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            o10.b_2.j(
                Modifier
                    .padding(vertical = 12.dp)
                    .size(72.dp, 108.dp)
                    .clip(zf.k_2.h),
                avatar,
                contentDescription = "healer avatar",
                contentScale = o3.k_2.b,
            )

            Column(
                modifier = androidx.compose.foundation.layout.c_2.a(
                    (Modifier.padding(start = 8.dp, top = 12.dp, bottom = 6.dp)).fillMaxSize(1.0f),
                    Float.NaN,
                    108f
                ),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly
            )
            {
                Text(
                    text = healer.username,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 16.sp,
                    fontFamily = t.b,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                Text(
                    text = "$years" + " ${s_2.f0(R.string.years_experience)}",
                    color = vn.a_2.G(R.color.c_green_main),
                    fontSize = 14.sp,
                    fontFamily = t.b,
                    overflow = TextOverflow.Ellipsis,
                )

                Text(
                    text = healer.intro,
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 14.sp,
                    fontFamily = t.b,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                Row(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    Row()
                    {
                        fu.n_2.b(
                            currentRating = healer.healerScore,
                            starSize = 16.dp,
                            starGap = 2.dp,
                            isIndicator = true,
                            painterStar = androidx.compose.ui.res.painterResource(R.drawable.ic_ratingbar_star),
                            painterStarFill = androidx.compose.ui.res.painterResource(R.drawable.ic_ratingbar_star_fill),
                            guidelineHorizontalPadding = {},
                            guidelineVerticalPadding = {}
                        )

                        Text(
                            text = "($percentage)",
                            modifier = Modifier.padding(start = 2.dp),
                            color = Color(0xFFF89E47),
                            fontSize = 14.sp,
                            fontFamily = t.b,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }

                    // Book button; its click passes action code 2 to the same launcher the card
                    // tap uses.
                    w10.c_2.d(
                        Modifier.height(32.dp),
                        s_2.f0(R.string.book),
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        onClick = {
                            HealerLaunchAction(2, scope, ctx, healer)
                        }
                    )
                }
            }
        }

        // The ribbon is drawn only when the discount text is neither null nor empty.
        if (!discountDes.isNullOrEmpty()) {
            // Rotated ribbon across the top-right corner of the card
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(100.dp)
                    .height(100.dp)
                    .offset(50.dp, (-50).dp)
                    .rotate(45.0f)
                    .background(Color(0xFFE74630))
                    .padding(start = 25.dp, top = 50.dp, end = 25.dp),
                contentAlignment = androidx.compose.ui.Alignment.Center
            )
            {
                // Each space becomes a line break so every word sits on its own centred line
                // inside the narrow diagonal band.
                Text(
                    text = discountDes.replace(" ", "\n"),
                    modifier = Modifier.align(s2.b_2.y),
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 14.sp,
                    fontFamily = t.d,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                )
            }
        }
    }
}

/**
 * Resolves the drawable resource through the current context and draws it with an empty content
 * description, so accessibility services get no label for it.
 */
@Composable
fun drawableIcon(modifier: Modifier, drawableRes: Int) {
    val ctx = LocalContext.current
    val painter = wa.p_2.h(xd.d_2.t(ctx, drawableRes))

    Image(
        painter, "", modifier,
        contentScale = o3.k_2.y
    )
}


// Sampling factor chosen from the long side and the aspect ratio of the image
fun calculateInSampleSize (width: Int, height: Int): Int {
    var w = width
    var h = height
    var scale = 1
    // Odd sides are rounded up to even before the ratio is taken, so 1081 becomes 1082.
    if (w % 2 == 1) {
        w++
    }
    if (h % 2 == 1) {
        h++
    }
    val longSide = max(w, h)
    val shortSide = min(w, h)
    val scaleRatio = shortSide.toFloat() / longSide
    // Near-square images (short/long above 0.5625) are scaled by long side; for example, 3000x2000
    // has a ratio of about 0.667 and a long side under 4990, so the result is 2.
    if (scaleRatio <= 1.0f && scaleRatio > 0.5625) {
        if (longSide < 1664) {
            scale = 1
        } else if (longSide < 4990) {
            scale = 2
        } else if (longSide > 4990 && longSide < 10240) {
            scale = 4
        } else {
            // Very long sides divide by 1280; a 12800-pixel long side gives 10.
            scale = longSide / 1280
        }
    } else if (scaleRatio <= 0.5625 && scaleRatio > 0.5) {
        // Ratios in (0.5, 0.5625] divide the long side by 1280 with a floor of 1; 1920x1080 has a
        // ratio of exactly 0.5625, lands here and gives 1.
        scale = if (longSide / 1280 == 0) 1 else longSide / 1280
    } else {
        // This equals ceil(shortSide / 1280); for 4000x1000 it is ceil(4000 / 5120) = 1. A zero
        // side gives 0, and 0x0 gives a NaN ratio that also ends as 0.
        scale = Math.ceil((longSide / (1280.0 / scaleRatio)).toDouble()).toInt()
    }
    return scale
}

// Binary search; returns -(insertion point + 1) when no range contains the offset
fun searchRangeStart (offset: Int, ranges: ArrayList<o_2>): Int {
    // Ranges must be sorted and non-overlapping on the half-open interval [b, c); a range matches
    // when b <= offset < c.
    var start = 0
    var end = ranges.size - 1
    while (start <= end) {
        // `ushr` binds more loosely than `+`, so this is (start + end) >>> 1, the unsigned
        // midpoint.
        val mid = start + end ushr 1
        val range = ranges[mid]
        val cmp = when {
            range.b > offset -> 1
            range.c <= offset -> -1
            else -> 0
        }

        if (cmp < 0) {
            start = mid + 1
        } else {
            if (cmp <= 0) {
                return mid
            }
            end = mid - 1
        }
    }
    // For ranges [0,5) and [5,9), offset 7 returns index 1, while offset 12 ends with start = 2
    // and returns -3.
    return -(start + 1)
}

// Binary search; returns -(insertion point + 1) when no range contains the offset
fun searchRangeEnd (offset: Int,ranges: ArrayList<o_2>,): Int {
    var start = 0
    var end = ranges.size - 1
    while (start <= end) {
        val mid = start + end ushr 1
        val range = ranges[mid]
        // Same search as `searchRangeStart`, but it tests the offset against the interval [d, e).
        val cmp = when {
            range.d > offset -> 1
            range.e <= offset -> -1
            else -> 0
        }

        if (cmp < 0) {
            start = mid + 1
        } else {
            if (cmp <= 0) {
                return mid
            }
            end = mid - 1
        }
    }
    return -(start + 1)
}

/**
 * Finds the range whose [f, g) interval holds the fraction. A fraction at or below 0 maps to the
 * first index and one at or past the last range's g maps to the last index; a miss in between
 * returns -(insertion point + 1).
 */
fun findRangeIndexForFraction (ranges: ArrayList<o_2>, fraction: Float): Int {
    val lastIndex = ranges.size - 1
    if (fraction <= 0f) {
        return 0
    } else {
        // With an empty list and a positive fraction, `last()` throws NoSuchElementException; a
        // fraction at or below 0 still returns 0 for an empty list.
        if (fraction >= ranges.last().g) {
            return ranges.lastIndex
        } else {
            var start = 0
            var end = lastIndex
            var insertionIndex = -1
            while (start <= end) {
                val mid = start + end ushr 1
                insertionIndex = if (ranges[mid].f > fraction) 1 else if (ranges[mid].g <= fraction) -1 else 0
                if (insertionIndex < 0) {
                    start = mid + 1
                } else {
                    if (insertionIndex <= 0) {
                        return mid
                    }
                    end = mid - 1
                }
            }
            return -(start + 1)
        }
    }
}

/**
 * Calls the action for every range with b != c, starting at the first range whose [b, c) holds the
 * selection's lower end or follows it, and stopping at the first range that begins at or after the
 * upper end.
 */
fun forEachNonEmptyRange (ranges: ArrayList<o_2>, rangeSelectionInfo: Long, action: (o_2) -> Unit) {
    // The Long is unpacked as a `TextRange`, and `min` and `max` make the scan independent of the
    // selection direction.
    val end = TextRange(rangeSelectionInfo).max
    val start = TextRange(rangeSelectionInfo).min
    // A miss returns -(insertion point + 1), which is converted back to the insertion point so the
    // scan begins at the next range to the right.
    val startIndex = searchRangeStart(start, ranges).let { if (it < 0) -(it + 1) else it }
    for (index in startIndex..ranges.lastIndex) {
        val range = ranges[index]
        // Because ranges are sorted by b, once one starts at or past the end, none after it can
        // overlap the selection.
        if (range.b >= end) {
            return
        }  else if (range.b != range.c) {
            action(range)
        }
    }
}

/**
 * Cache for `getPlayArrowIcon`; it stays null until the first call.
 */
var playArrowIcon: ImageVector? = null

fun getPlayArrowIcon(): ImageVector {
    val icon = playArrowIcon
    if (icon != null) {
        return icon
    }
    // The vector is built only on the first call, and every later call returns that same stored
    // instance.
    playArrowIcon = ImageVector.Builder(
        name = "Rounded.PlayArrow",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {

        path(fill = SolidColor(androidx.compose.ui.graphics.Color.Black)) {
            moveTo(8.0f, 6.82f)
            verticalLineToRelative(10.36f)
            curveToRelative(0.0f, 0.79f, 0.87f, 1.27f, 1.54f, 0.84f)
            lineToRelative(8.14f, -5.18f)
            curveToRelative(0.62f, -0.39f, 0.62f, -1.29f, 0.0f, -1.69f)
            lineTo(9.54f, 5.98f)
            curveTo(8.87f, 5.55f, 8.0f, 6.03f, 8.0f, 6.82f)
            close()
        }
    }.build()

    return playArrowIcon!!
}

/**
 * Returns `Trace.isEnabled()` when it is available. If that call throws NoSuchMethodError or
 * NoClassDefFoundError, it reads TRACE_TAG_APP and calls `isTagEnabled` through reflection
 * instead.
 */
fun isTraceEnabled(): Boolean {
    try {
        if (isTagEnabledMethod == null) {
            return Trace.isEnabled()
        }
    } catch (ignored: NoSuchMethodError) {
    } catch (ignored: NoClassDefFoundError) {
    }
    return try {
        // Fall back to the hidden Trace.isTagEnabled(TRACE_TAG_APP)
        if (isTagEnabledMethod == null) {
            // The tag value and the Method are stored in top-level vars so the reflection lookup
            // runs only once; once the Method is set, the first branch is skipped on later calls.
            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
        }
        isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (exception: Exception) {
        // Errors thrown inside `isTagEnabled` are unwrapped: a RuntimeException is rethrown as is,
        // and any other cause is wrapped in a RuntimeException. Lookup failures are logged and
        // give false.
        if (exception is InvocationTargetException) {
            val targetException = exception.cause
            if (targetException is RuntimeException) {
                throw targetException
            }
            throw RuntimeException(targetException)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", exception)
        false
    }
}


var traceTagApp: Long = 0L
var isTagEnabledMethod: Method? = null

/**
 * Returns a clockwise rotation in degrees (0, 90, 180 or 270) read from the image's Orientation
 * metadata tag. Any exception is printed and gives 0.
 */
fun getImageOrientation(context: Context, imgPath: String): Int {
    var rotate = 0
    var inputStream: InputStream? = null
    try {
        var metadata: s6.g;
        // When this check on the path passes, the path is parsed as a Uri and read through an
        // opened stream; otherwise the metadata reader gets the path string directly.
        if (com.google.firebase.b_2.O(imgPath)) {
            inputStream = d1_2.N(context, Uri.parse(imgPath))
            metadata = s6.g(inputStream)
        } else {
            metadata = s6.g(imgPath)
        }
        // Only tag values 3, 6 and 8 change the result; any other value leaves the rotation at 0.
        val orientation = metadata.d(1, "Orientation")
        when (orientation) {
            3 -> rotate = 180
            6 -> rotate = 90
            8 -> rotate = 270
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs on success and on failure; `inputStream` is still null when the path branch was
        // taken.
        vm.c_2.f(inputStream)
    }
    return rotate
}

/**
 * The method closes `fos` itself, so the caller must not write to it afterwards. Failures are only
 * printed, so the caller gets no sign that saving failed.
 */
fun saveBitmapAsJpeg(bitmap: Bitmap, fos: FileOutputStream)
{
    var baos: ByteArrayOutputStream? = null
    try {
        baos = ByteArrayOutputStream()
        // The bitmap is compressed straight into the file stream at quality 60.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
        fos.write(baos.toByteArray())
        fos.flush()
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        vm.c_2.f(fos)
        vm.c_2.f(baos)
    }
}


// Reports every node whose range value is positive and searches inside it one level deeper;
// the children of all other nodes are scanned on the same level.
fun forEachClickableNode(
    node: x3.o_2,
    depth: Int = 0,
    onCandidate: (ScrollCaptureCandidate) -> Unit,
) {
    // The root's children are queued first; each node taken from the queue is either skipped,
    // reported, or has its own children queued.
    val queue = h2.e_2(arrayOfNulls<x3.o_2>(16))
    queue.d(queue.c, node.g(false, false, false))
    while (queue.l()) {
        val current = queue.n(queue.c - 1)
        // A node whose coordinator reports `a1()` as true is skipped, and because its children are
        // never queued, its whole subtree is skipped too.
        val isDeactivated = current.c()?.a1() == true
        if (isDeactivated) continue
        // Nodes whose configuration holds either of these two keys are dropped along with their
        // subtrees.
        if (current.d.a.containsKey(x3.r_2.n) ||
            current.d.a.containsKey(x3.r_2.j)
        ) {
            continue
        }
        val coordinator = current.c()
        if (coordinator == null) {
            // A missing coordinator is treated as a broken tree: it is reported through `O`, and
            // the walk then aborts with NullPointerException.
            i3.c_2.O("Expected semantics node to have a coordinator.")
            throw NullPointerException()
        }

        val containerRect = ac.a_2.K(o3.d1_2.f(coordinator))
        // When `c()` is true on the computed rectangle, the node and everything below it are left
        // out.
        if (containerRect.c()) continue

        val onClick = w2.a_2.j(current.d, x3.i_2.e)
        val role = w2.a_2.j(current.d, x3.r_2.q)

        // A node counts only when both entries are present and the role entry's function returns a
        // number above 0; a value that is not a function returning a Number throws
        // ClassCastException.
        if (onClick != null && role != null
            && ((role.b as () -> Any?).invoke() as Number).toFloat() > 0f
        ) {
            onCandidate(
                ScrollCaptureCandidate(
                    current,
                    depth + 1,
                    containerRect,
                    coordinator
                )
            )
            // The candidate's children are searched by the recursive call at depth + 1, so
            // `continue` keeps them off this level's queue. Top-level candidates get depth 1
            // because `depth` defaults to 0.
            forEachClickableNode(current, depth + 1, onCandidate)
            continue
        }

        // Non-candidate nodes pass their children to the same queue, so those children stay at the
        // current depth.
        queue.d(
            queue.c,
            current.g(false, false, false)
        )
    }
}
