/*
 * Loads the config through the view model, writes its price into the state (0.0 when config or
 * price is null), then clears the loading flag.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableDoubleState
import app.mirelia.AlleriaViewModel

suspend fun AlleriaPriceCoroutine(
    repository: AlleriaViewModel,
    priceState: MutableDoubleState,
    loadingState: MutableState<Boolean>
) {
    val config = repository.getAlleriaConfig(false)
    priceState.doubleValue = config?.alleriaPrice ?: 0.0
    loadingState.value = false
}
