/*
 * Forwards the healing price request unchanged to the api and returns its result.
 */
package app.healer.network

import com.dormeren.app.ui.healer.entity.SetHealingPriceConfigurationRequest

suspend fun HealerRepository.setHealingPriceConfiguration(request: SetHealingPriceConfigurationRequest) =
    api.setHealingPriceConfiguration(request)
