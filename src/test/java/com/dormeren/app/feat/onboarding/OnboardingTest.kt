/*
 * OnboardingActivity is built with no user signed in, and the test reads its merged Compose
 * semantics tree. It taps Continue through the slides and waits on frames between steps. The
 * healer list comes from FriendshipViewModel, which loads only once something collects its state,
 * so the test collects it itself. A backend user then signs in, and the Follow and Following
 * buttons on the last slide are pressed, with their outcome read from the latest toast.
 */
package com.dormeren.app.feat.onboarding

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import app.data.repo.FriendshipViewModel
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeRoot
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.R
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The onboarding slides move on with their Continue button (swiping is off), and the healer slide's model
 * lists the healers the server suggests to follow (healer/suggest-follows), before any sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The destroyed screen's last Compose frames and dispatches run before the next test (the main looper's queue is dropped
     * between tests, and Compose's AndroidUiDispatcher would wait for a dropped one for the rest of the run). */
    @After fun stopApp() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs frames (the main looper's clock moves on a frame at a time) until done, for at least 10 s of the app's time and 10 s of real time. */
    private fun framesUntil(shown: () -> String = { "" }, done: () -> Boolean) {
        var frames = 0
        val end = System.currentTimeMillis() + 30_000
        // The loop ends only when both budgets are spent: 625 frames of 16 ms make 10,000 ms of
        // looper time, and the real-time end is checked only after those frames.
        while (!done() && (frames++ < 625 || System.currentTimeMillis() < end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertTrue("timed out; shown: " + shown(), done())
    }

    /**
     * These are merged nodes, so a button's node carries its label's text along with its OnClick,
     * which the lookups below rely on.
     */
    private fun nodes(activity: OnboardingActivity): List<SemanticsNode> =
        composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun shows(activity: OnboardingActivity, text: String) = nodes(activity).any { text in it.texts() }

    @Test fun continueMovesThroughTheSlidesAndHealersAreSuggested() {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val activity = controller.get()
        // titles[0] is the first slide's title, and titles[n] is the slide shown after n taps.
        val titles = activity.resources.getStringArray(R.array.onboarding_title)
        val next = activity.getString(R.string.text_continue)
        val shown = { nodes(activity).flatMap { it.texts() }.toString() }
        // The first slide is waited for before the first tap.
        framesUntil(shown) { shows(activity, titles[0]) }
        for (page in 1..3) {
            // Requiring OnClick picks the button itself rather than a plain text with the same
            // label.
            val button = nodes(activity).first { next in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            button.config[SemanticsActions.OnClick].action!!.invoke()
            framesUntil(shown) { shows(activity, titles[page]) }
            // the slide settles before the next tap (the button reads the pager's current page)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(shown(), !shows(activity, titles[page - 1]))
        }

        // The healer slide (HealerList) shows FriendshipViewModel.state, loaded when first collected.
        val healers = activity.getViewModel<FriendshipViewModel>()
        // This empty collector in the activity's scope starts the load and is cancelled with the
        // activity.
        activity.lifecycleScope.launch { healers.state.collect { } }
        framesUntil { healers.state.value != null }
        // The names are compared as a set, so the server's order does not matter.
        assertEquals(setOf("Luna Healer", "Sol Healer"), healers.state.value!!.map { it.username }.toSet())

        // Signed in, the last slide's healer cards send a friend request (Follow) and withdraw it (Following).
        val me = TestBackend.logIn(server, "11925000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // This is the same lookup as for the Continue button: the first clickable node holding the
        // label.
        fun tap(label: String) = nodes(activity).first { label in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val follow = activity.getString(R.string.follow)
        val following = activity.getString(R.string.following)
        // One more Continue brings up the last slide, now with a signed-in session.
        tap(next)
        // There are two Follow buttons, one per suggested healer, before the first one is pressed.
        framesUntil(shown) { nodes(activity).count { follow in it.texts() } == 2 }
        tap(follow)
        framesUntil(shown) { shows(activity, following) }
        assertEquals("Friend request sent", ShadowToast.getTextOfLatestToast())
        // Pressing Following withdraws the request, and the test waits until no Following text is
        // left.
        tap(following)
        framesUntil(shown) { !shows(activity, following) }
        assertEquals("Request cancelled", ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
    }
}
