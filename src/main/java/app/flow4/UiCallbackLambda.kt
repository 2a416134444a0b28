/*
 * Bundles unrelated UI callbacks into one two-argument function type and picks the behaviour by
 * kind. The kinds set up list adapters for question, menu and gift lists, send chat messages, bind
 * a video holder, handle country-code fragment results, toggle conversation selection, and open a
 * slot menu. receiver is the object each branch acts on and is cast to the type its kind needs, as
 * are both arguments, so pairing a kind with the wrong receiver or arguments throws
 * ClassCastException. Every branch returns Unit.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.flow4

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterClickHandler
import app.bind.BindPhoneViewModel
import app.compose.callback.ConstantIntLambda
import app.conversation.model.ConversationItem
import app.databinding.CoHostVideoBinding
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import app.gift.model.CheckableGift
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.live.handlers.CoHostViewHolder
import app.live.room.LiveBroadcastViewModel
import app.live2.SlotMenuPopup
import logging.Logger2
import app.order.actions.BindingClickHandler
import app.order.actions.CheckableSetter
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.dialog.MenuItem
import util.ScreenUtils
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.feat.gift.GiftPanelDialog
import com.dormeren.app.feat.nationCode.entity.NationInfoEntity
import com.dormeren.app.settings.AccountFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment
import com.dormeren.app.ui.login.LoginPhoneFragment
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import com.dormeren.app.widgets.popup.SimpleMenuPopupWindow
import norlenia.AiSpreadSetupAction
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import widget.ItemSpacingDecoration

/**
 * One instance serves one callback: receiver and kind are fixed at construction, and any kind
 * value not matched below falls through to the slot-menu branch.
 */
class UiCallbackLambda(val receiver: Any, val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            // kind 0 (the flow collector's emission-context check): kotlinx.coroutines flow internal left out (can't compile; README)

            1 -> {
                // Kind 1: p1 is the list's adapter and p2 its RecyclerView; the branch adds a
                // spacing decoration built from 6 dp values, turns off nested scrolling, maps
                // TarotQuestion items to their layout, and wires clicks and check changes.
                val adapter = p1 as BindingAdapter
                val rv: RecyclerView = p2 as RecyclerView
                val fragment = receiver as AiSpreadFragment
                rv.addItemDecoration(
                    ItemSpacingDecoration(ScreenUtils.dpToPx(6), 0, ScreenUtils.dpToPx(6), 0, true)
                )
                rv.setNestedScrollingEnabled(false)
                val layout = R.layout.item_tarot_question
                // interface types and class types are registered in separate pools
                if (Modifier.isInterface(TarotQuestion::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<TarotQuestion>()] = ConstantIntLambda(layout, 10)
                } else {
                    adapter.typePool[typeOf<TarotQuestion>()] = ConstantIntLambda(layout, 11)
                }
                // Clicks on the layout_question view go to BindingClickHandler, and check changes
                // go to AiSpreadSetupAction, which also receives the fragment.
                adapter.onClick(*intArrayOf(R.id.layout_question), block = BindingClickHandler(adapter, 1))
                adapter.onChecked(AiSpreadSetupAction(adapter, fragment, 0))
                // onCheck: app.compose.callback.DispatchLambda kind 7 (missing R8-merged class, behaviour not shown by callers) left out (can't compile; README)
                Unit
            }

            2 -> {
                val adapter = p1 as BindingAdapter
                val rv: RecyclerView = p2 as RecyclerView
                val dialog = receiver as SimpleMenuPopupWindow
                // Kind 2 configures a popup menu list with MenuItem rows using
                // item_popup_icon_menu; at runtime the casts below check only the Function2 type,
                // not its type arguments.
                val itemType = ConstantIntLambda(R.layout.item_popup_icon_menu, 14)
                if (Modifier.isInterface(MenuItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<MenuItem>()] = itemType as Function2<Any, Int, Int>
                } else {
                    adapter.typePool[typeOf<MenuItem>()] = itemType as Function2<Any, Int, Int>
                }
                adapter.onChecked(CheckableSetter(adapter, 1))
                // Clicks on the row view go to AdapterClickHandler, which receives both the
                // adapter and the popup.
                adapter.onClick(*intArrayOf(R.id.item_popup_icon_menu), block = AdapterClickHandler(adapter, dialog, 0))
                Unit
            }

            3 -> {
                // Kind 3 sends p1 as a chat message from the radio chat fragment, with code 309
                // when p2 is true and 300 otherwise; kind 8 does the same for LiveChatFragment.
                val s0 = p1 as String
                val isCon = p2 as Boolean
                if (!isCon) {
                    receiver as RadioLiveChatFragment
                    receiver.chatViewModel.sendChatMessage(300, s0)
                } else {
                    receiver as RadioLiveChatFragment
                    receiver.chatViewModel.sendChatMessage(309, s0)
                }
                Unit
            }

            4 -> {
                // Kind 4 handles a co-host video row: p1 is the view holder and p2 must be an Int.
                val sh0 = p1 as BindingViewHolder
                p2 as Int
                val viewHolder = receiver as CoHostViewHolder
                var bi: CoHostVideoBinding? = null
                val current = sh0.viewBinding
                // The binding is created once per holder through the static method "bind" and then
                // cached on sh0.binding, so later binds reuse it.
                if (current == null) {
                    try {
                        // bind is looked up by reflection and called as a static method on the
                        // item view; only InvocationTargetException is caught, so a missing method
                        // still propagates.
                        val bound = CoHostVideoBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, sh0.itemView)
                        // If the result is not a CoHostVideoBinding, null is cached, so the next
                        // bind tries again.
                        bi = bound as? CoHostVideoBinding
                        sh0.viewBinding = bi
                    } catch (e: InvocationTargetException) {
                        // the binding stays unset when binding the view fails
                    }
                } else {
                    bi = current as? CoHostVideoBinding
                }
                if (bi != null) {
                    // The activity comes from the app-wide reference and must be a MainActivity or
                    // absent, since any other activity type throws on the cast; the view model is
                    // resolved against that activity's ViewModelStore and creation extras.
                    val activity = App.activityRef?.get() as MainActivity?
                    if (activity != null) {
                        val viewModelStore = activity.viewModelStore
                        val extras = activity.defaultViewModelCreationExtras
                        val viewModel: LiveBroadcastViewModel = resolveViewModel(
                            LiveBroadcastViewModel::class,
                            viewModelStore,
                            null, extras,
                            null, activity.getKoinScope()
                        ) as LiveBroadcastViewModel
                    }
                }
                Unit
            }

            5 -> {
                val adapter = p1 as BindingAdapter
                val rv: RecyclerView = p2 as RecyclerView
                // Kind 5 sets up the gift list in the gift panel: 4 dp spacing, CheckableGift rows
                // using item_checkable_gift, clicks sent to AdapterClickHandler with the dialog,
                // and CheckableSetter for check changes.
                val dialog = receiver as GiftPanelDialog
                rv.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(4)))
                val layout = R.layout.item_checkable_gift
                if (Modifier.isInterface(CheckableGift::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CheckableGift>()] = ConstantIntLambda(layout, 18)
                } else {
                    adapter.typePool[typeOf<CheckableGift>()] = ConstantIntLambda(layout, 19)
                }
                adapter.onClick(*intArrayOf(R.id.item_checkable_gift), block = AdapterClickHandler(dialog, adapter))
                adapter.onChecked(CheckableSetter(adapter, 5))
                adapter.singleMode = true
                Unit
            }

            6 -> {
                // Kinds 6 and 9 take a fragment result, with p1 as the request key and p2 as the
                // bundle. Only the k_local key is handled, and only a NationInfoEntity under that
                // key is used; a missing entry or another type leaves the country code unchanged.
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                val fragment = receiver as LoginPhoneFragment
                if (requestKey == "k_local") {
                    val result = bundle.getParcelable<Parcelable>("k_local")
                    val nation = if (result is NationInfoEntity) result else null
                    if (nation != null) {
                        fragment.viewModel.countryCode.setValue(nation.dial_code)
                    }
                }
                Unit
            }

            7 -> {
                // Kind 7 keeps the selected conversations in step with a checkbox: add appends
                // even when the item is already present, and remove drops only the first equal
                // entry, so each check needs one matching uncheck.
                val bean = p1 as ConversationItem
                val isCheck = p2 as Boolean
                val mSelectedConversation = receiver as SnapshotStateList<ConversationItem>
                if (isCheck) {
                    mSelectedConversation.add(bean)
                } else {
                    mSelectedConversation.remove(bean)
                }
                Unit
            }

            8 -> {
                val s0 = p1 as String
                val isCon = p2 as Boolean
                if (!isCon) {
                    receiver as LiveChatFragment
                    receiver.chatViewModel.sendChatMessage(300, s0)
                } else {
                    receiver as LiveChatFragment
                    receiver.chatViewModel.sendChatMessage(309, s0)
                }
                Unit
            }

            9 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                val fragment = receiver as AccountFragment
                if (requestKey == "k_local") {
                    val result = bundle.getParcelable<Parcelable>("k_local")
                    val nation = if (result is NationInfoEntity) result else null
                    if (nation != null) {
                        // Reading value on the lazy creates the BindPhoneViewModel if it does not
                        // exist yet; the code is stored first, so the view model already holds the
                        // chosen dial code when bindPhone is called.
                        Logger2.debug("nationCode=" + nation.dial_code)
                        ((fragment.viewModelLazy as Lazy<*>).value as BindPhoneViewModel)
                            .countryCode.setValue(nation.dial_code)
                        fragment.bindPhone()
                    }
                }
                Unit
            }

            else -> {
                // Last branch: p1 is the slot and p2 the view the menu anchors to, and showMenu
                // also gets the room state's host flag.
                val position = p1 as SlotsHost
                val anchorView = p2 as View
                val fragment = receiver as LiveGroupSessionFragment
                (fragment.slotMenuPopup.value as SlotMenuPopup)
                    .showMenu(
                        anchorView,
                        position,
                        fragment.getRoomState().isHost()
                    )
                Unit
            }
        }

    }
}
