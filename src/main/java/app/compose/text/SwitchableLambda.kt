@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.text

import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import androidx.lifecycle.Lifecycle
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
import app.scope.getSearchResultParamsAttached
import app.dispatch.FragmentActivityProvider
import app.search.SearchResultActivityLambda
import app.live2.ActivityLookupLambda
import app.live2.ProfileDialogActivityGetter
import app.live2.ActivityProvider
import app.live2.FragmentSupplier
import app.ui.album.SwitchLambda
import app.compose.textvalue.TextValueChange
import app.compose.textvalue.TextValueHolder
import app.layout.PlacementReceiver
import app.layout.PlacementOwner
import app.layout.LayoutHolder
import app.layout.DragState
import app.layout.NodeOwners
import app.layout.OffsetMath
import app.layout.RefHolder
import app.layout.LookaheadPlacer
import app.layout.LookaheadHandle
import app.layout.AccessibilityHelper
import app.layout.NodeEntry
import app.layout.AttachStateListener
import app.lifecycle.LifecycleObserverHolder
import kotlin.jvm.functions.Function0

/**
 * One Function0 whose behaviour is picked by caseIndex; target and payload are cast per case, so a
 * mismatched pair throws ClassCastException on invoke, not at construction.
 */
class SwitchableLambda(
    @JvmField val target: Any?,
    @JvmField val payload: Any,
    @JvmField val caseIndex: Int
) : Function0<Any?> {
    /**
     * Any caseIndex outside 0..28, including negatives, falls to the else branch and resolves
     * ConversationListViewModel, so an unmatched index fails only by a cast error or by resolving
     * the wrong model.
     */
    override fun invoke(): Any? {
            when (caseIndex) {
            // Sends the holder's valueId to the field's change callback; always reports true.
            0 -> {
                val f = target as TextFieldState
                val p = payload as TextValueHolder
                f.onValueChange.invoke(TextValueChange(p.valueId))
                return true
            }
            // ViewModel cases share one rule: the store comes from the owner the payload returns,
            // creation extras come from that owner when it is a ComponentActivity and otherwise
            // from the fragment, so a non-activity owner still gets fragment extras.
            1 -> {
                val p = payload as SwitchLambda
                val f = target as AlbumPagerFragment
                // The payload must return a ViewModelStoreOwner; any other result throws
                // ClassCastException.
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.post.publish.CreatePostViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            2 -> {
                val p = payload as SwitchLambda
                val f = target as CreatePostAlbumFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.post.publish.CreatePostViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            3 -> {
                val p = payload as SwitchLambda
                val f = target as CreatePostCameraFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.post.publish.PublishViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            4 -> {
                val p = payload as SwitchLambda
                val f = target as SearchFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.search.SearchViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            5 -> {
                val p = payload as SearchResultActivityLambda
                val f = target as SearchResultFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.search.SearchViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            // Unlike case 5, this case reads the owner property directly and always uses the
            // fragment's creation extras.
            6 -> {
                val p = payload as SearchResultActivityLambda
                val f = target as SearchResultFragment
                return ((resolveViewModel(
  app.data.repo.FriendshipViewModel::class,
  p.owner.viewModelStore,
  null, f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            // Places the coordinator using the payload's position, zIndex and either its layer or
            // layer block; a layer takes precedence over a block when both are set.
            7 -> {
                val f = target as LayoutHolder
                val coordinator = f.getCoordinator().lookaheadDelegate
                // without a lookahead placement scope, the owner's scope is used
                val placementScope = coordinator?.placementScope ?: NodeOwners.ownerOf(f.node).placementScope
                val p = payload as PlacementOwner
                val l = p.layerBlock
                val g = p.layer
                if (g != null) {
  val thisP = f.getCoordinator()
  val position = p.position
  val zIndex = p.zIndex
  // prepareToPlace must run before each place call so placement is recorded against the chosen
  // scope.
  PlacementReceiver.prepareToPlace(placementScope, thisP)
  // The position is shifted by the coordinator's own placementOffset before placing.
  thisP.placeWithLayer(OffsetMath.add(position, thisP.placementOffset), zIndex, g)
} else if (l == null) {
  val thisP = f.getCoordinator()
  val position = p.position
  val zIndex = p.zIndex
  PlacementReceiver.prepareToPlace(placementScope, thisP)
  thisP.placeWithBlock(OffsetMath.add(position, thisP.placementOffset), zIndex, null)
} else {
  val thisP = f.getCoordinator()
  val position = p.position
  val zIndex = p.zIndex
  PlacementReceiver.prepareToPlace(placementScope, thisP)
  thisP.placeWithBlock(OffsetMath.add(position, thisP.placementOffset), zIndex, l)
}
                return Unit
            }
            // Runs the stored block with a handle wrapping the payload; if the block is null
            // nothing happens and Unit is still returned.
            8 -> {
                val block = (target as RefHolder).ref.block()
                if (block != null) {
  val c = payload as LookaheadPlacer
  block.invoke(LookaheadHandle(c))
}
                return Unit
            }
            9 -> {
                val p = payload as ActivityProvider
                val f = target as ApplyCoHostListDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            10 -> {
                val p = payload as ActivityProvider
                val f = target as ApplyCoHostListDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            11 -> {
                val p = payload as SwitchLambda
                val f = target as AudienceListDialog
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            12 -> {
                val p = payload as FragmentActivityProvider
                val f = target as AutoScrollLiveCoverFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            13 -> {
                val p = payload as ActivityLookupLambda
                val f = target as BaseLiveFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            14 -> {
                val p = payload as ActivityLookupLambda
                val f = target as BaseLiveFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            15 -> {
                val p = payload as SwitchLambda
                val f = target as LiveGiftPlayerFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.gift.GiftPlayerViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            16 -> {
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.data.repo.FriendshipViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            17 -> {
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            18 -> {
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            // Resolves the same model as case 18 with the same inputs, so both return the instance
            // held in that store.
            19 -> {
                val p = payload as ProfileDialogActivityGetter
                val f = target as ProfileDialogFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel2::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            20 -> {
                val p = payload as SwitchLambda
                val f = target as SummaryOfEndedLiveFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            // Cases 21 to 23 use p.owner's store but always the fragment's extras, never the
            // owner's.
            21 -> {
                val p = payload as FragmentSupplier
                val f = target as UpcomingLiveFragment
                return ((resolveViewModel(
  app.live.room.LiveRoomViewModel::class,
  p.owner.viewModelStore,
  null, f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            22 -> {
                val p = payload as FragmentSupplier
                val f = target as UpcomingLiveFragment
                return ((resolveViewModel(
  app.booking2.HealerBookingViewModel::class,
  p.owner.viewModelStore,
  null, f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            23 -> {
                val f = target as UpcomingLiveFragment
                val p = payload as FragmentSupplier
                return ((resolveViewModel(
  app.healer.report.ProfileViewModel::class,
  p.owner.viewModelStore,
  null, f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
            // Returns whatever the static call yields for this view and key event.
            24 -> {
                val f = target as AndroidComposeView
                return ((AndroidComposeView.c(f, payload as KeyEvent)))
            }
            // Removal from the view, then from both maps: holderToLayoutNode is removed first
            // because its returned node is the key for layoutNodeToHolder. Reordering would leave
            // a stale entry.
            25 -> {
                val f = target as AndroidComposeView
                val p = payload as ViewFactoryHolder
                f.androidViewsHandler.removeViewInLayout(p)
                val layoutNodeToHolder = f.androidViewsHandler.layoutNodeToHolder
                val o = f.androidViewsHandler.holderToLayoutNode.remove(p)
                layoutNodeToHolder.remove(o)
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, returning the detached holder to the
                // default setting.
                p.setImportantForAccessibility(0)
                return Unit
            }
            // Compares each source's current reading with the value stored on the last call; only
            // a nonzero change on either side triggers invalidation and remeasure. Example:
            // startValue 10.0 and the source now reads 12.5 gives delta 2.5, so work is done, then
            // startValue becomes 12.5.
            26 -> {
                val f = target as DragState
                val p = payload as AccessibilityHelper
                val changedSource = f.startSource
                val changedSource1 = f.endSource
                val prevState = f.startValue
                val prevState1 = f.endValue
                // A missing source or a missing stored value counts as no change, so the first
                // call after a source appears does no invalidation and only records the value.
                val delta = if (changedSource != null && prevState != null) {
  changedSource.source.invoke() - prevState
} else {
  0.0f
}
                val delta1 = if (changedSource1 != null && prevState1 != null) {
  changedSource1.source.invoke() - prevState1
} else {
  0.0f
}
                // Exact float comparison: any difference at all, however small, counts as a
                // change.
                if (delta != 0.0f || delta1 != 0.0f) {
  // The index is resolved before any lookup so the events map and the node lookup below share one
  // key.
  val thisIndex = p.resolveIndex(f.index)
  val item = p.currentNodes().getItemAt(p.currentKey) as NodeEntry?
  if (item != null) {
    // IllegalStateException from computing or applying the bounds is swallowed so the view
    // invalidation and remeasure below still run.
    try {
      p.invalidator?.update(p.boundsOf(item))
    } catch (e: IllegalStateException) {
      // a failed bounds update is ignored
    }
  }
  // Invalidation happens whether or not an item was found at currentKey.
  p.view.invalidate()
  val item1 = p.currentNodes().getItemAt(thisIndex) as NodeEntry?
  val a = item1?.node
  val c = a?.layoutNode
  // Events are recorded and remeasure requested only when a layout node exists at the resolved
  // index; otherwise the change is still absorbed by the stored values below.
  if (c != null) {
    if (changedSource != null) {
      p.startEvents.put(thisIndex, changedSource)
    }
    if (changedSource1 != null) {
      p.endEvents.put(thisIndex, changedSource1)
    }
    p.remeasure(c)
  }
}
                // Stored values are refreshed on every call with a source present, even when
                // nothing changed, so the next delta is measured from this reading.
                if (changedSource != null) {
  f.startValue = changedSource.source.invoke()
}
                if (changedSource1 != null) {
  f.endValue = changedSource1.source.invoke()
}
                return Unit
            }
            // Cases 27 and 28 detach a listener or observer and return Unit; removing one that is
            // not registered is a no-op in the platform APIs.
            27 -> {
                val f = target as AbstractComposeView
                val p = payload as AttachStateListener
                f.removeOnAttachStateChangeListener(p)
                return Unit
            }
            28 -> {
                val f = target as Lifecycle
                val p = payload as LifecycleObserverHolder
                f.removeObserver(p)
                return Unit
            }
            else -> {
                val p = payload as SwitchLambda
                val f = target as ConversationListFragment
                val owner = p.invoke() as ViewModelStoreOwner
                return ((resolveViewModel(
  app.conversation.ConversationListViewModel::class,
  owner.viewModelStore,
  null, (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: f.defaultViewModelCreationExtras,
  null, getSearchResultParamsAttached(f)
)))
            }
        }
    }
}
