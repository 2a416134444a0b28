/*
 * Small shared helpers: a global tap debounce, mappings from integer codes to room UI states and
 * live types, a Compose layoutId shortcut, and a helper that turns one substring of a formatted
 * template into a web link.
 */
package app.media2

import android.os.SystemClock
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.facebook.AuthenticationTokenCache
import app.live3.AudioLiveType
import app.live3.ClosedUiState
import app.live3.GroupSessionType
import app.live3.IdleUiState
import app.live3.JoinedUiState
import app.live3.LiveTypeBase
import app.live3.NotSetType
import app.live3.OneOnOneType
import app.live3.RaceLiveType
import app.live3.RadioLiveType
import app.live3.RoomUiState
import app.live3.UnknownUiState
import app.live3.VideoLiveType

object TestTagModifier {

    var tokenStore: AuthenticationTokenCache? = null
    private var lastClickTime: Long = 0L
    private const val DEBOUNCE_DELAY = 600L

    fun Int.isSame(other: Int): Boolean {
        return this == other
    }

    /**
     * Returns true when called within 600 ms of the last accepted call. Only accepted calls move
     * lastClickTime, so taps at 0, 300 and 600 ms give false, true, false. The state is shared by
     * every caller of this object.
     */
    fun isDebounced(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < DEBOUNCE_DELAY) return true
        lastClickTime = now
        return false
    }

    /**
     * A member extension on Modifier.Companion, so it can be written as Modifier.layoutFor(id)
     * only where this object is in scope.
     */
    fun Modifier.Companion.layoutFor(layoutId: String): Modifier {
        return Modifier.layoutId(layoutId)
    }

    fun Int.toKind(): RoomUiState =
        when (this) {
            0 -> IdleUiState
            1 -> JoinedUiState
            2 -> ClosedUiState
            else -> UnknownUiState
        }

    /**
     * Any code not listed here, including 0, maps to NOT_SET.
     */
    fun Int.toStyle(): LiveTypeBase {
        when (this) {
            1 -> return AudioLiveType.AUDIO_LIVE
            20 -> return RadioLiveType.RADIO_LIVE
            19 -> return VideoLiveType.VIDEO_LIVE
            21 -> return GroupSessionType.GROUP_SESSION
            22 -> return OneOnOneType.ONE_ON_ONE
            23 -> return RaceLiveType.RACE_LIVE
            else -> return NotSetType.NOT_SET
        }
    }

    /**
     * Formats template with highText, and only the first occurrence of highText becomes a
     * ColoredLinkSpan that opens url without a page title. The movement method is set only when a
     * link was added.
     */
    fun linkText(view: AppCompatTextView, template: String, highText: String, url: String) {
        val format = String.format(template, highText)
        val spannableString = SpannableString(format)
        val indexOf = spannableString.indexOf(highText)
        if (indexOf != -1) {
            spannableString.setSpan(
                ColoredLinkSpan(view, url, true, highText),
                indexOf,
                highText.length + indexOf,
                33
            )
            view.movementMethod = LinkMovementMethod.getInstance()
        }
        view.text = spannableString
    }

    // setCurrentToken: Facebook AuthenticationTokenManager internals (merged in by R8), left out (can't compile; README)

}
