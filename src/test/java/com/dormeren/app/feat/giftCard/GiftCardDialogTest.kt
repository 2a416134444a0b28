/*
 * A backend user buys a giftcard_50 order through the test backend's REST calls and reads its
 * redeem code. Each test then drives an app screen until a GiftCardDialog shows. The first test
 * plays the checkout page's JavaScript call on WebPayActivity's bridge and then resumes the page.
 * The second fires a share event on MainActivity as the receiver and follows Confirm to the wallet
 * intent. One backend serves the whole class, while Koin and the session are reset after every
 * test.
 */
package com.dormeren.app.feat.giftCard

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.giftcard.ui.GiftCardDialog
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.payment.WebPayActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.utils.share.BranchShareEntity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import web.bridge.JsBridge
import java.time.Duration

/**
 * Gift cards: a gift card bought through the web checkout shows its code and credits in GiftCardDialog; a shared
 * gift card's link asks the receiver, whose Confirm opens the wallet with the card's code.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardDialogTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Runs what the reset posted to the main looper, so none of it is left for the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done, moving the looper clock 20 ms and sleeping 20 ms each round so replies on other
     * threads can land; after 30 s of real time the final assertTrue checks done once more, so a
     * result that arrives at the very end still passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Calls the OnClick of the first Compose node holding the label, with no touch events; no
     * match throws from first, and a node without OnClick throws from the config lookup.
     */
    private fun tap(view: View, text: String) =
        composeNodes(view).first { n -> text in n.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The user also becomes the session user, so the app's own requests carry its guid and token;
     * the raw login map is returned for callers that need either.
     */
    private fun logIn(phone: String): Map<*, *> {
        val login = TestBackend.logIn(server, phone)
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        return login
    }

    @Test fun aBoughtGiftCardShowsItsCode() {
        val token = logIn("11964000001")["token"] as String
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The checkout site (outside the app) takes the payment; the page confirms the order, checked on return.
        val payId = (TestBackend.post(server, "order/googlepay", mapOf("product_id" to "giftcard_50"), token)["data"] as Map<*, *>)["pay_id"] as String
        // The order status answers with the redeem code the dialog must show.
        val code = (TestBackend.post(server, "order/check-order-status", mapOf("pay_id" to payId), token)["data"] as Map<*, *>)["redeem_code"] as String
        val page = Robolectric.buildActivity(WebPayActivity::class.java, Intent().putExtra("k_url", server.url() + "checkout")).setup()
        // The bridge is called here as the checkout page's script would call it.
        val bridge = shadowOf(page.get().binding.webView).getJavascriptInterface("android") as JsBridge
        bridge.creditsRechargeConfirm("{\"pay_id\":\"$payId\",\"pay_status\":0,\"u_cash\":0}")
        shadowOf(Looper.getMainLooper()).idle()
        // Stopping and restarting brings the page back through resume, as after returning from the
        // checkout site; the dialog is looked for only after this.
        page.pause().stop().start().resume()

        // as? makes any other latest dialog null, which counts as not done.
        idleUntil { (ShadowDialog.getLatestDialog() as? GiftCardDialog)?.let { d -> composeTexts(d.window!!.decorView).any { code in it } } == true }
        val dialog = ShadowDialog.getLatestDialog() as GiftCardDialog
        val view = dialog.window!!.decorView
        // giftcard_50 shows as a credits line starting with 50; a failure prints every text on
        // screen.
        assertTrue(composeTexts(view).toString(), composeTexts(view).any { it.startsWith("50 ") })
        tap(view, page.get().getString(R.string.ok))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(dialog.isShowing)
        page.get().finish()
        // Finishing and destroying the page keeps it from outliving the test.
        page.pause().stop().destroy()
    }

    @Test fun aSharedGiftCardOpensTheWalletWithItsCode() {
        val giver = logIn("11964000002")
        val payId = (TestBackend.post(server, "order/googlepay", mapOf("product_id" to "giftcard_50"), giver["token"] as String)["data"] as Map<*, *>)["pay_id"] as String
        val code = (TestBackend.post(server, "order/check-order-status", mapOf("pay_id" to payId), giver["token"] as String)["data"] as Map<*, *>)["redeem_code"] as String
        // The receiver signs in after the purchase, so the session is no longer the giver's.
        logIn("11964000003")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The share carries the code as feedId and the giver's guid as userId; the dialog is then
        // found by its branchInnerTitle.
        main.get().shareBranchEvent(BranchShareEntity("voucherGift", feedId = code, userId = giver["guid"] as String,
            branchInnerTitle = "A gift card for you"), 0)
        idleUntil { (ShadowDialog.getLatestDialog() as? GiftCardDialog)?.let { d -> "A gift card for you" in composeTexts(d.window!!.decorView) } == true }
        val dialog = ShadowDialog.getLatestDialog() as GiftCardDialog
        tap(dialog.window!!.decorView, main.get().getString(R.string.confirm))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(dialog.isShowing)
        // nextStartedActivity is the intent MainActivity asked to start; its k_gift_card extra
        // must be the bought code.
        val wallet = shadowOf(main.get()).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component?.className)
        assertEquals(code, wallet.getStringExtra("k_gift_card"))
        main.pause().stop().destroy()
        // The idle runs the destroyed screen's last frames before the looper is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
