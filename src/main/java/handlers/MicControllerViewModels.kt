/*
 * Resolves one of two live room view models through Koin and stores it in the activity's view
 * model store, so everything that resolves it from the same activity gets one instance. The source
 * lambda supplies the activity, and the target fragment supplies the Koin scope and the fallback
 * extras. The opt-in is needed because the resolution call is marked as Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.live.controls.RequireActivityLambda
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import com.dormeren.app.ui.live.videoLive.MicControllerDialogFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

// Cases 3 and 4 moved out of this package's merged lazy-initializer class: the live room view
// models of the mic controller dialog, from the activity's store.
class MicControllerViewModels(val target: Any?, val source: Any?, val caseIndex: Int) : () -> Any? {

    /**
     * Case 3 gives LiveRoomViewModel2 and any other index gives LiveRoomViewModel. Both pass no
     * qualifier and no key, so within that store the instance is identified by its class alone.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Activity-scoped cases prefer the owner's own creation extras when it is a
        // ComponentActivity and fall back to the target fragment's extras otherwise; the owner
        // must implement ViewModelStoreOwner or the cast throws.
        3 -> ((source as RequireActivityLambda)() as ViewModelStoreOwner).let { owner -> resolveViewModel(LiveRoomViewModel2::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as MicControllerDialogFragment).defaultViewModelCreationExtras, null, (target as MicControllerDialogFragment).getKoinScope()) }
        else -> ((source as RequireActivityLambda)() as ViewModelStoreOwner).let { owner -> resolveViewModel(LiveRoomViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as MicControllerDialogFragment).defaultViewModelCreationExtras, null, (target as MicControllerDialogFragment).getKoinScope()) }
    }
}
