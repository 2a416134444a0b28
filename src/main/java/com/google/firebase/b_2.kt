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
import auth.AuthFailure
import auth.TokenOrigin
import builders.SetCollector
import checks.Arguments
import com.dormeren.app.App
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import credentials.IdTokenCredential
import credentials.IdTokenParsingException
import app.luckydraw2.DependencyModule
import exif.ByteOrderedInput
import exif.Descriptors
import filters.FilterSet
import http.HeaderList
import http.HttpRequest
import http.HttpResponse
import imageloader.Loaders
import imagepainter.PainterDefaults
import insets.SideSet
import insets.Sides
import kotlinx.coroutines.coroutineScope
import motion.EnterSpec
import motion.ExitSpec
import motion.MotionSpec
import node.LayoutTreeNode
import node.NodeMeasureScope
import okhttp3.internal.format
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.isSensitiveHeader
import org.json.JSONException
import org.json.JSONObject
import prefs.PicturePrefs
import saveable.LocalStateRegistry
import saveable.StateHolderStore
import sdkutil.BundleHelper
import settings.FlagHolder
import source.AnimationSource
import states.StateOrdinals
import status.InitialStatus
import status.StatusHolder
import stream.ByteOrderedOutput
import subsampling.TileSampler
import target.TransitionTarget
import unit.IntSizes
import views.TextViewText
import zoomable.ScrollBarStyle
import zoomable.ZoomableController
import zoomlog.ZoomLogger
import zoomstate.ImageZoomState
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

    abstract fun i0(source: AnimationSource?): MotionSpec

    abstract fun j0(target: TransitionTarget?): EnterSpec

    abstract fun k0(target: TransitionTarget?): ExitSpec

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
            // A size is empty when either half, read as a signed Int, is zero or negative; a0 is
            // its exact negation.
            return (size shr 32).toInt() <= 0 || size.toInt() <= 0
        }
    
        @JvmStatic
        fun a0(size: Long): Boolean {
            return (size shr 32).toInt() > 0 && size.toInt() > 0
        }
    
        @JvmStatic
        fun b(x: Int, y: Int): Long {
            // The mask keeps a negative y from sign-extending into the x half; without it y = -1
            // would set all 64 bits.
            return y.toLong() and 4294967295L or (x.toLong() shl 32)
        }
    
        // Swaps width and height for rotations of 90 and 270 degrees
        @JvmStatic
        fun q0(rotation: Int, size: Long): Long {
            var result = size
            // A negative rotation still works, since -90 % 180 is -90, which is non-zero.
            if (rotation % 180 != 0) {
                // Low 32 bits become the new x and high 32 bits the new y. For example, 1920x1080
                // rotated by 90 packs as 1080x1920.
                result = b((4294967295L and result).toInt(), (result shr 32).toInt())
            }
            return result
        }
    
        @JvmStatic
        fun B0(size: Long): String {
            // Both halves are masked to 32 bits and then narrowed, so negative components print
            // with their sign, e.g. "-1x5".
            val x = size shr 32 and 4294967295L
            val y = size and 4294967295L
            return "" + x.toInt() + "x" + y.toInt()
        }
    
        @JvmStatic
        fun C0(size: Long): Long {
            val x = (size shr 32).toInt()
            val y = size.toInt()
            return IntSizes.pack(x, y)
        }
    
        @JvmStatic
        fun A0(str: String): String {
            val length = str.length
            for (i in 0 until length) {
                val c = str[i]
                if (c in 'A'..'Z') {
                    // The copy is made only once the first uppercase letter is found, so strings
                    // that need no change come back as the same instance.
                    val c2 = str.toCharArray()
                    for (ii in i until length) {
                        val cc = c2[ii]
                        if (cc in 'A'..'Z') {
                            // XOR 32 flips bit 5, which turns ASCII 'A'..'Z' into 'a'..'z'; only
                            // the ASCII range is touched.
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
                val lastSlash = path.lastIndexOf("/")
                // Without a slash the result is an empty string, not the whole path. A trailing
                // slash also yields an empty string.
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
            for (i in 0 until length) {
                val c = str[i]
                if (c in 'a'..'z') {
                    val c2 = str.toCharArray()
                    for (ii in i until length) {
                        var cc = c2[ii]
                        if (cc in 'a'..'z') {
                            // XOR 32 clears bit 5, which turns ASCII 'a'..'z' into 'A'..'Z'; other
                            // characters are left alone.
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
            return FlagHolder.state.value == true
        }
    
        @JvmStatic
        fun RealInterceptorChain.K(request: HttpRequest): HttpResponse {
            try {
                return proceed(request)
            } catch (e: Exception) {
                throw IOException(e.message ?: "")
            }
        }
    
        @JvmStatic
        fun g(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            for (i in name.indices) {
                val c = name[i]
                // Header names accept only printable ASCII from '!' to '~', so spaces and control
                // or non-ASCII characters are rejected.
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
                // Header values also allow space and tab. The value is left out of the message
                // when the header name is sensitive.
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                                (if (isSensitiveHeader(name)) "" else ": $value")
                    )
                }
            }
        }
    
        @JvmStatic
        fun h0(vararg namesAndValues: String): HeaderList {
            // An odd count can't pair every name with a value, so it is rejected before any
            // copying.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
    
            // Make a defensive copy and clean it up.
            @Suppress("UNCHECKED_CAST")
            val namesAndValues = namesAndValues.clone() as Array<String?>
            for (i in namesAndValues.indices) {
                val value = namesAndValues[i]
                        ?: throw IllegalArgumentException("Headers cannot be null")
                // Every entry, name or value, is trimmed in place on the copy, so the caller's
                // array stays untouched.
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
            return HeaderList(namesAndValues as Array<String>)
        }
    
        @JvmStatic
        fun X(mimeType: String?): Boolean {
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
            // Only these two exact spellings match; mixed case such as "image/Gif" is not treated
            // as a GIF.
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
            // Identity covers two nulls; one null and one non-null give false.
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
                    // Subtracting 'a' after OR-ing in 0x20 maps both cases of a letter to 0..25;
                    // as a Char any non-letter lands at 26 or above, and negatives wrap to large
                    // values, so one unsigned check rejects it.
                    val letter = ((c1.code or 0x20) - 97).toChar()
                    // Differing chars match only when both fold to the same letter index below 26,
                    // so 'A' equals 'a' but '@' never equals '`'.
                    if (letter >= '\u001a' || letter != ((c2.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }
    
        @JvmStatic
        fun u0(o: Any?): Set<Any?> {
            return Collections.singleton(o)
        }
    
    
        @JvmStatic
        fun v0(vararg elements: Any?) {
            elements.sort()
        }
    
        @JvmStatic
        fun d(builder: SetCollector<*>): SetCollector<*> {
            val body = builder.backing
            body.build()
            // An empty result is swapped for the shared Empty instance once building is done.
            if (body.size <= 0) return SetCollector.Empty
            return builder
        }
    
        @JvmStatic
        fun i(holder: StatusHolder) {
            holder.state.value = InitialStatus
        }
    
        @JvmStatic
        fun <T> L(vararg elements: T): HashSet<T> {
            return hashSetOf(*elements)
        }
    
        @JvmStatic
        fun <T> g0(vararg elements: T): Set<T> {
            return linkedSetOf(*elements)
        }
    
        @JvmStatic
        fun e0(name: String): Boolean {
            val filename = name.lowercase(Locale.getDefault())
            return filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png") || filename.endsWith(
                    ".heic")
        }
    
        @JvmStatic
        fun f0(moduleDeclaration: DependencyModule.() -> Unit): DependencyModule {
            val module = DependencyModule(false)
            moduleDeclaration.invoke(module)
            return module
        }
    
        @JvmStatic
        fun l0(fragment: Fragment, clazz: Class<*>) {
            val intent = Intent(fragment.requireContext(), clazz)
            fragment.startActivity(intent)
        }
    
        @JvmStatic
        fun j(fd: FileDescriptor) {
            try {
                Descriptors.close(fd)
            } catch (ex: java.lang.Exception) {
                Log.e("ExifInterfaceUtils",
                    "Error closing fd.")
            }
        }
    
        @JvmStatic
        @Throws(IOException::class)
        fun m(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesCopied: Int
            // Copying runs until end of stream; neither stream is closed here.
            while (input.read(buffer).also { bytesCopied = it } != -1) {
                output.write(buffer, 0, bytesCopied)
            }
        }
    
        /**
         * Copies exact number of bytes from the given input to the given output.
         * @param b the input source.
         * @param c   the output destination.
         * @param numBytes the number of bytes to be copied.
         * @throws IOException if I/O error occurs.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun n(b: ByteOrderedInput, c: ByteOrderedOutput, numBytes: Int) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesCopied: Int
            var bytesRemaining = numBytes
            // Each pass copies at most one buffer's worth. For example, 20000 bytes with an
            // 8192-byte buffer take 8192, 8192 and then 3616.
            while (bytesRemaining > 0) {
                // Reads up to the remaining number of bytes. If this is larger then the buffer size, then
                // this will fill up the whole buffer and read the remaining bytes into the next
                // iteration.
                val bytesToRead = min(bytesRemaining, buffer.size)
                bytesCopied = b.read(buffer, 0, bytesToRead)
                // A short read is treated as failure rather than retried, so the copy either moves
                // exactly numBytes or throws.
                if (bytesCopied != bytesToRead) {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
                bytesRemaining -= bytesCopied
                c.write(buffer, 0, bytesCopied)
            }
        }
    
        @JvmStatic
        fun k(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (rethrown: RuntimeException) {
                // Runtime exceptions from close propagate, while checked I/O errors are swallowed.
                throw rethrown
            } catch (ignored: Exception) {
            }
        }
    
        @JvmStatic
        fun n0(activity: FragmentActivity, tag: String) {
            val fm = activity.supportFragmentManager
            o0(fm, tag)
        }
    
        // Removes the fragment with the given tag; returns true if one was found
        @JvmStatic
        fun o0(fm: FragmentManager, tag: String): Boolean {
            val fragment = fm.findFragmentByTag(tag)
    
            return if (fragment != null) {
                val fragmentTransaction = androidx.fragment.app.a_2(fm)
                fragmentTransaction.n(fragment)
                fragmentTransaction.i()
                true
            } else {
                false
            }
        }
    
        @JvmStatic
        fun o(bundle: Bundle, applicationId: String): AccessToken? {
            val source = TokenOrigin.FACEBOOK_APPLICATION_SERVICE
            val expires = BundleHelper.dateFromBundle(
                bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0L)
            )
            val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val dataAccessExpirationTime = BundleHelper.dateFromBundle(
                bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0L)
            )
            // Expiry, permissions and data-access time are read first but ignored when token or
            // user id is missing; the result is then null.
            if (token.isNullOrEmpty()) {
                return null
            }
            val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
            if (userId.isNullOrEmpty()) {
                return null
            }
            val graphDomain = bundle.getString("graph_domain")
            return AccessToken(
                token, applicationId, userId, permissions, null, null, source, expires,
                Date(), dataAccessExpirationTime, graphDomain
            )
        }
    
        @JvmStatic
        fun p(
            previousPermissions: Collection<String?>?,
            bundle: Bundle,
            default_graph_Domain: TokenOrigin?,
            applicationId: String
        ): AccessToken? {
    
            // A missing "expires_in" defaults to now, but the data-access time defaults to the
            // epoch.
            val expires = BundleHelper.dateFromBundle(bundle, "expires_in", Date())
            val token = bundle.getString("access_token") ?: return null
    
            val dataAccessExpirationTime =
                BundleHelper.dateFromBundle(bundle, "data_access_expiration_time", Date(0))
            val grantedPermissionsString = bundle.getString("granted_scopes")
            var permissions = previousPermissions
            // Granted scopes replace the earlier permissions only when present and non-empty;
            // otherwise the earlier ones are kept.
            if (grantedPermissionsString != null && grantedPermissionsString.isNotEmpty()) {
                permissions =
                    ArrayList(grantedPermissionsString.split(","))
            }
    
            val declinedPermissionsString = bundle.getString("denied_scopes")
            var declinedPermissions: ArrayList<String?>? = null
            if (declinedPermissionsString != null && declinedPermissionsString.isNotEmpty()) {
                declinedPermissions =
                    ArrayList(declinedPermissionsString.split(","))
            }

            val expiredPermissionsString = bundle.getString("expired_scopes")
            var expiredPermissions: ArrayList<String?>? = null
            if (expiredPermissionsString != null && expiredPermissionsString.isNotEmpty()) {
                expiredPermissions =
                    ArrayList(expiredPermissionsString.split(","))
            }
    
            if (BundleHelper.isEmptyText(token)) {
                return null
            }
    
            val graphDomain = bundle.getString("graph_domain")

            val userId: String
            val signedRequest = bundle.getString("signed_request")
            if (!signedRequest.isNullOrEmpty()) {
                try {
                    val signedRequestParts = signedRequest.split(".").toTypedArray()
                    // A signed request must be exactly two dot-separated parts, and the user id is
                    // read from the second, Base64 JSON part.
                    if (signedRequestParts.size != 2) {
                        throw AuthFailure("Failed to retrieve user_id from signed_request")
                    }
    
                    val data = Base64.decode(signedRequestParts[1], Base64.DEFAULT)
                    val payload = String(data, Charset.forName("UTF-8"))
                    val jsonObject = JSONObject(payload)
                    // JSONObject.getString throws JSONException when "user_id" is absent, which is
                    // turned into AuthFailure below.
                    userId = jsonObject.getString("user_id")
                } catch (e: UnsupportedEncodingException) {
                    throw AuthFailure("Failed to retrieve user_id from signed_request")
                } catch (e: JSONException) {
                    throw AuthFailure("Failed to retrieve user_id from signed_request")
                }
            } else {
                // Without a signed request no user id can be had, so this throws instead of
                // returning null.
                throw AuthFailure("Authorization response does not contain the signed_request")
            }
    
            return AccessToken(
                token, applicationId, userId, permissions, declinedPermissions,
                expiredPermissions, default_graph_Domain, expires,
                Date(), dataAccessExpirationTime, graphDomain
            )
        }
    
        @JvmStatic
        fun p0(
            filter: FilterSet?,
            filterGroupsArray: Array<String?>?,
            filterGroups: Map<String?, *>
        ): FilterSet? {
    
            var filter = filter
            if (filter == null) {
                // Without a filter, the named groups are used directly or combined into a new one
                if (filterGroupsArray != null) {
                    if (filterGroupsArray.size == 1) {
                        // A single group is used as is, not copied, so a later add on the result
                        // changes that shared group.
                        filter = filterGroups[filterGroupsArray[0]] as FilterSet?
                    } else if (filterGroupsArray.size > 1) {
                        filter = FilterSet()
                        for (filterName in filterGroupsArray) {
                            filter.add(filterGroups[filterName] as FilterSet?)
                        }
                    }
                }
            } else {
                if (filterGroupsArray != null && filterGroupsArray.size == 1) {
                    filter.add(filterGroups[filterGroupsArray[0]] as FilterSet?)
                } else if (filterGroupsArray != null && filterGroupsArray.size > 1) {
                    for (filterName in filterGroupsArray) {
                        filter.add(filterGroups[filterName] as FilterSet?)
                    }
                }
            }
    
            return filter
        }
    
        @JvmStatic
        fun q(
            bundle: Bundle,
            nonce: String?
        ): AuthenticationToken? {
            val rawToken = bundle.getString("id_token")
            // Both a raw token and a nonce are needed; if either is missing, null is returned
            // instead of throwing.
            if (rawToken.isNullOrEmpty() || nonce.isNullOrEmpty()) {
                return null
            }
            return try {
                AuthenticationToken(rawToken, nonce)
            } catch (ex: Exception) {
                throw AuthFailure(ex.message, ex)
            }
        }
    
        @JvmStatic
        @Throws(IdTokenParsingException::class)
        fun r(data: Bundle): IdTokenCredential {
            try {
                val id = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                val idToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                val displayName =
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                val familyName =
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                val givenName =
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                val profilePictureUri: Uri? = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelable(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                        Uri::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelable<Uri>(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"
                    )
                }
                val phoneNumber =
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                // The id and id token must be present. The !! failure is wrapped into
                // IdTokenParsingException by the catch below.
                return IdTokenCredential(
                    id!!, idToken!!, displayName, familyName, givenName, profilePictureUri, phoneNumber
                )
            } catch (e: Exception) {
                throw IdTokenParsingException(e)
            }
        }
    
        @JvmStatic
        fun x(bitmap: Bitmap): Int {
            if (bitmap.isRecycled) {
                throw IllegalStateException(
                    "Cannot obtain size for recycled bitmap: " + bitmap
                            + " [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config
                )
            }
    
            try {
                // When allocationByteCount fails, the size is estimated from width, height and the
                // bytes per pixel of the config.
                return bitmap.allocationByteCount
            } catch (e: java.lang.Exception) {
                // Do nothing.
            }
    
            val width = bitmap.width
            val height = bitmap.height
            val config = bitmap.config
            val bytesPerPixel = when {
                config === Bitmap.Config.ALPHA_8 -> 1
                config === Bitmap.Config.RGB_565 || config === Bitmap.Config.ARGB_4444 -> 2
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config === Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
    
            // This can overflow Int for very large bitmaps. For example, 1000x1000 ARGB_8888 gives
            // 4,000,000.
            return width * height * bytesPerPixel
        }
    
        @JvmStatic
        fun w(sampleRate: Int, frameCount: Long): Long {
            val rate = sampleRate.toLong()
            Arguments.check("sampleRate must be greater than 0.", rate > 0L)
            // Nanoseconds are multiplied before dividing to keep precision. For example, 48000
            // frames at 48000 Hz give 1,000,000,000 ns.
            return TimeUnit.SECONDS.toNanos(1L) * frameCount / rate
        }
    
        @JvmStatic
        fun y0(bytesPerFrame: Int, byteCount: Long): Long {
            val frameSize = bytesPerFrame.toLong()
            Arguments.check("bytesPerFrame must be greater than 0.", frameSize > 0L)
            // Integer division drops a partial trailing frame: 10 bytes at 4 bytes per frame give
            // 2.
            return byteCount / frameSize
        }
    
        @JvmStatic
        fun y(sides: SideSet, flags: Int): Int {
            val hasDefault = sides.indexOf(SideSet.DEFAULT) >= 0
            val matches = Sides.equal(flags, 1)
            var result = 0
            // Bit 0 is set when the default side is present, and bit 1 when the flags equal 1.
            if (matches && hasDefault) {
                result = 3
            } else if (hasDefault) {
                result = 1
            } else if (matches) {
                result = 2
            }
            return result
        }
    
        @JvmStatic
        fun z0(color: Int): String {
            return String.format(
                Locale.US, "rgba(%d,%d,%d,%.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0
            )
        }
    
        // True while the node (or its nearest non-idle ancestor) is in a lookahead pass
        @JvmStatic
        fun Z(node: LayoutTreeNode): Boolean {
            return when (StateOrdinals.of(node.layoutDelegate.layoutState)) {
                0 -> false
                1 -> true
                2 -> false
                3 -> true
                4 -> {
                    // State 4 defers to the parent, so it recurses up the tree until it reaches a
                    // non-idle ancestor.
                    val parent = node.parent() ?: throw IllegalArgumentException("no parent for idle node")
                    Z(parent)
                }
                else -> throw androidx.fragment.app.f0()
            }
        }
    
        @JvmStatic
        fun z(scope: MeasureScope): ArrayList<Any?> {
            val node = (scope as NodeMeasureScope).layoutNode()
            val lookahead = Z(node)
            val children = node.children()
            val result = ArrayList<Any?>(children.size)
            for (index in 0 until children.size) {
                val child = children[index]
                // Each child gives lookahead measurables or regular ones, chosen once for the
                // node.
                result.add(if (lookahead) child.lookaheadMeasurables() else child.measurables())
            }
            return result
        }
    
        @Composable
        @JvmStatic
        fun a(
            uri: String,
            modifier: Modifier,
            transform: (Any?) -> Any? = PainterDefaults.defaultTransform,
            onState: ((Any?) -> Unit)? = null,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = 1.0f,
            colorFilter: ColorFilter? = null,
            filterQuality: FilterQuality = FilterQuality.Low,
            zoomState: ImageZoomState = run {
                val logger = remember { ZoomLogger("CoilZoomAsyncImage") }
                val density = LocalDensity.current
                val zoomable = remember(logger, density) { ZoomableController(logger, density) }
                val lifecycle = LocalLifecycleOwner.current.lifecycle
                val sampler = remember(zoomable, lifecycle) { TileSampler(zoomable, lifecycle) }
                remember(logger, zoomable, sampler, null) { ImageZoomState(logger, zoomable, sampler) }
            },
            scrollBar: ScrollBarStyle = ScrollBarStyle.Default,
            onTap: ((Any?) -> Unit)? = null,
            onLongPress: ((Any?) -> Unit)? = null,
        ) {
            val imageLoader = Loaders.imageLoaderOf(LocalContext.current)
            com.bumptech.glide.e_2.b(
                uri, imageLoader, modifier, transform, onState, alignment, contentScale, alpha,
                colorFilter, filterQuality, zoomState, scrollBar, onTap, onLongPress
            )
        }
    
        @Composable
        @JvmStatic
        fun m0(): StateHolderStore {
            // The store is kept across recreation through its Saver, and its parent registry is
            // refreshed on every composition.
            val holder = com.bumptech.glide.f_2.P(saver = StateHolderStore.Saver) { StateHolderStore() }
            holder.parentRegistry = LocalStateRegistry.current
            return holder
        }
    
        @JvmStatic
        suspend fun v(context: Context) {
            coroutineScope {
                context.applicationContext
            }
        }
    
        @JvmStatic
        fun S(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && config === Bitmap.Config.HARDWARE
        }
    
        @JvmStatic
        fun c0(view: View): Boolean {
            // Only text views can hold sensitive input
            if (view !is TextView) return false
            val inputType = view.inputType
            // Only the bare password variation is compared, so a combined class-and-variation
            // value does not match here; the transformation method check covers masked fields.
            if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                view.transformationMethod is PasswordTransformationMethod
            ) return true
    
            // Check for credit card number ->
            val text = TextViewText.of(view).replace(Regex("\\s"), "")
            fun String.isValidCreditCardNumber(): Boolean {
                // Only 12 to 19 characters after whitespace removal are tried, so short numbers or
                // codes are never flagged by the checksum.
                if (this.length !in 12..19) {
                    // from 12 to 19
                    return false
                }
    
                var checksum = 0
                var isEven = false
                // The Luhn check runs from the rightmost digit, doubling every second one. For
                // "4111111111111111" the sum is 30, which passes.
                this.reversed().forEach { char ->
                    if (!char.isDigit()) {
                        // Not numeric.
                        return false
                    }
                    var digit: Int = char.digitToInt()
                    if (isEven) {
                        digit *= 2
                        if (digit > 9) {
                            // A doubled digit is at most 18, so digit % 10 + 1 equals subtracting
                            // 9: 16 becomes 7.
                            digit = digit % 10 + 1
                        }
                    }
                    checksum += digit
                    isEven = !isEven
                    // Toggle between even and odd.
                }
    
                return checksum % 10 == 0
            }
    
            if (text.isValidCreditCardNumber()) return true
    
            // Person names, postal addresses and phone numbers are treated as sensitive
            if (inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME ||
                inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS ||
                inputType == InputType.TYPE_CLASS_PHONE
            ) return true
    
            // E-mail fields, or text that looks like an e-mail address
            if (inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) return true
            // The e-mail match uses the raw text with its whitespace kept, unlike the card check
            // above.
            val rawText = TextViewText.of(view)
            return rawText.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(rawText).matches()
        }
    
        @JvmStatic
        fun c(context: Context, supportedLocale: Locale) {
            // Stored as language$country, e.g. "en$US". The preference is written even when the
            // locale is unchanged.
            val value = supportedLocale.language + "\$" + supportedLocale.country
            if (PicturePrefs.preferences == null) {
                PicturePrefs.preferences = context.getSharedPreferences("PictureSpUtils", 0)
            }
            PicturePrefs.preferences!!.edit().putString("KEY_LOCALE", value).apply()
    
            val resources: Resources = context.resources
            val config: Configuration = resources.configuration
            val currentLocale: Locale = config.locale
    
            val isSameLanguage = s(currentLocale.language, supportedLocale.language)
            val isSameCountry = s(currentLocale.country, supportedLocale.country)
    
            // Configuration is updated only when language or country differ from the current
            // locale.
            if (isSameLanguage && isSameCountry) {
                return
            }
    
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            config.setLocale(supportedLocale)
            // The returned context is discarded; the change comes from updateConfiguration on the
            // shared resources.
            context.createConfigurationContext(config)
            resources.updateConfiguration(config, displayMetrics)
        }
    
        /**
         * Applies the locale at the first non-negative index; when both indexes are negative
         * the system default locale is applied.
         */
        @JvmStatic
        fun r0(context: Context, checkedFrom: Int, checkedTo: Int) {
            when {
                // checkedFrom takes priority; checkedTo is used only when checkedFrom is negative.
                checkedFrom >= 0 -> {
                    val locale = com.bumptech.glide.f_2.F(checkedFrom)
                    c(context, locale)
                }
    
                checkedTo >= 0 -> {
                    val locale = com.bumptech.glide.f_2.F(checkedTo)
                    c(context, locale)
                }
    
                else -> {
                    val resources: Resources = context.resources
                    val config: Configuration = resources.configuration
                    val displayMetrics = resources.displayMetrics
                    // This fallback applies the default locale directly and doesn't write the
                    // locale preference.
                    config.setLocale(Locale.getDefault())
                    context.createConfigurationContext(config)
                    resources.updateConfiguration(config, displayMetrics)
                }
            }
        }
    }
}
