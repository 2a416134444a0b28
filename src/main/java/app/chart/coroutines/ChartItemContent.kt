/*
 * Composable item content for a lazy list: kind 0 renders a ContentSection built from a
 * ContactRefreshLambda of variant 0, and every other kind uses variant 1.
 */
package app.chart.coroutines

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.message.collective.CollectiveMessageViewModel
import app.section.ContentSection

class ChartItemContent(
    private val owner: CollectiveMessageViewModel,
    private val kind: Int
) {

    @Composable
    operator fun invoke(self: LazyItemScope) {
        when (kind) {
            0 -> ContentSection(ContactRefreshLambda(owner, 0))
            else -> ContentSection(ContactRefreshLambda(owner, 1))
        }
    }

}
