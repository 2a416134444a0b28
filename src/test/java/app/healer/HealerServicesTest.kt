/*
 * Exercises HealerRepository's application, status and product-configuration calls against the
 * shared backend from HealerTestSupport. Each test first logs in its own phone number, so the
 * token that the installed header reads belongs to a fresh user. The repository's continuations
 * are run through callApi, load or execute, and the tests check result codes and returned data.
 * Configuration follows a read-modify-write order: fetch the configuration, set enabledProducts on
 * one product type, save it, then read back or delete what was saved.
 */
package app.healer

import android.os.Looper
import app.healer.network.BecomeHealerContinuation
import app.healer.network.DeleteProductConfigContinuation
import app.healer.network.HealerRepository
import app.healer.network.HealerStatusContinuation
import app.healer.network.QueryIdContinuation
import app.healer.network.applyProductConfiguration
import com.dormeren.app.ui.healer.entity.BecomeHealerRequest
import com.dormeren.app.ui.healer.entity.DeleteProductConfigRequest
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.UpdateProductConfiguration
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

/** Applying to become a healer, and service types and pricing, through HealerRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HealerServicesTest {
    private lateinit var healers: HealerRepository

    @Before
    fun setUp() {
        // The backend is HealerTestSupport's lazily started one and outlives each test, which is
        // why every test logs in a phone number of its own.
        HealerTestSupport.install()
        healers = HealerRepository()
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anApplicationMakesTheUserAPendingCreator() = runBlocking {
        HealerTestSupport.logIn("11922220001")
        val request = BecomeHealerRequest().apply { firstName = "Ana"; email = "ana@example.org"; intro = "Reiki" }
        assertTrue(healers.callApi(BecomeHealerContinuation(healers, request)).resultOk())
        val status = healers.load(HealerStatusContinuation(healers)).data as Map<*, *>
        // The status numbers come back as Doubles: a fresh application leaves apply_status at 1.0
        // and as_creator at 2.0.
        assertEquals(1.0, status["apply_status"])
        assertEquals(2.0, status["as_creator"])
    }

    @Test
    fun anApplicationWithoutEmailIsRefused() = runBlocking {
        HealerTestSupport.logIn("11922220002")
        // Only firstName is set; without an email the call fails with code 400.
        val result = healers.callApi(BecomeHealerContinuation(healers, BecomeHealerRequest().apply { firstName = "Bo" }))
        assertFalse(result.resultOk())
        assertEquals(400, result.code)
    }

    @Test
    fun aHealerPricesADiscountedSessionAndDeletesIt() = runBlocking {
        HealerTestSupport.logIn("11922220003")
        val config = healers.execute(QueryIdContinuation(healers, null)).data!!
        val session = config.allProducts.first { it.name == "1:1 session" }
        // Worked number: costPrice 100 with discountAvailable 1 and option d20 is saved with a
        // discountedPrice of 80, checked to within 0.01.
        session.enabledProducts = listOf(ProductServiceItem(title = "Reading", productTypeId = session.productTypeId,
            productTypeName = null, costPrice = 100, discountAvailable = 1, discountValueOptionKey = "d20"))
        // applyProductConfiguration is an extension on HealerRepository, so it goes to execute as
        // a lambda instead of as a continuation object.
        val saved = healers.execute { healers.applyProductConfiguration(UpdateProductConfiguration(listOf(session))) }.data!!
        // The saved configuration nests one enabled product type whose own enabledProducts holds
        // the single item; that item's mealId, as a string, is what the delete request takes.
        val item = saved.enabledProducts!!.single().enabledProducts!!.single()
        assertEquals(80f, item.discountedPrice!!, 0.01f)

        assertTrue(healers.execute(DeleteProductConfigContinuation(healers, DeleteProductConfigRequest(item.mealId.toString()))).resultOk())
        assertTrue(healers.execute(QueryIdContinuation(healers, null)).data!!.enabledProducts!!.isEmpty())
    }

    @Test
    fun aProductWithoutPriceOrAnUnknownProductIsRefused() = runBlocking {
        HealerTestSupport.logIn("11922220004")
        val type = healers.execute(QueryIdContinuation(healers, null)).data!!.allProducts.first()
        // A costPrice of 0 is refused with 400, and deleting an id that was never saved gets 404.
        type.enabledProducts = listOf(ProductServiceItem(productTypeId = type.productTypeId, productTypeName = null, costPrice = 0))
        assertEquals(400, healers.execute { healers.applyProductConfiguration(UpdateProductConfiguration(listOf(type))) }.code)
        assertEquals(404, healers.execute(DeleteProductConfigContinuation(healers, DeleteProductConfigRequest("999999"))).code)
    }
}
