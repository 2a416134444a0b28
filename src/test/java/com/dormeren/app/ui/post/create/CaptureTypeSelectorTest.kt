/*
 * Runs CreatePostCameraFragment inside a bare FragmentActivity and checks its capture-type
 * selector. The selector must snap through a LinearSnapHelper, bind its rows with the
 * item_create_post_type id, and start a smooth scroll when a row is tapped. A local BackendServer
 * starts once for the class, before any App start reads app.baseUrl. The PublishViewModel must be
 * placed in the activity's store before the fragment is added, and the fragment is added before
 * its binding is read. After each test the main looper is drained and Koin is stopped.
 */
package com.dormeren.app.ui.post.create

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSnapHelper
import app.post.publish.PublishViewModel
import app.post.remote.CommentRepository
import app.upload.UploadRepository
import backend.BackendServer
import com.dormeren.app.R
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
import org.robolectric.Shadows.shadowOf

/** The camera screen's capture-type selector: rows come from item_create_post_type, snap, and a tapped row scrolls into place. */
@RunWith(RobolectricTestRunner::class)
class CaptureTypeSelectorTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The property has to be set before the first App.onCreate, because every later test
            // in the class relies on that one value.
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** App.onCreate (which installs the API client the repositories use) starts Koin once per process. */
    @After fun stopApp() { shadowOf(Looper.getMainLooper()).idle(); stopKoin() }

    @Test
    fun tappedCaptureTypeScrollsTheSelectorToIt() {
        // Creating, starting and showing the activity gives the fragment a window to attach to, so
        // its RecyclerView can be measured and tapped later.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().visible().get()
        // The screen shares the create-post host's PublishViewModel; the host's store holds it before the fragment asks.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PublishViewModel(UploadRepository(), CommentRepository()) as T
        })[PublishViewModel::class.java]
        val fragment = CreatePostCameraFragment()
        // commitNow runs the transaction at once, so the fragment's view and binding exist on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val selector = fragment.binding.cameraTypeSelector
        assertTrue(selector.onFlingListener is LinearSnapHelper)
        selector.models = listOf("Photo", "Video", "Story")
        // Draining the looper runs the adapter update that assigning models posts, before layout
        // is forced.
        shadowOf(Looper.getMainLooper()).idle()
        // An explicit 1080x200 measure and layout creates view holders for the three rows, so
        // position 2 can be found below.
        selector.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        selector.layout(0, 0, 1080, 200)

        val row = selector.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(R.id.item_create_post_type, row.id)
        row.tap()
        // The tap must start a smooth scroll rather than jump to the row, so the layout manager
        // still reports it as scrolling.
        assertTrue(selector.layoutManager!!.isSmoothScrolling)
    }
}
