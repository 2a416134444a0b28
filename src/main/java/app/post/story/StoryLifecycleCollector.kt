/*
 * Attaches a PageChangeListener to the fragment's view pager and keeps it attached while the
 * fragment's lifecycle stays at least CREATED.
 */
package app.post.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation
import app.compose.callback.PageChangeListener
import com.dormeren.app.ui.post.story.StoryBrowserFragment

class StoryLifecycleCollector(private val fragment: StoryBrowserFragment) {
    suspend fun collect() {

        val callback = PageChangeListener(fragment, kind = 5)

        val binding = fragment.binding

        binding.viewPager.registerOnPageChangeCallback(callback)

        // The block only waits; when the fragment is destroyed it is cancelled, finally
        // unregisters the callback, and collect then returns.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            try {
                awaitCancellation()
            } finally {
                fragment.binding.viewPager
                    .unregisterOnPageChangeCallback(callback)
            }
        }
    }
}
