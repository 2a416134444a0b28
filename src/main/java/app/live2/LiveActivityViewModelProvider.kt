package app.live2

import app.gift.GiftViewModel
import app.lifecycle.ViewModelResolver
import app.live.room.LiveRoomViewModel2
import app.scope.ScopeProvider
import app.viewmodel.ProfileViewModel2
import com.dormeren.app.ui.live.BaseLiveActivity
import uh.LiveChatViewModel

/**
 * Kind picks the view model: 0 profile, 1 live room, 2 gift, anything else live chat.
 */
class LiveActivityViewModelProvider(
    private val activity: BaseLiveActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // The activity's own store is passed for both store arguments, so each model lives
                // as long as the activity.
                ViewModelResolver.resolveViewModel(ProfileViewModel2::class.java, viewModelStore, viewModelStore,
                    defaultViewModelCreationExtras, ScopeProvider.scopeOf(activity))
            }
            1 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                ViewModelResolver.resolveViewModel(LiveRoomViewModel2::class.java, viewModelStore, viewModelStore,
                    defaultViewModelCreationExtras, ScopeProvider.scopeOf(activity))
            }
            2 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                ViewModelResolver.resolveViewModel(GiftViewModel::class.java, viewModelStore, viewModelStore,
                    defaultViewModelCreationExtras, ScopeProvider.scopeOf(activity))
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                ViewModelResolver.resolveViewModel(LiveChatViewModel::class.java, viewModelStore, viewModelStore,
                    defaultViewModelCreationExtras, ScopeProvider.scopeOf(activity))
            }
        }
    }
}
