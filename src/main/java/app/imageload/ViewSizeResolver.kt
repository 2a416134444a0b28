/*
 * Works out the size an ImageView offers an image, suspending until the view can tell if it cannot
 * yet. map first tries measureSize, which resolves width then height and gives up on the first
 * null; only then does it register a OneShotPreDrawListener built from this resolver, the observer
 * and the continuation.
 */
package app.imageload

import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.coroutines.suspendCancellableCoroutine
import app.common.Dimension

internal class ViewSizeResolver(
    @JvmField val view: ImageView,
    private val subtractPadding: Boolean
) : Mapper {
    fun measureSize(): Size? {
        // Missing layoutParams count as MATCH_PARENT, so the measured width decides; e.g. a 200 px
        // param with 10 + 10 padding gives 180.
        val width = resolveDimension(
            param = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            measured = view.width,
            padding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        ) ?: return null

        val height = resolveDimension(
            param = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            measured = view.height,
            padding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        ) ?: return null

        return Size(width, height)
    }

    override suspend fun map(): Size {
        return measureSize() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = OneShotPreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // The listener is removed only while the observer is alive, since a dead
            // ViewTreeObserver throws on removal.
            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    /**
     * Two resolvers over the same view and padding flag compare equal, and hashCode matches that.
     */
    override fun equals(other: Any?) = this === other ||
        (other is ViewSizeResolver && view == other.view && subtractPadding == other.subtractPadding)
    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()

    companion object {
        // Uses the layout param first, then the measured size, both minus padding; null if neither is positive.
        private fun resolveDimension(param: Int, measured: Int, padding: Int): Dimension? {
            if (param == ViewGroup.LayoutParams.WRAP_CONTENT) return UndefinedDimension.UNDEFINED
            // Example: MATCH_PARENT (-1) minus 0 padding is -1, so the measured size is used; a
            // view measured at 0 px returns null.
            val dim = param - padding
            if (dim > 0) return PixelDimension(dim)
            val mDim = measured - padding
            if (mDim > 0) return PixelDimension(mDim)
            return null
        }
    }
}
