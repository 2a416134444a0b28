/*
 * SortKey is a function object that, when invoked, either returns a view model resolved through
 * Koin or pops a navigation back-stack entry, depending on caseIndex. In most cases target is the
 * screen that supplies the creation extras and Koin scope, and source is a provider lambda that is
 * called to get the ViewModelStoreOwner. resolveViewModel looks the class up in that owner's
 * store, so calls that reach the same store and class get one instance back. Each invoke redoes
 * the casts, and a mismatched target or source type fails with ClassCastException. The file-level
 * opt-in allows calls to declarations marked with Koin's internal-API annotation.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.healer.report.AvailabilityViewModel
import app.billing2.BillingViewModel
import app.booking2.HealerBookingViewModel
import app.booking2.HealingViewModel
import app.booking.FragmentProvider
import app.healer.handlers.FragmentAccessor
import schedule.ScheduleCalendarViewModel
import app.flow3.PostCommentViewModel
import app.live.controls.RequireActivityLambda
import owners.StoreOwnerProvider as FragmentOwnerProvider
import live.feed.LiveViewModel
import app.gift.GiftViewModel
import org.koin.android.ext.android.getKoinScope
import app.callback.LocationViewModel
import app.login.LoginViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import owners.StoreOwnerProvider
import app.post.publish.PublishViewModel
import app.data.repo.FriendshipViewModel
import app.report2.ReportViewModel
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.dispatch.FragmentActivityProvider
import org.koin.androidx.viewmodel.resolveViewModel
import com.dormeren.app.feat.gift.GiftPanelDialog
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.healer.availability.AvailabilityAddFragment
import com.dormeren.app.ui.healer.availability.AvailabilityFragment
import com.dormeren.app.ui.healer.availability.AvailabilityTimeAddDialogFragment
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.healer.bookSessions.SelectAvailabilityTimeDialogFragment
import com.dormeren.app.ui.home.v2.live.HomeLiveFragment
import com.dormeren.app.ui.live.videoLive.MicControllerDialogFragment
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.login.LoginVerificationFragment
import com.dormeren.app.ui.payment.PaymentUnSubscribeFragment
import com.dormeren.app.ui.payment.TopUpStarsDialog
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import com.dormeren.app.ui.post.EditPostFragment
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.report.ReportDescriptionFragment
import com.dormeren.app.ui.schedule.ScheduleCalendarFragment

/**
 * Shared lazy provider; [caseIndex] selects which value is produced from [target] and [source].
 */
class SortKey(val target: Any?, val source: Any?, val caseIndex: Int) : () -> Any? {
    /**
     * Nothing is cached here; the view model store does the caching. Both the key and the
     * qualifier are passed as null, so each store holds at most one instance per class, and an
     * index with no branch reaches the else and throws.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Cases 0 to 2 call the FragmentAccessor to get the store holder, but always take the
        // extras and Koin scope from the PublicProfileFragment target. The three classes are
        // therefore kept side by side in whatever store the accessor returns.
        0 -> resolveViewModel(FriendshipViewModel::class, (source as FragmentAccessor)().viewModelStore, null, (target as PublicProfileFragment).defaultViewModelCreationExtras, null, (target as PublicProfileFragment).getKoinScope())
        // This HealerBookingViewModel is the same instance as in cases 14 and 16 only when all
        // three resolve against the same store.
        1 -> resolveViewModel(HealerBookingViewModel::class, (source as FragmentAccessor)().viewModelStore, null, (target as PublicProfileFragment).defaultViewModelCreationExtras, null, (target as PublicProfileFragment).getKoinScope())
        // This PostCommentViewModel is a different instance from case 26 unless the accessor
        // returns that dialog's own store.
        2 -> resolveViewModel(PostCommentViewModel::class, (source as FragmentAccessor)().viewModelStore, null, (target as PublicProfileFragment).defaultViewModelCreationExtras, null, (target as PublicProfileFragment).getKoinScope())
        // cases 3 and 4 (the mic controller dialog's live room view models): moved to handlers/MicControllerViewModels.kt
        // Cases 5, 6 and 7 resolve AvailabilityViewModel from the same activity store, so these
        // three screens receive one shared instance while that activity lives.
        5 -> ((source as FragmentActivityProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(AvailabilityViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as AvailabilityAddFragment).defaultViewModelCreationExtras, null, (target as AvailabilityAddFragment).getKoinScope()) }
        // In the let-based cases, the provider's result is cast to ViewModelStoreOwner. Extras
        // come from the owner when it is a ComponentActivity; if the owner is a plain fragment,
        // they come from target instead. The Koin scope is always the target's, so an
        // activity-owned instance is still built from the screen's scope.
        6 -> ((source as FragmentActivityProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(AvailabilityViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as AvailabilityFragment).defaultViewModelCreationExtras, null, (target as AvailabilityFragment).getKoinScope()) }
        7 -> ((source as FragmentActivityProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(AvailabilityViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as AvailabilityTimeAddDialogFragment).defaultViewModelCreationExtras, null, (target as AvailabilityTimeAddDialogFragment).getKoinScope()) }
        // FragmentOwnerProvider is an import alias of StoreOwnerProvider, so cases 8, 9 and 19 use
        // the same provider type as the other StoreOwnerProvider cases. These BillingViewModel
        // screens share one instance when their providers return the same owner.
        8 -> ((source as FragmentOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(BillingViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as PaymentUnSubscribeFragment).defaultViewModelCreationExtras, null, (target as PaymentUnSubscribeFragment).getKoinScope()) }
        // Case 9 only changes which dialog supplies the fallback extras and scope.
        9 -> ((source as FragmentOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(BillingViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as TopUpStarsDialog).defaultViewModelCreationExtras, null, (target as TopUpStarsDialog).getKoinScope()) }
        // ReportViewModel is tied to the owner from the activity provider, so it outlives
        // ReportDescriptionFragment while that owner lives.
        10 -> ((source as FragmentActivityProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(ReportViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as ReportDescriptionFragment).defaultViewModelCreationExtras, null, (target as ReportDescriptionFragment).getKoinScope()) }
        // case 11 (Compose lazy-list nearest-range snapshot, library internal) left out (can't compile; README)
        // Cases 12 and 26 cast the fragment behind source to the same class as target, so the
        // store owner must be that exact screen type.
        12 -> resolveViewModel(LiveViewModel::class, ((source as StoreOwnerProvider)() as HomeLiveFragment).viewModelStore, null, (target as HomeLiveFragment).defaultViewModelCreationExtras, null, (target as HomeLiveFragment).getKoinScope())
        // case 13 (Compose pager nearest-range snapshot, library internal) left out (can't compile; README)
        14 -> resolveViewModel(HealerBookingViewModel::class, ((source as FragmentProvider)() as BookASessionReportBottomDialogFragment).viewModelStore, null, (target as BookASessionReportBottomDialogFragment).defaultViewModelCreationExtras, null, (target as BookASessionReportBottomDialogFragment).getKoinScope())
        // Cases 14 and 15 both use the dialog's own store. Because the stores are keyed by class,
        // that store ends up holding two instances, one HealerBookingViewModel and one
        // HealingViewModel.
        15 -> resolveViewModel(HealingViewModel::class, ((source as FragmentProvider)() as BookASessionReportBottomDialogFragment).viewModelStore, null, (target as BookASessionReportBottomDialogFragment).defaultViewModelCreationExtras, null, (target as BookASessionReportBottomDialogFragment).getKoinScope())
        // When the provider returns the activity, this call gets the activity's
        // HealerBookingViewModel, not one private to the dialog.
        16 -> ((source as StoreOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(HealerBookingViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as SelectAvailabilityTimeDialogFragment).defaultViewModelCreationExtras, null, (target as SelectAvailabilityTimeDialogFragment).getKoinScope()) }
        // The LocationViewModel lives exactly as long as the owner that StoreOwnerProvider
        // returns.
        17 -> ((source as StoreOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(LocationViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as LocationPickerDialog).defaultViewModelCreationExtras, null, (target as LocationPickerDialog).getKoinScope()) }
        // case 18 (Compose bring-into-view default rect, library internal) left out (can't compile; README)
        19 -> ((source as FragmentOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(BillingViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as UnlockFeatureDialog).defaultViewModelCreationExtras, null, (target as UnlockFeatureDialog).getKoinScope()) }
        // Case 20 resolves no view model; its side effect is the reason it is called. Passing
        // false for saveState to NavigatorState.pop removes the entry without keeping its state
        // for a later restore.
        20 -> {
            (target as NavigatorState).pop(source as NavBackStackEntry, false)
            // Returning Unit gives this branch a value, as the when expression must yield Any?.
            Unit
        }
        // case 21 (WorkManager constraint-tracker listener removal, library internal) left out (can't compile; README)
        22 -> ((source as StoreOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(GiftViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as GiftPanelDialog).defaultViewModelCreationExtras, null, (target as GiftPanelDialog).getKoinScope()) }
        // Cases 23 and 24 both request LoginViewModel. The phone and verification screens see the
        // same state only if their providers return the same owner.
        23 -> ((source as StoreOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(LoginViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as LoginPhoneFragment).defaultViewModelCreationExtras, null, (target as LoginPhoneFragment).getKoinScope()) }
        // Only the class of the fallback screen differs from case 23.
        24 -> ((source as StoreOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(LoginViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as LoginVerificationFragment).defaultViewModelCreationExtras, null, (target as LoginVerificationFragment).getKoinScope()) }
        // The PublishViewModel's lifetime follows the provided owner, not EditPostFragment itself.
        25 -> ((source as StoreOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(PublishViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as EditPostFragment).defaultViewModelCreationExtras, null, (target as EditPostFragment).getKoinScope()) }
        // The owner here is the dialog's own store, so the comments state goes away when that
        // store is cleared.
        26 -> resolveViewModel(PostCommentViewModel::class, ((source as StoreOwnerProvider)() as PostCommentsDialog).viewModelStore, null, (target as PostCommentsDialog).defaultViewModelCreationExtras, null, (target as PostCommentsDialog).getKoinScope())
        // This is the last index with a branch. Any other caseIndex reaches the else and throws
        // ClassCastException with the index in its message, for example "case 40".
        27 -> ((source as StoreOwnerProvider)() as ViewModelStoreOwner).let { owner -> resolveViewModel(ScheduleCalendarViewModel::class, owner.viewModelStore, null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: (target as ScheduleCalendarFragment).defaultViewModelCreationExtras, null, (target as ScheduleCalendarFragment).getKoinScope()) }
        // case 28 (Compose BasicTextField value-sync lambda, library internal) left out (can't compile; README)
        // else (Compose text's link-annotation rebuild, library internal) left out (can't compile; README)
        else -> throw ClassCastException("case $caseIndex")
    }


}
