package app.syritor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dormeren.app.feat.syriTor.SyriTorActivity
import syritor.viewmodel.SyriTorViewModel

/** Content of the navigation destination selected by [screen]. */
fun syriTorScreenContent(
    activity: SyriTorActivity,
    screen: Int,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    when (screen) {
        // Screen 0 shows the vote content; every other value falls through to the subtitle screen.
        0 -> SyriTorContent(
            (activity.viewModel as Lazy<*>).value as SyriTorViewModel
        )
        // else: subtitle (SyriTorSubtitle.kt: toolbar.PrimaryToolbar stands nowhere; it reads homeData, the healer list, as an image URL) left out (can't compile; README)
    }
}
