/*
 * Wraps ReportScreen in KoinAndroidContext so Koin lookups inside it resolve against the app's
 * running Koin context.
 */
package app.compose

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.KoinAndroidContext

/**
 * ReportIssuesActivity's content (`KindLambda` 1): RankState's [ReportScreen], whose view model comes from the running
 * Koin (as the other screens' contents take it).
 */
@Composable
fun ReportScreenInKoin() {
    KoinAndroidContext { ReportScreen() }
}
