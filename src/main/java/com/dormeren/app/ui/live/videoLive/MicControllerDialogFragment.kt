/*
 * Bottom-sheet dialog that shows one mic slot, chosen by the guid passed in its arguments. On view
 * creation it reads that guid and gives five text views click handlers that differ only by index.
 * It then fills the binding once from the live-room view model and the signed-in user's guid.
 * Nothing here is observed, so later slot changes do not refresh the dialog.
 */
package com.dormeren.app.ui.live.videoLive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.base.SimpleBottomDialog
import app.live.controls.MicControllerClickListener
import app.live.controls.RequireActivityLambda
import app.databinding.SlotsHostBinding
import handlers.MicControllerViewModels
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.profile.ui.UserSession

class MicControllerDialogFragment : SimpleBottomDialog<SlotsHostBinding>() {

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so if two threads read this delegate for the first
     * time at once, each could run the initializer.
     */
    @Suppress("UNCHECKED_CAST")
    val controllerViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        MicControllerViewModels(this, RequireActivityLambda(this, 0), 3)
    ) as Lazy<LiveRoomViewModel2>

    @Suppress("UNCHECKED_CAST")
    val liveViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        MicControllerViewModels(this, RequireActivityLambda(this, 1), 4)
    ) as Lazy<LiveRoomViewModel>

    var guid: String = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SlotsHostBinding {
        return SlotsHostBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // With no arguments, guid keeps its initial value. This must run before the three
            // binding assignments below, since all of them depend on guid.
            guid = it.getString("k_guid", "")
        }

        binding.nameText.setOnClickListener(MicControllerClickListener(this, 0))
        binding.timeText.setOnClickListener(MicControllerClickListener(this, 1))
        binding.statusText.setOnClickListener(MicControllerClickListener(this, 2))
        binding.hintText.setOnClickListener(MicControllerClickListener(this, 3))
        binding.countText.setOnClickListener(MicControllerClickListener(this, 4))

        binding.pinnedStatus = guid == UserSession.userGuid
        // Null when slotsLive has no value yet or when no slot carries this guid.
        binding.slotsHost = liveViewModel.value.slotsLive.value?.find { it.guid == guid }
        binding.liveStatus = liveViewModel.value.isHost()
    }
}
