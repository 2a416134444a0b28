/*
 * Renders a laid-out view into a share picture on the caller's canvas. The caller gets a Builder
 * from ImageLoader, sets sizes and flags, builds, sizes its canvas from width and height, then
 * calls draw. draw paints in layers: the background first, then the view scaled into the image
 * area, then the optional logo in the strip below.
 */
package app.share

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import com.dormeren.app.R

/**
 * A view laid out as a share picture: the view scaled to imageWidth x imageHeight on a background
 * (white by default, or a drawable resource stretched over the picture), with the app logo centred
 * below it between two bottom paddings when isShareDormeRen is set.
 */
class ShareImage private constructor(private val builder: Builder) {
    val width: Int = builder.imageWidth
    /**
     * The logo strip adds its own height plus one padding above and one below. For example,
     * imageHeight 800, logoHeight 60 and bottomPadding 20 give 900.
     */
    val height: Int = builder.imageHeight +
        if (builder.isShareDormeRen) builder.logoHeight + 2 * builder.bottomPadding else 0

    fun draw(canvas: Canvas) {
        val view = builder.view
        if (builder.isUseDefaultBg) {
            canvas.drawColor(Color.WHITE)
        } else {
            ContextCompat.getDrawable(view.context, builder.backgroundImageResId)?.apply {
                // The background drawable covers the whole picture, logo strip included, not just
                // the view's area.
                bounds = Rect(0, 0, width, height)
                draw(canvas)
            }
        }
        // A view not yet laid out has zero size and is skipped, which also avoids a scale from
        // dividing by zero.
        if (view.width > 0 && view.height > 0) {
            canvas.save()
            // Maps the view's own size onto the image area; for example, a view 540 wide with
            // imageWidth 1080 draws at 2x. save and restore keep this scale off the logo.
            canvas.scale(builder.imageWidth.toFloat() / view.width, builder.imageHeight.toFloat() / view.height)
            view.draw(canvas)
            canvas.restore()
        }
        if (builder.isShareDormeRen) {
            ContextCompat.getDrawable(view.context, R.drawable.ic_logo)?.apply {
                // Centred across the full width, and placed one padding below the image area.
                val left = (width - builder.logoWidth) / 2
                val top = builder.imageHeight + builder.bottomPadding
                bounds = Rect(left, top, left + builder.logoWidth, top + builder.logoHeight)
                draw(canvas)
            }
        }
    }

    class Builder(val view: View) {
        /**
         * Defaults to the view's size at construction, so a builder made before layout starts at 0
         * by 0.
         */
        var imageWidth = view.width
        var imageHeight = view.height
        var isShareDormeRen = false
        var logoWidth = 0
        var logoHeight = 0
        var bottomPadding = 0
        var isUseDefaultBg = true
        var backgroundImageResId = 0

        fun setImageWidth(width: Int) = apply { imageWidth = width }
        fun setImageHeight(height: Int) = apply { imageHeight = height }
        fun setIsShareDormeRen(share: Boolean) = apply { isShareDormeRen = share }
        fun setDormeRenLogoWidth(width: Int) = apply { logoWidth = width }
        fun setDormeRenLogoHeight(height: Int) = apply { logoHeight = height }
        fun setBottomPadding(padding: Int) = apply { bottomPadding = padding }
        fun setIsUseDefaultBg(useDefault: Boolean) = apply { isUseDefaultBg = useDefault }
        fun setBackgroundImageResId(resId: Int) = apply { backgroundImageResId = resId }
        fun build() = ShareImage(this)
    }
}

/** Where ShareUtils gets a share-picture builder for a view. */
class ImageLoader private constructor() {
    fun createShareImage(view: View) = ShareImage.Builder(view)

    companion object {
        private val instance = ImageLoader()

        @JvmStatic
        fun getInstance() = instance
    }
}
