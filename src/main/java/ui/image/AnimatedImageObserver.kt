/*
 * Shows drawables delivered by an image loader in an ImageView and ties any animated drawable to a
 * lifecycle. Load callbacks all go through setImage, while onStart and onStop flip the started
 * flag. Both paths end in updateAnimation, so an animation runs only between start and stop.
 */
package ui.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import target.ImageTarget

class AnimatedImageObserver(
    val imageView: ImageView,
) : ImageTarget, DefaultLifecycleObserver, DrawableSource {

    /**
     * Stays false until onStart, so images set before then remain stopped.
     */
    var started: Boolean = false

    override val drawable: Drawable? get() = imageView.drawable

    /** Starts or stops the current drawable's animation to match [started]. */
    fun updateAnimation() {
        val animatable = (drawable as? Animatable) ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /** Stops the old drawable's animation, shows the new drawable and applies the current state. */
    fun setImage(drawable: Drawable?) {
        (this.drawable as? Animatable)?.stop()
        // The old drawable is stopped first because after this call the drawable getter returns
        // the new one.
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onLoadStart(drawable: Drawable?) {
        setImage(drawable)
    }

    override fun onLoadError(drawable: Drawable?) {
        setImage(drawable)
    }

    override fun onLoadSuccess(drawable: Drawable) {
        setImage(drawable)
    }

    /**
     * Observers are equal when they wrap the same ImageView, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is AnimatedImageObserver &&
            imageView == other.imageView
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }
}
