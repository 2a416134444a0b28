package app.callbacks2

import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.feat.db.GiftDataBase
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import common.Base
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/** Stand-in for Crashlytics, which needs the Firebase project and the Crashlytics Gradle plugin's build id (neither can be had here). */
@Implements(FirebaseCrashlytics::class)
class CrashlyticsStandIn {
    companion object {
        @JvmStatic @Implementation fun getInstance(): FirebaseCrashlytics = ReflectionHelpers.callConstructor(
            FirebaseCrashlytics::class.java, ReflectionHelpers.ClassParameter.from(CrashlyticsCore::class.java, null))
    }

    @Implementation fun setUserId(id: String) {}
}

/** The start's config work (MainActivityStartupCoroutine from MainActivity.setupViews): a newer app/ini gift_version syncs the gift list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CrashlyticsStandIn::class])
class StartupGiftSyncTest {
    companion object {
        lateinit var server: BackendServer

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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun mainActivityStartSyncsTheGiftList() {
        val login = TestBackend.logIn(server, "11931000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        // No gift list stored yet (the MMKV stand-in and the gift table outlive earlier test classes).
        Base.mmkv.encode("giftVersion", 0)
        GiftDataBase.getInstance().giftDao.deleteAll()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { GiftDataBase.getInstance().giftDao.getList().size == 4 }
        assertEquals(1, Base.mmkv.decodeInt("giftVersion"))
    }
}
