/*
 * Loops without end, taking each value from scope.a and branching on its type code. Code 1 either
 * finishes with success or requests permissions, 3 adds to the progress, and 0 or 2 set the result
 * to false.
 */
package app.chat3

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import app.permission.PermissionState
import androidx.compose.runtime.MutableState
import k3.g0_2

class PermissionResultCollector(
    private val permissionState: PermissionState,
    private val progress: ParcelableSnapshotMutableFloatState,
    private val resultState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: g0_2) {
        // Nothing breaks this loop, so it ends only by an exception or by cancellation.
        while (true) {
            // A value that is not a k3.h throws ClassCastException here.
            val result = scope.a(k3.i_2.Main) as k3.h
            val type = result.d
            when {
                k3.s_2.d(type, 1) -> {
                    if (permissionState.allGranted.value) {
                        progress.j(0f)
                        resultState.value = true
                    } else {
                        // If not all permissions are granted, the launcher gets every permission
                        // name. With no launcher, the loop ends by throwing.
                        permissionState.launcher?.a(
                            permissionState.permissions.map { it.permission }.toTypedArray()
                        ) ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
                    }
                }

                k3.s_2.d(type, 3) -> {
                    ((result.a as List<*>).firstOrNull() as k3.u_2?)?.let { progressItem ->
                        progress.j(y2.b_2.f(k3.s_2.i(progressItem, false)) + progress.i())
                    }
                }

                k3.s_2.d(type, 2), k3.s_2.d(type, 0) -> {
                    resultState.value = false
                }
            }
        }
    }
}
