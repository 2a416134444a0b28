/*
 * Collects small helpers whose only shared state is the static token-manager field that
 * getInstance fills once, using a broadcast manager and a token cache backed by a named
 * preferences file. updatePadding copies a card's compat-padding and corner-overlap flags into its
 * drawable, then derives the holder's insets from that drawable. moveFile replaces a target file
 * by renaming onto it, and the gradient factories build z2.i0_2 values from fixed start and end
 * offsets.
 */
package app.facebook2

import android.net.Uri
import androidx.cardview.widget.CardView
import com.facebook.FacebookSdk
import java.io.File
import app.listeners.m0_2

class FacebookHelpers : e.a_2, zm.b_2 {

    // Lazily creates the shared token manager.
    @Synchronized
    fun getInstance(): zm.f_2 {
        // Callers are serialized only when they use the same helper instance, because the lock is
        // this object while the field is static.
        if (zm.f_2.g == null) {
            val broadcastManager = w6.b_2.a(FacebookSdk.getApplicationContext())
            val tokenCache = uv.j_2()
            val sharedPreferences = FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            tokenCache.a = sharedPreferences
            zm.f_2.g = zm.f_2(broadcastManager, tokenCache)
        }
        return zm.f_2.g
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    override fun c(): String {
        return "fb_extend_sso_token"
    }

    override fun e(): String {
        return "oauth/access_token"
    }

    override fun f(response: Any?) {
        response as zm.g?
    }

    fun updatePadding(padding: Float, cardHolder: r3.t2_2) {
        val drawable = cardHolder.b as y0.a_2
        val cardView = cardHolder.c as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is rebuilt and redrawn only when the padding or either flag has changed.
        if (padding != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
            drawable.e = padding
            drawable.f = useCompatPadding
            drawable.g = preventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }
        // Insets are rounded up to whole pixels and mirrored, so values 3.2 and 1.5 give 4 on the
        // left and right and 2 on the top and bottom. Without compat padding, all four insets are
        // 0.
        if (!cardView.useCompatPadding) {
            cardHolder.k(0, 0, 0, 0)
        } else {
            val currentDrawable = cardHolder.b as y0.a_2
            val currentPadding = currentDrawable.e
            val radius = currentDrawable.a
            val horizontal = Math.ceil(y0.b_2.a(currentPadding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            val vertical = Math.ceil(y0.b_2.b(currentPadding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            cardHolder.k(horizontal, vertical, horizontal, vertical)
        }
    }

    companion object {
        @JvmStatic
        @Throws(m0_2::class)
        fun moveFile(source: File, target: File): Uri {
            // If the rename fails after this delete, m0_2 is thrown with code 1 and the target
            // path. On success, the returned URI points at the target.
            if (target.exists()) {
                target.delete()
            }
            if (!source.renameTo(target)) {
                throw m0_2(1, "Failed to overwrite the file: " + target.absolutePath, null)
            }
            return Uri.fromFile(target)
        }

        // Starts at the origin and ends at the packed infinite offset.
        @JvmStatic
        fun diagonalGradient(colors: List<*>): z2.i0_2 {
            return z2.i0_2(colors, null, 0L, 9187343241974906880L, 0)
        }

        @JvmStatic
        fun verticalGradient(colors: List<*>): z2.i0_2 {
            val start = vp.a_2.a(0.0f, 0.0f)
            val end = vp.a_2.a(0.0f, Float.POSITIVE_INFINITY)
            return z2.i0_2(colors, null, start, end, 0)
        }
    }
}
