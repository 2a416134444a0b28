/*
 * Checks tarot readings against the test backend, both through the repository's jobs and through
 * the screens. The job tests send a question with picked cards and check the card names,
 * directions, message and remaining free questions, then check that a further question is refused
 * once the free ones are used up. The screen test goes from a banner click to TarotActivity, asks
 * a question on the AI spread and checks the reading. It then opens the Daily fortune tab, draws a
 * card and opens the card sheets. The last test uses TarotViewModel directly to load the deck and
 * to check that the day's card stays the same.
 */
package com.dormeren.app.astro

import com.dormeren.app.tap
import android.os.Looper
import android.widget.TextView
import androidx.core.view.allViews
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import app.astrology.TarotApiRepository
import app.astrology.TarotCardRequestJob
import app.astrology.TarotDeckRequestJob
import app.astrology.TarotReadingRequestJob
import app.media2.ContactsNavComposable
import app.network.api.UserApiRepository
import app.prediction.DailyFetchCoroutine
import app.prediction.ResultHandler
import app.prediction.TarotViewModel
import app.prediction.unlock.PredictionUnlockRepository
import com.tencent.mmkv.MMKV
import com.dormeren.app.pay.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import app.base.Resource
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import app.share.state.ShareStateHolder
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.home.v2.TarotActivity
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import com.dormeren.app.ui.predictions.tarot.TarotFragment
import com.dormeren.app.ui.predictions.tarot.TarotResultDialogFragment
import com.dormeren.app.ui.predictions.tarot.TarotCardInfoDialog
import app.databinding.TarotCardBinding2
import com.dormeren.app.utils.share.BranchShareEntity
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/** A reading of the picked cards answers the question, card by card, while free questions last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TarotTest {
    private lateinit var server: backend.BackendServer
    /**
     * One repository is shared by a test's calls, so readings in the same test count against the
     * same free-question allowance.
     */
    private val repo = TarotApiRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    @Test fun readingFollowsPickedCardsAndDirections() = runBlocking {
        // Each comma-separated pair gives a card index and a direction. 6:0 returns The Lovers
        // upright and 16:1 returns The Tower with direction 1, which the message calls reversed.
        val res = repo.execute(TarotReadingRequestJob(repo, "Will I find love?", "6:0,16:1,21:0")).data!!
        assertEquals(listOf("The Lovers", "The Tower", "The World"), res.cardList!!.map { it.name })
        assertEquals(listOf(0, 1, 0), res.cardList!!.map { it.direction })
        assertTrue(res.message.contains("Present: The Tower reversed"))
        // One reading has been used, so two free questions remain.
        assertEquals(2, res.leftQuestionTime)
        assertEquals("Death", repo.execute(TarotCardRequestJob(repo, "13")).data!!.name)
        assertTrue(repo.execute(TarotDeckRequestJob(repo)).data!!.isNotEmpty())
    }

    @Test fun questionsStopWhenFreeOnesAreUsed() = runBlocking {
        // Three readings use up the free questions (one reading leaves two above), so the fourth
        // request below gets 402.
        repeat(3) { repo.execute(TarotReadingRequestJob(repo, "Q$it", "0:0")) }
        val res = repo.execute(TarotReadingRequestJob(repo, "One more?", "1:0"))
        assertEquals(402, res.code)
    }

    /**
     * From the home banner (link page 7, the share page 2): the tarot opens on its AI spread, whose question sheet
     * asks the question typed there; the spread then shows the server's reading of the drawn cards. Its Daily fortune tab draws
     * the day's card from the deck, and the card's sheet shows it, as a card of the row of all cards opens its own.
     */
    @Config(application = App::class)
    @Test fun bannerOpensTarotWhoseSheetAsksTheTypedQuestion() {
        val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
        // Same polling as PartnerTest's idleUntil: 16 ms of looper time and a 5 ms sleep per
        // round, up to 30 s, but without a named step on timeout.
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(5)
            }
            assertTrue(done())
        }
        try {
            val repository = ProfileRepository()
            UserSession.saveUser(runBlocking { repository.executeRemote(FetchProfileUserCoroutine(repository)).data })
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
            main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 7))
            // The banner may start TarotActivity only after a later frame, so the test waits for
            // the start to be recorded before taking it.
            idleUntil { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(TarotActivity::class.java.name, intent.component!!.className)
            val tarot = Robolectric.buildActivity(TarotActivity::class.java, intent).setup().also { controllers += it }.get()
            val pages = (tarot.supportFragmentManager.findFragmentByTag("TarotFragment") as TarotFragment).childFragmentManager
            // The spread and its sheet are looked up again on every call, since the child
            // fragments are attached and replaced while the pager runs.
            val spread = { pages.fragments.firstOrNull { it is AiSpreadFragment } as AiSpreadFragment? }
            val sheet = { spread()?.childFragmentManager?.findFragmentByTag("TarotResultDialogFragment") as TarotResultDialogFragment? }
            idleUntil { sheet()?.view != null }
            sheet()!!.binding.btnInput.setText("Will I find love?")
            sheet()!!.binding.submitButton.tap()
            val reading = { spread()!!.binding.result?.message }
            // Waits until the reading has arrived and the spread's description shows its message.
            idleUntil { reading() != null && spread()!!.binding.description.text.toString() == reading() }
            assertTrue(reading(), reading()!!.contains("Present: "))
            // The spread's info icon tells how the AI reads; the daily card page's tells what the daily card is.
            fun explains(icon: android.view.View, text: Int) {
                icon.tap()
                val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.order.actions.ConfirmDialog
                assertTrue(dialog.isShowing && dialog.window!!.decorView.allViews.any { it is TextView && it.text.toString() == tarot.getString(text) })
                dialog.dismiss()
            }
            explains(spread()!!.binding.backIcon, R.string.ai_ask_info_desc)
            // Asking again reads the cards once more (a free question less); the refresh row clears the spread.
            spread()!!.binding.secondaryButton.tap()
            // A second reading leaves one free question of the two.
            idleUntil { spread()!!.binding.result?.leftQuestionTime == 1 }
            spread()!!.binding.detailsRow.tap()
            idleUntil { spread()!!.binding.result == null }
            // The Daily fortune tab shows the row of all cards and the deck; a deck card draws the day's card, which shows face
            // up (turned when reversed) in place of the swipe hints, and a tap on it opens its sheet with that card.
            sheet()!!.dialog!!.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            (tarot.supportFragmentManager.findFragmentByTag("TarotFragment") as TarotFragment).binding.tabLayout.getTabAt(1)!!.view.tap()
            val daily = pages.fragments.single { it is NorleNiaFragment } as NorleNiaFragment
            // Both rows are filled only after the fragment resumes and its cards load.
            idleUntil { daily.isResumed && daily.binding.headerList.childCount > 0 && daily.binding.itemList.childCount > 0 }
            assertTrue(daily.binding.headerList.getChildAt(0).isShown && daily.binding.headerList.height > 0)
            explains(daily.binding.closeImage, R.string.daily_tarot_info_desc)
            // The first deck card, found through the layout manager because only cards laid out on
            // screen have views.
            daily.binding.itemList.layoutManager!!.findViewByPosition(0)!!.tap()
            val card = { daily.viewModel.cardsLiveData.value }
            idleUntil { card() != null }
            assertTrue(daily.binding.filterImage.isShown && !daily.binding.iconImage.isShown && !daily.binding.subtitleText.isShown)
            // Direction 1 turns the card by 180 degrees and direction 0 leaves it at 0.
            assertEquals(180f * card()!!.direction, daily.binding.filterImage.rotation)
            daily.binding.filterImage.tap()
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet's binding is typed loosely, so the card fields need the cast.
            val info = (daily.childFragmentManager.findFragmentByTag("TarotCardInfoDialog") as TarotCardInfoDialog).binding as TarotCardBinding2
            assertTrue(info.nameText.isShown && info.nameText.text.toString() == card()!!.name && info.meaningText.text.toString() == card()!!.meaning)
            // A tap closes the sheet; an open card of the row (The Magician) opens its own, once its meaning is fetched.
            info.cardContainer.tap()
            shadowOf(Looper.getMainLooper()).idle()
            // Child 1 of the header row is The Magician, whose meaning is fetched before its sheet
            // opens.
            daily.binding.headerList.getChildAt(1).tap()
            val rowInfo = { (daily.childFragmentManager.findFragmentByTag("TarotCardInfoDialog") as TarotCardInfoDialog).binding as TarotCardBinding2 }
            // A different object from info means a new sheet was opened rather than the closed one
            // being read again.
            idleUntil { rowInfo() !== info && rowInfo().nameText.isShown && rowInfo().nameText.text.toString() == "The Magician" }
        } finally {
            // The banner's share page is delivered once more to a later main screen unless it is cleared.
            ShareStateHolder.shareLiveData.value = Resource(BranchShareEntity(""), 0)
            // Unlike PartnerTest there is no isDestroyed check, so every controller must still be
            // alive at this point.
            controllers.reversed().forEach { it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            stopKoin()
            UserSession.setCurrentUser(null)
            UserSession.getStorage().clearAll()
        }
    }

    /** The tarot tab's deck is the whole major arcana; today's card, drawn by a tap, stays the same all day. */
    @Test fun deckLoadsAndTheDaysCardStaysTheSame() {
        // MMKV must be initialized before it is used; under the plain Application class nothing
        // else initializes it.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val vm = TarotViewModel(repo, PredictionUnlockRepository(), UserApiRepository())
        val deck = runBlocking { vm.fetchAllCards() }
        // The deck has all 22 cards, and The World comes last.
        assertEquals(22, deck.size)
        assertEquals("The World", deck.last().name)

        vm.launchRequest(DailyFetchCoroutine(vm, null), ResultHandler(vm, 1))
        val end = System.currentTimeMillis() + 30_000
        // Polls in steps of 20 ms for up to 30 s until the day's card is posted to the LiveData.
        while (vm.cardsLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val card = vm.cardsLiveData.value!!
        // The drawn card is also stored as today's cached card.
        assertEquals(card, ContactsNavComposable.cachedTodayCard())
        // Fetching again the same day returns the same card in the same direction.
        val again = runBlocking { DailyFetchCoroutine(vm, null).invoke() }.data!!
        assertEquals(card.tarotId to card.direction, again.tarotId to again.direction)
    }
}
