package com.dormeren.app.ui.post.videoPager

import android.content.Intent
import android.os.Looper
import app.format.JsonUtils
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.utils.models
import com.google.gson.Gson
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

/** J18: a video post opened from the community feed pages on through the posts that follow it (feed/search with the post as cursor). */
@RunWith(RobolectricTestRunner::class)
class VideoPagerTest {
    companion object {
        lateinit var server: BackendServer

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
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun openedVideoPagesOnToTheFollowingPosts() {
        val me = TestBackend.logIn(server, "11999995561")
        val author = TestBackend.logIn(server, "11999995562")["token"] as String
        for (content in listOf("Moon water", "Crystal grid", "Tarot spread"))
            TestBackend.post(server, "feed/publish", mapOf("content" to content, "video_url" to "https://cdn.example/$content.mp4"), author)
        val feed = (TestBackend.post(server, "feed/search", emptyMap(), me["token"] as String)["data"] as Map<*, *>)["list"] as List<*>
        val opened = feed[1]
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        // as HomeCommunityAction opens a video post
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPagerActivity::class.java)
            .putExtra("k_json", JsonUtils.toJson(JsonUtils.getGson().fromJson(Gson().toJson(opened), Post::class.java)))
        val activity = Robolectric.buildActivity(VideoPagerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("VideoPageListFragment") as VideoPageListFragment
        idleUntil { fragment.binding.recyclerView.models != null }
        val expected = feed.drop(2).map { (it as Map<*, *>)["content"] }
        assertEquals(expected, fragment.binding.recyclerView.models!!.map { (it as Post).content })
        activity.finish()
    }
}
