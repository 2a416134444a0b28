/*
 * Checks that a public profile lists only its owner's posts, newest first. Two users publish
 * through the test backend, with a foreign post between the author's two, and the other user is
 * signed in as the viewer. The test opens PublicProfileActivity on the author's guid and waits
 * through idleUntil until the fragment's view model holds posts. It then compares the list's
 * models and checks that the first row is drawn inside the refresh layout.
 */
package com.dormeren.app.ui.profile

import android.os.Looper
import android.widget.TextView
import androidx.core.view.allViews
import app.databinding.ProfileHeaderBinding
import app.databinding.UserProfileBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.utils.models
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A profile's post list (ProfileViewModel.loadPosts): the posts of the shown user only, newest first. */
@RunWith(RobolectricTestRunner::class)
class ProfilePostsTest {
    companion object {
        lateinit var backend: BackendServer

        /** Before Robolectric creates App, whose onCreate reads app.baseUrl. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls [done] for up to 30 s of wall time. Each round advances the paused main looper by 20
     * ms, so delayed posts run too, and sleeps 20 ms so background threads can deliver. The final
     * assert fails with "timed out" if [done] never held.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun profileListsOnlyTheShownUsersPosts() {
        val author = TestBackend.logIn(backend, "11964000101")
        // The backend is shared by every test of the class, so each user logs in with its own
        // phone number.
        val other = TestBackend.logIn(backend, "11964000102")
        TestBackend.post(backend, "feed/publish", mapOf("content" to "First light"), author["token"] as String)
        // Published between the author's two posts, so an unfiltered list would show it and a
        // missorted one could place it anywhere.
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Not mine"), other["token"] as String)
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Second light"), author["token"] as String)
        // The viewer is the other user, so the profile shown belongs to someone other than the
        // signed-in user.
        UserSession.setCurrentUser(ProfileUser().apply { guid = other["guid"] as String; token = other["token"] as String })

        val intent = PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), author["guid"] as String)
        val activity = Robolectric.buildActivity(PublicProfileActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PublicProfileFragment") as PublicProfileFragment
        val binding = fragment.binding as UserProfileBinding
        idleUntil { !fragment.getViewModel().posts.value.isNullOrEmpty() }
        binding.executePendingBindings()
        // "Second light" was published last, so it must lead, and "Not mine" must be absent.
        assertEquals(listOf("Second light", "First light"), binding.postList.models!!.map { (it as Post).content })
        // The refresh layout holds the list: the posts show inside it, where no "content view is empty" text stands.
        val refresh = (binding as ProfileHeaderBinding).refreshLayout
        // A lambda, since the view holder for position 0 may not exist until the list has laid
        // out.
        val row = { binding.postList.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { row()?.isShown == true }
        assertTrue(row() in refresh.allViews)
        assertTrue(refresh.allViews.none { it is TextView && it.text.startsWith("The content view in SmartRefreshLayout is empty") })
    }
}
