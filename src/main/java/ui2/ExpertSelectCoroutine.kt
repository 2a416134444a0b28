/*
 * Reads the selected id from the view model on each run and jumps there without animation.
 */
package ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.ui.profile.entity.ExpertType
import app.elrotro.HealerExpertViewModel

/**
 * Scrolls the list to the expert type whose id is currently selected.
 */
class ExpertSelectCoroutine(
    private val prefs: HealerExpertViewModel,
    private val experts: SnapshotStateList<ExpertType>,
    private val listState: LazyListState
) {
    suspend operator fun invoke() {
        val targetId = prefs.selectedId.intValue
        // -1 means nothing is selected. An id that is not in the list also leaves the scroll
        // position unchanged.
        if (targetId != -1) {
            val idx = experts.indexOfFirst { it.id == targetId }
            if (idx != -1) listState.scrollToItem(idx)
        }
    }
}
