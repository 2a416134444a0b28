/*
 * Checks that the menu's guidelines row opens WebViewActivity on the app's guidelines url with a
 * JavaScript bridge named android. It also checks that calling the bridge's wallet update pulls
 * the balance from the backend into the session user, and that an outside url loads with no bridge
 * attached. One backend serves the class and is started before the app reads its base url. stopApp
 * runs after each test and resets Koin, the session and the looper. The wallet refresh finishes
 * asynchronously, so idleUntil polls the main looper until the condition holds or thirty seconds
 * pass.
 */
package com.dormeren.app.ui

import com.dormeren.app.tap
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import app.profile.ui.UserSession
import app.ui.compose.WebViewJsBridge
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the menu: the community-guidelines row opens the in-app web page on its url, and the page's
 * bridge ("android") refreshes the wallet balance from the server after a purchase made on the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, 30 000 ms from now. Each pass also sleeps 20 ms, so
        // work running off the main thread has time to post its result.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // done is checked once more after the loop, so a timeout fails the test with the message
        // instead of letting it carry on.
        assertTrue("timed out", done())
    }

    @Test fun menuOpensGuidelinesPageAndItsBridgeRefreshesTheWallet() {
        val login = TestBackend.logIn(server, "11977771001")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })

        val menuController = Robolectric.buildActivity(MenuActivity::class.java).setup()
        val menu = menuController.get()
        // profileItem4 is the guidelines row, and tap clicks it; the activity it starts is read
        // from the shadow below.
        menu.binding.profileItem4.tap()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        // A device has an ANDROID_ID (the page's device cookie); Robolectric's settings start without one.
        Settings.Secure.putString(menu.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The page is built from the intent the menu started, so its url comes from the menu row's
        // extra.
        val pageController = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val page = pageController.get()
        val webView = page.binding!!.webView
        assertEquals("https://api.app.example/community-guidelines.html", shadowOf(webView).lastLoadedUrl)

        // The credits_50 purchase is made on the server directly, so the session user's credits
        // stay stale until the bridge refreshes them.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), token)
        val bridge = shadowOf(webView).getJavascriptInterface("android") as WebViewJsBridge
        bridge.webUpdateWalletBalance()
        // The wait ends only when the refreshed session user carries the 50.0 credits that the
        // purchase added to this new account.
        idleUntil { UserSession.currentUser()?.credits == 50.0 }
        // Destroyed screens leave no frame pending on the main looper, whose queue is dropped between tests.
        pageController.pause().stop().destroy()
        menuController.pause().stop().destroy()
        // idleFor advances 100 ms of looper time, so delayed messages due within that window run
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A page outside the app's sites (a link in someone's post) is shown without the app's bridge. */
    @Test fun anOutsidePageIsShownWithoutTheBridge() {
        // The ANDROID_ID is set through the application's resolver because no menu activity exists
        // in this test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // k_url is the extra the page reads its address from, as the lastLoadedUrl assertion below
        // confirms.
        val pageController = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("k_url", "https://news.example.org/story")).setup()
        val webView = pageController.get().binding!!.webView
        assertEquals("https://news.example.org/story", shadowOf(webView).lastLoadedUrl)
        // No interface under the name android means the bridge was not added for this host.
        assertNull(shadowOf(webView).getJavascriptInterface("android"))
        pageController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
