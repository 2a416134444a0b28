/*
 * Bottom-sheet dialog that lists gifts from GiftViewModel and can open a TopUpStarsDialog.
 * onViewCreated attaches click listeners built from this dialog and an index to the panels, button
 * and title, and sets up the list the same way. It then reads the channel and user ids from its
 * arguments and observes the gift list for as long as the view lives. newInstance supplies those
 * arguments.
 */
package com.dormeren.app.feat.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.base.SimpleBottomDialog
import com.dormeren.app.feat.gift.entity.GiftInfo
import com.dormeren.app.ui.payment.TopUpStarsDialog
import databinding.DialogLiveGiftBinding
import gift.GiftPanelClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.drake.brv.utils.*
import app.gift.GiftViewModel
import app.gift.model.CheckableGift
import app.flow4.UiCallbackLambda

class GiftPanelDialog : SimpleBottomDialog<DialogLiveGiftBinding>() {

	val viewModel by viewModel<GiftViewModel>()

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): DialogLiveGiftBinding {
		return DialogLiveGiftBinding.inflate(inflater, container, false)
	}

	/**
	 * Opens at most one TopUpStarsDialog on the activity's fragment manager. It returns early once
	 * that manager is destroyed, because a destroyed manager can take no more transactions.
	 */
	fun showTopUpDialog() {
		val realActivity = requireActivity()
		val supportFm = realActivity.supportFragmentManager
		if (supportFm.isDestroyed)
			return
		val findedTag = supportFm.findFragmentByTag("TopUpStarsDialog")
		//已经显示对话框了，忽略
		if (findedTag != null)
			return

		val dialog = TopUpStarsDialog()
		// showNow commits at once, so a second call right after this one finds the tag and returns
		// instead of stacking a duplicate dialog.
		dialog.showNow(supportFm, "TopUpStarsDialog")
	}

	var channelId:String? = null
	var userId:String? = null
	var selectedGift:GiftInfo? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.rightPanel.setOnClickListener(GiftPanelClickListener(this, 0))
		binding!!.leftPanel.setOnClickListener(GiftPanelClickListener(this, 1))

		binding!!.actionButton.setOnClickListener(GiftPanelClickListener(this, 2))
		binding!!.giftList.setup(UiCallbackLambda(this, 5))
        binding!!.titleView.setOnClickListener(GiftPanelClickListener(this, 3))

		// The ids are read here, after any direct assignment, so when a bundle exists both ids are
		// replaced and a missing key gives null. newInstance puts only k_channel_id, so a panel
		// built that way ends with a null userId.
		val pArgs = arguments
		when {
			pArgs != null -> {
				channelId = pArgs.getString("k_channel_id")
				userId = pArgs.getString("k_user_id")
			}
		}

		// A null list is ignored. Otherwise each GiftInfo is wrapped in a CheckableGift and the
		// whole list replaces the list's models.
		viewModel.gifts.observe(viewLifecycleOwner){
			when{
				it != null->{
					binding!!.giftList.models = it.map(::CheckableGift)
				}
			}
		}
	}

	companion object {
		/** The panel for the live room of [channelId]; it reads the id back from its arguments. */
		fun newInstance(channelId: String?) = GiftPanelDialog().apply {
			arguments = Bundle().apply { putString("k_channel_id", channelId) }
		}
	}
}
