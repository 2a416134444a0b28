/*
 * Wraps the order and partner ids in an UnlockAlleriaOrderRequest and sends it through the service
 * holder.
 */
package app.mirelia

import app.astrology.AlleriaOrderUnlocker
import com.dormeren.app.ui.predictions.entity.UnlockAlleriaOrderRequest

suspend fun unlockAlleriaCoroutine(viewModel: AlleriaViewModel, orderId: String, partnerId: String) = viewModel.serviceHolder.request(AlleriaOrderUnlocker(viewModel.serviceHolder, UnlockAlleriaOrderRequest(orderId, partnerId)))
