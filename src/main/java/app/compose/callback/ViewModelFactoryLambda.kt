/*
 * Resolves a Koin dependency for a MainActivity, choosing the class by an integer variant fixed at
 * construction; each no-argument call repeats the lookup. Every variant except 1 goes through
 * resolveViewModel with the activity's ViewModelStore, default creation extras and Koin scope, and
 * a null qualifier and key, so variants naming the same class pass identical arguments. Variant 1
 * instead asks the scope directly for StoreReviewChecker, outside any ViewModelStore. Any variant
 * outside 0 to 28 falls through to KeepOrCancelOrderUseCase.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.compose.callback

import app.billing2.BillingViewModel
import app.checkin.CheckInViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.notification.NotificationViewModel
import app.order.viewmodel.KeepOrCancelOrderUseCase
import app.player.state.PlayerStateViewModel
import app.prediction.EditPartnerViewModel
import app.rank.viewmodel.RankViewModel
import app.review2.StoreReviewChecker
import app.live.room.LiveRoomViewModel
import app.mirelia.AlleriaViewModel
import app.ui.player.HealerAudioViewModel
import app.viewmodel.ProfileViewModel2
import org.koin.androidx.viewmodel.resolveViewModel
import com.dormeren.app.ui.home.MainActivity
import kotlin.jvm.internal.Lambda

/** Resolves the view model (or, for variant 1, the dependency) selected by [variant] for [activity]. */
class ViewModelFactoryLambda(@JvmField val activity: MainActivity, @JvmField val variant: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Nothing is cached here; any reuse of instances is left to the activity's ViewModelStore and
     * the Koin scope.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Classes repeat across variants: NotificationViewModel for 0, 9 and 23; LiveRoomViewModel
        // for 2, 3, 5, 13 and 15; ProfileViewModel2 for 4, 14 and 27; BillingViewModel for 6, 7,
        // 8, 10 and 28. Negative values also reach the fallback branch.
        when (variant) {
            // The activity's viewModelStore and defaultViewModelCreationExtras are read on each
            // call rather than captured at construction.
            0 -> return resolveViewModel(NotificationViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            // Plain scope get with no qualifier or parameters, so the result is not tied to the
            // activity's ViewModelStore; if StoreReviewChecker has no definition in the scope,
            // Koin throws rather than returning null.
            1 -> return activity.getKoinScope().get(StoreReviewChecker::class, null, null)
            2 -> return resolveViewModel(LiveRoomViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            3 -> return resolveViewModel(LiveRoomViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            4 -> return resolveViewModel(ProfileViewModel2::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            5 -> return resolveViewModel(LiveRoomViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            6 -> return resolveViewModel(BillingViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            7 -> return resolveViewModel(BillingViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            8 -> return resolveViewModel(BillingViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            9 -> return resolveViewModel(NotificationViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            10 -> return resolveViewModel(BillingViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            // RankViewModel is resolved by variants 11 and 12 only, with identical arguments.
            11 -> return resolveViewModel(RankViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            12 -> return resolveViewModel(RankViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            13 -> return resolveViewModel(LiveRoomViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            14 -> return resolveViewModel(ProfileViewModel2::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            15 -> return resolveViewModel(LiveRoomViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            // HealerAudioViewModel for 16 and 17; both lines are identical, so choosing either
            // gives the same lookup.
            16 -> return resolveViewModel(HealerAudioViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            17 -> return resolveViewModel(HealerAudioViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            // Variants 18, 20, 21 and 22 all resolve AlleriaViewModel, while 19 alone resolves
            // EditPartnerViewModel.
            18 -> return resolveViewModel(AlleriaViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            19 -> return resolveViewModel(EditPartnerViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            20 -> return resolveViewModel(AlleriaViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            21 -> return resolveViewModel(AlleriaViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            22 -> return resolveViewModel(AlleriaViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            23 -> return resolveViewModel(NotificationViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            // PlayerStateViewModel for 24 and 25, again with identical arguments.
            24 -> return resolveViewModel(PlayerStateViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            25 -> return resolveViewModel(PlayerStateViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            // CheckInViewModel is reached only through variant 26.
            26 -> return resolveViewModel(CheckInViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            27 -> return resolveViewModel(ProfileViewModel2::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            // 28 is the last explicit case; any larger value resolves KeepOrCancelOrderUseCase
            // through the same resolveViewModel path used for the view models.
            28 -> return resolveViewModel(BillingViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
            else -> return resolveViewModel(KeepOrCancelOrderUseCase::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope())
        }
    }
}
