/*
 * Captures every NavHost argument at construction and forwards them unchanged to NavHost when
 * invoked inside composition, so navigation setup can be passed around as one object.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * Enter and exit transitions apply to forward navigation, and the pop variants apply to back
 * navigation; each is evaluated in an AnimatedContentTransitionScope over the initial and target
 * back stack entries.
 */
class NavHostContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val modifier: Modifier,
    private val contentAlignment: Alignment,
    private val route: String?,
    private val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    private val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    private val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    private val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    private val builder: NavGraphBuilder.() -> Unit
) {

    /**
     * The builder lambda declares the graph's destinations, and startDestination must match one of
     * them.
     */
    @Composable
    operator fun invoke() = NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        contentAlignment = contentAlignment,
        route = route,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = builder
    )




}
