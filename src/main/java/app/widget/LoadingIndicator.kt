package app.widget

import androidx.compose.runtime.Composable
import loading.TarotScreen

/** The loading overlay drawn over a form while it is sent: the app's [TarotScreen] spinner. */
@Composable
fun LoadingIndicator() = TarotScreen()
