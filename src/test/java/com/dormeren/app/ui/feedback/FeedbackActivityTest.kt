/*
 * Drives the client's feedback flow against a local backend. BookedSession sets up a client, a
 * healer and an order; report marks the order as reported by the healer, and then the client signs
 * in. The first test reaches FeedbackActivity through the orders list, rates with the rating bar
 * and submits, then reads the review back through ReviewsActivity's view model and its first list
 * row. The second test posts feedback straight to the backend and checks that FeedbackActivity
 * then binds its detail layout rather than its form. Every wait polls the main looper through
 * idleUntil until the server or the views catch up.
 */
package com.dormeren.app.ui.feedback

import com.dormeren.app.tap
import android.os.Looper
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.databinding.FeedbackDetailBinding
import app.databinding.FeedbackFormBinding
import app.databinding.PageListBinding2
import app.healer.report.ServiceViewModel
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.ReviewsActivity
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.OrdersActivity
import com.dormeren.app.ui.order.OrdersFragment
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
 * After a reported session the client rates the healer on FeedbackActivity (opened by a tap on the session in
 * the orders list), and the rated session shows as a row of the healer's reviews page (opened as the public profile opens it).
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
        // The client taps the finished session in their orders: its row opens the feedback page.
        val ordersController = Robolectric.buildActivity(OrdersActivity::class.java).setup().visible()
        val orders = (ordersController.get().supportFragmentManager.findFragmentByTag("OrdersFragment") as OrdersFragment).binding.recyclerView
        // Both checks are needed: the adapter can hold the order before its row view is bound.
        idleUntil { orders.adapter?.itemCount == 1 && orders.findViewHolderForAdapterPosition(0) != null }
        orders.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val opened = shadowOf(ordersController.get()).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, opened.component!!.className)
        ordersController.pause().stop().destroy()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, opened).setup().get()
        val binding = feedback.binding as FeedbackFormBinding
        // Pending bindings run before the taps, so the form's views hold their bound state.
        binding.executePendingBindings()
        // The comment line opens the comment's input.
        binding.commentLabel.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one input dialog must be open; it is dismissed at once so the rating bar can
        // take key focus.
        val input = feedback.supportFragmentManager.fragments.single { it is FeedBackInputDialogFragment } as FeedBackInputDialogFragment
        input.dismissNow()
        // The user drags the stars to the full score (keys move a rating bar as a drag does).
        binding.ratingBar.requestFocus()
        // Twenty right presses take the bar to its top, which the server stores as 5.0 below.
        repeat(20) {
            binding.ratingBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            binding.ratingBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        binding.submitButton.tap()
        // The submit goes out asynchronously, so the test polls the order on the server until a
        // score appears.
        idleUntil { session.order()["score"] != null }
        assertEquals(5.0, session.order()["score"])
        feedback.finish()

        val intent = Intent(context, ReviewsActivity::class.java).putExtra("k_guid", session.healer["guid"] as String)
        val reviewsController = Robolectric.buildActivity(ReviewsActivity::class.java, intent).setup().visible()
        val reviews = reviewsController.get()
        // The reviews come from the activity's lazily made view model; results stays null until
        // the load ends.
        val model = reviews.viewModelLazy.value as ServiceViewModel
        idleUntil { model.results.value != null }
        assertEquals(1, model.results.value!!.size)
        // The review shows as a row: the client who rated and the score.
        val list = (reviews.binding as PageListBinding2).recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(session.client["username"], row.findViewById<TextView>(R.id.reviewer_name)!!.text.toString())
        assertEquals(5f, row.findViewById<RatingBar>(R.id.review_score)!!.rating)
        reviewsController.pause().stop().destroy()
    }

    /** An order already rated opens on its feedback: the healer, the given score, and no submit button. */
    @Test fun aRatedSessionOpensOnItsFeedback() {
        val session = BookedSession(server, "11983000201", "11983000202")
        session.report("Breathe out.")
        // Feedback with score 4 is posted as the client before the app signs in, so the order is
        // already rated when the screen opens.
        TestBackend.post(server, "order/feedback", mapOf("order_id" to session.orderId, "score" to "4", "content" to "Kind"),
            session.client["token"] as String)
        session.signIn(session.client)

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java,
            FeedbackActivity.gotoFeedback(RuntimeEnvironment.getApplication(), session.orderId)).setup().get()
        // A rated order binds the detail layout, where the first test's unrated order bound the
        // form layout.
        val binding = feedback.binding as FeedbackDetailBinding
        // The binding's feedback stays null until the order's feedback has loaded.
        idleUntil { binding.feedback != null }
        binding.executePendingBindings()
        assertEquals(session.healer["username"], binding.nameText.text.toString())
        assertEquals(4f, binding.ratingBar.rating)
        assertEquals(View.GONE, binding.submitButton.visibility)
        feedback.finish()
    }
}
