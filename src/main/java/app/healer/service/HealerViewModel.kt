/*
 * Holds a healer's product configuration for a Compose screen and keeps it in step with the server
 * through HealerRepository. loadConfiguration and saveConfiguration both pass the server's answer
 * to applyConfiguration, which rebuilds products and enabledProducts from it. deleteProduct and
 * updateProduct then change enabledProducts one item at a time. The discount option lists are
 * filled once and give enabled items their default keys. The three editing methods call setLoading
 * before the request and setLoading(false) after it, and show a toast on error or success.
 */
package app.healer.service

import app.dispatch.showInfoToast
import app.dispatch.showWarningToast
import app.healer.network.applyProductConfiguration
import app.healer.network.DeleteProductConfigContinuation
import app.healer.network.HealerRepository
import app.healer.network.QueryIdContinuation
import app.healer.network.updateProductConfig
import app.base.BaseViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.DeleteProductConfigRequest
import com.dormeren.app.ui.healer.entity.ServiceDiscountDurationOption
import com.dormeren.app.ui.healer.entity.ServiceDiscountValueOption
import com.dormeren.app.ui.healer.entity.UpdateProductConfigRequest
import com.dormeren.app.ui.healer.productService.entity.HealingProductConfiguration
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import com.dormeren.app.ui.healer.productService.entity.UpdateProductConfiguration
import com.dormeren.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.snapshots.SnapshotStateList

class HealerViewModel(val healerRepository: HealerRepository) : BaseViewModel() {

    /**
     * SnapshotStateList lets Compose recompose on change; products holds every product type, while
     * enabledProducts holds the items of all types flattened into one list.
     */
    val products = SnapshotStateList<ProductType>()
    val enabledProducts = SnapshotStateList<ProductServiceItem>()

    /**
     * Filled only while empty, so later responses never replace the options read first.
     */
    val discountValueOptions = ArrayList<ServiceDiscountValueOption>()
    val discountDurationOptions = ArrayList<ServiceDiscountDurationOption>()

    suspend fun loadConfiguration() {
        val response = healerRepository.execute(QueryIdContinuation(healerRepository, null))
        applyConfiguration(response.data)
    }

    fun applyConfiguration(data: HealingProductConfiguration?) {

        // A null response leaves every list as it was.
        data ?: return

        if (products.isNotEmpty())
            products.clear()


        if (discountValueOptions.isEmpty())
            discountValueOptions.addAll(data.discountValueOptions ?: emptyList())

        if (discountDurationOptions.isEmpty())
            discountDurationOptions.addAll(data.discountDurationOptions ?: emptyList())

        // add to products
        products.addAll(data.allProducts)

        if (enabledProducts.isNotEmpty())
            enabledProducts.clear()

        // Flattens items across types, e.g. types with 2 and 1 enabled items give 3 entries, each
        // tagged with its type's name; a missing discount key falls back to the first option's
        // key, or stays null if there are no options.
        if (!data.enabledProducts.isNullOrEmpty()) {
            data.enabledProducts
                .flatMap { productType ->

                    productType.enabledProducts?.onEach { enabledProduct ->

                        enabledProduct.productTypeName = productType.name

                        if (enabledProduct.discountValueOptionKey == null)
                            enabledProduct.discountValueOptionKey = discountValueOptions.firstOrNull()?.key

                        if (enabledProduct.discountDurationOptionKey == null)
                            enabledProduct.discountDurationOptionKey = discountDurationOptions.firstOrNull()?.key
                    } ?: emptyList()

                }
                .let { enabledProducts ->
                    if (enabledProducts.isNotEmpty()) {
                        this.enabledProducts.addAll(enabledProducts)
                    }
                }
        }
    }

    /**
     * The item is removed locally only after the server reports success; removal matches by
     * equals.
     */
    suspend fun deleteProduct(item: ProductServiceItem) {
        setLoading(true)
        val response = withContext(Dispatchers.IO) {
            healerRepository.execute(
                DeleteProductConfigContinuation(
                    healerRepository,
                    DeleteProductConfigRequest(item.mealId.toString())
                )
            )
        }

        if (response.shouldToastError())
            response.message?.showInfoToast()

        if (response.resultOk())
            enabledProducts.remove(item)

        setLoading(false)
    }

    suspend fun saveConfiguration(): Boolean {
        setLoading()
        val result = withContext(Dispatchers.IO) {
            // Each product type receives the enabled items whose productTypeId matches its own, so
            // a type with none gets an empty list.
            val updateRequest = UpdateProductConfiguration(products)
            updateRequest.products.onEach {
                it.enabledProducts = enabledProducts.filter { product ->
                    product.productTypeId == it.productTypeId
                }
            }
            healerRepository.execute { healerRepository.applyProductConfiguration(updateRequest) }
        }

        when {
            // An error toast takes precedence, so applyConfiguration runs only on a result that is
            // ok and not flagged for a toast; the return value still reflects resultOk alone.
            result.shouldToastError() -> result.message?.showInfoToast()

            result.resultOk() -> {
                App.instance.getString(R.string.success).showWarningToast()
                applyConfiguration(result.data)
            }
        }
        setLoading(false)
        return result.resultOk()
    }

    suspend fun updateProduct(productItem: ProductServiceItem) {
        setLoading(true)
        val result = withContext(Dispatchers.IO) {
            healerRepository.execute(
                { healerRepository.updateProductConfig(UpdateProductConfigRequest(productItem)) }
            )
        }

        when {
            result.shouldToastError() -> result.message?.showInfoToast()
            result.resultOk() -> App.instance.getString(R.string.success).showWarningToast()
        }

        // Runs whenever data is present, even after an error toast; the returned item keeps the
        // local type name and replaces the old item at its index, or is dropped if the old item is
        // no longer in the list.
        result.data?.apply {
            productTypeName = productItem.productTypeName
            val index: Int = enabledProducts.indexOf(productItem)
            if (index != -1)
                enabledProducts[index] = this
        }

        setLoading(false)
    }
}
