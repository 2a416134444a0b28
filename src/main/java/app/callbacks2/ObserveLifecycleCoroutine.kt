package app.callbacks2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.compose.callback.PageChangeListener
import com.dormeren.app.ui.home.MainActivity

internal class ObserveLifecycleCoroutine(
    private val activity: MainActivity,
    private val viewModel: PageChangeListener
) {

    /**
     * repeatOnLifecycle suspends until the lifecycle reaches DESTROYED, so the finally block runs
     * only after the activity is destroyed (or the coroutine is cancelled).
     */
    suspend fun invoke() {
        // Register while created, then unregister once destroyed
        try {
            this.activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                activity.binding.mainViewPager.registerOnPageChangeCallback(viewModel)
            }
        } finally {
            activity.binding.mainViewPager.unregisterOnPageChangeCallback(viewModel)
        }
    }
}
