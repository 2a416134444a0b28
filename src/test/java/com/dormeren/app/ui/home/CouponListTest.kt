/*
 * Checks the payment sheet's coupon path, from winning a coupon to paying with it. A client wins a
 * coupon on the lucky wheel, opens a healer's public profile, and shows the payment sheet with a
 * dialogState callback that books through HealingViewModel with the picked coupon's id. The coupon
 * row opens CouponListFragment, where a Compose node is clicked to put the coupon on the sheet.
 * Paying then leaves the client's balance reduced by the price minus the coupon. A Before hook
 * first resets a LiveData field left over by an earlier test.
 */
package com.dormeren.app.ui.home

import com.dormeren.app.tap
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.LiveData
import app.booking2.HealingViewModel
import app.callbacks2.ItemDiffCallback
import app.databinding.ItemPlanBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.feat.coupon.CouponListFragment
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.dormeren.app.ui.order.entity.AddOrderRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The payment sheet's coupon row (discountText) opens the coupon list (CouponListFragment), which lists the
 * coupons the user won on the lucky wheel (coupon/coupon-list); a tap on one puts it on the sheet, and the session is
 * paid with the coupon's amount off.
 */
@RunWith(RobolectricTestRunner::class)
class CouponListTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** As in PaymentBottomDialogTest: a credits post dropped with an earlier test's looper queue is cleared. */
    @Before fun clearDroppedCreditsPost() {
        // LiveData.postValue posts its runnable only while mPendingData is NOT_SET. A value left
        // pending when a previous test's looper queue was dropped would make every later post
        // silently wait.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        // Resetting the field to NOT_SET lets the next credits update schedule its delivery again.
        pending.set(UserSession.creditsLiveData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
    }

    /**
     * Joins all texts merged into the node, so the coupon's title can be matched as a prefix.
     */
    private fun text(node: SemanticsNode) = node.texts().joinToString()

    @Test fun aCouponPickedFromTheListIsTakenOffThePrice() {
        val offer = BookedSession(server, "11958000501", "11958000502", book = false)
        // a 5-credit coupon (orders from 10 credits), won on the lucky wheel
        TestBackend.post(server, "turntable/upload-draw", mapOf("reward_id" to "4"), offer.client["token"] as String)
        offer.signIn(offer.client)
        val healer = offer.healer["guid"] as String

        val controller = Robolectric.buildActivity(PublicProfileActivity::class.java,
            PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), healer)).setup()
        val profile = controller.get()
        val healing = profile.getViewModel<HealingViewModel>()
        val sheet = ItemDiffCallback.newInstance(3, 1, "Reading", "Healer", "30", true)
        // The sheet calls this with the chosen coupon, or null, and books the session with that
        // coupon's id.
        sheet.dialogState = { coupon ->
            healing.bookSession(AddOrderRequest(bookType = "1", healer = healer, sessionItemPriceId = offer.mealId,
                scheduleTime = 1_900_000_000, couponId = coupon?.couponId, eventFrom = "profile"), null)
        }
        sheet.showNow(profile.supportFragmentManager, "PaymentBottomDialog")
        val views = sheet.binding as ItemPlanBinding
        // The sheet's credit check needs the balance loaded first. The 50 ms that follow let the
        // sheet react to it.
        idleUntil { UserSession.creditsLiveData.value == 50.0 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

        // Tapping the coupon row adds CouponListFragment to the activity's fragment manager.
        views.discountText.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val list = profile.supportFragmentManager.findFragmentByTag("CouponListFragment") as CouponListFragment
        // Matches a clickable node whose text starts with the coupon's title.
        val find = { composeNodes(list.requireView()).firstOrNull { text(it).startsWith("5 credits off a session") && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil { find() != null }
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Picking a coupon closes the list, so the pick takes effect once the fragment leaves.
        idleUntil { !list.isAdded }
        // The sheet's state now carries the 5-credit discount.
        assertEquals(5, sheet.observableState.get()!!.amount)

        // The checkbox is set before the select button is tapped.
        views.checkBox.isChecked = true
        views.selectButton.tap()
        idleUntil { !sheet.isAdded }
        val me = TestBackend.post(server, "user/get-userinfo", emptyMap(), offer.client["token"] as String)["data"] as Map<*, *>
        // The balance starts at 50 and the session's price of 30 less the 5-credit coupon costs
        // 25, so 50 − 25 = 25.0 remains.
        assertEquals(25.0, me["u_cash"])
        controller.pause().stop().destroy()
    }
}
