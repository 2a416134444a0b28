/*
 * Resolves a view model for the top-shows activity through Koin, chosen by kind. Kind 0 gives the
 * live-room view model, and any other kind gives the live-list one. Both lookups use the
 * activity's ViewModelStore, default creation extras and Koin scope, so instances are tied to that
 * activity's store.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.live2

import app.elrotro.LiveListViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import app.live.room.LiveRoomViewModel
import com.dormeren.app.ui.live.TopShowsActivity

class TopShowsViewModelProvider(
    private val activity: TopShowsActivity,
    private val kind: Int
) : Function0<Any> {
    /**
     * The result is untyped, so callers cast it to the class that matches the kind.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(LiveRoomViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, activity.getKoinScope())
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(LiveListViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, activity.getKoinScope())
            }
        }
    }
}
