/*
 * Tests the natal chart screen that the home banner opens, against a local BackendServer.
 * openChart creates a user with birth data, buys the chart with credits when asked to, and loads
 * the profile into UserSession. It then opens MainActivity, triggers the banner and builds
 * NatalChartActivity from the intent that was started. Every controller built goes into
 * controllers, and stopApp destroys them in reverse before it clears the session state and Koin.
 * Waits go through framesUntil, which moves the looper clock a frame at a time because the
 * bindings and Compose dialogs update on frames.
 */
package com.dormeren.app.ui.predictions.chart

import com.dormeren.app.tap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.SemanticsActions
import app.activity.ActivityDependencyBinder
import app.home.prediction.unlockedPredictions
import app.format.ToastUtils
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.databinding.HouseReportBinding2
import app.profile.ui.UserSession
import com.dormeren.app.R
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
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
 * From the home banner (link page 5): a user with birth data opens the natal chart, which lists the chart's
 * planet readings and house cusps from the server and shows the rising sign in its header.
 */
@RunWith(RobolectricTestRunner::class)
class NatalChartTest {
    companion object {
        /**
         * One server serves every test in the class; app.baseUrl must be set before App starts.
         */
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        // Destroyed screens leave no Compose frame pending on the main looper, whose queue is dropped between
        // tests (Compose's AndroidUiDispatcher would wait for it for the rest of the run).
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The unlocked-predictions list lives on UserSession and is cleared, so a later test's
        // locked or unlocked state does not carry over.
        UserSession.unlockedPredictions.clear()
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

    /**
     * Every activity controller a test builds, destroyed in reverse order by stopApp.
     */
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
    /**
     * The signed-in user's token, kept for the server calls a test makes after openChart.
     */
    private var token = ""

    /**
     * Signs in a user with birth data (who first bought the natal chart with credits when [paid]) and opens the natal
     * chart from the home banner (link page 5).
     */
    private fun openChart(phone: String, paid: Boolean): NatalChartFragment {
        val login = TestBackend.logIn(server, phone)
        token = login["token"] as String
        // Birth date, place and coordinates give the profile birth data; hasBirthInfo is asserted
        // once the profile is fetched.
        TestBackend.post(server, "user/save-userinfo", mapOf("birthday" to "1990-08-01T12:00",
            "place_of_birth" to "Sao Paulo", "lat" to "-23.55", "lon" to "-46.63"), token)
        // A paid user first buys credits, then spends them on the mapa_astral report; the unpaid
        // path skips both, so the chart opens locked.
        if (paid) TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), token)
        if (paid) TestBackend.post(server, "report/buy-report", mapOf("type" to "mapa_astral"), token)
        // The session needs the token before the profile fetch, which is sent as the signed-in
        // user.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = this@NatalChartTest.token })
        val repository = ProfileRepository()
        // The fetched profile, with its birth data, replaces the minimal user, so hasBirthInfo
        // reflects what the server stored.
        UserSession.saveUser(runBlocking { repository.executeRemote(FetchProfileUserCoroutine(repository)).data })
        assertTrue(UserSession.hasBirthInfo)

        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }
        val main = mainController.get()
        // The banner's link type and page are what make MainActivity start NatalChartActivity,
        // checked from the started intent.
        main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 5))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NatalChartActivity::class.java.name, intent.component!!.className)

        val chartController = Robolectric.buildActivity(NatalChartActivity::class.java, intent).setup().also { controllers += it }
        // The activity adds the fragment under the tag NatalChartFragment, which is how the test
        // reaches it.
        return chartController.get().supportFragmentManager.findFragmentByTag("NatalChartFragment") as NatalChartFragment
    }

    /** The row's two shown texts have a size and lie apart. */
    private fun assertTextsApart(row: View) {
        // allViews includes the row itself; only shown TextViews with non-blank text count, each
        // turned into its hit rect.
        val texts = row.allViews.filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { Rect().also(it::getHitRect) }.toList()
        // Exactly two texts, both with a size, that do not intersect.
        assertTrue(texts.toString(), texts.size == 2 && texts.none { it.isEmpty } && !Rect.intersects(texts[0], texts[1]))
    }

    /** The Compose nodes of the unlock dialog on screen, if one shows. */
    private fun unlockDialogNodes() = (ShadowDialog.getLatestDialog() as? ActivityDependencyBinder)?.takeIf { it.isShowing }
        ?.let { composeNodes(it.window!!.decorView, layout = false) }.orEmpty()

    /**
     * Returns null if the session has no mapa_astral entry.
     */
    private fun natalUnlocked() = UserSession.unlockedPredictions.firstOrNull { it.type == "mapa_astral" }?.unlocked

    @Test fun bannerOpensChartWithPlanetsCuspsAndRisingSign() {
        val fragment = openChart("11977772001", paid = true)
        framesUntil({ "chart loaded: " + (fragment.binding.viewModel?.chartLiveData?.value != null) }) {
            (fragment.binding.CuspsReports.adapter?.itemCount ?: 0) > 0
        }
        // A chart has 12 house cusps; the seven planet readings are checked on the next line.
        assertEquals(12, fragment.binding.CuspsReports.adapter!!.itemCount)
        assertEquals(7, fragment.binding.planetReports.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.container.visibility)
        // The header's report title carries the rising sign after a fixed prefix.
        assertTrue(fragment.binding.header.report!!.title.startsWith("Rising sign: "))

        // Tapping a planet's row opens its reading: the server's sign report for that planet of the user's chart.
        val list = fragment.binding.planetReports
        framesUntil({ "row laid out" }) { list.findViewHolderForAdapterPosition(0) != null }
        // The rows read as rows: a reading's title and its intro lie one under the other beside the icon, not over each other.
        assertTextsApart(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTextsApart(fragment.binding.header.container)
        // The tap target is the row's layout_item, not the row's root view.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_item)!!.tap()
        // The dialog and summary are lambdas, looked up again on each frame until the reading
        // loads.
        val dialog = { fragment.childFragmentManager.findFragmentByTag("ChartAddPartnerDialogFragment") as ChartAddPartnerDialogFragment? }
        val summary = { (dialog()?.binding as HouseReportBinding2?)?.summaryText?.text?.toString().orEmpty() }
        framesUntil({ "dialog " + dialog() + ", summary '" + summary() + "'" }) { summary().isNotEmpty() }
        val sun = fragment.binding.viewModel!!.chartLiveData.value!!.planetReports[0]
        // The summary starts with the Sun and names the sign from the first planet report's title:
        // a title of the form "X in Y" gives "Y".
        assertTrue(summary(), summary().startsWith("Sun at ") && summary().contains(sun.title.substringAfter(" in ")))
        // dismissNow removes the dialog at once, so teardown finds no pending transaction.
        dialog()!!.dismissNow()
    }

    /**
     * A tap on the unlocked natal chart opens the whole chart (ChartActivity, its birth chart page), which lists the
     * chart's planets; the row under the chart opens what a natal chart is.
     */
    @Test fun chartTapOpensWholeChart() {
        val fragment = openChart("11977772004", paid = true)
        framesUntil({ "chart loaded" }) { fragment.binding.viewModel?.chartLiveData?.value != null }
        // A tap on the chart content first opens the chart information dialog, which must be shown
        // and then dismissed before the cover can be tapped.
        fragment.binding.contentLayout.tap()
        val info = { fragment.childFragmentManager.findFragmentByTag("ChartInformationDialogFragment") as DialogFragment? }
        // The dialog counts as shown once its window's decor view is attached.
        framesUntil({ "chart info" }) { info()?.dialog?.window?.decorView?.isAttachedToWindow == true }
        info()!!.dismissNow()
        fragment.binding.coverImage.tap()
        // peek leaves the intent queued, so the nextStartedActivity call below can still take it.
        val started = { shadowOf(fragment.requireActivity()).peekNextStartedActivity() }
        framesUntil({ "started " + started() }) { started() != null }
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ChartActivity::class.java.name, intent.component!!.className)
        // The default of -1 tells a missing k_idx apart from the expected 0, the birth chart page.
        assertEquals(0, intent.getIntExtra("k_idx", -1))
        val chart = Robolectric.buildActivity(ChartActivity::class.java, intent).setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val birthChart = chart.supportFragmentManager.findFragmentByTag("BirthChartFragment") as BirthChartFragment
        // The whole chart lists a row per planet under its header row: the Sun's reads its Portuguese name, sign, house and degree.
        val rows = birthChart.binding.planetaryPlacements
        // Position 0 is the header row, so the Sun's row is at position 1.
        framesUntil({ "rows " + rows.adapter?.itemCount }) { rows.findViewHolderForAdapterPosition(1) != null }
        val sun = fragment.binding.viewModel!!.chartLiveData.value!!.planets[0]
        // The Sun's row shows "Sol", the Portuguese sign, the house number and the full degree
        // followed by a degree sign, in that order.
        assertEquals(listOf("Sol", sun.ptSign, sun.house.toString(), sun.fullDegree + "°"),
            rows.findViewHolderForAdapterPosition(1)!!.itemView.allViews.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList())
        // One header row plus one row per planet.
        assertEquals(1 + fragment.binding.viewModel!!.chartLiveData.value!!.planets.size, rows.adapter!!.itemCount)
    }

    /** A locked chart asks to unlock it: Unlock without credits leaves it locked, with credits it charges and unlocks. */
    @Test fun lockedChartUnlocksThroughItsDialogOnlyWhenPaid() {
        val fragment = openChart("11977772002", paid = false)
        // Finds the dialog node whose texts include the unlock string; it becomes null once the
        // dialog closes.
        val unlock = { unlockDialogNodes().firstOrNull { fragment.getString(R.string.unlock) in it.texts() } }
        framesUntil({ "unlock dialog" }) { unlock() != null }
        // The Compose OnClick semantics action is invoked directly, with no touch on the screen.
        unlock()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The toast holder is read only if it has been initialized, so the lookup itself never
        // creates it.
        val toast = { ToastUtils.toastLazy.takeIf { it.isInitialized() }?.value?.toastMessage?.text?.toString() }
        // Without credits the dialog closes and the toast reports the shortfall, while the chart
        // stays locked.
        framesUntil({ "refused; toast " + toast() }) { unlock() == null && toast() == "Insufficient balance" }
        assertEquals(0, natalUnlocked())

        // Buying credits after the refusal lets the second Unlock succeed.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), token)
        framesUntil({ "row laid out" }) { fragment.binding.planetReports.findViewHolderForAdapterPosition(0) != null }
        // A tap on the still-locked row brings the unlock dialog back.
        fragment.binding.planetReports.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_item)!!.tap()
        framesUntil({ "unlock dialog again" }) { unlock() != null }
        unlock()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Paid: the tapped row's reading opens, and the server charged the chart's price.
        framesUntil({ "natal " + natalUnlocked() }) { fragment.childFragmentManager.findFragmentByTag("ChartAddPartnerDialogFragment") != null }
        assertEquals(1, natalUnlocked())
        val wallet = TestBackend.post(server, "report/report-list-v2", emptyMap(), token)
        // The report list marks the chart as paid with is_pay, read as the double 1.0 from untyped
        // JSON.
        assertEquals(1.0, ((wallet["data"] as List<*>).first { (it as Map<*, *>)["type"] == "mapa_astral" } as Map<*, *>)["is_pay"])
    }

    /** A house row opens the cusp's detail with the server's house report for the planet ruling it. */
    @Test fun houseRowShowsItsHouseReport() {
        val fragment = openChart("11977772003", paid = true)
        framesUntil({ "cusps" }) { (fragment.binding.CuspsReports.adapter?.itemCount ?: 0) > 0 }
        // The house cusps are on the second tab, which must be selected before their rows are laid
        // out.
        fragment.binding.tabLayout.getTabAt(1)!!.select()
        val list = fragment.binding.CuspsReports
        framesUntil({ "house row laid out" }) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_item)!!.tap()
        val dialog = { fragment.childFragmentManager.findFragmentByTag("ChartCuspsDetailDialogFragment") as ChartCuspsDetailDialogFragment? }
        val detail = { dialog()?.binding?.detailDes?.text?.toString().orEmpty() }
        // The detail text arrives after the house report loads, so the test waits for it to be
        // non-empty.
        framesUntil({ "detail '" + detail() + "'" }) { detail().isNotEmpty() }
        val house = fragment.binding.viewModel!!.chartLiveData.value!!.houseCusps[0]
        assertEquals("House 1", dialog()!!.binding.detailTitle.text.toString())
        // The detail names the first cusp's ruling planet and the house it falls in.
        assertTrue(detail(), detail().startsWith(house.planetName + " at ") && detail().contains(" falls in house "))
        // The loading layout is hidden once the report is shown.
        assertEquals(View.GONE, dialog()!!.binding.loadingLayout.visibility)
    }
}
