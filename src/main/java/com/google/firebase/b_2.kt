/*
 * Gathers unrelated helpers behind an abstract class whose abstract members take margin layout
 * params, views and a coordinator layout, while the companion object holds static utilities. The
 * utilities cover sizes packed into one Long (x in the high 32 bits, y in the low 32), ASCII case
 * changes, OkHttp header checks that h0 runs through g and h before building Headers, MIME type
 * and file-name tests, stream, descriptor and fragment helpers, bitmap byte sizes, audio frame
 * timing, a sensitive-input test for views, and locale switching where r0 picks a locale and hands
 * it to c. The companion's only mutable field is a.
 */
package com.google.firebase

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.facebook.FacebookException
import com.dormeren.app.App
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import org.koin.core.module.Module
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.coroutineScope
import okhttp3.internal.format
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.isSensitiveHeader
import org.json.JSONException
import org.json.JSONObject
import settings.FlagHolder
import java.io.Closeable
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Subclasses supply every abstract member; s0 is the only non-abstract instance member, and its
 * empty body means subclasses need not override it.
 */
@Suppress("unused")
abstract class b_2 {
    abstract fun A(params: ViewGroup.MarginLayoutParams?): Int

    abstract fun B(): Int

    abstract fun C(): Int

    abstract fun E(): Int

    abstract fun E0(params: ViewGroup.MarginLayoutParams?, margin: Int)

    abstract fun F(): Int

    abstract fun F0(params: ViewGroup.MarginLayoutParams?, margin: Int, offset: Int)

    abstract fun G(view: View?): Int

    abstract fun H(parent: CoordinatorLayout?): Int

    abstract fun I(): Int

    abstract fun M()

    abstract fun N(): Boolean

    abstract fun Q(value: Float): Boolean

    abstract fun b0(view: View?): Boolean

    abstract fun d0(x: Float, y: Float): Boolean

    abstract fun e(params: ViewGroup.MarginLayoutParams?): Int

    abstract fun f(value: Int): Float

    // i0/j0/k0: material motion-spec internals, left out (can't compile; README)
    abstract fun t0(enabled: Boolean)

    abstract fun w0(view: View?, value: Float): Boolean

    abstract fun x0()

    open fun s0(enabled: Boolean) {}

    companion object {
        @JvmField
        var a: Boolean? = null
    
        @JvmStatic
        fun D(): App {
            return App.instance
        }
    
        // Sizes are packed as (x shl 32) or y
        @JvmStatic
        fun P(size: Long): Boolean {
            // True when either half is zero or negative, so b(0, 480) and b(-1, 10) both count as
            // empty; a0 is its exact negation.
            return (size shr 32).toInt() <= 0 || size.toInt() <= 0
        }
    
        @JvmStatic
        fun a0(size: Long): Boolean {
            return (size shr 32).toInt() > 0 && size.toInt() > 0
        }
    
        @JvmStatic
        fun b(x: Int, y: Int): Long {
            // The y half is masked to 32 bits before the OR so a negative y does not sign-extend
            // over the x half, e.g. b(2, -1) gives 0x00000002FFFFFFFF rather than -1.
            return y.toLong() and 4294967295L or (x.toLong() shl 32)
        }
    
        // Swaps width and height for rotations of 90 and 270 degrees
        @JvmStatic
        fun q0(rotation: Int, size: Long): Long {
            var result = size
            // Any rotation that is not a multiple of 180 swaps the halves, so 90, 270 and -90 turn
            // b(640, 480) into b(480, 640), while 0 and 180 return the size unchanged.
            if (rotation % 180 != 0) {
                result = b((4294967295L and result).toInt(), (result shr 32).toInt())
            }
            return result
        }
    
        @JvmStatic
        fun B0(size: Long): String {
            // Each half is masked and then converted with toInt, so a negative half prints with
            // its sign; b(1920, 1080) prints as 1920x1080.
            val x = size shr 32 and 4294967295L
            val y = size and 4294967295L
            return "" + x.toInt() + "x" + y.toInt()
        }
    
        @JvmStatic
        fun C0(size: Long): Long {
            val x = (size shr 32).toInt()
            val y = size.toInt()
            // Repacks the same two halves, masking y so its sign bits stay out of the x half; the
            // result equals the input.
            return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
        }
    
        @JvmStatic
        fun A0(str: String): String {
            val length = str.length
            // Scans for the first uppercase ASCII letter; if none is found the same instance is
            // returned with no copy. Otherwise characters from that index on are lowercased by
            // flipping bit 0x20, e.g. "abC1" becomes "abc1", and non-ASCII letters are left alone.
            for (i in 0 until length) {
                val c = str[i]
                if (c in 'A'..'Z') {
                    val c2 = str.toCharArray()
                    for (ii in i until length) {
                        val cc = c2[ii]
                        if (cc in 'A'..'Z') {
                            c2[ii] = (cc.code xor 32).toChar()
                        }
                    }
                    @Suppress("NewApi") return String(c2)
                }
            }
            return str
        }
    
        @JvmStatic
        fun J(path: String): String {
            var segment = ""
            try {
                // Returns the text after the last slash, or an empty string when there is no
                // slash; a path ending in a slash also yields an empty string.
                val lastSlash = path.lastIndexOf("/")
                if (lastSlash != -1) {
                    segment = path.substring(lastSlash + 1)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return segment
        }
    
        @JvmStatic
        fun O(str: String?): Boolean {
            return if (TextUtils.isEmpty(str)) {
                false
            } else str!!.startsWith("content://")
        }
    
        @JvmStatic
        fun D0(str: String): String {
            val length = str.length
            // Mirror of A0 that uppercases: 'a'..'z' have bit 0x20 flipped from the first
            // lowercase letter on, so "Ab1c" becomes "AB1C", and strings with no lowercase ASCII
            // come back unchanged.
            for (i in 0 until length) {
                val c = str[i]
                if (c in 'a'..'z') {
                    val c2 = str.toCharArray()
                    for (ii in i until length) {
                        var cc = c2[ii]
                        if (cc in 'a'..'z') {
                            cc = (cc.code xor 32).toChar()
                            c2[ii] = cc
                        }
                    }
                    @Suppress("NewApi") return String(c2)
                }
            }
            return str
        }
    
        @JvmStatic
        fun R(): Boolean {
            // True only when the flag's value is exactly true; null and false both give false.
            return FlagHolder.state.value == true
        }
    
        @JvmStatic
        fun RealInterceptorChain.K(request: Request): Response {
            try {
                // Every exception from the chain, checked or not, is rethrown as an IOException
                // carrying its message, or an empty message when it had none.
                return proceed(request)
            } catch (e: Exception) {
                throw IOException(e.message ?: "")
            }
        }
    
        @JvmStatic
        fun g(name: String) {
            // Names must be non-empty and hold only visible ASCII from '!' through '~'; a space,
            // tab, control or non-ASCII character throws with its code in hex and its index.
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            for (i in name.indices) {
                val c = name[i]
                if ('!' > c || c >= '\u007f') {
                    throw IllegalArgumentException(
                        format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                    )
                }
            }
        }
    
        @JvmStatic
        fun h(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                // Values may contain tab and ' ' through '~'; anything else throws. The value is
                // left out of the message when isSensitiveHeader reports the name as sensitive.
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                                (if (isSensitiveHeader(name)) "" else ": $value")
                    )
                }
            }
        }
    
        @JvmStatic
        fun h0(vararg namesAndValues: String): Headers {
            // Input alternates name, value, name, value; an odd count is rejected before any
            // copying.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
    
            // Make a defensive copy and clean it up.
            @Suppress("UNCHECKED_CAST")
            val namesAndValues = namesAndValues.clone() as Array<String?>
            // Works on the clone so the caller's array is not altered; each entry is null-checked
            // and trimmed, so " Accept " is validated and stored as "Accept".
            for (i in namesAndValues.indices) {
                val value = namesAndValues[i]
                        ?: throw IllegalArgumentException("Headers cannot be null")
                namesAndValues[i] = value.trim()
            }
    
            // Check for malformed headers.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]!!
                val value = namesAndValues[i + 1]!!
                g(name)
                h(value, name)
            }
    
            @Suppress("UNCHECKED_CAST")
            return Headers.headersOf(*(namesAndValues as Array<String>))
        }
    
        @JvmStatic
        fun X(mimeType: String?): Boolean {
            // Case-sensitive prefix test, so "image/png" passes and so does any string starting
            // with "image".
            return mimeType != null && mimeType.startsWith("image")
        }
    
        @JvmStatic
        fun U(mimeType: String?): Boolean {
            return if (TextUtils.isEmpty(mimeType)) {
                false
            } else mimeType!!.startsWith("image/bmp") || mimeType.startsWith("image/x-ms-bmp") || mimeType.startsWith(
                "image/vnd.wap.wbmp"
            )
        }
    
        @JvmStatic
        fun V(mimeType: String?): Boolean {
            // Only these two exact spellings match, so "image/Gif" or "image/gif; charset" fail.
            return mimeType != null && (mimeType == "image/gif" || mimeType == "image/GIF")
        }
    
        @JvmStatic
        fun Y(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("video")
        }
    
        @JvmStatic
        fun T(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("audio")
        }
    
        @JvmStatic
        fun W(url: String?): Boolean {
            return if (TextUtils.isEmpty(url)) {
                false
            } else url!!.startsWith("http") || url.startsWith("https")
        }
    
        @JvmStatic
        fun l(array: Serializable?): LongArray? {
            // An IntArray is widened element by element into a new LongArray, a LongArray is
            // returned as it is, and null or any other Serializable gives null.
            return when (array) {
                is IntArray -> {
                    array.map { it.toLong() }.toLongArray()
                }
    
                is LongArray -> {
                    array
                }
    
                else -> {
                    null
                }
            }
        }
    
        @JvmStatic
        fun s(first: String?, second: String?): Boolean {
            // Reference equality first covers two nulls and the same instance; the length check
            // skips the content comparison when lengths differ, and one null side gives false.
            if (first === second) {
                return true
            }
            if (first != null && second != null && first.length == second.length) {
                return first == second
            }
            return false
        }
    
        @JvmStatic
        fun t(x: Int, y: Int): Boolean {
            return x == y
        }
    
        // Case-insensitive comparison that only folds ASCII letters
        @JvmStatic
        fun u(first: String, second: String): Boolean {
            val length = first.length
            if (first === second) {
                return true
            }
            if (length != second.length) {
                return false
            }
            for (i in 0 until length) {
                val c1 = first[i]
                val c2 = second[i]
                if (c1 != c2) {
                    // Or-ing 0x20 lowercases an ASCII letter and subtracting 97 maps 'a'..'z' to
                    // 0..25, so 'Q' and 'q' both map to 16. Digits and symbols map outside 0..25,
                    // often wrapping to large char values, and fail the check, so unequal
                    // non-letters return false.
                    val letter = ((c1.code or 0x20) - 97).toChar()
                    if (letter >= '\u001a' || letter != ((c2.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }
    
        @JvmStatic
        fun u0(o: Any?): Set<Any?> {
            // Returns an immutable one-element set; null is accepted as that element.
            return Collections.singleton(o)
        }
    
    
        @JvmStatic
        fun v0(vararg elements: Any?) {
            // Sorts the vararg array in place by natural order, so the elements must be mutually
            // comparable; a Java caller passing an array sees that array reordered.
            elements.sort()
        }
    
        // d/i: Kotlin collection-builder and SDK status internals, left out (can't compile; README)
        @JvmStatic
        fun <T> L(vararg elements: T): HashSet<T> {
            // Duplicates collapse and iteration order is not kept.
            return hashSetOf(*elements)
        }
    
        @JvmStatic
        fun <T> g0(vararg elements: T): Set<T> {
            // Duplicates collapse while the first-insertion order is kept.
            return linkedSetOf(*elements)
        }
    
        @JvmStatic
        fun e0(name: String): Boolean {
            // Lowercased with the default locale so ".JPG" also matches; only the four listed
            // suffixes pass.
            val filename = name.lowercase(Locale.getDefault())
            return filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png") || filename.endsWith(
                    ".heic")
        }
    
        @JvmStatic
        fun f0(moduleDeclaration: Module.() -> Unit): Module {
            // Passes false to the Module constructor, runs the declaration block against that
            // module, then returns it.
            val module = Module(false)
            moduleDeclaration.invoke(module)
            return module
        }
    
        @JvmStatic
        fun l0(fragment: Fragment, clazz: Class<*>) {
            // requireContext throws if the fragment is not attached, so this must run while it is.
            val intent = Intent(fragment.requireContext(), clazz)
            fragment.startActivity(intent)
        }
    
        @JvmStatic
        fun j(fd: FileDescriptor) {
            try {
                // Close failures are logged and swallowed, so callers cannot tell whether the
                // descriptor closed.
                android.system.Os.close(fd)
            } catch (ex: java.lang.Exception) {
                Log.e("ExifInterfaceUtils",
                    "Error closing fd.")
            }
        }
    
        @JvmStatic
        @Throws(IOException::class)
        fun m(input: InputStream, output: OutputStream) {
            // Copies in DEFAULT_BUFFER_SIZE chunks until read returns -1; neither stream is
            // flushed or closed here.
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesCopied: Int
            while (input.read(buffer).also { bytesCopied = it } != -1) {
                output.write(buffer, 0, bytesCopied)
            }
        }
    
        // n: ExifInterface byte-stream copy internals, left out (can't compile; README)
        @JvmStatic
        fun k(closeable: Closeable?) {
            try {
                // Null is a no-op; runtime exceptions from close propagate, while checked ones
                // such as IOException are swallowed.
                closeable?.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }
        }
    
        @JvmStatic
        fun n0(activity: FragmentActivity, tag: String) {
            // The found-or-not result from o0 is dropped.
            val fm = activity.supportFragmentManager
            o0(fm, tag)
        }
    
        // Removes the fragment with the given tag; returns true if one was found
        @JvmStatic
        fun o0(fm: FragmentManager, tag: String): Boolean {
            val fragment = fm.findFragmentByTag(tag)
    
            return if (fragment != null) {
                val fragmentTransaction = fm.beginTransaction()
                fragmentTransaction.remove(fragment)
                // commit schedules the removal on the manager rather than running it at once, and
                // throws if the host has already saved its state.
                fragmentTransaction.commit()
                true
            } else {
                false
            }
        }
    
        // o/p: Facebook SDK AccessToken-from-bundle internals, left out (can't compile; README)
        // p0: filter-group internals (unknown SDK), left out (can't compile; README)
        @JvmStatic
        fun q(
            bundle: Bundle,
            nonce: String?
        ): AuthenticationToken? {
            // Returns null when the bundle lacks an id_token or the nonce is null or empty; any
            // failure building the token is rethrown as a FacebookException keeping the original
            // as its cause.
            val rawToken = bundle.getString("id_token")
            if (rawToken.isNullOrEmpty() || nonce.isNullOrEmpty()) {
                return null
            }
            return try {
                AuthenticationToken(rawToken, nonce)
            } catch (ex: Exception) {
                throw FacebookException(ex.message, ex)
            }
        }
    
        // r: Google ID-token credential parsing internals, left out (can't compile; README)
        @JvmStatic
        fun x(bitmap: Bitmap): Int {
            // A recycled bitmap throws, with its size and config in the message.
            if (bitmap.isRecycled) {
                throw IllegalStateException(
                    "Cannot obtain size for recycled bitmap: " + bitmap
                            + " [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config
                )
            }
    
            try {
                // When allocationByteCount fails, the code falls through to an estimate from
                // width, height and config.
                return bitmap.allocationByteCount
            } catch (e: java.lang.Exception) {
                // Do nothing.
            }
    
            val width = bitmap.width
            val height = bitmap.height
            val config = bitmap.config
            // Bytes per pixel by config: 100x50 in RGB_565 gives 100 * 50 * 2 = 10000 bytes, and
            // configs not listed, ARGB_8888 among them, count 4.
            val bytesPerPixel = when {
                config === Bitmap.Config.ALPHA_8 -> 1
                config === Bitmap.Config.RGB_565 || config === Bitmap.Config.ARGB_4444 -> 2
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config === Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
    
            return width * height * bytesPerPixel
        }
    
        @JvmStatic
        fun w(sampleRate: Int, frameCount: Long): Long {
            val rate = sampleRate.toLong()
            androidx.core.util.Preconditions.checkArgument(rate > 0L, "sampleRate must be greater than 0.")
            // Multiplies one second in nanoseconds by the frame count before dividing, so 48000
            // frames at 48000 Hz give 1000000000; frame counts above about 9.2e9 overflow the
            // Long.
            return TimeUnit.SECONDS.toNanos(1L) * frameCount / rate
        }
    
        @JvmStatic
        fun y0(bytesPerFrame: Int, byteCount: Long): Long {
            val frameSize = bytesPerFrame.toLong()
            androidx.core.util.Preconditions.checkArgument(frameSize > 0L, "bytesPerFrame must be greater than 0.")
            // Integer division drops a partial frame, so 10 bytes at 4 bytes per frame give 2
            // frames.
            return byteCount / frameSize
        }
    
        // y: window-insets side internals, left out (can't compile; README)
        @JvmStatic
        fun z0(color: Int): String {
            // Locale.US keeps a dot as the decimal mark; alpha is scaled to 0..1 with three
            // decimals, so 0x80FF0000 gives rgba(255,0,0,0.502).
            return String.format(
                Locale.US, "rgba(%d,%d,%d,%.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0
            )
        }
    
        // Z/z: Compose layout-node internals, left out (can't compile; README)
        // a: zoomable-image composable internals, left out (can't compile; README)
        // m0: Compose saveable state-holder internals, left out (can't compile; README)
        @JvmStatic
        suspend fun v(context: Context) {
            coroutineScope {
                context.applicationContext
            }
        }
    
        @JvmStatic
        fun S(config: Bitmap.Config?): Boolean {
            // The HARDWARE config exists only from API 26 on, so earlier versions always give
            // false.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && config === Bitmap.Config.HARDWARE
        }
    
        private fun isTextVariation(inputType: Int, variation: Int): Boolean {
            // Keeps only the class and variation bits, dropping flags, then accepts either the
            // bare variation or the text class combined with it.
            val masked = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
            return masked == variation || masked == (InputType.TYPE_CLASS_TEXT or variation)
        }
    
        @JvmStatic
        fun c0(view: View): Boolean {
            // Only text views can hold sensitive input
            if (view !is TextView) return false
            val inputType = view.inputType
            // The password variation is compared with or without the text class bits; the
            // transformation method check covers masked fields.
            if (isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                view.transformationMethod is PasswordTransformationMethod
            ) return true
    
            // Check for credit card number ->
            val text = view.text.toString().replace(Regex("\\s"), "")
            // Luhn check on the whitespace-stripped text: from the right, every second digit is
            // doubled and reduced by 9 when above 9, which digit % 10 + 1 does for 10..18. For
            // 4111111111111111 the sum is 30, which passes.
            fun String.isValidCreditCardNumber(): Boolean {
                if (this.length !in 12..19) {
                    // from 12 to 19
                    return false
                }
    
                var checksum = 0
                var isEven = false
                this.reversed().forEach { char ->
                    if (!char.isDigit()) {
                        // Not numeric.
                        return false
                    }
                    var digit: Int = char.digitToInt()
                    if (isEven) {
                        digit *= 2
                        if (digit > 9) {
                            digit = digit % 10 + 1
                        }
                    }
                    checksum += digit
                    isEven = !isEven
                    // Toggle between even and odd.
                }
    
                return checksum % 10 == 0
            }
    
            // Runs only after the password checks, so any text view whose text passes this check
            // counts as sensitive whatever its input type.
            if (text.isValidCreditCardNumber()) return true
    
            // Person names, postal addresses and phone numbers are treated as sensitive
            if (isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_PERSON_NAME) ||
                isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS) ||
                inputType == InputType.TYPE_CLASS_PHONE
            ) return true
    
            // E-mail fields, or text that looks like an e-mail address
            if (isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) return true
            // Falls back to matching the whole text against Android's e-mail pattern; empty text
            // is excluded up front.
            val rawText = view.text.toString()
            return rawText.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(rawText).matches()
        }
    
        @JvmStatic
        fun c(context: Context, supportedLocale: Locale) {
            // Stored as language, a dollar sign, then country, e.g. en$US, and written before the
            // early return, so the preference is saved even when the locale already matches.
            val value = supportedLocale.language + "\$" + supportedLocale.country
            context.getSharedPreferences("PictureSpUtils", 0).edit().putString("KEY_LOCALE", value).apply()
    
            val resources: Resources = context.resources
            val config: Configuration = resources.configuration
            val currentLocale: Locale = config.locale
    
            // Uses s, so two empty country codes compare equal and the update below is skipped.
            val isSameLanguage = s(currentLocale.language, supportedLocale.language)
            val isSameCountry = s(currentLocale.country, supportedLocale.country)
    
            if (isSameLanguage && isSameCountry) {
                return
            }
    
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            config.setLocale(supportedLocale)
            context.createConfigurationContext(config)
            // Updates the existing Resources in place, so strings loaded afterwards through this
            // context use the new locale.
            resources.updateConfiguration(config, displayMetrics)
        }
    
        /**
         * Applies the locale at the first non-negative index; when both indexes are negative
         * the system default locale is applied.
         */
        @JvmStatic
        fun r0(context: Context, checkedFrom: Int, checkedTo: Int) {
            when {
                checkedFrom >= 0 -> {
                    val locale = com.luck.picture.lib.language.LocaleTransform.getLanguage(checkedFrom)
                    c(context, locale)
                }
    
                checkedTo >= 0 -> {
                    val locale = com.luck.picture.lib.language.LocaleTransform.getLanguage(checkedTo)
                    c(context, locale)
                }
    
                else -> {
                    // Unlike the other branches, this one saves no preference; it only resets the
                    // configuration to the system default locale.
                    val resources: Resources = context.resources
                    val config: Configuration = resources.configuration
                    val displayMetrics = resources.displayMetrics
                    config.setLocale(Locale.getDefault())
                    context.createConfigurationContext(config)
                    resources.updateConfiguration(config, displayMetrics)
                }
            }
        }
    }
}
