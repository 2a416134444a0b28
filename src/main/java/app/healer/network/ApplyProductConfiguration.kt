/*
 * Passes the product configuration unchanged to the repository's api and returns that call's
 * result.
 */
package app.healer.network

import com.dormeren.app.ui.healer.productService.entity.UpdateProductConfiguration

suspend fun HealerRepository.applyProductConfiguration(configuration: UpdateProductConfiguration) =
    api.applyProductConfiguration(configuration)
