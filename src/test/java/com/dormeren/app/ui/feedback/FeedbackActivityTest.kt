package com.dormeren.app.ui.feedback

import android.os.Looper
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.databinding.FeedbackDetailBinding
import app.databinding.FeedbackFormBinding
import app.healer.report.ServiceViewModel
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.ReviewsActivity
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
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
import org.robolectric.RuntimeEnvironment

/**
 * J40: after a reported session the client rates the healer on FeedbackActivity (opened as the orders list opens
 * it), and the rated session shows on the healer's reviews page (opened as the public profile opens it).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The session's LiveData posts run before the test's main looper goes, so no later test class inherits them. */
    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test fun ratingTheSessionReachesTheHealersReviews() {
        val session = BookedSession(server, "11955550401", "11955550402")
        session.report("Trust the slow path.")
        session.signIn(session.client)

        val context = RuntimeEnvironment.getApplication()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.gotoFeedback(context, session.orderId))
            .setup().get()
        val binding = feedback.binding as FeedbackFormBinding
        binding.executePendingBindings()
        // The user drags the stars to the full score (keys move a rating bar as a drag does).
        binding.ratingBar.requestFocus()
        repeat(20) {
            binding.ratingBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            binding.ratingBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        binding.submitButton.performClick()
        idleUntil { session.order()["score"] != null }
        assertEquals(5.0, session.order()["score"])
        feedback.finish()

        val intent = Intent(context, ReviewsActivity::class.java).putExtra("k_guid", session.healer["guid"] as String)
        val reviews = Robolectric.buildActivity(ReviewsActivity::class.java, intent).setup().get()
        val model = reviews.viewModelLazy.value as ServiceViewModel
        idleUntil { model.results.value != null }
        assertEquals(1, model.results.value!!.size)
        reviews.finish()
    }

    /** An order already rated opens on its feedback: the healer, the given score, and no submit button. */
    @Test fun aRatedSessionOpensOnItsFeedback() {
        val session = BookedSession(server, "11983000201", "11983000202")
        session.report("Breathe out.")
        TestBackend.post(server, "order/feedback", mapOf("order_id" to session.orderId, "score" to "4", "content" to "Kind"),
            session.client["token"] as String)
        session.signIn(session.client)

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java,
            FeedbackActivity.gotoFeedback(RuntimeEnvironment.getApplication(), session.orderId)).setup().get()
        val binding = feedback.binding as FeedbackDetailBinding
        idleUntil { binding.feedback != null }
        binding.executePendingBindings()
        assertEquals(session.healer["username"], binding.nameText.text.toString())
        assertEquals(4f, binding.ratingBar.rating)
        assertEquals(View.GONE, binding.submitButton.visibility)
        feedback.finish()
    }
}
