/*
 * Checks horoscope readings against a backend started for each test. Most jobs run directly
 * through PredictionsServiceHolder and AlleriaServiceHolder, while one test goes from the home
 * banner to the horoscope screen under App. The sun sign follows the birth date saved with Wallet,
 * and a chosen partner's readings follow the partner's birth date. Only the banner test starts
 * App, so only it stops Koin and empties the session, in a finally block so that a failed
 * assertion still tears down.
 */
package com.dormeren.app.astro

import android.os.Looper
import app.astrology.AlleriaServiceHolder
import app.astrology.CreateUserRequestJob
import app.astrology.HoroscopeRequestJob
import app.astrology.PlanetListRequestJob
import app.astrology.PredictionsServiceHolder
import app.astrology.TarotApiRepository
import app.network.api.UserApiRepository
import app.prediction.FortuneViewModel
import app.prediction.unlock.PredictionUnlockRepository
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import android.widget.TextView
import androidx.core.view.allViews
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.predictions.horoscope.HoroscopeActivity
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import java.time.Duration
import app.reminder.repeat.DailyRepeat
import app.schedule.DailyPeriod
import app.schedule.MonthlyPeriod
import app.schedule.WeeklyPeriod
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.predictions.entity.CreateUserRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneOffset

/** Daily, weekly and monthly horoscope for the user's sun sign. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HoroscopeTest {
    private lateinit var server: backend.BackendServer
    private val holder = PredictionsServiceHolder()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    @Test fun horoscopeFollowsBirthDateAndPeriod() = runBlocking {
        Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-08-01"))
        val daily = holder.execute(HoroscopeRequestJob(holder, DailyPeriod.DAILY)).data!!
        assertEquals("Leo", daily.sunSign)
        assertEquals(listOf("love", "career", "health"), daily.predictionList!!.map { it.element })
        val weekly = holder.execute(HoroscopeRequestJob(holder, WeeklyPeriod.WEEKLY)).data!!
        val monthly = holder.execute(HoroscopeRequestJob(holder, MonthlyPeriod.MONTHLY)).data!!
        assertTrue(weekly.predictionList!![0].report.startsWith("Leo (Fire)"))
        assertTrue(monthly.predictionList!![0].report != weekly.predictionList!![0].report)
        Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-01-05"))
        // The next request follows the newly saved birth date.
        assertEquals("Capricorn", holder.execute(HoroscopeRequestJob(holder, DailyPeriod.DAILY)).data!!.sunSign)
    }

    /** A partner chosen on the horoscope page (HoroscopeDetailFragment's partnerLiveData) gets the partner's readings. */
    @Test fun chosenPartnerGetsPartnersHoroscope() {
        Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-08-01"))
        val alleria = AlleriaServiceHolder()
        // epoch seconds, as the partner form's setBirthDateTime sends them
        val birth = LocalDate.parse("1992-04-25").atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        val partner = runBlocking { alleria.execute(CreateUserRequestJob(alleria, CreateUserRequest().apply { name = "Bia"; gender = 1; dateOfBirth = birth })).data!! }
        // The view model is built by hand with fresh repositories, so neither Koin nor an activity
        // is needed.
        val viewModel = FortuneViewModel(holder, alleria, TarotApiRepository(), PredictionUnlockRepository(), UserApiRepository(), ProfileRepository())
        viewModel.loadPredictions(DailyRepeat.INSTANCE, partner.partnerId)
        val end = System.currentTimeMillis() + 30_000
        // The result arrives in selectedTypeLiveData through the main looper, so the looper is run
        // until the value is set or 30 seconds pass.
        while (viewModel.selectedTypeLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val areas = viewModel.selectedTypeLiveData.value!!
        assertEquals(3, areas.size)
        // Taurus, not the user's Leo: the readings are for the partner.
        assertTrue(areas[0].report, areas[0].report.startsWith("Taurus (Earth)"))
    }

    /**
     * From the home banner (link page 6): a user with birth data opens the horoscope, whose pager shows the
     * today page with the user's daily reading from the server.
     */
    @Config(application = App::class)
    @Test fun bannerOpensHoroscopeWithTodaysReading() {
        // Every controller built is kept, so the finally block can destroy them newest first even
        // when an assertion fails.
        val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
        try {
            Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-08-01"))
            val repository = ProfileRepository()
            // The profile, now with the saved birth date, is fetched and saved, so MainActivity
            // starts with a signed-in user who has birth data.
            UserSession.saveUser(runBlocking { repository.executeRemote(FetchProfileUserCoroutine(repository)).data })
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
            // Link type 2 with page 6 must start HoroscopeActivity; only the started intent is
            // read here, and the activity is built from it below.
            main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 6))
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(HoroscopeActivity::class.java.name, intent.component!!.className)
            val horoscope = Robolectric.buildActivity(HoroscopeActivity::class.java, intent).setup().also { controllers += it }.get()
            val fragment = horoscope.supportFragmentManager.findFragmentByTag("HoroscopeFragment") as HoroscopeFragment
            // The pager's child fragments are searched for the daily page on each call, as that
            // page may not exist yet when the loop starts.
            val today = { fragment.childFragmentManager.fragments.firstOrNull { it is HoroscopeDetailFragment && it.horoscopeType is DailyRepeat } as HoroscopeDetailFragment? }
            val report = { today()?.viewModel?.selectedTypeLiveData?.value?.firstOrNull()?.report }
            // The reading counts as shown only when a visible TextView on that page holds exactly
            // the report text.
            val shown = { today()?.view?.allViews.orEmpty().any { v -> v is TextView && v.isShown && report() != null && v.text.toString() == report() } }
            val end = System.currentTimeMillis() + 30_000
            while (!shown() && System.currentTimeMillis() < end) {
                // idleFor moves the looper clock on by one frame each pass, so delayed posts and
                // layout run as time passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(5)
            }
            // On a timeout, the message names the pager's height and visibility, the daily page
            // and the report, to show which step stalled.
            assertTrue("pager " + fragment.binding.viewPager.height + " high, shown " + fragment.binding.viewPager.isShown +
                ", today page " + today() + ", report " + report(), shown())
            assertTrue(report(), report()!!.startsWith("Leo (Fire)"))
        } finally {
            controllers.reversed().forEach { it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            stopKoin()
            UserSession.setCurrentUser(null)
            UserSession.getStorage().clearAll()
        }
    }

    @Test fun horoscopeNeedsBirthInfo() = runBlocking {
        val res = holder.execute(HoroscopeRequestJob(holder, DailyPeriod.DAILY))
        // No birth date was saved in this test, so the backend has nothing to derive a sign from.
        assertEquals(412, res.code)
        assertNull(res.data)
    }

    @Test fun moonPhaseIsReported() = runBlocking {
        val lua = holder.execute(PlanetListRequestJob(holder)).data!!
        assertTrue(lua.report.contains("% lit"))
    }
}
