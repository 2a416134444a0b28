package app.syritor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dormeren.app.feat.syriTor.SyriTorActivity

/** Content of the navigation destination selected by [screen]. */
fun syriTorScreenContent(
    activity: SyriTorActivity,
    screen: Int,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    when (screen) {
        // Screen 0 shows the vote content; every other value falls through to the subtitle screen.
        0 -> syriTorContent(
            activity.viewModel.value
        )
        else -> subtitle(
            activity.viewModel.value
        )
    }
}
