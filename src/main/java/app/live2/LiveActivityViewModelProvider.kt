/*
 * Resolves one of four Koin-provided view models for a live activity, chosen by kind. Kind 0 gives
 * the profile view model, 1 the live room, 2 the gift view model, and any other value the chat
 * view model. Each lookup uses the activity's ViewModelStore, default creation extras and Koin
 * scope, so the instance is tied to that activity's store. No key or qualifier is passed. The
 * file-level opt-in is required because resolveViewModel is marked as Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.live2

import app.gift.GiftViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import app.live.room.LiveRoomViewModel2
import app.viewmodel.ProfileViewModel2
import com.dormeren.app.ui.live.BaseLiveActivity
import uh.LiveChatViewModel

class LiveActivityViewModelProvider(
    private val activity: BaseLiveActivity,
    private val kind: Int
) : Function0<Any> {
    /**
     * The result is typed Any, so callers must cast it to the class that matches the kind they
     * passed.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(ProfileViewModel2::class, viewModelStore, null, defaultViewModelCreationExtras, null, activity.getKoinScope())
            }
            1 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(LiveRoomViewModel2::class, viewModelStore, null, defaultViewModelCreationExtras, null, activity.getKoinScope())
            }
            2 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(GiftViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, activity.getKoinScope())
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                resolveViewModel(LiveChatViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, activity.getKoinScope())
            }
        }
    }
}
