/*
 * Keeps one composable lambda in a field that @JvmField exposes directly, with no getter.
 */
package garderen

import androidx.compose.runtime.Composable

/** GardeRenHistoryActivity's content: the mind-test screen with its bought results (GardeRenScreen, Koin view model). */
object GardeRenHistoryComposables {
    @JvmField
    val content: @Composable () -> Unit = { GardeRenScreen() }
}
