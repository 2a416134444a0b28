package garderen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class CenterOffsetProvider(
    val kind: Int,
) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // Every kind (history card, header, footer) spans the whole line of the grid.
        return GridItemSpan(scope.maxLineSpan)
    }
}
