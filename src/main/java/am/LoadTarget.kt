/*
 * Adapts Glide's two-argument ready callback to a single-argument one.
 */
package am

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target whose subclasses receive the loaded resource without the transition. */
abstract class LoadTarget<T : Any> : CustomTarget<T>() {
    abstract fun onResourceReady(resource: T)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        // The transition argument is ignored; subclasses only see the resource.
        onResourceReady(resource)
    }
}
