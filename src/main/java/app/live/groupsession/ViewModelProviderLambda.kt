/*
 * Resolves a view model for the group session detail activity through Koin, tied to the activity's
 * ViewModelStore and default creation extras and using the activity's Koin scope. Because the
 * store keeps instances per class, repeated calls with the same type during the activity's life
 * return the same view model rather than a new one. The opt-in is needed because the Koin calls
 * used here are marked internal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.live.groupsession

import app.booking2.HealerBookingViewModel
import app.healer.report.ProfileViewModel
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

/**
 * Resolves the view model selected by type: 0 the session view model, 1 the booking view model,
 * any other type the profile view model.
 */
class ViewModelProviderLambda(val activity: GroupSessionDetailActivity, val type: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (type) {
            1 -> {
                val viewModelStore = activity.viewModelStore
                // The two nulls leave the store key and the Koin qualifier at their defaults.
                resolveViewModel(
                    HealerBookingViewModel::class,
                    viewModelStore,
                    null, activity.defaultViewModelCreationExtras,
                    null, activity.getKoinScope()
                )
            }
            0 -> {
                val viewModelStore = activity.viewModelStore
                resolveViewModel(
                    GroupSessionViewModel::class,
                    viewModelStore,
                    null, activity.defaultViewModelCreationExtras,
                    null, activity.getKoinScope()
                )
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                resolveViewModel(
                    ProfileViewModel::class,
                    viewModelStore,
                    null, activity.defaultViewModelCreationExtras,
                    null, activity.getKoinScope()
                )
            }
        }
    }
}
