/*
 * Prepares the Robolectric device for picker tests and plays the camera app's part in a photo
 * capture. install grants the camera and image permissions and registers an activity for
 * ACTION_IMAGE_CAPTURE, so the intent resolves; it must run before the picker checks either.
 * takePhoto taps the picker's row and takes the capture intent Robolectric recorded. It then
 * writes the given bytes where that intent's output Uri points and answers with RESULT_OK.
 */
package com.dormeren.app.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.tap
import com.luck.picture.lib.utils.DoubleUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The device of the picker tests: camera and photo permissions granted, and a camera app that answers ACTION_IMAGE_CAPTURE. */
object TestCamera {
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // Gives the package manager one activity that resolves the capture intent. The package and
        // class names exist only in this entry.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } })
    }

    /**
     * Taps the picker menu's "take a photo" row (row 1 of [menu]) in [screen]; the camera app writes [photo] to the output
     * the picker gave it and reports success.
     */
    fun takePhoto(screen: Activity, menu: RecyclerView, photo: ByteArray, idleUntil: (() -> Boolean) -> Unit) {
        // The picker ignores a tap within 0.6 s of its last one (a static, where Robolectric starts each test's clock anew) or of the device's start.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Moving the looper clock a full second takes it past the 0.6 s window after the device's
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // idleUntil is the caller's own pumping loop. The row's view holder exists only after the
        // RecyclerView has laid it out.
        idleUntil { menu.findViewHolderForAdapterPosition(1) != null }
        menu.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        // peek leaves the intent in place so the next line can take it.
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult()?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // Taking the intent removes it, so receiveResult below answers this same request.
        val capture = shadowOf(screen).nextStartedActivityForResult.intent
        // Resolves the output Uri to a file path through the DATA column and creates the parent
        // directories before writing the photo bytes.
        RuntimeEnvironment.getApplication().contentResolver
            .query(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs() }.writeBytes(photo) }
        // The result carries an empty Intent as data, so the picker must read the photo from the
        // output it chose.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, Intent())
    }
}
