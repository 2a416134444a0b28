/*
 * Holds the arguments of one card call so the runtime can invoke it again and recompose that card
 * alone. The changed value passed to invoke is ignored, and the flags stored at construction are
 * reused instead.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult

/** Recomposition entry that renders ResultCard or ResultCardCompact, chosen by kind. */
class ResultItemWrapper(
    val item: GardeRenResult,
    val onBuyRequest: suspend (GardeRenResult, androidx.compose.ui.geometry.Offset) -> Unit,
    val flags: Int,
    val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            // Both cards get the same flags value, with its lowest bit set, passed through
            // updateChangedFlags.
            0 -> GardeRenScreenKt.ResultCard(item, onBuyRequest, composer, androidx.compose.runtime.updateChangedFlags(flags or 1))
            else -> GardeRenScreenKt.ResultCardCompact(item, onBuyRequest, composer, androidx.compose.runtime.updateChangedFlags(flags or 1))
        }
    }
}
