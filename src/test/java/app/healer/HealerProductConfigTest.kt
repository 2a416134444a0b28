package app.healer

import app.healer.network.HealerRepository
import app.healer.service.HealerViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J43: a healer sets their service types and prices (HealerViewModel against the backend replacement). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HealerProductConfigTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { HealerTestSupport.backend }
    }

    private fun newItem(type: Int, price: Int) =
        ProductServiceItem(title = "Reading", productTypeId = type, productTypeName = null, costPrice = price)

    @Test
    fun healerAddsADiscountedSessionAndGetsTheServerPriceBack() = runBlocking {
        HealerTestSupport.logIn("11911110001")
        val vm = HealerViewModel(HealerRepository())
        vm.loadConfiguration()
        assertEquals(4, vm.products.size)
        assertTrue(vm.enabledProducts.isEmpty())

        vm.enabledProducts.add(newItem(1, 100).apply { discountAvailable = 1; discountValueOptionKey = "d20" })
        assertTrue(vm.saveConfiguration())

        val saved = vm.enabledProducts.single()
        assertEquals(80f, saved.discountedPrice!!, 0.01f)
        assertEquals("1:1 session", saved.productTypeName)
    }

    @Test
    fun aProductWithoutPriceIsRefusedAndTheLocalListIsKept() = runBlocking {
        HealerTestSupport.logIn("11911110002")
        val vm = HealerViewModel(HealerRepository())
        vm.loadConfiguration()
        vm.enabledProducts.add(newItem(2, 0))
        assertFalse(vm.saveConfiguration())
        assertEquals(0, vm.enabledProducts.single().costPrice)
    }

    @Test
    fun deletingAProductTheServerDoesNotKnowKeepsIt() = runBlocking {
        HealerTestSupport.logIn("11911110003")
        val vm = HealerViewModel(HealerRepository())
        vm.loadConfiguration()
        val stranger = newItem(1, 50)
        vm.enabledProducts.add(stranger)
        vm.deleteProduct(stranger)
        assertEquals(listOf(stranger), vm.enabledProducts.toList())
    }
}
