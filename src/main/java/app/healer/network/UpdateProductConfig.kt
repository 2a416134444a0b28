/*
 * Passes the product config request straight to the repository's api call.
 */
package app.healer.network

import com.dormeren.app.ui.healer.entity.UpdateProductConfigRequest

suspend fun HealerRepository.updateProductConfig(request: UpdateProductConfigRequest) =
    api.updateProductConfig(request)
