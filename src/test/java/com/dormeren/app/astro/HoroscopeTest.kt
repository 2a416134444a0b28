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
import app.profile.remote.ProfileRepository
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

/** J29: daily, weekly and monthly horoscope for the user's sun sign. */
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
        assertEquals("Capricorn", holder.execute(HoroscopeRequestJob(holder, DailyPeriod.DAILY)).data!!.sunSign)
    }

    /** A partner chosen on the horoscope page (HoroscopeDetailFragment's partnerLiveData) gets the partner's readings. */
    @Test fun chosenPartnerGetsPartnersHoroscope() {
        Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-08-01"))
        val alleria = AlleriaServiceHolder()
        // epoch seconds, as the partner form's setBirthDateTime sends them
        val birth = LocalDate.parse("1992-04-25").atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        val partner = runBlocking { alleria.execute(CreateUserRequestJob(alleria, CreateUserRequest().apply { name = "Bia"; gender = 1; dateOfBirth = birth })).data!! }
        val viewModel = FortuneViewModel(holder, alleria, TarotApiRepository(), PredictionUnlockRepository(), UserApiRepository(), ProfileRepository())
        viewModel.loadPredictions(DailyRepeat.INSTANCE, partner.partnerId)
        val end = System.currentTimeMillis() + 30_000
        while (viewModel.selectedTypeLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val areas = viewModel.selectedTypeLiveData.value!!
        assertEquals(3, areas.size)
        assertTrue(areas[0].report, areas[0].report.startsWith("Taurus (Earth)"))
    }

    @Test fun horoscopeNeedsBirthInfo() = runBlocking {
        val res = holder.execute(HoroscopeRequestJob(holder, DailyPeriod.DAILY))
        assertEquals(412, res.code)
        assertNull(res.data)
    }

    @Test fun moonPhaseIsReported() = runBlocking {
        val lua = holder.execute(PlanetListRequestJob(holder)).data!!
        assertTrue(lua.report.contains("% lit"))
    }
}
