/*
 * A lifecycle observer that drives ExoPlayerHelper's shared player and owner reference from the
 * bound owner's pause and destroy events.
 */
package app.media2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the owner bound by [ExoPlayerHelper.bindLifecycleOwner]: pauses the shared player when
 * the owner pauses, and forgets the owner when it is destroyed.
 */
class PlayerLifecycleObserver : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        ExoPlayerHelper.player?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // Cleared only while it still points at this owner, so an owner bound later keeps its
        // reference.
        if (ExoPlayerHelper.ownerRef?.get() == owner) {
            ExoPlayerHelper.ownerRef = null
        }
    }
}
