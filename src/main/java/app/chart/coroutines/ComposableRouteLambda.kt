package app.chart.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.media2.ContactsNavComposable
import app.message.collective.CollectiveMessageViewModel
import app.swipe.ContactPickerScreen

/**
 * Kind 0 shows the contacts navigation content; any other kind shows the contacts route content,
 * both with the same controller and view model.
 */
class ComposableRouteLambda(private val navController: NavHostController, private val contactVm: CollectiveMessageViewModel, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any {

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
     * Only the third argument is used; it must be the active Composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // p1 is the route's content scope, p2 its back stack entry, p3 the active composer
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p3 as Composer, 0)
        return Unit
    }
}
