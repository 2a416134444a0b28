package com.dormeren.app.ui.predictions.chart

import android.os.Looper
import android.view.View
import java.time.Duration
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.databinding.HouseReportBinding2
import app.profile.ui.UserSession
import com.dormeren.app.R
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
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
 * J27 from the home banner (link page 5): a user with birth data opens the natal chart, which lists the chart's
 * planet readings and house cusps from the server and shows the rising sign in its header.
 */
@RunWith(RobolectricTestRunner::class)
class NatalChartTest {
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

    /** Runs the main looper, its clock moving a frame at a time (bindings rebind on frames), until done. */
    private fun framesUntil(state: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out; " + state(), done())
    }

    @Test fun bannerOpensChartWithPlanetsCuspsAndRisingSign() {
        val login = TestBackend.logIn(server, "11977772001")
        val token = login["token"] as String
        TestBackend.post(server, "user/save-userinfo", mapOf("birthday" to "1990-08-01T12:00",
            "place_of_birth" to "Sao Paulo", "lat" to "-23.55", "lon" to "-46.63"), token)
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        val repository = ProfileRepository()
        UserSession.saveUser(runBlocking { repository.executeRemote(FetchProfileUserCoroutine(repository)).data })
        assertTrue(UserSession.hasBirthInfo)

        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 5))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NatalChartActivity::class.java.name, intent.component!!.className)

        val chartController = Robolectric.buildActivity(NatalChartActivity::class.java, intent).setup()
        val chart = chartController.get()
        val fragment = chart.supportFragmentManager.findFragmentByTag("NatalChartFragment") as NatalChartFragment
        framesUntil({ "chart loaded: " + (fragment.binding.viewModel?.chartLiveData?.value != null) }) {
            (fragment.binding.CuspsReports.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(12, fragment.binding.CuspsReports.adapter!!.itemCount)
        assertEquals(7, fragment.binding.planetReports.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.container.visibility)
        assertTrue(fragment.binding.header.report!!.title.startsWith("Rising sign: "))

        // Tapping a planet's row opens its reading: the server's sign report for that planet of the user's chart.
        val list = fragment.binding.planetReports
        framesUntil({ "row laid out" }) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_item)!!.performClick()
        val dialog = { fragment.childFragmentManager.findFragmentByTag("ChartAddPartnerDialogFragment") as ChartAddPartnerDialogFragment? }
        val summary = { (dialog()?.binding as HouseReportBinding2?)?.summaryText?.text?.toString().orEmpty() }
        framesUntil({ "dialog " + dialog() + ", summary '" + summary() + "'" }) { summary().isNotEmpty() }
        val sun = fragment.binding.viewModel!!.chartLiveData.value!!.planetReports[0]
        assertTrue(summary(), summary().startsWith("Sun at ") && summary().contains(sun.title.substringAfter(" in ")))
        dialog()!!.dismissNow()
        // Destroyed screens leave no Compose frame pending on the main looper, whose queue is dropped between
        // tests (Compose's AndroidUiDispatcher would wait for it for the rest of the run).
        chartController.pause().stop().destroy()
        mainController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
