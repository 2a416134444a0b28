/*
 * Suspends while the owner's animatedOffset is animated to 0 using a spring specification.
 */
package app.screen

import app.animation.AnimationRunner
import app.animation.LazyPlaceholder

public class AnimateCoroutine(val owner: ListState) {

    public suspend fun run() {
        AnimationRunner.animateTo(owner.animatedOffset, 0f, LazyPlaceholder.spring(400f, 1, 0.5f), true, null)
    }
}
