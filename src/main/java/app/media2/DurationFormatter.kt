/*
 * Shared helpers for several jobs: time and duration formatting, permission requests that lead
 * into camera, photo or video pickers, a legal-text view with tappable terms and privacy links,
 * and QR-code generation. The three request methods follow one pattern. Each picks the permission
 * list by SDK level and gives that list to a picker handler. It then gives a copy of the list, as
 * the only permission group, to a PermissionRequest whose result listener wraps the handler.
 * buildQrCode caches the share link in storeUrl across calls and passes the drawn code to
 * overlayLogo, which puts the logo in the middle.
 */
package app.media2

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.core.PermissionRequest
import app.core2.PermissionResultListener
import logging.Logger2
import com.google.zxing.qrcode.QRCodeWriter
import app.share.ShareTypeUnknown
import app.share.ShareUtils
import com.dormeren.app.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.luck.picture.lib.entity.LocalMedia
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DurationFormatter {

    /**
     * Share link cached by buildQrCode. Empty means it is not yet resolved, so the link is looked
     * up again on the next call.
     */
    var storeUrl: String = ""

    /**
     * Wall-clock time of an epoch timestamp in the device's default time zone, unlike formatTime,
     * which reads its input as an offset from midnight in UTC.
     */
    fun formatClock(timestamp: Long): String {
        if (timestamp < 0) {
            return "--:--"
        }
        val date = Date(timestamp)
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        return formatter.format(date)
    }

    /** A time of day given in milliseconds from midnight, as "HH:mm"; negative (no time chosen) gives "--:--". */
    fun formatTime(millis: Long): String {
        if (millis < 0) {
            return "--:--"
        }
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        formatter.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return formatter.format(Date(millis))
    }

    /**
     * Splits whole seconds into parts. For example, 3723 gives 1, 2 and 3 and prints "1:02:03",
     * while 125 has no full hour and prints "2:05", with the minutes unpadded.
     */
    fun formatDuration(totalSeconds: Long): String {
        val hours = (totalSeconds / 3600).toInt()
        val minutes = (totalSeconds % 3600 / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()
        return if (hours >= 1) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }

    /**
     * Epoch millis for hour:minute on the current date in the default time zone, with the seconds
     * set to zero.
     */
    fun todayAt(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        return calendar.getTimeInMillis()
    }

    fun requestCameraPermission(
        context: FragmentActivity,
        aspectRatio: Float,
        callBack: ListCallback
    ) {
        // From API 33 on, media access is requested through READ_MEDIA_IMAGES instead of the
        // storage permissions.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // The handler keeps the original array while the request gets a copy, so the two never
        // share one array.
        val requestedPermissions = permissions.copyOf()
        val liveCameraPermissionHandler =
            CameraPermissionHandler(context, 1, true, aspectRatio, callBack, permissions)
        val permissionRequest = PermissionRequest(context)
        permissionRequest.setPermissionGroups(arrayOf(requestedPermissions))
        permissionRequest.setResultListener(PermissionResultListener(liveCameraPermissionHandler, 4))
    }

    fun requestCameraAndStorage(
        context: FragmentActivity,
        aspectRatio: Float = -2.0f,
        compress: Boolean = false,
        selectMode: Int = 1,
        selectedMedia: ArrayList<LocalMedia>? = null,
        callBack: ListCallback,
        crop: Boolean = true
    ) {
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        val requestedPermissions = permissions.copyOf()
        val livePhotoPickerPermissionHandler = PhotoPickerPermissionHandler(
            context,
            1,
            selectMode,
            selectedMedia,
            false,
            compress,
            crop,
            aspectRatio,
            callBack,
            permissions
        )
        val permissionRequest = PermissionRequest(context)
        permissionRequest.setPermissionGroups(arrayOf(requestedPermissions))
        permissionRequest.setResultListener(
            PermissionResultListener(
                livePhotoPickerPermissionHandler,
                4
            )
        )
    }

    fun requestCameraVideo(
        context: FragmentActivity,
        maxDurationSec: Long = -1L,
        callBack: ListCallback,
    ) {
        // The video flow requests READ_MEDIA_VIDEO rather than images on API 33 and up.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        val requestedPermissions = permissions.copyOf()
        // maxDurationSec is narrowed to Int, and its -1 default passes through unchanged. The
        // count is fixed at one item and the other limits at -1.
        val liveVideoPickerPermissionHandler =
            VideoPickerPermissionHandler(
                context,
                maxCount = 1,
                selectedMedia = null,
                compress = false,
                minDurationSec = -1,
                maxSizeBytes = -1,
                maxDurationSec = maxDurationSec.toInt(),
                callback = callBack,
                permissions = permissions
            )
        val permissionRequest = PermissionRequest(context)
        permissionRequest.setPermissionGroups(arrayOf(requestedPermissions))
        permissionRequest.setResultListener(
            PermissionResultListener(
                liveVideoPickerPermissionHandler,
                4
            )
        )
    }

    /**
     * Formats the terms template with both labels, then makes each label tappable where it first
     * appears. LinkSpan2 kind 0 opens the terms page and kind 1 opens the privacy page.
     */
    fun linkLegalText(textView: AppCompatTextView) {
        val context = textView.context
        val termsOfUse = context.getString(R.string.terms_of_use)
        val privacyPolicy = context.getString(R.string.privacy_policy)
        val text = context.getString(
            R.string.terms_and_policy_temp,
            *arrayOf<Any?>(termsOfUse, privacyPolicy)
        )
        val spannableString = SpannableString(text)
        val color = context.getColor(R.color.c_green_main)
        val indexOf = spannableString.indexOf(termsOfUse)
        // A label that is missing from the formatted text, for instance in a translation that
        // rewords it, stays plain text.
        if (indexOf != -1) {
            spannableString.setSpan(
                LinkSpan2(context, color, 0, termsOfUse),
                indexOf,
                termsOfUse.length + indexOf,
                33
            )
        }
        val indexOf2 = spannableString.indexOf(privacyPolicy)
        if (indexOf2 != -1) {
            spannableString.setSpan(
                LinkSpan2(context, color, 1, privacyPolicy),
                indexOf2,
                privacyPolicy.length + indexOf2,
                33
            )
        }
        textView.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns a new bitmap with overlayBitmap centered on baseBitmap at one fifth of the base
     * width. A null or zero-sized base gives null, a zero-sized overlay gives the base itself, and
     * an exception while drawing is logged and gives null.
     */
    fun overlayLogo(
        baseBitmap: Bitmap?,
        overlayBitmap: Bitmap
    ): Bitmap? {
        if (baseBitmap == null) {
            return null
        }
        val baseWidth = baseBitmap.width
        val baseHeight = baseBitmap.height
        val overlayWidth = overlayBitmap.width
        val overlayHeight = overlayBitmap.height
        if (baseWidth != 0 && baseHeight != 0) {
            if (overlayWidth == 0 || overlayHeight == 0) {
                return baseBitmap
            }
            // Example: a 500x500 base with a 200x200 logo gives 100 / 200 = 0.5.
            val scaleFactor = (baseWidth * 0.2f) / overlayWidth
            return try {
                val createBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(createBitmap)
                canvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null)
                val widthOffset = (baseWidth - overlayWidth) / 2
                val heightOffset = (baseHeight - overlayHeight) / 2
                // The logo is placed centered at full size, and the canvas is then scaled about
                // the base center, which shrinks the logo while keeping it centered. With the
                // numbers above, offset 150 maps to 250 + (150 - 250) * 0.5 = 200, so the logo
                // covers 200 to 300.
                canvas.scale(scaleFactor, scaleFactor, (baseWidth / 2).toFloat(), (baseHeight / 2).toFloat())
                canvas.drawBitmap(overlayBitmap, widthOffset.toFloat(), heightOffset.toFloat(), null)
                canvas.save()
                canvas.restore()
                createBitmap
            } catch (exception: Exception) {
                Logger2.error(exception.message)
                null
            }
        }
        return null
    }

    suspend fun buildQrCode(size: Int, context: Context): Bitmap? {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo)
        // The link is built once and then reused. If buildShareLink returns null, a fixed store
        // link is cached and used instead.
        if (storeUrl.isEmpty()) {
            storeUrl = ShareUtils.buildShareLink(context, ShareTypeUnknown) ?: "https://play.google.com/store/apps/details?id=com.example.sampleapp"
        }
        val url = storeUrl
        return try {
            // Asks for a quiet zone one module wide around the code.
            val hints = mapOf<EncodeHintType, String>(EncodeHintType.MARGIN to 1.toString())
            val encode = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints)
            // Pixels are row-major with index = y * size + x, so with size 3, index 5 is x 2, y 1.
            // Set modules become white and the rest transparent, so the code shows as white on
            // whatever is drawn behind it.
            val iArr = IntArray(size * size) { index ->
                val x = index % size
                val y = index / size
                if (encode.get(x, y)) {
                    Color.WHITE
                } else {
                    Color.TRANSPARENT
                }
            }
            val softwareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
                it?.setPixels(iArr, 0, size, 0, 0, size, size)
            }
            // If the logo resource fails to decode, the plain code is returned without a logo.
            if (bitmap != null) {
                overlayLogo(softwareBitmap, bitmap)
            } else {
                softwareBitmap
            }
        } catch (exception: Exception) {
            Logger2.error(exception.message)
            return null
        }
    }
}
