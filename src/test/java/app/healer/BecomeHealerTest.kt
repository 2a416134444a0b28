package app.healer

import app.healer.network.BecomeHealerContinuation
import app.healer.network.HealerRepository
import app.healer.network.HealerStatusContinuation
import com.dormeren.app.App
import com.dormeren.app.ui.healer.entity.BecomeHealerRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J42: a user applies to become a healer; the application is then pending. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BecomeHealerTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { HealerTestSupport.backend }
    }

    @Test
    fun anApplicationMakesTheUserAPendingCreator() = runBlocking {
        HealerTestSupport.logIn("11922220001")
        val repository = HealerRepository()
        val request = BecomeHealerRequest().apply { firstName = "Ana"; email = "ana@example.org"; intro = "Reiki" }
        assertTrue(repository.callApi(BecomeHealerContinuation(repository, request)).resultOk())

        val status = repository.load(HealerStatusContinuation(repository)).data as Map<*, *>
        assertEquals(1.0, status["apply_status"])
        assertEquals(2.0, status["as_creator"])
    }

    @Test
    fun anApplicationWithoutEmailIsRefused() = runBlocking {
        HealerTestSupport.logIn("11922220002")
        val repository = HealerRepository()
        val result = repository.callApi(BecomeHealerContinuation(repository, BecomeHealerRequest().apply { firstName = "Bo" }))
        assertFalse(result.resultOk())
        assertEquals(400, result.code)
    }
}
