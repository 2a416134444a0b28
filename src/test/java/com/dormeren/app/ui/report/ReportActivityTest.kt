package com.dormeren.app.ui.report

import android.os.Looper
import androidx.core.view.isVisible
import app.feed.kind.PostKind
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J12: a post's report, as PostDetailListener opens it: pick a reason, describe it, submit. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun reportOfAPostIsSubmittedFromTheReasonAndDescriptionScreens() {
        val author = TestBackend.logIn(backend, "5550121")
        val post = TestBackend.post(backend, "feed/publish", mapOf("content" to "Buy followers here"), author["token"] as String)
        val postId = (post["data"] as Map<*, *>)["feed_id"] as String
        val me = TestBackend.logIn(backend, "5550122")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val intent = ReportActivity.createIntent(RuntimeEnvironment.getApplication(), postId, PostKind.POST)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val reasons = activity.supportFragmentManager.findFragmentByTag("ReportReasonFragment") as ReportReasonFragment
        val list = reasons.binding.fragmentRecyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val reason = activity.resources.getStringArray(R.array.report_text)[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_layout)!!.performClick()

        idleUntil { activity.supportFragmentManager.findFragmentByTag("ReportDescriptionFragment")?.isResumed == true }
        val description = activity.supportFragmentManager.findFragmentByTag("ReportDescriptionFragment") as ReportDescriptionFragment
        assertEquals(reason, description.reportReason)
        description.binding.etReportDescription.setText("Spam links")
        assertTrue(description.binding.btnCommit.isEnabled)
        description.binding.btnCommit.performClick()
        idleUntil { description.binding.submittedLayout.isVisible }
        assertTrue(!description.binding.reasonInputLayout.isVisible)
    }
}
