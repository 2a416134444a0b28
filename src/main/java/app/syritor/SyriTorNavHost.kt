/*
 * Returns the activity's content as a composable lambda, so the navigation controller is
 * remembered inside composition. The graph registers the "syriTor" and "syriTor/rank" routes and
 * opens at startDestination. A start route outside these two makes NavHost fail when it builds the
 * graph.
 */
package app.syritor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dormeren.app.feat.syriTor.SyriTorActivity

/**
 * SyriTorActivity's content (the role of ScreenContent kind 5 and its graph, MultiCallback kind 13): the contest's
 * screens from [startDestination], "syriTor" unless the intent names another ("syriTor/rank" from the home banner).
 */
fun syriTorNavHost(activity: SyriTorActivity, startDestination: String): @Composable () -> Unit = {
    val controller = rememberNavController()
    NavHost(controller, startDestination, Modifier.fillMaxSize()) {
        // route "syriTor": SyriTorScreen (decompiled Compose body, app/compose/util2/ContentSection.kt) left out (can't compile; README)
        composable("syriTor") {}
        // The rank screen's content comes from syriTorScreenContent, built with this activity and
        // the value 0.
        composable("syriTor/rank", content = syriTorScreenContent(activity, 0))
    }
}
