/*
 * Takes the next pending gift of a LiveGiftPlayerFragment and starts its animation on the main
 * thread, inside the fragment's lifecycle scope.
 */
package app.ui.album

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.live2.giftAnimationCoroutine
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fragment's background step; [kind] 8 is LiveGiftPlayerFragment's play loop: it waits for the
 * next queued gift and plays it on the main thread (the animation's end runs the step again).
 */
class FragmentRunnable(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        val player = fragment as LiveGiftPlayerFragment
        val gift = try {
            player.pendingGifts.take()
        } catch (e: InterruptedException) {
            // An interrupt while waiting ends this step without playing anything.
            return
        }
        // Because the launch uses the lifecycle scope, the animation is cancelled once the
        // fragment's lifecycle is destroyed.
        player.lifecycleScope.launch(Dispatchers.Main, block = giftAnimationCoroutine(player, gift))
    }
}
