/*
 * Wraps a composable so that it runs inside KoinAndroidContext.
 */
package app.chart.coroutines

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.KoinAndroidContext

/**
 * A screen's content inside the running App's Koin context, so the view models it resolves come
 * from the Koin this App started (NewConversationActivity's contact list).
 */
object KoinScreenContent {
    /**
     * JvmStatic lets Java callers use KoinScreenContent.of without going through INSTANCE.
     */
    @JvmStatic
    fun of(content: @Composable () -> Unit): @Composable () -> Unit = { KoinAndroidContext(content = content) }
}
