/*
 * Packs many small zero-argument callbacks into one class: an integer case index picks which body
 * runs, and two untyped slots carry that body's inputs. Most cases build a ViewModel through
 * Koin's resolveViewModel. They take the ViewModelStore either from whatever owner a provider
 * lambda returns or from a fragment held by a holder, and they scope the lookup to the target
 * fragment's Koin scope. The other cases drive UI state: one gates a sheet expansion behind the
 * sheet state's confirmValueChange and launches it as a coroutine, one forwards a value to a
 * channel, one feeds a mapped slider value into progress state, and one walks a hash set's
 * metadata to pass each stored element to a consumer. Every cast throws ClassCastException if
 * target or source does not match the types the chosen case expects.
 */
package app.compose.callback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.channel.ChannelCompanion
import app.booking2.HealerBookingViewModel
import app.coroutine.CoroutineLauncher
import app.coroutine.CoroutineScopeWrapper
import app.data.nation.LiveDataHolder
import app.data.repo.FriendshipViewModel
import app.data.repo.UserViewModel
import app.dispatch.FragmentActivityProvider
import app.feedback2.FeedbackViewModel
import app.fragment.holder.FragmentHolder
import app.healer.handlers.FragmentAccessor
import app.healer.report.ProfileViewModel
import app.live.room.LiveEditViewModel
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.media.MediaSliderState
import app.media.MediaValueMapper
import app.media.SliderHolder
import app.notification.NotificationViewModel
import app.order.viewmodel.OrderViewModel
import app.prediction.TarotViewModel
import app.bind.BindEmailViewModel
import uh.LiveChatViewModel
import app.profile.ui.EditProfileContextProvider
import app.profile.ui.RequireActivityLambda
import app.sheet.ExpandSheetLambda
import app.sheet.SheetController
import app.sheet.SheetValue
import app.support.FragmentProvider
import app.support.ObjectSetHolder
import app.util.scatter.ScatterBase
import app.util.scatter.ScatterSet
import app.viewmodel.PostViewModel
import app.viewmodel.ProfileViewModel as AccountProfileViewModel
import com.dormeren.app.feat.nationCode.NationCodeFragment
import com.dormeren.app.feat.user.SearchUserDialog
import com.dormeren.app.ui.feedback.FeedBackInputDialogFragment
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.live.luckyDraw.LuckyDrawFragment
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment
import com.dormeren.app.ui.notification.NotificationListFragment
import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import com.dormeren.app.ui.order.EditLiveDialogFragment
import com.dormeren.app.ui.order.OrdersFragment
import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.dormeren.app.ui.order.StartASessionDialogFragment
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.dormeren.app.ui.predictions.tarot.TarotCardInfoDialog
import com.dormeren.app.ui.predictions.tarot.TarotResultDialogFragment
import com.dormeren.app.ui.profile.EditEmailInputFragment
import com.dormeren.app.ui.profile.EditProfileFragment
import com.dormeren.app.ui.profile.FavoriteHealersFragment
import com.dormeren.app.ui.profile.FavoritePostsFragment
import com.dormeren.app.ui.profile.FollowListFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * target and source are stored as Any? and only get types inside invoke, so the pairing of index
 * to argument types lives entirely where the instance is built. caseIndex values from 0 to 28 pick
 * a named branch, and any other value, negative ones included, falls into the final
 * PublicProfileFragment branch.
 */
@OptIn(KoinInternalApi::class)
class CallbackLambda(
    val target: Any?,
    val source: Any?,
    val caseIndex: Int,
) : () -> Any? {

    /**
     * Returns whatever the chosen branch yields: a ViewModel for the resolving branches, true for
     * the sheet branch, and Unit for the channel, slider and set branches, so callers that need a
     * typed result must cast it.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Activity-shared pattern: the provider lambda is invoked on each call to get the
                // owner, and the ViewModel lives in that owner's store, so fragments resolving the
                // same class against the same owner receive the same instance.
                val owner = (source as FragmentActivityProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                // Extras come from the owner only when it is a ComponentActivity; for any other
                // owner the as? cast yields null and the fragment's own default extras are used
                // instead.
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as NotificationListFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                // The Koin scope is the target fragment's even when the store belongs to the
                // activity, so scoped dependencies come from the fragment while the ViewModel's
                // lifetime follows the store owner.
                resolveViewModel(NotificationViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            1 -> {
                val controller = target as SheetController
                // confirmValueChange acts as a veto: if it rejects PartiallyExpanded, no coroutine
                // is launched.
                if (controller.state.confirmValueChange(SheetValue.PartiallyExpanded)) {
                    // The expansion runs asynchronously in the wrapped scope, so invoke returns
                    // before the sheet has moved; ExpandSheetLambda gets the controller and a null
                    // second argument.
                    CoroutineLauncher.launch(source as CoroutineScopeWrapper, null, null, ExpandSheetLambda(controller, null), 3)
                }
                // true is returned whether or not the change was confirmed, so a caller cannot use
                // the result to tell if expansion started.
                true
            }

            2 -> {
                // Same activity-shared pattern as branch 0, but the owner comes from a
                // FragmentHolder invoked as a function.
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                // Branches 2 and 3 both serve LuckyDrawFragment but resolve different ViewModel
                // classes from different provider types, so the index alone decides which one a
                // call yields.
                val fragment = target as LuckyDrawFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(LiveRoomViewModel2::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            3 -> {
                val owner = (source as FragmentActivityProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as LuckyDrawFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(LiveRoomViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            4 -> {
                (target as ChannelCompanion).send(source)
                Unit
            }

            5 -> {
                val state = target as MediaSliderState
                val holder: SliderHolder = state.holder
                val mapper: MediaValueMapper = state.mapper()
                // The mapper turns the raw source value into a Float; a NaN result marks a value
                // that must not reach the holder's progress.
                val value = mapper.map(source)
                // Example: if the map gives 0.4, progress becomes 0.4, peak is reset to 0 and any
                // pending value is cleared; if it gives NaN, progress, peak and the pending value
                // keep their old contents.
                if (!value.isNaN()) {
                    val holderState = holder.state
                    holderState.progress.setValue(value)
                    holderState.peak.setValue(0.0f)
                    state.setPendingValue(null)
                }
                // The current value is stored in both outcomes, so the state records the latest
                // raw input even when the holder was left untouched.
                state.setCurrentValue(source)
                Unit
            }

            6 -> {
                // Own-store pattern: the store comes from the holder's fragment, cast to the same
                // dialog type as the target, so the ViewModel belongs to that fragment rather than
                // the activity, and only the fragment's own extras are used, with no activity
                // fallback.
                val viewModelStore = ((source as FragmentHolder).fragment as BuyAgainOrChangeDialogFragment).viewModelStore
                val fragment = target as BuyAgainOrChangeDialogFragment
                resolveViewModel(HealerBookingViewModel::class, viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            7 -> {
                val viewModelStore = ((source as FragmentHolder).fragment as EditLiveDialogFragment).viewModelStore
                val fragment = target as EditLiveDialogFragment
                resolveViewModel(LiveEditViewModel::class, viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            8 -> {
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                // Branches 8 and 9 resolve the same OrderViewModel class against their owners;
                // when both providers return the same activity, both fragments share one instance.
                val fragment = target as OrdersFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(OrderViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            9 -> {
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as ServiceOrdersFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(OrderViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            10 -> {
                // Unlike branch 3, LiveRoomViewModel here lives in the dialog's own store, so it
                // is a separate instance from any activity-level one.
                val viewModelStore = ((source as FragmentHolder).fragment as StartASessionDialogFragment).viewModelStore
                val fragment = target as StartASessionDialogFragment
                resolveViewModel(LiveRoomViewModel::class, viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            11 -> {
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                // Branches 11 to 14 all resolve TarotViewModel from their providers' owners, so
                // these four screens share one instance only when their owners are the same
                // activity.
                val fragment = target as AiSpreadFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(TarotViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            12 -> {
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as NorleNiaFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(TarotViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            13 -> {
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as TarotCardInfoDialog
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(TarotViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            14 -> {
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as TarotResultDialogFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(TarotViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            15 -> {
                val owner = (source as FragmentHolder).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                // Branches 15 and 20 both resolve LiveChatViewModel, for LiveOneOnOneFragment and
                // RadioLiveChatFragment respectively.
                val fragment = target as LiveOneOnOneFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(LiveChatViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            16 -> {
                // Reads the set's metadata directly: each Long packs one byte per slot for eight
                // slots, and elements holds the values at matching positions, so slot s of group g
                // sits at index g * 8 + s.
                val set: ScatterBase = target as ScatterSet
                val elements = set.elements
                val metadata = set.metadata
                // lastIndex is the last metadata word scanned, so the array's final word is never
                // read; with fewer than two words the loop is skipped and nothing is delivered.
                val lastIndex = metadata.size - 2
                // Walks the metadata groups and hands every occupied slot's element to the holder.
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Skips a group only when every byte has its high bit set and its lowest
                        // bit clear: inverting and shifting left by 7 moves each byte's negated
                        // lowest bit into its own high bit, and the mask keeps only high bits. A
                        // group with any byte below 128, or any byte with both bits set, is
                        // scanned.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // slotCount is 8 for each group before lastIndex and 7 for lastIndex
                            // itself: for group 2 with lastIndex 3, 2 - 3 = -1 inverts to 0 and
                            // shifts to 0, giving 8; for group 3 the difference 0 inverts to -1,
                            // whose sign bit shifted down gives 1, so 8 - 1 = 7.
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte under 128, its high bit clear, marks an occupied
                                // slot; only those elements reach the ObjectSetHolder, in slot
                                // order.
                                if ((slots and 0xFFL) < 128L) {
                                    val element = elements[(group shl 3) + slot]
                                    (source as ObjectSetHolder).accept(element)
                                }
                                // Shifting right by 8 brings the next slot's byte into the low
                                // position; the sign extension from shr only fills bytes that are
                                // never examined within this group.
                                slots = slots shr 8
                            }
                            // A short count only happens at lastIndex, so this ends the walk after
                            // the last group's seventh slot; a skipped last group ends through the
                            // check below instead.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                Unit
            }

            17 -> {
                val owner = (source as FragmentProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as NationCodeFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(LiveDataHolder::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            18 -> {
                // Own-store pattern: UserViewModel lives in the SearchUserDialog's own store and
                // is cleared along with it.
                val viewModelStore = ((source as FragmentProvider).fragment as SearchUserDialog).viewModelStore
                val fragment = target as SearchUserDialog
                resolveViewModel(UserViewModel::class, viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            19 -> {
                val owner = (source as FragmentProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as FeedBackInputDialogFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(FeedbackViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            20 -> {
                val owner = (source as FragmentProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as RadioLiveChatFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(LiveChatViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            21 -> {
                val owner = (source as FragmentProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as EditEmailInputFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                // Branches 21 and 22 resolve BindEmailViewModel for two different fragments; when
                // their owners are the same activity they share one instance, so state held in it
                // is visible from both.
                resolveViewModel(BindEmailViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            22 -> {
                val owner = (source as EditProfileContextProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as EditProfileFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(BindEmailViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            23 -> {
                // The holder's fragment is used here without a cast, unlike the other own-store
                // branches; the ViewModel imported as AccountProfileViewModel lives in that
                // fragment's store, while branch 22 for the same fragment uses an owner-level
                // store.
                val viewModelStore = (source as EditProfileContextProvider).fragment.viewModelStore
                val fragment = target as EditProfileFragment
                resolveViewModel(AccountProfileViewModel::class, viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            24 -> {
                val owner = (source as RequireActivityLambda).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                // Branches 24 and 25 both take the owner from a RequireActivityLambda, giving
                // FavoriteHealersFragment two ViewModels from the store of whatever owner it
                // returns.
                val fragment = target as FavoriteHealersFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(PostViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            25 -> {
                val owner = (source as RequireActivityLambda).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                val fragment = target as FavoriteHealersFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(FriendshipViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            26 -> {
                val owner = (source as FragmentProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                // PostViewModel is resolved here as in branch 24, so FavoritePostsFragment and
                // FavoriteHealersFragment share one instance when both owners are the same
                // activity.
                val fragment = target as FavoritePostsFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(PostViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            27 -> {
                // FriendshipViewModel here lives in FollowListFragment's own store, so it is a
                // separate instance from the owner-level one in branch 25.
                val viewModelStore = ((source as FragmentProvider).fragment as FollowListFragment).viewModelStore
                val fragment = target as FollowListFragment
                resolveViewModel(FriendshipViewModel::class, viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }

            28 -> {
                val owner = (source as FragmentActivityProvider).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activityExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                // Branch 28 and the else branch both serve PublicProfileFragment:
                // LiveRoomViewModel comes from the owner the provider returns, while the
                // ProfileViewModel from app.healer.report lives in the fragment's own store.
                val fragment = target as PublicProfileFragment
                val extras = activityExtras ?: fragment.defaultViewModelCreationExtras
                resolveViewModel(LiveRoomViewModel::class, viewModelStore, extras = extras, scope = fragment.getKoinScope())
            }

            else -> {
                // As the fallback, this branch also runs for any unlisted index, so a wrong index
                // reaches these casts and fails there rather than being reported as an unknown
                // case.
                val viewModelStore = (source as FragmentAccessor).fragment.viewModelStore
                val fragment = target as PublicProfileFragment
                resolveViewModel(ProfileViewModel::class, viewModelStore, extras = fragment.defaultViewModelCreationExtras, scope = fragment.getKoinScope())
            }
        }
    }
}
