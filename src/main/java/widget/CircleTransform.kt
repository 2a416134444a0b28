/*
 * Glide bitmap transformation that crops a centered square, inset on every side by the stroke
 * width, paints it as a filled circle and outlines it with a stroke of the given color. The radius
 * argument serves as the stroke width. Equality, hash and disk cache key depend on the radius
 * alone.
 */
package widget

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import androidx.annotation.ColorInt

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import com.bumptech.glide.load.Key

import java.nio.ByteBuffer
import java.security.MessageDigest

import kotlin.math.min

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class CircleTransform(@ColorInt color: Int, radius: Float) : BitmapTransformation() {

    private val paint: Paint
    private val radius: Float

    init {
        this.radius = radius
        paint = Paint().apply {
            isDither = true
            isAntiAlias = true
            setColor(color)
            style = Paint.Style.STROKE
            strokeWidth = radius
        }

    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val minSize = min(toTransform.width, toTransform.height)
        // Example: a 100x80 bitmap with radius 4 gives size 72, x = 14 and y = 4.
        val size = (minSize - radius * 2).toInt()
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2

        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)
        // A pooled bitmap of matching size is reused when one is available; otherwise a new one is
        // created.
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result!!)
        val paint = Paint().apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        // draw circle stroke after drawing image
        canvas.drawCircle(r, r, r - radius / 2f, this.paint)
        return result!!
    }


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
        // The radius is hashed as its 4 raw float bytes after the fixed key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleTransform && radius == other.radius

    }

    override fun hashCode(): Int {
        return ("com.helper.base.widgets.GlideCircleTransform" + radius).hashCode()
    }

    companion object {
        private val keyBytes = "com.helper.base.widgets.GlideCircleTransform"
            .toByteArray(Key.CHARSET)
    }
}
