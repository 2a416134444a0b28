/*
 * Shows a popup menu for one seat in a group live session and routes the chosen entry to the
 * session fragment's user state. showMenu builds the entry list from the seat's mute flags, stores
 * the seat's guid and opens the popup at the anchor. The click handler later reads that stored
 * guid, so it acts on the seat most recently shown. Menu items come lazily from PopupItemProvider
 * with indexes 0 to 5 and are matched by menuId, and every choice dismisses the popup.
 */
package app.live2

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core2.SlotMenuListener
import logging.Logger2
import app.ui.dialog.MenuItem
import util.ScreenUtils
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import razerdp.basepopup.BasePopupWindow

class SlotMenuPopup(
    mContext: Context,
    private val slotMenuListener: SlotMenuListener
) : BasePopupWindow(mContext) {
    /**
     * Set by showMenu just before the popup opens; empty until the first call.
     */
    private var guid: String = ""
    private val removeItem: MenuItem by lazy(PopupItemProvider(this, 0))

    // Created but never read.
    private val unusedItem: MenuItem by lazy(PopupItemProvider(this, 1))
    private val muteAudioItem: MenuItem by lazy(PopupItemProvider(this, 2))
    private val unmuteAudioItem: MenuItem by lazy(PopupItemProvider(this, 3))
    private val muteVideoItem: MenuItem by lazy(PopupItemProvider(this, 4))
    private val unmuteVideoItem: MenuItem by lazy(PopupItemProvider(this, 5))
    /**
     * Built in code and used as the entire popup content.
     */
    private val slotList: RecyclerView = RecyclerView(context)

    init {
        slotList.setBackgroundResource(com.helper.base.R.drawable.round_12_solid)
        slotList.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.c_green_disable))
        slotList.linear()
        slotList.divider(R.drawable.divider_1px_white_40)
        slotList.setup {
            addType<MenuItem>(R.layout.item_popup_icon_menu)
            onClick(R.id.item_popup_icon_menu) {
                val selectedId = getModel<MenuItem>().menuId
                // Mute and unmute entries call the same toggle, so the seat's current state
                // decides the effect; showMenu only ever offers the mute entries.
                if (selectedId == muteVideoItem.menuId) {
                    (slotMenuListener.fragment as LiveGroupSessionFragment).userState.toggleMuteVideo(guid)
                } else if (selectedId == unmuteVideoItem.menuId) {
                    (slotMenuListener.fragment as LiveGroupSessionFragment).userState.toggleMuteVideo(guid)
                } else if (selectedId == muteAudioItem.menuId) {
                    Logger2.log("guid=$guid")
                    (slotMenuListener.fragment as LiveGroupSessionFragment).userState.toggleMuteAudio(guid)
                } else if (selectedId == unmuteAudioItem.menuId) {
                    Logger2.log("guid=$guid")
                    (slotMenuListener.fragment as LiveGroupSessionFragment).userState.toggleMuteAudio(guid)
                } else if (selectedId == removeItem.menuId) {
                    val liveFragment = slotMenuListener.fragment as LiveGroupSessionFragment
                    val channelId = liveFragment.roomState.currentBroadcast?.channelId
                    // Without a current broadcast the remove entry just closes the popup.
                    if (channelId != null) {
                        liveFragment.userState.removeFromSlot(channelId, guid)
                    }
                }
                dismiss()
            }
        }
        setContentView(slotList)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // Popup is a fixed 181dp wide and shifted 8dp horizontally from the anchor.
        setWidth(ScreenUtils.dpToPx(181))
        val offset = ScreenUtils.dpToPx(8)
        setOffsetX(offset)
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)
        // Gravity.START | Gravity.BOTTOM
        setPopupGravity(8388691)
    }

    fun showMenu(anchorView: View, slot: SlotsHost, isHost: Boolean) {
        val items = ArrayList<MenuItem>()
        // Non-hosts get no entries, and the empty-list check below keeps the popup hidden for
        // them. For example, a host on a seat with video muted and audio on sees mute audio, then
        // remove.
        if (isHost) {
            if (!slot.muteVideo) {
                items.add(muteVideoItem)
            }
            if (!slot.muteAudio) {
                items.add(muteAudioItem)
            }
            items.add(removeItem)
        }
        if (items.isEmpty()) {
            return
        }
        // Models are replaced before guid is stored, and both happen before showing, so a click
        // can only ever see the current seat's guid.
        slotList.models = items
        guid = slot.guid
        showPopupWindow(anchorView)
    }
}
