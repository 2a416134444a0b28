/*
 * Drives HelpCenterActivity under Robolectric against a class-wide BackendServer, finding its
 * fragments by tag. It waits on the main looper until the views it needs exist. One test expands
 * the first category row, taps its first question, and checks that the detail fragment opens and
 * the view model records that question. The other opens the contact form and waits for its
 * add-media button. No user is signed in here, so stopApp only stops Koin and drains the looper.
 */
package com.dormeren.app.support

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.dormeren.app.ui.helpCenter.HelpCenterActivity
import com.dormeren.app.ui.helpCenter.HelpCenterFragment
import java.time.Duration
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
 * The help centre (HelpCenterActivity): a category row opens into its questions and a question opens its answer
 * (HelpCenterLambda, ClickHandler 7); the contact button opens the contact form, whose media strip ends with its
 * add-media button (ContactUsSetupLambda).
 */
@RunWith(RobolectricTestRunner::class)
class HelpCentreScreenTest {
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
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Each pass runs 20 ms of looper time and sleeps 20 ms, for up to 20 s, and then fails
        // with "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun aQuestionOpensItsAnswer() {
        val screen = Robolectric.buildActivity(HelpCenterActivity::class.java).setup()
        val help = screen.get().supportFragmentManager.findFragmentByTag("HelpCenterFragment") as HelpCenterFragment
        // Re-queried on each call, because the recycler has no holder at position 0 until the
        // categories load and bind.
        val row = { help.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { row() != null }
        row()!!.findViewById<View>(R.id.layout_title)!!.tap()
        // The first child of the expanded layout_child is the first question.
        val answer = { row()!!.findViewById<ViewGroup>(R.id.layout_child)!!.getChildAt(0) }
        // The question appears only after the row expands, so it is tapped once it is shown and
        // laid out with a height.
        idleUntil { answer().isShown && answer().height > 0 }
        answer().tap()
        idleUntil { screen.get().supportFragmentManager.findFragmentByTag("HelpCenterDetailFragment") != null }
        // The selected question is the one the served data lists first.
        assertEquals("How do I log in?", help.viewModel.selectedQuestion.value!!.question)
        screen.destroy()
    }

    @Test fun theContactFormShowsItsAddMediaButton() {
        val screen = Robolectric.buildActivity(HelpCenterActivity::class.java).setup()
        val help = screen.get().supportFragmentManager.findFragmentByTag("HelpCenterFragment") as HelpCenterFragment
        help.binding.primaryButton.tap()
        val form = screen.get().supportFragmentManager.findFragmentByTag("ContactUsDialogFragment") as ContactUsDialogFragment
        // The media strip is bound after the form opens, so the button is waited for rather than
        // looked up once.
        idleUntil { form.binding.itemList.findViewById<View>(R.id.addMediaButton) != null }
        screen.destroy()
    }
}
