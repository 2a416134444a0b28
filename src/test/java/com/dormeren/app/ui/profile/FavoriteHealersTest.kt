/*
 * Checks the favourites screen's Healers tab against the real BackendServer. A fresh account opens
 * FavoritesActivity from MenuActivity and waits for the row named Luna Healer. It follows that
 * healer through the row's button, confirms the follow on the server, then taps the row to open
 * PublicProfileActivity. Rows are found through their data bindings rather than adapter positions.
 * Both activities are destroyed at the end so none of their work leaks into a later test.
 */
package com.dormeren.app.ui.profile

import com.dormeren.app.tap
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.FavoriteHealerItemBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.home.MenuActivity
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

/** The favourites' Healers tab lists the healers; a row's Follow button follows the healer (and then reads Remove), a tap on the row opens their profile. */
@RunWith(RobolectricTestRunner::class)
class FavoriteHealersTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Clears the session and runs what that left queued on the main looper, all before Koin is
     * stopped.
     */
    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Polls for up to 30 s; each round advances the looper clock 20 ms and sleeps 20 ms so network
     * threads progress, then asks done again.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the clock too: the rows' bindings rebind on the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Returns the usernames the token's account follows, as listed by follow/list with action 1.
     */
    private fun following(token: String): List<String> =
        ((TestBackend.post(server, "follow/list", mapOf("action" to "1"), token)["data"] as Map<*, *>)["list"] as List<*>)
            .map { (it as Map<*, *>)["username"] as String }

    @Test fun aHealerIsFollowedFromTheFavouritesAndOpens() {
        val me = TestBackend.logIn(server, "11922060001")
        val token = me["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; this.token = token })

        val menuController = Robolectric.buildActivity(MenuActivity::class.java).setup()
        val menu = menuController.get()
        menu.binding.profileItem7.tap()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().visible()
        val activity = controller.get()
        // Takes only a resumed FavoriteHealersFragment, so a fragment that is kept but not shown
        // is skipped; the result is null until one is resumed.
        val healers = { activity.supportFragmentManager.fragments.filterIsInstance<FavoriteHealersFragment>().firstOrNull { it.isResumed } }
        // Looks through the list's laid-out children for the binding whose name reads Luna Healer;
        // the result is null while the list or that row isn't there yet.
        val row = {
            val list = healers()?.binding?.resultList
            list?.let { l -> (0 until l.childCount).mapNotNull { DataBindingUtil.getBinding<FavoriteHealerItemBinding>(l.getChildAt(it)) } }
                ?.firstOrNull { it.nameText.text.toString() == "Luna Healer" }
        }
        // Waits for the row to be bound with its not-yet-followed label before tapping it.
        idleUntil { row()?.favoriteButton?.text?.toString() == "Follow" }

        row()!!.favoriteButton.tap()
        idleUntil { row()?.favoriteButton?.text?.toString() == "Remove" }
        // Confirms the follow on the server, not only on the button.
        assertEquals(listOf("Luna Healer"), following(token))

        row()!!.root.tap()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PublicProfileActivity::class.java.name, started.component!!.className)
        // The profile is opened for the healer of the tapped row, passed as the k_guid extra.
        assertEquals(row()!!.user.guid, started.getStringExtra("k_guid"))
        // Destroys both activities and drains the looper so nothing they queued runs in a later
        // test.
        controller.pause().stop().destroy()
        menuController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
