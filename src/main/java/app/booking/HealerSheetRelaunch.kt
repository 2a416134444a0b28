/*
 * Stores every argument of HealerSheet.showHealerSheet so the same sheet can be shown again later
 * by calling this object as a composable with no arguments.
 */
package app.booking

import androidx.compose.runtime.Composable
import app.ui.callbacks.ZeroArgLambda
import app.booking2.HealingViewModel
import app.booking2.HealerBookingViewModel
import app.healer.HealerQuery

/**
 * products must be non-null here, while the products parameter of showHealerSheet accepts null.
 */
class HealerSheetRelaunch(
    private val healerId: String,
    private val healerName: String,
    private val initialProduct: HealerQuery?,
    private val extraText: String?,
    private val sessionViewModel: HealerBookingViewModel,
    private val productViewModel: HealingViewModel,
    private val products: Array<HealerQuery>,
    private val onDismissRequest: ZeroArgLambda
) {

    @Composable
    operator fun invoke() {
        // Each call recomposes the sheet from the stored values, so every relaunch gets the same
        // healer, initial tab and callbacks.
        HealerSheet.showHealerSheet(
            healerId = healerId,
            healerName = healerName,
            initialProduct = initialProduct,
            extraText = extraText,
            sessionViewModel = sessionViewModel,
            productViewModel = productViewModel,
            products = products,
            onDismissRequest = onDismissRequest
        )
    }
}
