package com.dormeren.app.ui.alleria

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.ReportsActivity2
import com.drake.brv.utils.models
import app.mirelia.AlleriaViewModel
import app.mirelia.alleriaByIdCoroutine
import app.mirelia.unlockAlleriaCoroutine
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J31 (the part that runs): the home banner with link page 4 opens the Alleria screens, whose host loads the
 * partners the user keeps. The reading's screens are decompiled Compose bodies, and buying one has no endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class AlleriaTest {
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
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun bannerOpensAlleriaWithThePartners() {
        val me = TestBackend.logIn(server, "11987000201")
        TestBackend.post(server, "partner/bind-partner", mapOf("name" to "Bia", "gender" to "1", "birthday" to "704160000000"), me["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 4))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AlleriaActivity::class.java.name, intent.component!!.className)

        val alleriaController = Robolectric.buildActivity(AlleriaActivity::class.java, intent).setup()
        val viewModel = alleriaController.get().alleriaViewModelLazy.value
        idleUntil { !viewModel.partners.value.isNullOrEmpty() }
        assertEquals(listOf("Bia"), viewModel.partners.value!!.map { it.name })
        assertEquals("Taurus", viewModel.partners.value!!.single().signName)
        alleriaController.pause().stop().destroy()
        mainController.pause().stop().destroy()
    }

    /**
     * The user's free reading unlocks one order; a second one costs credits the user lacks and stays locked. The reports
     * list shows the unlocked one, whose row opens AlleriaInfoActivity with its order id, which loads the reading.
     */
    @Test fun reportRowShowsTheUnlockedReading() {
        val me = TestBackend.logIn(server, "11924000201")
        TestBackend.post(server, "user/save-userinfo", mapOf("birthday" to "1990-08-01"), me["token"] as String)
        val bia = TestBackend.post(server, "partner/bind-partner", mapOf("name" to "Bia", "gender" to "1", "birthday" to "704160000000"), me["token"] as String)["data"] as Map<*, *>
        val order = { (TestBackend.post(server, "alleria/create-alleria", mapOf("type" to "1", "name" to "Bia"),
            me["token"] as String)["data"] as Map<*, *>)["order_id"] as String }
        val first = order()
        val second = order()
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val vm = GlobalContext.get().get<AlleriaViewModel>()
        assertTrue(runBlocking { unlockAlleriaCoroutine(vm, first, "") }.resultOk())
        assertEquals(402, runBlocking { unlockAlleriaCoroutine(vm, second, "") }.code)
        assertEquals(2, runBlocking { alleriaByIdCoroutine(vm, second) }.data!!.status)

        val reports = Robolectric.buildActivity(ReportsActivity2::class.java).setup().get()
        val list = reports.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf(first), list.models!!.map { (it as Order).orderId })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_order_report)!!.performClick()
        val intent = shadowOf(reports).nextStartedActivity
        assertEquals(first, intent.getStringExtra("k_order_id"))
        reports.finish()
        val controller = Robolectric.buildActivity(AlleriaInfoActivity::class.java, intent).setup()
        val viewModel = controller.get().viewModel
        idleUntil { viewModel.alleriaResult.value != null }
        assertEquals(listOf("Love", "Communication", "Values"), viewModel.alleriaCategories.value!!.map { it.name })
        assertTrue(viewModel.resultList.value!!.single().description.contains("Bia's sun in Taurus"))
        controller.pause().stop().destroy()
    }
}
