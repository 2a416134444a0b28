/*
 * Runs the app's payment flows end to end under Robolectric, against a BackendServer on a local
 * port and the PlayStore billing class. Each test first fills PlayStore's catalog with addProduct
 * and logs a user in through TestBackend, copying that user into UserSession. It then opens a real
 * screen and reaches its billing view model or dialog, and uses idleUntil to wait for the
 * asynchronous plan loads. It buys through PlayStore's open sheet and pay(), then checks the
 * session's user and, through the server's user info, the account itself. The server, UserSession
 * and the PlayStore catalog outlive a single test, so @After resets the last two before the next
 * test.
 */
package com.dormeren.app.ui.payment

import com.dormeren.app.tap
import android.content.Intent
import android.os.Looper
import app.billing2.BillingViewModel
import app.billing2.inAppProducts
import app.billing2.refreshVipInApps
import app.dispatch2.showTopUpStarsDialogCoroutine
import app.profile.ui.UserSession
import backend.BackendServer
import com.android.billingclient.api.PlayStore
import com.dormeren.app.feat.billing.entity.RechargePlan
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeClick
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import web.bridge.JsBridge
import android.view.View
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.dormeren.app.R
import java.time.Duration

/**
 * Wallet recharge, the top-up stars sheet and the VIP subscription: the plans the server offers and the Play Store
 * (its stand-in, PlayStore) sells, bought through the billing view model and credited by the server.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    /**
     * One server serves every test in the class; each test logs in with its own phone number, so
     * its balance and VIP assertions look at its own account.
     */
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Must run before the first activity is built, because the app reads the base URL from
            // this property when it starts.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * App.onCreate's startKoin runs once per process; the session and the store's catalog outlive the test. So do
     * UserSession's LiveData objects: the posts of clearing the session run before the test's main looper goes.
     */
    @After fun stopApp() {
        // Without this, the next test's App.onCreate would call startKoin while a Koin context is
        // still running.
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Empties the catalog, so each test sees only the products it adds;
        // topUpSheetListsTheStarPlansPlaySells asserts an exact list of plans.
        PlayStore.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Alternates running the main looper's due tasks with 20 ms real sleeps, so network threads
     * can answer and post their results back. It gives up after 20 s of wall-clock time, and the
     * last done() call decides pass or fail, so a condition that comes true on the final pass
     * still passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Creates the account on the server, then mirrors its guid and token into UserSession so the
     * app's requests run as that user. Returns the token so the test can query the server
     * directly.
     */
    private fun logIn(phone: String): String {
        val login = TestBackend.logIn(server, phone)
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        return token
    }

    /**
     * Reads one field of the user's info straight from the server, not from the app. The cast
     * through Number lets an Int, Long or Double value all compare as an Int, so 60.0 becomes 60.
     */
    private fun balance(token: String, key: String) =
        ((TestBackend.post(server, "user/get-userinfo", emptyMap(), token)["data"] as Map<*, *>)[key] as Number).toInt()

    /**
     * Only stars_60 is offered here, so the wallet has exactly one plan, and paying it credits 60
     * stars both in the session and in the server's u_coin.
     */
    @Test fun walletFromMenuCreditsAPaidStarPlanOnly() {
        PlayStore.addProduct("stars_60", "inapp", "60 stars", "R$ 4,90", 4_900_000, "BRL", null)
        val token = logIn("11999995501")
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem10.tap()
        // Robolectric records started activities instead of launching them, so the test builds
        // WalletActivity itself from the captured intent.
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        // Reading the Lazy's value creates the wallet's BillingViewModel if it does not exist yet.
        val billing = (wallet.lazyState as Lazy<*>).value as BillingViewModel

        billing.refreshVipInApps()
        // rechargePlans stays null until the plan load triggered on the line above has finished.
        idleUntil { billing.rechargePlans.value != null }
        // single() fails if the wallet lists anything besides the one product that was added.
        val plan = billing.rechargePlans.value!!.single()
        assertEquals("stars_60", plan.productId)

        // Opens PlayStore's purchase sheet for the plan; no payment is made until pay() is called.
        billing.launchPurchase(wallet, plan.productDetails)
        idleUntil { PlayStore.openSheet() != null }
        assertEquals(0, balance(token, "u_coin"))   // the sheet is open, nothing is paid yet

        PlayStore.pay()
        // The session's user is updated at once; UserSession's LiveData objects outlive the test's App (see @After).
        idleUntil { UserSession.getCurrentUser()!!.stars == 60L }
        assertEquals(60, balance(token, "u_coin"))
    }

    /**
     * credits_10 is sold too, but the sheet must list only the two star plans, in the order
     * stars_60 then stars_300.
     */
    @Test fun topUpSheetListsTheStarPlansPlaySells() {
        PlayStore.addProduct("stars_60", "inapp", "60 stars", "R$ 4,90", 4_900_000, "BRL", null)
        PlayStore.addProduct("stars_300", "inapp", "300 stars", "R$ 22,90", 22_900_000, "BRL", null)
        PlayStore.addProduct("credits_10", "inapp", "10 credits", "R$ 10,00", 10_000_000, "BRL", null)
        logIn("11999995502")
        val host = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // The fragment is looked up right after the call without idling; the as-cast throws if it
        // has not been added by then.
        showTopUpStarsDialogCoroutine(host)
        val sheet = host.supportFragmentManager.findFragmentByTag("TopUpStarsDialog") as TopUpStarsDialog

        // inAppProducts is null or empty until the store's products arrive.
        idleUntil { !sheet.viewModel.inAppProducts.value.isNullOrEmpty() }
        val plans = sheet.viewModel.inAppProducts.value!!
        assertEquals(listOf("stars_60", "stars_300"), plans.map { it.productId })
        // billingPrice is the store's formatted price string, so the R$ 22,90 given to addProduct
        // is expected back unchanged.
        assertEquals("R$ 22,90", (plans[1] as RechargePlan).billingPrice)
        // Removes the sheet synchronously, before @After resets the session and the store.
        sheet.dismissNow()
    }

    /** Stars bought from the top-up sheet: a plan row's recharge button opens Play's sheet for that plan; paid, its stars are credited. */
    @Test fun topUpSheetRowBuysItsPlan() {
        PlayStore.addProduct("stars_60", "inapp", "60 stars", "R$ 4,90", 4_900_000, "BRL", null)
        val token = logIn("11981000001")
        val host = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        showTopUpStarsDialogCoroutine(host)
        val sheet = host.supportFragmentManager.findFragmentByTag("TopUpStarsDialog") as TopUpStarsDialog
        val list = sheet.binding.itemList
        // idleFor advances the looper's clock, so the list gets the frames it needs to lay out its
        // first row; a plain idle() does not do this. No assertion follows a timeout, so a row
        // that never appears fails at the !! on the tap below.
        val end = System.currentTimeMillis() + 20_000
        while (list.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rechargeButton)!!.tap()

        idleUntil { PlayStore.openSheet() != null }
        // The sheet is open but unpaid, so the server has credited nothing yet.
        assertEquals(0, balance(token, "u_coin"))
        PlayStore.pay()
        idleUntil { UserSession.getCurrentUser()!!.stars == 60L }
        assertEquals(60, balance(token, "u_coin"))
        sheet.dismissNow()
    }

    /**
     * KEY_FROM_TYPE "unsubscribe" makes PaymentContentActivity show PaymentUnSubscribeFragment,
     * and its VIP plan is bought through the fragment's billing model.
     */
    @Test fun unsubscribeScreenLoadsVipAndAPaidSubscriptionMakesTheUserVip() {
        // A subs product gets a period string (P1M, one month in ISO 8601); the in-app products
        // above pass null.
        PlayStore.addProduct("vip_1m", "subs", "VIP 1m", "R$ 19,90", 19_900_000, "BRL", "P1M")
        logIn("11999995503")
        val intent = Intent().putExtra("KEY_FROM_TYPE", "unsubscribe")
        val screen = Robolectric.buildActivity(PaymentContentActivity::class.java, intent).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentByTag("PaymentUnSubscribeFragment") as PaymentUnSubscribeFragment
        // This is the billing model bound to the layout as buttonModel, the same instance the
        // fragment's buttons use.
        val billing = fragment.binding.buttonModel!!

        idleUntil { billing.vipProducts.value != null }
        // first() picks vip_1m by id, so any other plan in the list does not matter.
        val vip = billing.vipProducts.value!!.first { it.productId == "vip_1m" }
        assertEquals("free", UserSession.getCurrentUser()!!.vipType)

        billing.launchPurchase(screen, vip.productDetails)
        idleUntil { PlayStore.openSheet() != null }
        PlayStore.pay()
        // vipLevel reaching 1 marks the purchase as done; vipType then reads "subscription" where
        // before it read "free".
        idleUntil { UserSession.getCurrentUser()!!.vipLevel == 1 }
        assertEquals("subscription", UserSession.getCurrentUser()!!.vipType)
    }

    /**
     * The VIP subscription from the menu: the VIP row (MenuClickListener 16) opens the sheet over the main screen (its view model through Koin's factory); it lists the server's plans that Play sells; with the terms agreed, Continue
     * opens Play's sheet for the first plan. Unpaid, the user stays free; paid, they are VIP in the app and on the server.
     */
    @Test fun menuVipRowListsThePlansAndContinueBuysOne() {
        PlayStore.addProduct("vip_1m", "subs", "VIP 1m", "R$ 19,90", 19_900_000, "BRL", "P1M")
        val token = logIn("11981000002")
        // The main screen's controller is kept so it can be torn down with pause, stop and destroy
        // at the end of the test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem15.tap()
        val sheet = menu.supportFragmentManager.findFragmentByTag("UnlockFeatureDialog") as UnlockFeatureDialog
        val view = sheet.requireView()
        // composeTexts reads the sheet's Compose semantics texts; the plan's title shows once the
        // plans have loaded.
        idleUntil { composeTexts(view).contains("VIP 1m") }

        // The first toggleable node is the terms checkbox. Its OnClick semantics action is invoked
        // directly, because no touch is sent to Compose content here.
        composeNodes(view).first { it.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        // composeClick reports whether it found and clicked a node with the Continue text, so a
        // missing button fails here and not later.
        assertTrue(composeClick(view, menu.getString(R.string.text_continue)))
        idleUntil { PlayStore.openSheet() != null }
        assertEquals("vip_1m", PlayStore.openSheet()!!.productId)
        // The store sheet being open does not change the user; they stay free until pay() is
        // called.
        assertEquals("free", UserSession.getCurrentUser()!!.vipType)

        PlayStore.pay()
        idleUntil { UserSession.getCurrentUser()!!.vipLevel == 1 }
        // Asserts the server's own record of the user, not just the session's copy.
        assertEquals("subscription", (TestBackend.post(server, "user/get-userinfo", emptyMap(), token)["data"] as Map<*, *>)["vip_type"])
        // After the purchase the sheet may already be gone, and dismissNow is only called on a
        // fragment still attached.
        if (sheet.isAdded) sheet.dismissNow()
        main.pause().stop().destroy()
    }

    /** The web checkout as a user meets it: the checkout page over the main screen; its order, paid on the server while the poll runs, is credited. */
    @Test fun webCheckoutPaidDuringThePollIsCredited() {
        val token = logIn("11981000003")
        // Gives Robolectric's settings an ANDROID_ID, which the checkout page uses as its device
        // cookie.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("k_url", server.url() + "checkout")).setup()
        // Pausing and stopping the main screen leaves the checkout page as the only foreground
        // activity.
        main.pause().stop()
        // The shadow WebView returns the object the page registered under the name "android", so
        // the test calls it just as the page's script would.
        val bridge = shadowOf(page.get().binding!!.webView).getJavascriptInterface("android") as JsBridge
        // Confirms order web-order-1 with pay_status 0 and u_cash 0. The server has no payment for
        // this order yet.
        bridge.creditsRechargeConfirm("{\"pay_id\":\"web-order-1\",\"pay_status\":0,\"u_cash\":0}")
        shadowOf(Looper.getMainLooper()).idle()

        // Leaving the page and coming back is what starts the order check.
        page.pause().stop().start().resume()
        // Gives 25 steps of one simulated second each, with 200 ms of real sleep so requests can
        // finish. At step 8 the order is paid on the server under the page's order_id, so the
        // check sees it unpaid first and paid later.
        for (second in 1..25) {
            if (second == 8) TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_10", "order_id" to "web-order-1"), token)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // credits_10 credits 10 credits, compared as a Double within 0.001.
        assertEquals(10.0, UserSession.getCurrentUser()!!.credits, 0.001)
        // A dialog may or may not be showing at this point, so it is dismissed only if there is
        // one.
        ShadowDialog.getLatestDialog()?.dismiss()
        page.pause().stop().destroy()
        main.destroy()
    }

    /**
     * Here the order is created and paid on the server before the page opens. The pay_id it
     * returns is then confirmed through the bridge, so the check on return finds the order already
     * paid.
     */
    @Test fun webCheckoutConfirmedByThePageIsCreditedOnReturn() {
        val token = logIn("11999995504")
        // A device has an ANDROID_ID (the page's device cookie); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The checkout site (outside the app) takes the card or PIX payment; the backend replacement records it.
        val payId = (TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_10"), token)["data"] as Map<*, *>)["pay_id"] as String
        val page = Robolectric.buildActivity(WebPayActivity::class.java,
            Intent().putExtra("k_url", server.url() + "checkout")).setup()
        val bridge = shadowOf(page.get().binding.webView).getJavascriptInterface("android") as JsBridge
        bridge.creditsRechargeConfirm("{\"pay_id\":\"$payId\",\"pay_status\":0,\"u_cash\":0}")
        shadowOf(Looper.getMainLooper()).idle()

        page.pause().stop().start().resume()   // back from the payment app: the order is checked
        // Each pass moves the looper's clock ahead by one second, with a 30 s wall-clock limit.
        // The assertion below reports a timeout as a credits mismatch.
        val end = System.currentTimeMillis() + 30_000
        while (UserSession.getCurrentUser()!!.credits != 10.0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        assertEquals(10.0, UserSession.getCurrentUser()!!.credits, 0.001)
        // The latest dialog is the one shown once the credits arrive; its Continue button must
        // finish the checkout page.
        val done = ShadowDialog.getLatestDialog()
        done.findViewById<View>(R.id.btn_continue)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().isFinishing)
    }
}
