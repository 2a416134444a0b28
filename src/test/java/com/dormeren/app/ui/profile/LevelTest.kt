package com.dormeren.app.ui.profile

import android.os.Looper
import android.view.View
import app.base.Resource
import app.databinding.LevelCardBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.LevelData
import com.dormeren.app.ui.profile.entity.LevelInfo
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J15 level page: nothing in the app starts LevelActivity and no level endpoint is declared, so the page opens
 * without a level; a level its view model's profileState gets (as the load's success handler writes it) is shown.
 */
@RunWith(RobolectricTestRunner::class)
class LevelTest {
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

    @Test fun levelPageShowsTheLevelItsViewModelReceives() {
        val login = TestBackend.logIn(server, "11973000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val page = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        val views = page.binding as LevelCardBinding
        views.executePendingBindings()
        // No level yet: the page shows its no-level frame.
        assertEquals(View.VISIBLE, views.rootFrame.visibility)

        page.viewModel.profileState.value = Resource(LevelInfo(120, 2, listOf(LevelData(1, 0), LevelData(2, 100), LevelData(3, 300)), 4, 300, 180), 1)
        views.executePendingBindings()
        assertEquals(page.getString(R.string.level_num, 2), views.levelNumberText.text.toString())
        assertEquals(View.GONE, views.rootFrame.visibility)
        assertEquals(page.getString(R.string.remaining_score_upgrade, 180), views.remainingScoreText.text.toString())
        page.finish()
    }
}
