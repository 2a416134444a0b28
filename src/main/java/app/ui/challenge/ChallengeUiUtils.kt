/*
 * Compose helpers for a challenge screen, plus small utilities. showChallengeScreen loads a
 * challenge's details and days from the view model by id, draws one showChallengeDayCard per day,
 * and opens a completion dialog when every day is finished; tapping its title removes the
 * challenge, shows a toast and navigates back. packFloats and center share one layout, two floats
 * in the high and low 32 bits of a long. showToast keeps throttle state in lastToastTime and
 * lastToastText, which are shared across all calls.
 */
package app.ui.challenge

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.dormeren.app.R
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails
import hv.ToastConfig
import java.util.Locale
import kotlinx.coroutines.launch
import vp.GeometryUtils
import app.challenge.ui.ChallengeLayout
import xv.runOnMainThread
import app.challenge2.ChallengeViewModel
import app.text.span.bodyFontFamily
import app.text.span.titleFontFamily

object ChallengeUiUtils {
    @JvmField
    var selectedIndex = -1

    /**
     * Start of the current one-second throttle window, in epoch milliseconds; it restarts only
     * when a call arrives after the window has passed.
     */
    @JvmField
    var lastToastTime: Long = 0

    /**
     * Last text actually shown on the main thread, compared with TextUtils.equals, so two nulls
     * count as the same text.
     */
    @JvmField
    var lastToastText: String? = null

    @JvmStatic
    @Composable
    fun showChallengeDayCard(challengeDayItem: ChallengeDayItem, selected: Boolean, cardClickFunc: () -> Unit) {
        // The same color tints the day label, the check circle and the title, so one flag recolors
        // the whole row.
        val color = if (selected) colorResource(R.color.c_green_main) else Color.Gray.copy(alpha = 0.3f)
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { cardClickFunc() },
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.day_index, challengeDayItem.currentDayIdx).lowercase(Locale.ROOT),
                color = color,
                fontSize = 20.sp,
                fontFamily = titleFontFamily,
                letterSpacing = (-0.01).sp,
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(color),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "",
                    modifier = Modifier.size(15.dp),
                    tint = Color.Gray,
                )
            }
            Column {
                Text(
                    text = challengeDayItem.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = color,
                    fontSize = 20.sp,
                    fontFamily = titleFontFamily,
                    letterSpacing = (-0.01).sp,
                )
                if (!challengeDayItem.subtitle.isNullOrEmpty()) {
                    Text(
                        text = challengeDayItem.subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = color.copy(alpha = color.alpha * 0.8f),
                        fontSize = 16.sp,
                        fontFamily = bodyFontFamily,
                        letterSpacing = (-0.01).sp,
                    )
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun showChallengeScreen(navController: NavHostController, challengeId: Int, challengeVM: ChallengeViewModel) {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val challengeDetails = remember { mutableStateOf<ChallengeTypeDetails?>(null) }
        val days = remember { mutableStateListOf<ChallengeDayItem>() }
        // This flag is saveable, so it survives recreation and the dialog stays dismissed; details
        // and days are only remembered and reload on recreation.
        val finishedDialogDismissed = rememberSaveable { mutableStateOf(false) }

        // The effect restarts when challengeId changes; clearing first makes a new id replace the
        // old days instead of appending to them.
        LaunchedEffect(challengeId) {
            challengeDetails.value = challengeVM.loadChallengeTypeDetails(challengeId)
            days.clear()
            days.addAll(challengeVM.loadChallengeDays(challengeId))
        }

        ChallengeLayout {
            val details = challengeDetails.value
            days.forEachIndexed { index, day ->
                showChallengeDayCard(
                    challengeDayItem = day,
                    selected = details != null && index < details.finishedDays,
                    cardClickFunc = {},
                )
            }
        }

        val details = challengeDetails.value
        if (details != null) {
            // Shown once when every day of the challenge is finished, until dismissed
            if (!finishedDialogDismissed.value && details.finishedDays == details.totalDays) {
                // Dismissing outside the dialog only hides it; the challenge is removed only by
                // tapping the title.
                Dialog(onDismissRequest = { finishedDialogDismissed.value = true }) {
                    Text(
                        text = details.title,
                        modifier = Modifier.clickable {
                            // The flag is set before the coroutine starts, so the dialog leaves
                            // composition at once while removal, the toast and popBackStack run in
                            // that order.
                            finishedDialogDismissed.value = true
                            scope.launch {
                                challengeVM.removeCurrentChallenge()
                                showToast(context, details.title)
                                navController.popBackStack()
                            }
                        },
                    )
                }
            }
        }
    }

    /** Packs two floats into one long, the first in the high 32 bits. */
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long {
        val high = first.toRawBits().toLong()
        // The mask is needed because toLong sign-extends: -1f has raw bits 0xBF800000, which would
        // otherwise fill the high half with ones. packFloats(1f, 2f) gives 0x3F80000040000000.
        return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun logDebug(message: String?) {
        // A null message is logged as the text "null".
        Log.d(buildTag(), message.toString())
    }

    @JvmStatic
    fun buildTag(): String {
        // The frame is taken at a fixed depth of the stack, so adding or removing wrapper calls
        // between the caller and buildTag changes which frame the tag names.
        val element = Thread.currentThread().stackTrace[5]
        val className = element.className
        // The result looks like "CameraScan|Foo.bar(Foo.kt:42)", using only the class name after
        // its last dot.
        return "CameraScan|" + String.format(
            Locale.getDefault(),
            "%s.%s(%s:%d)",
            className.substring(className.lastIndexOf(".") + 1),
            element.methodName,
            element.fileName,
            element.lineNumber,
        )
    }

    /** Returns the packed center offset of a packed size. */
    @JvmStatic
    fun center(size: Long): Long {
        // This packed value is treated as an unspecified size and rejected before unpacking.
        if (size == 9205357640488583168L) {
            throw IllegalStateException("Size is unspecified")
        }
        // Each half is unpacked as in packFloats and halved, so halves of 100f and 40f give an
        // offset of 50f and 20f.
        return GeometryUtils.offset(
            Float.fromBits((size shr 32).toInt()) / 2.0f,
            Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f,
        )
    }

    /** Shows a short toast, skipping the same text repeated within one second. */
    @JvmStatic
    fun showToast(context: Context, text: String?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Within 1000 ms the same text is skipped, but different text is shown without restarting
        // the window. "A" at 0 ms is shown, "A" at 500 is skipped, "B" at 700 is shown, and the
        // window restarts at 1200 or later.
        if (currentTimeMillis - lastToastTime < 1000L) {
            if (TextUtils.equals(text, lastToastText)) {
                return
            }
        } else {
            lastToastTime = currentTimeMillis
        }
        ToastConfig.getInstance()
        val applicationContext = context.applicationContext
        // Off the main thread, the call re-enters showToast through runOnMainThread. The window
        // set by the first pass is then in effect, so the text still shows unless it equals the
        // last shown text.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
            // The text is recorded only after a toast is actually shown, so a skipped or
            // rescheduled call leaves it unchanged.
            lastToastText = text
        } else {
            runOnMainThread { showToast(context, text) }
        }
    }
}
