/*
 * Builds an image packet from a captured image and its output settings, reading EXIF for format
 * 256 and optionally remapping the crop into upright coordinates. The same class also answers list
 * diffing, returns a cached config and acts as a parser factory. That factory accepts no format: c
 * always returns false and b always throws.
 */
package app.media5

import app.ui.common.t
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import app.swipe.ItemCallback
import com.dormeren.app.ui.live.entity.SlotsHost
import com.facebook.FacebookSdk
import java.io.ByteArrayInputStream
import java.io.IOException
import on.l_2
import on.x_2
import app.listeners.m0_2
import xr.r_2

class ExifItemDecoder : wl.e_2, r_2, ItemCallback, z8.g {

    // Wraps the captured image with its EXIF data, crop rect and transform into a packet.
    override fun d(inputData: Any): Any {
        val input = inputData as w.e_2

        val inputImage = input.b

        val out = input.a

        // Only format 256 images get EXIF; for others exif stays null.
        val exif = if (inputImage.J0() == 256) {
            try {
                val buffer = inputImage.c()[0].z()
                buffer.rewind()
                // After the rewind this copies the whole buffer, from position zero up to its
                // capacity.
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                a0.j_2(s6.g(ByteArrayInputStream(bytes))).also {
                    // Reset the buffer position after reading the EXIF bytes.
                    inputImage.c()[0].z().rewind()
                }
            } catch (e: IOException) {
                // Read errors surface as m0_2 with code 1, keeping the IOException as cause.
                throw m0_2(1, "Failed to extract EXIF data.", e)
            }
        } else null

        // Cropping here runs only when looking up e0.c_2 finds nothing.
        val shouldCropImage = e0.b_2.a.b(e0.c_2::class.java) == null

        if (shouldCropImage && inputImage.J0() == 256) {
            u5.f_2.f(exif, "JPEG image must have exif.")

            val imageSize = Size(inputImage.getWidth(), inputImage.getHeight())
            val exifInverseRotation = out.c - exif!!.b()
            // The angle is normalized to 0..359 first, for example -90 gives (-90 + 360) % 360 =
            // 270; t.c on that value decides whether width and height swap.
            val outputSize = if (t.c((exifInverseRotation % 360 + 360) % 360)) {
                Size(imageSize.getHeight(), imageSize.getWidth())
            } else {
                imageSize
            }
            // Note that the matrix maps image buffer coordinates to an upright (rotation=0) image.
            val bufferToImage: Matrix = t.a(
                RectF(0f, 0f, imageSize.getWidth().toFloat(), imageSize.getHeight().toFloat()),
                RectF(0f, 0f, outputSize.getWidth().toFloat(), outputSize.getHeight().toFloat()),
                exifInverseRotation,
                false
            )
            val imageCropRect = RectF(out.b)
            bufferToImage.mapRect(imageCropRect)
            // sort restores left <= right and top <= bottom, which a rotated mapping can invert,
            // before rounding to whole pixels.
            imageCropRect.sort()
            val cropRect = Rect()
            imageCropRect.round(cropRect)
            // The transform is a copy of out.e with bufferToImage applied after it, and the
            // rotation passed on is the EXIF value.
            return h0.c_2(
                inputImage, exif, inputImage.J0(), outputSize, cropRect,
                exif.b(), Matrix(out.e).apply { postConcat(bufferToImage) },
                (inputImage.b0() as d0.b_2).a
            )
        } else {
            if (inputImage.J0() == 256) {
                u5.f_2.f(exif, "JPEG image must have Exif.")
            }
            // Without cropping the packet keeps the full buffer size, the original crop rect, the
            // rotation and the transform.
            return h0.c_2(
                inputImage, exif, inputImage.J0(), Size(inputImage.getWidth(), inputImage.getHeight()),
                out.b, out.c, out.e, (inputImage.b0() as d0.b_2).a
            )
        }
    }

    /**
     * Every pair counts as the same item, so only content checks decide updates.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
       return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // For two SlotsHost items only id, rtcOnline, st and inSpeaking are compared; other fields
        // do not trigger a rebind.
        if (oldItem is SlotsHost && newItem is SlotsHost) {
            return oldItem.id == newItem.id && oldItem.rtcOnline == newItem.rtcOnline && oldItem.st == newItem.st
                    && oldItem.inSpeaking == newItem.inSpeaking
        } else {
            return super.areContentsTheSame(oldItem, newItem)
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return true
    }

    @Synchronized
 fun getCachedConfig(): l_2 {
        // Falls back to l_2.d.s() when x_2.b returns null or its g is null.
        val configModel = x_2.b(FacebookSdk.getApplicationId())
        return configModel?.g ?: l_2.d.s()
    }

    override fun a(format: androidx.media3.common.b_2): Int {
       return 1
    }

    override fun b(format: androidx.media3.common.b_2): z8.i_2 {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun c(format: androidx.media3.common.b_2): Boolean {
        return false
    }
}
