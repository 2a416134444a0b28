/*
 * Runs the album list submission each time the fragment's lifecycle reaches RESUMED, by handing an
 * AlbumListSubmitCoroutine built from the same fragment and items to repeatOnLifecycle.
 */
package app.ui.album

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dormeren.app.ui.post.create.AlbumPagerFragment
import kotlinx.coroutines.CoroutineScope

internal class AlbumListResumeCoroutine(
    val fragment: AlbumPagerFragment,
    val items: List<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = fragment.lifecycle
        val state: Lifecycle.State = Lifecycle.State.RESUMED
        // repeatOnLifecycle suspends until the lifecycle is destroyed. It restarts the block on
        // every resume and cancels it whenever the state drops below RESUMED.
        lifecycle.repeatOnLifecycle(state, AlbumListSubmitCoroutine(fragment, items))
    }
}
