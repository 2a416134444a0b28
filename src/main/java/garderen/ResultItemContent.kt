/*
 * Composable body for a grid item. When kind is 0 it draws the item as ResultCard, otherwise as
 * ResultCardCompact, and both cards receive onBuyRequest.
 */
package garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult

class ResultItemContent(
    val item: GardeRenResult,
    val onBuyRequest: suspend (GardeRenResult, androidx.compose.ui.geometry.Offset) -> Unit,
    val kind: Int,
) : (j1.k_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: j1.k_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The group is skipped only when the masked changed bits equal 16 and the composer is
        // skipping.
        if ((changed and 0x51) != 16 || !(composer as androidx.compose.runtime.Composer).skipping) {
            when (kind) {
                0 -> GardeRenScreenKt.ResultCard(item, onBuyRequest, composer, 64)
                else -> GardeRenScreenKt.ResultCardCompact(item, onBuyRequest, composer, 64)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
