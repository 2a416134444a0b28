package com.dormeren.app.pay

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

/** J55: the wallet, as the menu opens it (NavigationActions 2), shows the signed-in user's coin and star balances. */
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
}
