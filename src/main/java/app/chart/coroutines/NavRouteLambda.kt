package app.chart.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.message.collective.CollectiveMessageViewModel
import app.media2.ContactsNavComposable
import app.swipe.ContactPickerScreen

/**
 * Same two contents as ComposableRouteLambda, but taking the composer first and passing caller
 * flags.
 */
class NavRouteLambda(private val navController: NavController, private val contactVm: CollectiveMessageViewModel, val flags: Int, val kind: Int) : (Any?, Any?) -> Any? {

    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                ContactPickerScreen(navController, contactVm)
            }
        else -> {
            // ContactsRouteComposable.Content(navController, contactVm): the new collective message screen exists nowhere - left out (can't compile; README)
        }
        }
    }

    /**
     * Setting bit 1 on flags forces the content to recompose instead of skipping.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is the active composer; the content is recomposed with the forced flag set
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1 as Composer, flags or 1)
        return Unit
    }
}
