package app.imageload2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.imageload.PixelDimension
import app.imageload.SizeMode
import app.imagerequest.RequestManager
import app.imagesize.Dimension
import coil.base.R
import okhttp3.Headers
import java.io.Closeable

object CoilUtils {

  /**
   * Returns the request manager stored on [imageView], creating and attaching one if absent.
   */
  fun getRequestManager(imageView: ImageView): RequestManager {
    // Double-checked lookup: the unlocked read avoids locking on the common path, and the re-read
    // under the lock stops two threads from attaching two managers.
    var resultValue = imageView.getTag(R.id.coil_request_manager) as? RequestManager
    if (resultValue == null) {
      synchronized(imageView) {
        resultValue = imageView.getTag(R.id.coil_request_manager) as? RequestManager
        if (resultValue == null) {
          resultValue = RequestManager(imageView)
          // The manager is registered as an attach-state listener before it is stored in the tag,
          // so any stored manager already receives attach and detach events.
          imageView.addOnAttachStateChangeListener(resultValue)
          imageView.setTag(R.id.coil_request_manager, resultValue)
        }
      }
    }
    return resultValue!!
  }

  /** Closes [closeable], rethrowing runtime exceptions and ignoring checked ones. */
  fun closeQuietly(closeable: Closeable) {
    // Runtime exceptions propagate because they usually mean a programming error; checked
    // exceptions from close are dropped.
    try {
      closeable.close()
    } catch (e: RuntimeException) {
      throw e
    } catch (_: Exception) {}
  }

  /** Resolves a MIME type from the extension of [url], ignoring fragment and query. */
  fun getMimeTypeFromUrl(mimeTypeMap: MimeTypeMap, url: String?): String? {
    if (url != null && !url.isBlank()) {
      // Fragment and query are stripped first, so "a/b.png?x=1#y" yields the extension "png".
      val path = url.substringBeforeLast('#').substringBeforeLast('?')
      // A last segment with no dot gives an empty extension, which the map looks up as is.
      return mimeTypeMap.getMimeTypeFromExtension(path.substringAfterLast('/').substringAfterLast('.', ""))
    }
    return null
  }

  fun isAssetUri(uri: Uri): Boolean =
    uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"

  /** Pixel dimensions keep their value; other dimensions map to the extreme for [sizeMode]. */
  fun toPx(dimension: Dimension, sizeMode: SizeMode): Int {
    if (dimension is PixelDimension) {
      return dimension.px
    }
    // Non-pixel dimensions map to MIN_VALUE for ordinal 0 and MAX_VALUE for ordinal 1; any other
    // ordinal throws.
    return when (sizeMode.ordinal) {
      0 -> Int.MIN_VALUE
      1 -> Int.MAX_VALUE
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Hardware bitmaps need API 26, so older devices fall back to ARGB_8888.
   */
  val bitmapConfig = if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

  val emptyHeaders = Headers.Builder().build()
}
