/*
 * Drives the gift flow through a RadioRoom fixture that sets up a host, a viewer and a live radio
 * room on the local backend. The gift list is first synced into GiftDataBase by launching
 * EntryStartCoroutine on the AppSyncManager. The chat's gift button then opens GiftPanelDialog,
 * whose list is a View list searched with find. buyLotus selects and buys one gift twice: the
 * first attempt comes up short of credits, a server-side credits_50 order follows, and the second
 * attempt succeeds. Last, an RTM message is handed to every registered channel listener to check
 * the chat renders the gift line.
 */
package com.dormeren.app.feat.gift

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.entry.EntryStartCoroutine
import app.profile.ui.UserSession
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.feat.db.GiftDataBase
import app.rtm.RtmManager
import io.agora.rtm.RtmChannelMember
import coroutine.AppSyncManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.live.radioLive.RadioRoom
import com.dormeren.app.ui.live.radioLive.RadioRoom.Companion.idleUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the radio room's chat: the gift button opens the panel with the server's gifts; a gift the viewer can't pay
 * for leaves the balance alone and the panel offers the top-up sheet; once paid for, the viewer's credits go down, and the
 * gift's message the server tells the room of shows in the chat.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The room's screens go first (their refresh loops run until destroyed); App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        // opened is null when no room was built, and close is then skipped.
        RadioRoom.opened?.close()
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search of the View tree for a shown TextView whose whole text equals text,
     * returning the first match or null. Views that are not shown are passed over.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Picks the gift "Golden lotus" (its tile shows its price, 5 credits) in the panel, which marks that tile alone, and confirms its purchase. */
    private fun buyLotus(panel: GiftPanelDialog) {
        val list = panel.binding!!.giftList
        // Waits for the four gifts the sync put in the database.
        idleUntil { list.adapter?.itemCount == 4 }
        // The sheet's window gets no layout pass here: the list lays out its items at a phone's width.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The tile is the parent of the gift's name text, and the price text "5" must lie inside
        // it.
        val tile = find(list, "Golden lotus")!!.parent as View
        assertNotNull(find(tile, "5"))
        tile.tap()
        idleUntil { tile.isSelected }
        // Exactly one child of the list may be selected, and it must be the tapped tile.
        assertEquals(listOf(tile), (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isSelected })
        assertEquals("Golden lotus", panel.selectedGift?.name)
        // The action button raises a confirmation dialog. The looper is idled once so its views
        // exist before the Buy text is looked up in its window.
        panel.binding!!.actionButton.tap()
        val confirm = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        find(confirm.window!!.decorView, panel.getString(R.string.buy))!!.tap()
    }

    @Test fun giftFromTheRadioChatDebitsTheViewerAndAShortBalanceOffersTopUp() {
        val room = RadioRoom(server, "11918000001", "11918000002", "Gift radio")
        // The start's config work, which syncs the gift list (MainActivityStartupCoroutine, run from MainActivity.setupViews).
        val sync = room.main.get().getViewModel<AppSyncManager>()
        // let { true } makes the condition true as soon as launch returns. The sync's work is
        // awaited on the next line through the database.
        idleUntil { sync.viewModelScope.launch(block = EntryStartCoroutine(sync)).let { true } }
        idleUntil { GiftDataBase.getInstance().giftDao.getList().size == 4 }
        room.live.visible()
        // Tapping the gift container adds GiftPanelDialog to the chat's child fragments under that
        // tag.
        room.chat.binding.giftContainer.tap()
        val panel = room.chat.childFragmentManager.findFragmentByTag("GiftPanelDialog") as GiftPanelDialog
        idleUntil { panel.viewModel.gifts.value?.size == 4 }

        buyLotus(panel)
        // Waits for the first buy's loading to end. The panel must still be added, because the buy
        // could not be paid for.
        idleUntil { panel.viewModel.resourceLive.value?.data?.loading == false }
        assertTrue(panel.isAdded)
        // With the balance short, tapping the right panel opens TopUpStarsDialog on the activity's
        // fragment manager, not the chat's.
        panel.binding!!.rightPanel.tap()
        assertNotNull(room.live.get().supportFragmentManager.findFragmentByTag("TopUpStarsDialog"))

        // The credits are bought through the server's googlepay order with the viewer's token, not
        // through the sheet.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), room.viewerToken)
        buyLotus(panel)
        // The first buy failed at a price of 5, so the balance started below 5. 45.0 then follows
        // only from 0 + 50 bought − 5 spent.
        idleUntil { UserSession.getCurrentUser()?.credits == 45.0 }
        // A paid buy closes the panel.
        idleUntil { !panel.isAdded }

        // The server tells the room's channel of the gift (op 600): the chat shows the gift message, the sender and the
        // sent-gift line with a height (its row was an empty frame that no binding filled, and the chat threw on it).
        val viewer = UserSession.getCurrentUser()!!
        // The message's list carries the gift guid and name, a count of 1, the sender's display
        // name and the viewer's guid. channel_id is the room's channel.
        val sent = RtmMsg(600, mapOf("channel_id" to room.state.roomState.channel, "list" to mapOf("gift_guid" to "g4",
            "gift_name" to "Golden lotus", "num" to 1, "username" to "Gift giver", "guid" to viewer.guid)))
        // The listeners are copied with toList before dispatch, so a listener added or removed
        // during delivery does not disturb the loop.
        RtmManager.channelListeners.toList().forEach { it.onRtmMessage(sent, null, RtmChannelMember(viewer.guid, room.state.roomState.channel)) }
        val line = room.chat.getString(R.string.sent_gift_name, "Golden lotus")
        // The expected line is the sent_gift_name string filled with the gift's name, and it must
        // become shown in the chat list.
        idleUntil { find(room.chat.binding.chatList, line)?.isShown == true }
        assertTrue(find(room.chat.binding.chatList, line)!!.height > 0)
        assertTrue(find(room.chat.binding.chatList, "Gift giver")!!.height > 0)
    }
}
