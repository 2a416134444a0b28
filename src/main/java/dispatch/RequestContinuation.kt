/*
 * Serves as a factory lambda. ViewModelProvider returns the owner's stored instance, so repeated
 * calls yield the same view model. For any kind but 0, a null reference or a null target falls
 * back to the activity.
 */
package dispatch

import androidx.lifecycle.ViewModelProvider
import com.dormeren.app.App
import com.dormeren.app.base.BaseActivity
import live.LiveBroadcastViewModel

/** Creates BaseActivity's live view model: kind 0 its own, kind 1 the one shared with MainActivity while it lives. */
class RequestContinuation(private val activity: BaseActivity, private val kind: Int) : () -> LiveBroadcastViewModel {
    override fun invoke(): LiveBroadcastViewModel =
        ViewModelProvider(if (kind == 0) activity else App.activityRef?.get() ?: activity)[LiveBroadcastViewModel::class.java]
}
