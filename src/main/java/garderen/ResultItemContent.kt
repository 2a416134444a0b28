package garderen

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult

class ResultItemContent(
    val item: GardeRenResult,
    val onBuyRequest: suspend (GardeRenResult, y2.b_2) -> Unit,
    val kind: Int,
) : (j1.k_2, f2.m_2, Int) -> Unit {
    override fun invoke(scope: j1.k_2, composer: f2.m_2, changed: Int) {
        // Skips recomposition only when nothing changed and skipping is allowed.
        if ((changed and 0x51) != 16 || !(composer as f2.q_2).B()) {
            when (kind) {
                // Kind 0 renders ResultCard and other kinds render ResultCardCompact, always with
                // fixed flags 64.
                0 -> GardeRenScreenKt.ResultCard(item, onBuyRequest, composer, 64)
                else -> GardeRenScreenKt.ResultCardCompact(item, onBuyRequest, composer, 64)
            }
        } else {
            composer.O()
        }
    }
}
