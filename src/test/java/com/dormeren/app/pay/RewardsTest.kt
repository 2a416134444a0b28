package com.dormeren.app.pay

import app.challenge.ChallengeRepository
import app.challenge2.ChallengeViewModel
import app.dispatch2.exchangeGiftCardCoroutine
import app.feature.referral.ReferralRepository
import app.feature.referral.bindLuckyWheel
import app.feature.referral.createShareUrl
import app.giftcard.GiftCardModule
import app.giftcard.SinceIdFetch
import app.rank.RankModule
import app.rank.RemoteFetchFirst
import app.rank.RemoteFetchSecond
import app.rank.viewmodel.RankViewModel
import app.network.ContentState
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.referral.entity.BindLuckyWheelRequest
import com.dormeren.app.feat.referral.entity.CreateShareUrl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardsTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    /** The view models' state writes schedule Compose's snapshot notifications on the main looper: they run before the next test. */
    @After fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Test fun luckyWheelDrawGivesTheReward() = runBlocking {
        val repo = ReferralRepository()
        val result = repo.call { repo.bindLuckyWheel(BindLuckyWheelRequest("me", "3")) }
        assertEquals("100 stars", result.data!!.title)
        assertEquals(100, result.data!!.number)
        val unknown = repo.call { repo.bindLuckyWheel(BindLuckyWheelRequest("me", "9")) }
        assertEquals(404, unknown.code)
    }

    @Test fun shareLinkNamesTheChannel() = runBlocking {
        val repo = ReferralRepository()
        val result = repo.call { repo.createShareUrl(CreateShareUrl("ch1", "live")) }
        assertEquals(server.url() + "link/live/ch1", result.data!!.url)
    }

    @Test fun rankAndRules() = runBlocking {
        val repo = RankModule()
        val rule = repo.execute { RemoteFetchSecond(repo).execute() }
        assertEquals("Weekly ranking", rule.data!!.title)
        val rank = repo.execute { RemoteFetchFirst(repo).execute() }
        assertTrue(rank.resultOk())
    }

    @Test fun rankViewModelPublishesAndCachesTheRanking() = runBlocking {
        val vm = RankViewModel(RankModule())
        val first = vm.fetchRank(false)!!
        assertEquals(-1, first.myRanking.ranking)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.rankState.value is ContentState)
        assertTrue(vm.fetchRank(false) === first)
    }

    @Test fun giftCardWithUnknownCodeIsRefusedAndHistoryEmpty() = runBlocking {
        val repo = GiftCardModule()
        val result = exchangeGiftCardCoroutine(repo, "NOPE")
        assertEquals(404, result.code)
        assertEquals("Invalid code", result.message)
        val history = repo.execute { SinceIdFetch(repo, null).execute() }
        assertTrue(history.data!!.list!!.isEmpty())
    }

    @Test fun challengeDayDoneCountsOnce() = runBlocking {
        val vm = ChallengeViewModel(ChallengeRepository())
        val types = vm.loadChallengeTypes()
        assertEquals(2, types.size)
        val details = vm.loadChallengeDetails(1)!!
        vm.submitChallengeDay(details.dayItems[0])
        assertEquals(1, vm.loadChallengeTypes(true).first { it.challengeGroupId == 1 }.finishedDays)
        assertEquals(1, vm.loadChallengeTypes().first { it.challengeGroupId == 1 }.todayDone)
    }
}
