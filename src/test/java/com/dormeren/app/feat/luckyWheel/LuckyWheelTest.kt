/*
 * Each test signs a backend user into the session and gives the device an ANDROID_ID. It then
 * starts the wheel screen the way the app does: NavigationActions on a bare host activity records
 * an intent, and LuckyWheelActivity is built from it. The page's JavaScript calls are played on
 * the web view's "android" LuckyWheelJsBridge. Results are read from the latest dialog's Compose
 * texts or from the activity's view model. Draws are recorded through the test backend before the
 * screen opens.
 */
package com.dormeren.app.feat.luckyWheel

import com.dormeren.app.tap
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.navigation.NavigationActions
import app.profile.ui.UserSession
import app.ui.callbacks.LuckyWheelHost
import app.ui.callbacks.LuckyWheelJsBridge
import app.ui.callbacks.ResultDialog
import backend.BackendServer
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.google.gson.Gson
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog

/** The wheel screen opened through NavigationActions loads the wheel page, and the page's draw result opens the result dialog. */
@RunWith(RobolectricTestRunner::class)
class LuckyWheelTest {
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

    /**
     * Polls done, advancing the looper clock and real time by 20 ms a round; after 30 s of real
     * time the final check decides.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun wheelPageDrawOpensTheResultDialog() {
        val me = TestBackend.logIn(server, "11999995656")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // Reward id 3 comes back as the 100 stars prize, the third of the four rewards the share
        // test lists; the draw's data is what the page passes on.
        val draw = TestBackend.post(server, "turntable/upload-draw", mapOf("user_id" to me["guid"] as String, "reward_id" to "3"),
            me["token"] as String)["data"]

        // A plain Activity serves only as the context that starts the wheel screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A device has an ANDROID_ID (the page's device cookie); Robolectric's settings start without one.
        Settings.Secure.putString(host.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        NavigationActions(host, 24).invoke()
        // Built from the recorded intent, the activity gets whatever extras NavigationActions put
        // in it.
        val wheel = Robolectric.buildActivity(LuckyWheelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(wheel.prizeUrl, shadowOf(wheel.binding.webView).lastLoadedUrl)

        val page = shadowOf(wheel.binding.webView).getJavascriptInterface("android") as LuckyWheelJsBridge
        // The draw is turned back into JSON, the form in which the page's script sends it.
        page.wheelGameResult(Gson().toJson(draw))
        idleUntil { ShadowDialog.getLatestDialog() is ResultDialog }
        val dialog = ShadowDialog.getLatestDialog() as ResultDialog
        assertTrue(dialog.isShowing)
        // The dialog keeps the parsed draw as its data, and the title comes from the recorded
        // reward.
        assertEquals("100 stars", (dialog.data as LuckyWheelResult).title)
        // The dialog shows the prize (LuckyWheelResultContent); its Ok closes it.
        idleUntil { "100 stars" in composeTexts(dialog.window!!.decorView) }
        assertTrue("Won on the lucky wheel" in composeTexts(dialog.window!!.decorView))
        val ok = wheel.getString(R.string.ok)
        // The first node holding the Ok text must carry OnClick, or the config lookup throws.
        composeNodes(dialog.window!!.decorView).first { n -> ok in n.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The dialog's Compose content leaves no frame pending on the main looper, whose queue is dropped between tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(dialog.isShowing)
    }

    /** Sharing from the wheel's title bar loads the wheel's prizes and the spins left after today's draw. */
    @Test fun shareLoadsTheWheelWithTheSpinsLeft() {
        val me = TestBackend.logIn(server, "11935000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // One draw is recorded before the screen opens, so the spins left already count it.
        TestBackend.post(server, "turntable/upload-draw", mapOf("user_id" to me["guid"] as String, "reward_id" to "1"), me["token"] as String)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each test uses its own device id.
        Settings.Secure.putString(host.contentResolver, Settings.Secure.ANDROID_ID, "device-2")
        NavigationActions(host, 24).invoke()
        val wheel = Robolectric.buildActivity(LuckyWheelActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The title bar's simple_bar_right_icon is the share icon, and tapping it makes the view
        // model load the wheel.
        wheel.binding.webTitle.findViewById<View>(R.id.simple_bar_right_icon)!!.tap()
        // luckyWheel stays null until the load answers.
        idleUntil { wheel.viewModel.luckyWheel.value != null }
        val loaded = wheel.viewModel.luckyWheel.value!!
        // The rewards come in the backend's order, and after the one draw the count left is 2.
        assertEquals(listOf("20 stars", "2 credits", "100 stars", "5 credits off a session"), loaded.rewardList!!.map { it.title })
        assertEquals(2, loaded.leftTimes)
        wheel.finish()
    }

    /** The wheel page's info button (wheelInfoClick) opens the rules dialog with the page's rule; Ok closes it. */
    @Test fun wheelPageInfoOpensTheRulesDialog() {
        val me = TestBackend.logIn(server, "11935000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // The controllers are kept so that both activities can be destroyed at the end.
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        Settings.Secure.putString(host.get().contentResolver, Settings.Secure.ANDROID_ID, "device-3")
        NavigationActions(host.get(), 24).invoke()
        val wheel = Robolectric.buildActivity(LuckyWheelActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()

        val page = shadowOf(wheel.get().binding.webView).getJavascriptInterface("android") as LuckyWheelJsBridge
        // The page sends its rule as JSON with a title and a content.
        page.wheelInfoClick(Gson().toJson(mapOf("title" to "Wheel rules", "content" to "One free spin a day.")))
        // as? makes other dialogs null, which counts as not done, until the rules dialog shows its
        // title.
        idleUntil { (ShadowDialog.getLatestDialog() as? LuckyWheelHost)?.let { "Wheel rules" in composeTexts(it.window!!.decorView) } == true }
        val dialog = ShadowDialog.getLatestDialog() as LuckyWheelHost
        assertTrue("One free spin a day." in composeTexts(dialog.window!!.decorView))

        val ok = wheel.get().getString(R.string.ok)
        composeNodes(dialog.window!!.decorView).first { n -> ok in n.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(dialog.isShowing)
        // The wheel is destroyed before the host that started it.
        wheel.pause().stop().destroy()
        host.pause().stop().destroy()
    }
}
