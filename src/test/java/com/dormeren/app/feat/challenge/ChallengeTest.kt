/*
 * Follows a medal link into the challenge screen, then drives that screen's ChallengeViewModel
 * directly inside runBlocking instead of through the UI. The model comes from the activity's
 * medalLazy, and its loads go to the local backend. They run in order: challenge types, one
 * challenge's details, submitting its first day, then a forced reload to read the counts back. The
 * medals and one medal's modal are loaded last to check the medal is still unearned after one day
 * of three.
 */
package com.dormeren.app.feat.challenge

import android.os.Looper
import app.challenge2.ChallengeViewModel
import app.profile.ui.UserSession
import app.share.parseBranchShare
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A challenge-medal link opens the challenges; a day done counts on the challenge, and its medal is not earned before the last day. */
@RunWith(RobolectricTestRunner::class)
class ChallengeTest {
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

    @Test fun aMedalLinkOpensTheChallengesAndADayDoneCounts() {
        val login = TestBackend.logIn(server, "11947000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()

        // The clicked Branch link's payload, as the Branch SDK hands it to the app.
        parseBranchShare(JSONObject(mapOf("+clicked_branch_link" to true, "linkPage" to "challenge_medal", "feedId" to "100")), null)
        // Idles the looper and sleeps 20 ms of real time per pass until MainActivity starts an
        // activity or 30 s pass.
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ChallengeActivity::class.java.name, intent.component!!.className)
        // The link's feedId reaches the challenge screen as the keyMedalId extra.
        assertEquals("100", intent.getStringExtra("keyMedalId"))

        val screen = Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup()
        // medalLazy is read as a Lazy and its value cast, so the model driven here is the one the
        // screen holds.
        val vm = (screen.get().medalLazy as Lazy<*>).value as ChallengeViewModel
        runBlocking {
            // The three-day challenge is chosen so that one day done leaves it short of its last
            // day.
            val challenge = vm.loadChallengeTypes().first { it.totalDays == 3 }
            val details = vm.loadChallengeDetails(challenge.challengeGroupId)!!
            vm.submitChallengeDay(details.dayItems.first())

            // forceRefresh makes the types load again after the submit, and both finishedDays and
            // todayDone must then be 1.
            val reloaded = vm.loadChallengeTypes(forceRefresh = true).first { it.challengeGroupId == challenge.challengeGroupId }
            assertEquals(1, reloaded.finishedDays)
            assertEquals(1, reloaded.todayDone)
            assertEquals(1, vm.loadChallengeDetails(challenge.challengeGroupId)!!.finishedDays)
            // areAllChallengesFinished must be false with one day of three done.
            assertFalse(vm.areAllChallengesFinished())

            // loadChallengeMedals fills vm.medals, which the next line reads.
            vm.loadChallengeMedals()
            val medal = vm.medals.first { it.activityId == challenge.challengeGroupId }
            // The medal is matched by activityId against the challenge's group id. Status 0 is
            // expected, since the last day is not yet done.
            assertEquals(0, medal.status)
            // The medal id is widened to Long for loadChallengeModal, which must return a value.
            assertNotNull(vm.loadChallengeModal(medal.challengeMedalId.toLong()))
        }
        // MainActivity.onDestroy clears App.mainActivityRef, which later test classes in this sandbox read.
        screen.destroy()
        mainScreen.destroy()
    }
}
