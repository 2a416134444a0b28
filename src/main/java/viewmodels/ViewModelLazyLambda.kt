/*
 * Resolves an activity's view model from Koin when a lazy delegate first asks for it, with the
 * kind number choosing the class.
 */
package viewmodels

import androidx.activity.ComponentActivity
import app.data.repo.UserListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import syritor.viewmodel.SyriTorViewModel

/**
 * The initializer of an activity's lazy view model, resolved in the activity's own store; [kind]
 * picks which: 7 the blocked-users list (BlockedListActivity), 21 SyriTor (SyriTorActivity).
 */
class ViewModelLazyLambda(private val activity: ComponentActivity, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 7 gives SyriTorViewModel, not only 21.
     */
    override fun invoke(): Any = when (kind) {
        7 -> activity.getViewModel<UserListViewModel>()
        else -> activity.getViewModel<SyriTorViewModel>()
    }
}
