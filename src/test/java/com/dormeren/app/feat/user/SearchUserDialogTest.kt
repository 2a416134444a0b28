package com.dormeren.app.feat.user

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding.UserInfoBinding
import app.post.callbacks.EditPostMentionHandler
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.post.EditPostFragment
import com.dormeren.app.ui.post.entity.MentionUser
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

/**
 * J14: the user search sheet finds a member by name (search/user) and the tapped row is mentioned in
 * the post editor (EditPostMentionHandler kind 0). Nothing in the app opens the sheet yet, so the test
 * opens it over the editor with that handler as its callback.
 */
@RunWith(RobolectricTestRunner::class)
class SearchUserDialogTest {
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
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun foundUserIsMentionedInThePost() {
        val other = TestBackend.logIn(server, "11918050002")
        TestBackend.post(server, "user/save-userinfo", mapOf("username" to "Stella Moon", "real_username" to "stellamoon"),
            other["token"] as String)
        val login = TestBackend.logIn(server, "11918050001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })

        val controller = Robolectric.buildActivity(EditPostActivity::class.java).setup()
        val editor = controller.get().supportFragmentManager.findFragmentByTag("EditPostFragment") as EditPostFragment
        val dialog = SearchUserDialog().apply { adapter = EditPostMentionHandler(editor, 0) }
        dialog.showNow(editor.childFragmentManager, "SearchUserDialog")
        // The sheet searches once as it opens, with no keyword: nobody is found.
        idleUntil { dialog.binding.viewModel.data.value != null }
        assertEquals(0, dialog.binding.foundUserList.adapter!!.itemCount)

        dialog.binding.searchBar.input.setText("stella")
        dialog.binding.searchBar.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search runs once the keyword has rested for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = dialog.binding.foundUserList
        idleUntil { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val shown = DataBindingUtil.getBinding<UserInfoBinding>(row)!!
        assertEquals("Stella Moon", shown.nameView.text.toString())
        assertEquals("@stellamoon", shown.introView.text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("@stellamoon ", editor.viewModel.content.value)
        assertEquals(listOf(MentionUser("stellamoon", other["guid"] as String)), editor.viewModel.request.mentions)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        controller.pause().stop().destroy()
    }
}
