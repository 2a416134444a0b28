/*
 * Checks that the level page shows the level the backend derives from a check-in. The test logs in
 * a fresh user through the test backend and records how many coins the task/sign check-in granted.
 * It then builds LevelActivity and runs the main looper until the view model's profileState is
 * set. After forcing the data binding, it compares the bound texts with the app's format strings
 * and measures where the title bar and the level-rule texts lie on the laid-out screen. The @After
 * step unwinds Koin and the user session so the next Robolectric test starts from an empty app.
 */
package com.dormeren.app.ui.profile

import android.graphics.Rect
import android.os.Looper
import android.view.View
import app.databinding.LevelCardBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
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

/**
 * The level page: LevelActivity loads the user's level (user/level-info) when it opens and shows it: the backend
 * replacement answers from the experience the user's check-in earned.
 */
@RunWith(RobolectricTestRunner::class)
class LevelTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 lets the server pick a free port, and url() then carries the port it actually
            // bound.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Runs whatever clearing the session posted to the main looper while this test's looper
        // still exists.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun levelPageLoadsTheUsersLevel() {
        val login = TestBackend.logIn(server, "11973000001")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        // The check-in's coin count feeds the expected remaining score below.
        val coins = ((TestBackend.post(server, "task/sign", emptyMap(), token)["data"] as Map<*, *>)["coin"] as Number).toInt()
        val page = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        val views = page.binding as LevelCardBinding
        val end = System.currentTimeMillis() + 30_000
        // The level loads off the main thread, so the loop runs due main-looper tasks and sleeps
        // 20 ms until profileState is set or 30 s pass. It does not fail on timeout, so a timeout
        // shows up as a failed text assertion.
        while (page.viewModel.profileState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Applies the pending binding changes now instead of on the next frame.
        views.executePendingBindings()
        // the page is laid out with the bound texts
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.level_num, 1), views.levelNumberText.text.toString())
        assertEquals(View.GONE, views.rootFrame.visibility)
        // The expected remaining score is 50 minus the check-in's coins: a check-in worth 10 coins
        // expects the text formatted with 40.
        assertEquals(page.getString(R.string.remaining_score_upgrade, 50 - coins), views.remainingScoreText.text.toString())
        // The level rules ("How to level up?" and the texts under it) have a height and lie on the screen, under the
        // progress bar (the bar, wrap_content, took the rest of the screen).
        assertEquals(page.getString(R.string.how_to_level_up) + "?", views.upgradeHintText.text.toString())
        val screen = page.window.decorView
        // The title bar heads the page, above the level's icon and number (it stood last, after the rules).
        assertTrue("${views.titleBar.bottom} > ${views.levelIcon.top}",
            views.titleBar.height > 0 && views.titleBar.top == 0 && views.titleBar.bottom <= views.levelIcon.top)
        for (text in listOf(views.upgradeHintText, views.progressHint, views.progressLabel)) {
            val at = Rect().also { text.getGlobalVisibleRect(it) }
            // A visible rect as tall as the view means the view is not clipped vertically, and a
            // rect bottom within the decor view's height means it lies on the screen.
            assertTrue("$text at $at", text.isShown && text.height > 0 && at.height() == text.height && at.bottom <= screen.height)
        }
        page.finish()
    }
}
