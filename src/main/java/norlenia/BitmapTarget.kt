/*
 * Glide target that hands a loaded bitmap to one of two consumers, chosen by classId. For 0 it
 * sets the bitmap on the fragment's filterImage and stops its swipe animation. For any other value
 * it resumes a suspended coroutine with the bitmap, or with null when loading fails, so the
 * waiting caller gets a nullable result instead of an exception.
 */
package norlenia

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.databinding.CoordinatorListBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bitmap target. With [classId] 0, [function] is the daily fortune fragment whose card shows the bitmap;
 * otherwise it is a continuation waiting for the bitmap (null when loading fails).
 */
class BitmapTarget(val function: Any, val classId: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (classId) {
            0 -> {
                val fragment = function as NorleNiaFragment
                (fragment.binding!! as CoordinatorListBinding).filterImage.setImageBitmap(resource)
                fragment.swipeAnimation.cancel()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = function as Continuation<Bitmap?>
                continuation.resume(resource)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (classId) {
            // With classId 0 a failed load changes nothing, so the card keeps its earlier image
            // and the swipe animation keeps running.
            0 -> {}
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = function as Continuation<Bitmap?>
                continuation.resume(null)
            }
        }
    }
}
