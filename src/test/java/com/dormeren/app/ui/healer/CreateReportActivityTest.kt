/*
 * Checks the healer's report flow against a local backend. A booked session is set up, the healer
 * signs in, and CreateReportActivity opens on the order id passed as kOrderId. The test waits for
 * the view model to load that order, types the report into the first text field and checks the
 * file picker's type. It then sends the report and reads the order back from the server.
 */
package com.dormeren.app.ui.healer

import com.dormeren.app.tap
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.databinding.OrderBinding
import app.profile.ui.UserSession
import backend.BackendServer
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
 * The healer writes the session's report on CreateReportActivity and sends it; the client's order is then
 * reported.
 */
@RunWith(RobolectricTestRunner::class)
class CreateReportActivityTest {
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

    /**
     * Searches the view tree depth-first and returns the first EditText it meets, or null when
     * there is none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test fun sentReportCompletesTheClientsSession() {
        val session = BookedSession(server, "11955550201", "11955550202")
        session.signIn(session.healer)

        val intent = Intent(RuntimeEnvironment.getApplication(), CreateReportActivity::class.java).putExtra("kOrderId", session.orderId)
        val activity = Robolectric.buildActivity(CreateReportActivity::class.java, intent).setup().get()
        // The screen loads its order by id (LoadOrderCoroutine, order/query) and reports on it.
        idleUntil { activity.viewModel.selectedOrder.get() != null }
        assertEquals(session.orderId, activity.viewModel.selectedOrder.get()!!.orderId)

        val binding = activity.binding as OrderBinding
        // The report field is found by type, not by id, as the first EditText under the binding's
        // root.
        editText(binding.root)!!.setText("Your cards point to a new start.")
        // The file row picks a PDF.
        binding.attachVideoButton.tap()
        // The tap only records the picker intent; its MIME type shows that the row asks for a PDF.
        assertEquals("application/pdf", shadowOf(activity).nextStartedActivity.type)
        binding.cancelButton.tap()

        // Waiting for the activity to finish lets the send reach the server; the order then holds
        // status 3.0 and the typed text.
        idleUntil { activity.isFinishing }
        val reported = session.order()
        assertEquals(3.0, reported["status"])
        assertEquals("Your cards point to a new start.", reported["report"])
    }
}
