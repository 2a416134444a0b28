package app.alleria

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

/**
 * The back stack entry is ignored, so this route reads no arguments.
 */
internal val AlleriaNavComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
        // SynastryPartnerScreen (the synastry partner screen) is declared nowhere: left out (can't compile; README)
    }
