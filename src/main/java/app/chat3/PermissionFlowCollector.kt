/*
 * Wraps the permission state, progress and result state in a PermissionResultCollector and passes
 * it to the given scope's L0, which then does the work.
 */
package app.chat3

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import app.permission.PermissionState
import androidx.compose.runtime.MutableState
import k3.i0_2

class PermissionFlowCollector(
    private val permissionState: PermissionState,
    private val progress: ParcelableSnapshotMutableFloatState,
    private val resultState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: i0_2) {
        val collector = PermissionResultCollector(permissionState, progress, resultState)
        scope.L0(collector)
    }
}
