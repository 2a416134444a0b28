package com.dormeren.app.astro

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.ui.alleria.EditPartnerFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.predictions.CreateProfileActivity
import com.dormeren.app.ui.predictions.entity.Partner
import com.dormeren.app.ui.predictions.horoscope.HoroscopeActivity
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import com.drake.brv.utils.models
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import app.astrology.AlleriaServiceHolder
import app.astrology.CreateUserRequestJob
import app.astrology.IdRequestJob
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.predictions.entity.CreateUserRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneOffset

/** J30: add a partner for readings, edit the birth date, delete it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartnerTest {
    private lateinit var server: backend.BackendServer
    private val holder = AlleriaServiceHolder()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    private fun millis(date: String) = LocalDate.parse(date).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test fun partnerSignFollowsBirthDateAndPartnerCanBeDeleted() = runBlocking {
        val req = CreateUserRequest().apply { name = "Bia"; gender = 1; dateOfBirth = millis("1992-04-25") }
        val created = holder.execute(CreateUserRequestJob(holder, req)).data!!
        assertEquals("Taurus", created.signName)
        val edit = created.copyValue().apply { dateOfBirth = millis("1992-11-30") }
        val edited = holder.execute(CreateUserRequestJob(holder, edit)).data!!
        assertEquals(created.partnerId, edited.partnerId)
        assertEquals("Sagittarius", edited.signName)
        assertEquals(200, holder.execute(IdRequestJob(holder, created.partnerId!!)).code)
        assertEquals(404, holder.execute(IdRequestJob(holder, created.partnerId!!)).code)
    }

    @Test fun partnerNeedsBirthDate() = runBlocking {
        val res = holder.execute(CreateUserRequestJob(holder, CreateUserRequest().apply { name = "Bia" }))
        assertEquals(400, res.code)
    }
}
