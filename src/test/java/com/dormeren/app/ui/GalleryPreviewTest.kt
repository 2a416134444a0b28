package com.dormeren.app.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.order.actions.BindingClickHandler
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.App
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.post.entity.ImageUrl
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the gallery banner opens the gallery; a click on an attached image opens the previewer at that image, which closes with nothing to show. */
@RunWith(RobolectricTestRunner::class)
class GalleryPreviewTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun galleryBannerOpensTheGalleryAndAnAttachmentOpensThePreview() {
        val login = TestBackend.logIn(server, "11947000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()

        // What the home banner pager's click calls: a banner routed by page (link type 2), page 12.
        App.mainActivityRef!!.get()!!.handleBannerClick(BannerCustom(linkType = 2, linkPage = 12))
        val gallery = shadowOf(main).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        Robolectric.buildActivity(GalleryActivity::class.java, gallery).setup().destroy()

        // An order's attached images, listed with the click handler's preview kind; the second one is clicked.
        val list = RecyclerView(main)
        list.linear().setup {
            addType<ImageUrl>(android.R.layout.simple_list_item_1)
            onClick(android.R.id.text1, block = BindingClickHandler(this, 5))
        }.models = listOf(ImageUrl(image = "https://cdn.example/a.jpg"), ImageUrl(image = "https://cdn.example/b.jpg"))
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        (list.findViewHolderForAdapterPosition(1) as BindingAdapter.BindingViewHolder).itemView.performClick()

        val preview = shadowOf(main).nextStartedActivity
        assertEquals(PreviewMediaActivity2::class.java.name, preview.component!!.className)
        assertEquals(1, preview.getIntExtra("startIdx", -1))
        val medias = preview.getParcelableArrayListExtra<RemoteMediaSource>("medias")!!
        assertEquals(listOf("https://cdn.example/a.jpg", "https://cdn.example/b.jpg"), medias.map { it.url })
        val shown = Robolectric.buildActivity(PreviewMediaActivity2::class.java, preview).setup()
        assertFalse(shown.get().isFinishing)
        shown.destroy()

        val empty = Robolectric.buildActivity(PreviewMediaActivity2::class.java).setup()
        assertTrue(empty.get().isFinishing)
        empty.destroy()
        // MainActivity.onDestroy clears App.mainActivityRef, which later test classes in this sandbox read.
        mainScreen.destroy()
    }
}
