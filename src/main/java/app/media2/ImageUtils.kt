/*
 * Builds one shared Coil ImageLoader with animated-image, GIF and SVG decoders, a memory cache,
 * and a disk cache in the cache directory's image_cache folder. loadImage queues an asynchronous
 * request whose target is the ImageView itself. saveImageToGallery runs a request to completion
 * inside the coroutine, writes the bitmap as a JPEG into MediaCache's save directory, and
 * registers that file with MediaStore. Both use the same loader, so they share its caches.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.ComponentActivity
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Precision
import coil.size.Scale
import coil.transition.CrossfadeTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ScreenUtils
import timber.log.Timber
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import java.io.File

object ImageUtils {

    val imageLoader: ImageLoader = ImageLoader.Builder(com.google.firebase.b_2.D())
        .components {
            add(ImageDecoderDecoder.Factory())
            add(GifDecoder.Factory())
            add(SvgDecoder.Factory())
        }
        .memoryCache {
            MemoryCache.Builder(com.google.firebase.b_2.D()).build()
        }
        .diskCache {
            DiskCache.Builder()
                .directory(com.google.firebase.b_2.D().cacheDir.resolve("image_cache"))
                .build()
        }
        .build()

    fun ImageView.loadImage(url: String?,
                            width: Float? = null,
                            height: Float? = null,
                            placeholderDrawable: Drawable? = null,
                            errorDrawable: Drawable? = null) {
        // A null URL leaves the view untouched, so whatever image or placeholder it already shows
        // stays.
        if (url == null) {
            return
        }
        val request = ImageRequest.Builder(context).also {
            if (width != null) {
                // width and height are given in dp and converted to pixels
                val w = ScreenUtils.dpToPx(width.toInt())
                // A missing height gives a square: width 48f and height null request dpToPx(48)
                // for both sides. toInt truncates first, so 48.7f is treated as 48.
                val h = ScreenUtils.dpToPx((height ?: width).toInt())
                it.size(w, h)
                it.scale(Scale.FIT)
                it.precision(Precision.EXACT)
            }
        }
            .transitionFactory(CrossfadeTransition.Factory())
            .placeholder(placeholderDrawable)
            .error(errorDrawable ?: placeholderDrawable)
            .data(url)
            .target(this)
            .build()
        // Returns at once, and Coil sets the drawable on this view when the load finishes.
        imageLoader.enqueue(request)
    }

    /** saveImageToGallery for callers outside this object. */
    @JvmName("saveImageToGalleryFor")
    suspend fun saveImageToGallery(activity: ComponentActivity, url: String): Boolean = activity.saveImageToGallery(url)

    /**
     * Returns false for an empty URL, a failed load or a non-bitmap drawable, and true once the
     * JPEG is written.
     */
    suspend fun ComponentActivity.saveImageToGallery(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        val request = ImageRequest.Builder(this).data(url).build()
        val imageResult = imageLoader.execute(request)

        if (imageResult !is SuccessResult) {
            return false
        }
        // Only a BitmapDrawable result can be saved; animated or vector results return false here.
        val drawable = imageResult.drawable as? BitmapDrawable ?: return false
        val directory = File(MediaCache.saveDirectoryPath())
        // The name is the current millisecond count. Two saves in the same millisecond share one
        // file, and the second overwrites the first.
        val fileTitle = System.currentTimeMillis()
        val file = File(directory, "$fileTitle.jpg")
        // The mkdirs and createNewFile calls sit outside the try, so an IOException from
        // createNewFile leaves this method instead of returning false.
        if (!directory.exists()) {
            directory.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        try {
            file.outputStream().use { outputStream ->
                val bmp: Bitmap = drawable.bitmap
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            // insertImage copies the file into the gallery and returns a URI string or null. That
            // result is only logged, so true follows either way.
            val uri = MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, null, null)
            Timber.d("uri=$uri")
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The Toast is shown on the main dispatcher because this coroutine may be running
            // elsewhere.
            withContext(Dispatchers.Main) {
                Toast.makeText(com.google.firebase.b_2.D(), ex.message, Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }
}
