/*
 * Resolves a Koin-managed ViewModel for a fragment or dialog, picking the fragment type, the type
 * of the owner-supplying lambda and the ViewModel class from an integer case index. Each instance
 * holds the fragment as target and a zero-argument lambda as payload. Invoking the instance calls
 * the payload to get a ViewModelStoreOwner, then asks Koin's resolveViewModel for the chosen class
 * using that owner's store and the fragment's Koin scope. The owner is looked up only when invoke
 * runs, not at construction. The file-level suppressions let this code call Koin members that are
 * marked internal or are otherwise not visible.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.text

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.dormeren.app.ui.live.ApplyCoHostListDialogFragment
import com.dormeren.app.ui.live.AudienceListDialog
import com.dormeren.app.ui.live.AutoScrollLiveCoverFragment
import com.dormeren.app.ui.live.BaseLiveFragment
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.live.SummaryOfEndedLiveFragment
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.message.ConversationListFragment
import com.dormeren.app.ui.post.create.AlbumPagerFragment
import com.dormeren.app.ui.post.create.CreatePostAlbumFragment
import com.dormeren.app.ui.post.create.CreatePostCameraFragment
import com.dormeren.app.ui.search.SearchFragment
import com.dormeren.app.ui.search.SearchResultFragment
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.dispatch.FragmentActivityProvider
import app.search.SearchResultActivityLambda
import app.live2.ActivityLookupLambda
import app.live2.ProfileDialogActivityGetter
import app.live2.FragmentSupplier
import app.ui.album.ActivityOwnerLambda as SwitchLambda
import kotlin.jvm.functions.Function0

/**
 * Zero-argument function object whose three fields fix one resolution. Target is the fragment that
 * supplies the Koin scope and, in some cases, the creation extras. Payload is the lambda that
 * yields the ViewModelStoreOwner. CaseIndex picks the casts and the ViewModel class. Target and
 * payload must match the types the chosen case casts to, or invoke fails with a cast exception.
 */
@OptIn(KoinInternalApi::class)
class SwitchableLambda(
    @JvmField val target: Any?,
    @JvmField val payload: Any,
    @JvmField val caseIndex: Int
) : Function0<Any?> {
    /**
     * Returns the resolved ViewModel. Resolution goes through the owner's ViewModelStore, so a
     * later call that reaches the same owner for the same class gets the instance already held
     * there rather than a new one.
     */
    override fun invoke(): Any? {
            // Any index not listed below falls to the else branch, including 0, 7, 8, 24 to 28 and
            // negative values. For example, caseIndex 7 casts its payload to the album owner
            // lambda and its target to ConversationListFragment.
            when (caseIndex) {
            // kind 0: Compose text-field internals, left out (can't compile; README)
            // ViewModel cases share one rule: the store comes from the owner the payload returns,
            // creation extras come from that owner when it is a ComponentActivity and otherwise
            // from the fragment, so a non-activity owner still gets fragment extras.
            1 -> {
                // The payload lambda is called fresh on every invoke, and its result is cast to
                // ViewModelStoreOwner, so a result of any other type throws on that cast.
                val p = payload as SwitchLambda
                val f = target as AlbumPagerFragment
                val owner = p.invoke() as ViewModelStoreOwner
                // CreatePostViewModel lives in the owner's store. When the payloads of cases 1 and
                // 2 return the same owner, the pager and album fragments share one instance.
                return ((resolveViewModel(
  app.post.publish.CreatePostViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            2 -> {
                val p = payload as SwitchLambda
                val f = target as CreatePostAlbumFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.post.publish.CreatePostViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            3 -> {
                val p = payload as SwitchLambda
                val f = target as CreatePostCameraFragment
                val owner = p.invoke() as ViewModelStoreOwner
                // The camera fragment resolves PublishViewModel rather than the
                // CreatePostViewModel used by the two album cases, through the same owner and
                // extras rule.
                return ((resolveViewModel(
  app.post.publish.PublishViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            4 -> {
                val p = payload as SwitchLambda
                val f = target as SearchFragment
                val owner = p.invoke() as ViewModelStoreOwner
                // Cases 4 and 5 both resolve SearchViewModel but take their owner from different
                // payload types. They share an instance only if both payloads return the same
                // owner.
                return ((resolveViewModel(
  app.search.viewmodel.SearchViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            5 -> {
                // The search result fragment gets its owner from SearchResultActivityLambda
                // instead of the album owner lambda used by case 4.
                val p = payload as SearchResultActivityLambda
                val f = target as SearchResultFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.search.viewmodel.SearchViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            6 -> {
                val p = payload as SearchResultActivityLambda
                val f = target as SearchResultFragment
                // Only the store comes from the owner here. The extras are always the fragment's
                // own, even when the owner is a ComponentActivity, since no activity check is
                // made.
                return ((resolveViewModel(
  app.data.repo.FriendshipViewModel::class,
  (p.invoke() as ViewModelStoreOwner).viewModelStore,
  extras = f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            // kind 7: Compose layout-node placement internals, left out (can't compile; README)
            // kind 8: Compose lookahead internals, left out (can't compile; README)
            9 -> {
                // This cast only checks that the payload is a zero-argument function. A payload of
                // another kind fails here, and a function whose result is not an owner fails on
                // the next cast.
                val p = payload as () -> Any?
                val f = target as ApplyCoHostListDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            10 -> {
                // Same fragment and payload types as case 9, but this case resolves
                // LiveRoomViewModel2, so one dialog can hold one instance of each room ViewModel
                // in the same owner store.
                val p = payload as () -> Any?
                val f = target as ApplyCoHostListDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            11 -> {
                // The audience list dialog resolves LiveRoomViewModel2 through the album owner
                // lambda type. With the same owner, it meets the instance of cases 10, 14, 18 and
                // 19.
                val p = payload as SwitchLambda
                val f = target as AudienceListDialog
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            12 -> {
                // FragmentActivityProvider supplies the owner for the auto-scrolling cover
                // fragment, which resolves LiveRoomViewModel.
                val p = payload as FragmentActivityProvider
                val f = target as AutoScrollLiveCoverFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            13 -> {
                val p = payload as ActivityLookupLambda
                // The star projection accepts any BaseLiveFragment subclass with any type
                // argument. Cases 13 and 14 differ only in which room ViewModel class they
                // resolve.
                val f = target as BaseLiveFragment<*>
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            14 -> {
                val p = payload as ActivityLookupLambda
                val f = target as BaseLiveFragment<*>
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            15 -> {
                val p = payload as SwitchLambda
                val f = target as LiveGiftPlayerFragment
                val owner = p.invoke() as ViewModelStoreOwner
                // The gift player fragment resolves LiveChatViewModel, the only chat ViewModel
                // class in this switch, through the usual owner and extras rule.
                return ((resolveViewModel(
  uh.LiveChatViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            16 -> {
                // Cases 16 to 19 all take a ProfileDialogFragment and a
                // ProfileDialogActivityGetter and differ only in the class resolved. Case 16
                // resolves FriendshipViewModel, 17 resolves LiveRoomViewModel, and both 18 and 19
                // resolve LiveRoomViewModel2.
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                // Unlike case 6, which also resolves FriendshipViewModel, this case applies the
                // activity check, so an activity owner supplies its own extras.
                return ((resolveViewModel(
  app.data.repo.FriendshipViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            17 -> {
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            18 -> {
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            19 -> {
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            20 -> {
                val p = payload as SwitchLambda
                val f = target as SummaryOfEndedLiveFragment
                // The ended-live summary resolves LiveRoomViewModel. When its owner is the same
                // one used by the other LiveRoomViewModel cases, it reads the state stored there.
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            21 -> {
                // Cases 21 to 23 take their owner from FragmentSupplier. Like case 6, they always
                // pass the fragment's own creation extras and never the owner's.
                val p = payload as FragmentSupplier
                val f = target as UpcomingLiveFragment
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  (p.invoke() as ViewModelStoreOwner).viewModelStore,
  extras = f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            22 -> {
                val p = payload as FragmentSupplier
                val f = target as UpcomingLiveFragment
                // HealerBookingViewModel is resolved in the store of whatever owner
                // FragmentSupplier returns, alongside the LiveRoomViewModel of case 21.
                return ((resolveViewModel(
  app.booking2.HealerBookingViewModel::class,
  (p.invoke() as ViewModelStoreOwner).viewModelStore,
  extras = f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            23 -> {
                // Here the target is cast before the payload, so a wrong target type throws before
                // the payload is checked.
                val f = target as UpcomingLiveFragment
                val p = payload as FragmentSupplier
                return ((resolveViewModel(
  app.healer.report.ProfileViewModel::class,
  (p.invoke() as ViewModelStoreOwner).viewModelStore,
  extras = f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
            // kind 24: AndroidComposeView internals, left out (can't compile; README)
            // kind 25: AndroidComposeView view-holder internals, left out (can't compile; README)
            // kind 26: Compose accessibility/drag internals, left out (can't compile; README)
            // kind 27: Compose attach-state internals, left out (can't compile; README)
            // kind 28: Compose lifecycle-observer internals, left out (can't compile; README)
            else -> {
                // This fallback handles every index not matched above and resolves
                // ConversationListViewModel. A target or payload of another type, which is what an
                // unlisted index usually brings, ends in a cast exception rather than a null
                // result.
                val p = payload as SwitchLambda
                val f = target as ConversationListFragment
                val owner = p.invoke() as ViewModelStoreOwner
                // Extras follow the shared rule: they come from the owner when it is a
                // ComponentActivity, and otherwise from the conversation list fragment.
                return ((resolveViewModel(
  app.conversation.ConversationListViewModel::class,
  owner.viewModelStore,
  extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  scope = f.getKoinScope()
)))
            }
        }
    }
}
