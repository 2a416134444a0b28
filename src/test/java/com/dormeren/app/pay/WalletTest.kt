package com.dormeren.app.pay

import com.dormeren.app.tap
import android.os.Looper
import androidx.activity.ComponentActivity
import app.format.NumberUtils
import app.navigation.NavigationActions
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.ui.payment.WalletActivity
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
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.checkin.ExchangeCoinDialog
import app.databinding.DialogExchangeCoinsValueItemsBinding
import app.ui.dialog.NumberPickerDialog
import com.dormeren.app.R
import com.dormeren.app.ui.home.MenuActivity
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog

/** The wallet, as the menu opens it (NavigationActions 2), shows the signed-in user's coin and star balances. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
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
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun theWalletShowsTheBalances() {
        val login = TestBackend.logIn(server, "11999996303")
        UserSession.setCurrentUser(ProfileUser().apply {
            guid = login["guid"] as String; token = login["token"] as String; coins = 1234L; stars = 56L
        })
        // The menu runs the action with the activity it is shown over.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        NavigationActions(host, 2).invoke()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(WalletActivity::class.java, intent).setup()
        val view = screen.get().window.decorView
        val coins = NumberUtils.formatDecimal(1234L)
        val end = System.currentTimeMillis() + 20_000
        while (coins !in composeTexts(view) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val shown = composeTexts(view)
        assertTrue(shown.toString(), shown.containsAll(listOf("Wallet", "Coins:", coins, "Stars:", NumberUtils.formatDecimal(56L))))
        screen.destroy()
    }

    private fun frames(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    /** Signs in [phone] holding 100 coins, which come from gifts received: the fan [fanPhone] buys stars and sends a 100-coin gift. */
    private fun signInWithAGiftsCoins(fanPhone: String, phone: String): Map<*, *> {
        val fan = TestBackend.logIn(server, fanPhone)["token"] as String
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "stars_300"), fan)
        val login = TestBackend.logIn(server, phone)
        TestBackend.post(server, "gift/buy", mapOf("gift_id" to "g2", "to_user_id" to login["guid"] as String), fan)
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String; coins = 100L })
        return login
    }

    /**
     * The coin exchange from the wallet the menu opens: the coins section's Exchange button opens the exchange sheet
     * (WalletSectionsHelper.openExchange, showCheckInDialog 2); an amount picked in its list is exchanged
     * (order/diamond-to-gold), the coins go down on the server and in the session, and the sheet closes.
     */
    @Test fun theWalletsExchangeButtonExchangesThePickedAmountOfCoins() {
        val login = signInWithAGiftsCoins("11999996304", "11999996305")

        val menuController = Robolectric.buildActivity(MenuActivity::class.java).setup().visible()
        menuController.get().binding.profileItem10.tap()
        val intent = shadowOf(menuController.get()).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().visible()
        val view = screen.get().window.decorView
        val exchange = screen.get().getString(R.string.exchange)
        val button = { composeNodes(view).firstOrNull { n -> exchange in n.texts() && n.config.getOrNull(SemanticsActions.OnClick) != null } }
        frames { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames { ShadowDialog.getLatestDialog() is ExchangeCoinDialog }
        val sheet = ShadowDialog.getLatestDialog() as ExchangeCoinDialog

        // The amount list offers what the balance covers; the fifth entry is 5.
        sheet.binding.divider.tap()
        val picker = ShadowDialog.getLatestDialog() as NumberPickerDialog
        val items = picker.binding as DialogExchangeCoinsValueItemsBinding
        shadowOf(Looper.getMainLooper()).idle()
        items.values.value = 4
        items.confirmButton.tap()
        assertEquals(5, sheet.selectedValue.get())
        assertEquals("5", sheet.binding.valueText.text.toString())

        sheet.binding.plusButton.tap()
        frames { !sheet.isShowing }
        val info = TestBackend.post(server, "user/get-userinfo", emptyMap(), login["token"] as String)["data"] as Map<*, *>
        assertEquals(95, (info["u_diamond"] as Number).toInt())
        assertEquals(95L, UserSession.coinsLiveData.value)
        screen.pause().stop().destroy()
        menuController.pause().stop().destroy()
    }

    /** The stars sheet (showCheckInDialog 1, as the gift panel opens it): the stars the exchange gave reach the session. */
    @Test fun theStarsSheetsExchangeSetsTheStarsGot() {
        val login = signInWithAGiftsCoins("11999996306", "11999996307")
        val menuController = Robolectric.buildActivity(MenuActivity::class.java).setup().visible()
        val sheet = ExchangeCoinDialog(menuController.get(), 1).apply { show() }
        shadowOf(Looper.getMainLooper()).idle()
        sheet.selectedValue.set(20)
        sheet.binding.plusButton.tap()
        frames { !sheet.isShowing }
        val info = TestBackend.post(server, "user/get-userinfo", emptyMap(), login["token"] as String)["data"] as Map<*, *>
        assertEquals(200, (info["u_coin"] as Number).toInt())
        frames { UserSession.starsLiveData.value == 200L }
        menuController.pause().stop().destroy()
    }
}
