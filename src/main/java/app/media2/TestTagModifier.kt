package app.media2

import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.Modifier
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.TokenUtils
import app.cache.CacheStore
import videopage.NetworkRequestHandler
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
import app.token.TokenManager
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenManager
import com.facebook.FacebookSdk
import org.json.JSONException

object TestTagModifier {

    var tokenStore: CacheStore? = null
    private var lastClickTime: Long = 0L
    private const val DEBOUNCE_DELAY = 600L

    fun Int.isSame(other: Int): Boolean {
        return this == other
    }

    /**
     * Returns true for calls within 600 ms of the last accepted call. Only accepted calls reset
     * the window, so rapid taps do not extend it. For example, calls at 0, 400 and 700 ms are
     * accepted, debounced and accepted.
     */
    fun isDebounced(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < DEBOUNCE_DELAY) return true
        lastClickTime = now
        return false
    }

    fun Modifier.Companion.layoutFor(layoutId: String): Modifier {
        return androidx.compose.ui.layout.a_2.c(layoutId)
    }

    /**
     * Any code outside 0..2 maps to UnknownUiState.
     */
    fun Int.toKind(): RoomUiState =
        when (this) {
            0 -> IdleUiState
            1 -> JoinedUiState
            2 -> ClosedUiState
            else -> UnknownUiState
        }

    /**
     * Codes are not contiguous: 1 and 19..23. Every other code maps to NOT_SET.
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
     * template must hold one format argument for highText. If highText is not found, the text is
     * set without a link or movement method.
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

    fun setCurrentToken(currentAuthenticationToken: AuthenticationToken?) {
        val lock = TokenManager.lock

        // The second null check inside the lock keeps concurrent first callers from creating two
        // managers.
        val instance = TokenManager.instance
            ?: synchronized(lock) {
                TokenManager.instance ?: run {
                    val appContext = FacebookSdk.getApplicationContext()
                    val facebookContext = LocalBroadcastManager.getInstance(appContext)
                    val handler = NetworkRequestHandler(10)
                    TokenManager(facebookContext, handler).apply { TokenManager.instance = this }
                }
            }

        // The old token is captured before it is overwritten so the change broadcast can carry
        // both tokens.
        val oldAuthenticationToken = instance.currentToken as AuthenticationToken?
        instance.currentToken = currentAuthenticationToken

        val networkRequestHandler = instance.tokenCache as NetworkRequestHandler
        if (currentAuthenticationToken != null) {
            try {
                val serializedToken = currentAuthenticationToken.a()
                (networkRequestHandler.target as SharedPreferences).edit()
                    .putString("com.facebook.AuthenticationManager.CachedAuthenticationToken", serializedToken.toString())
                    .apply()
            } catch (jsonException: JSONException) {
                // The token stays uncached when it cannot be serialized.
            }
        } else {
            (networkRequestHandler.target as SharedPreferences).edit().remove("com.facebook.AuthenticationManager.CachedAuthenticationToken").apply()
            // Clearing the token removes the cached entry and also clears the session.
            TokenUtils.clearSession(FacebookSdk.getApplicationContext())
        }

        // Listeners are notified only when TokenUtils.areEqual reports a real change.
        if (!TokenUtils.areEqual(oldAuthenticationToken, currentAuthenticationToken)) {
            val applicationContext = FacebookSdk.getApplicationContext()
            val intent = Intent(applicationContext, AuthenticationTokenManager.CurrentAuthenticationTokenChangedBroadcastReceiver::class.java)
            intent.action = "com.facebook.sdk.ACTION_CURRENT_AUTHENTICATION_TOKEN_CHANGED"
            intent.putExtra("com.facebook.sdk.EXTRA_OLD_AUTHENTICATION_TOKEN", oldAuthenticationToken)
            intent.putExtra("com.facebook.sdk.EXTRA_NEW_AUTHENTICATION_TOKEN", currentAuthenticationToken)
            (instance.broadcastManager as LocalBroadcastManager).c(intent)
        }
    }

}
