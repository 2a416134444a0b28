/*
 * Shows live broadcast slots as small video items and lets a tap promote a slot to host. A tap
 * writes that slot into the broadcast view model's hostSlot, then diffs the slots list, minus that
 * slot, onto the screen. Each created item is bound to the room view model. Both view models are
 * resolved through Koin from the activity in App.mainActivityRef, so they are null when none is
 * held.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.live.slots

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.SlotsHost
import app.callbacks2.ConstantIntLambda
import app.flow4.UiCallbackLambda
import app.databinding.ItemSmallLiveVideoBinding
import differs.HostDifferCallbacks
import app.live.handlers.LiveRtcEventHandler
import app.live.room.LiveBroadcastViewModel
import app.live.room.LiveRoomViewModel
import app.live.room.value
import com.drake.brv.setDifferModels
import app.rtc.AgoraRtcManager
import com.drake.brv.BindingAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class LiveSlotsAdapter(
    mContext: Context,
    private val linkedScope: LifecycleCoroutineScope,
    private val slotMenuListener: UiCallbackLambda
) : BindingAdapter() {

    /**
     * The same instance is added to AgoraRtcManager.listeners at the end of init.
     */
    val eventListener = LiveRtcEventHandler(this, 4)
    /**
     * The tap handler only reads this list, so each tap filters from the full list rather than
     * from the rows shown.
     */
    val slots = ArrayList<SlotsHost>()

    /** The scope the RTC callbacks update the slots in. */
    val scope: LifecycleCoroutineScope
        get() = linkedScope

    init {
        // Map SlotsHost to its layout
        val itemSmallLiveVideo = R.layout.item_small_live_video
        // BRV keeps interface types in interfacePool and concrete types in typePool, so this check
        // picks the pool that maps SlotsHost to the small video layout.
        if (Modifier.isInterface(SlotsHost::class.java.modifiers)) {
            interfacePool[typeOf<SlotsHost>()] = ConstantIntLambda(itemSmallLiveVideo, 25)
        } else {
            typePool[typeOf<SlotsHost>()] = ConstantIntLambda(itemSmallLiveVideo, 26)
        }

        // Selecting a slot makes it the host slot and drops it from the list
        onClick(R.id.item_small_live_video) {
            val slot = getModel() as SlotsHost
            val slotUserId = slot.id
            val hostViewModel = getMainViewModel()
            // With no view model or no host slot, -1 is compared instead, so any slot whose id is
            // not -1 gets promoted.
            val currentHostSlotUserId = hostViewModel?.hostSlot?.value?.id ?: -1

            if (slotUserId != currentHostSlotUserId) {
                // Example: with slots 1, 2, 3, a tap on 2 makes 2 the host and the list shows 1
                // and 3. A null view model skips the host change but the list is still filtered.
                getMainViewModel()?.hostSlot?.set(slot)
                val id = slot.id
                val filteredSlots = slots.filter { it.id != id }
                setDifferModels(filteredSlots, true, null)
            }
        }

        itemDifferCallback = HostDifferCallbacks(13)

        onClick(R.id.slotMenu) {
            // it is the clicked view id; the !! throws if the item view has no such view.
            slotMenuListener.invoke(getModel(), itemView.findViewById<View>(it)!!)
        }

        // Bind the item layout and hand it the main view model
        onCreate {
            // Reuses an existing viewBinding, or else calls the generated bind(View) by reflection
            // and caches the result. If bind throws, no handler is set.
            val binding: ItemSmallLiveVideoBinding? = if (viewBinding == null) {
                try {
                    val created = ItemSmallLiveVideoBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? ItemSmallLiveVideoBinding
                    viewBinding = created
                    created
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                viewBinding as? ItemSmallLiveVideoBinding
            }
            if (binding != null) {
                binding.setLiveHandler(getRoomViewModel())
            }
        }

        // Register listener
        AgoraRtcManager.listeners.add(eventListener)
    }

    companion object {
        /** The main screen's room view model, whose host state the slot items show; null without one. */
        fun getRoomViewModel(): LiveRoomViewModel? {
            // Resolved from the activity's view-model store, so the adapter gets the same instance
            // the activity uses.
            val mainActivity = App.mainActivityRef?.get() as MainActivity? ?: return null
            return resolveViewModel(
                LiveRoomViewModel::class,
                mainActivity.viewModelStore,
                null,
                mainActivity.defaultViewModelCreationExtras, null,
                mainActivity.getKoinScope()
            ) as LiveRoomViewModel
        }

        fun getMainViewModel(): LiveBroadcastViewModel? {
            val mainActivity = App.mainActivityRef?.get() as MainActivity?
            return if (mainActivity != null) {
                val viewModelStore = mainActivity.viewModelStore
                resolveViewModel(
                    LiveBroadcastViewModel::class,
                    viewModelStore,
                    null,
                    mainActivity.defaultViewModelCreationExtras, null,
                    mainActivity.getKoinScope()
                ) as LiveBroadcastViewModel
            } else null
        }
    }
}
