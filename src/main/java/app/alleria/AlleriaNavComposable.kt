package app.alleria

import androidx.compose.runtime.Composable
import app.layout.ComposableScope
import navigation.NavBackStackEntry
import screens.SynastryPartnerScreen

/**
 * The back stack entry is ignored, so this route reads no arguments.
 */
internal val AlleriaNavComposable: @Composable ComposableScope.(NavBackStackEntry) -> Unit = { _ ->
        SynastryPartnerScreen()
    }
