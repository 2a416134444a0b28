/*
 * Renders one notification in a lazy list slot, choosing among three item composables by variant.
 * The call skips when the change bitmask and composer allow it. Otherwise variant 0 uses
 * notificationItem, 1 uses notificationRow, and any other value uses notificationCard.
 */
package app.compose.callback

import com.dormeren.app.ui.notification.entity.Notification
import functions.ComposableLambda
import app.screen.LazyItemScope
import runtime.Composer
import runtime.ComposerImpl
import views.BundleKt

class NotificationItemContent(
    val notification: Notification,
    val variant: Int
) : ComposableLambda {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val content = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Nothing to redraw when the arguments are unchanged
        if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            when (variant) {
                0 -> BundleKt.notificationItem(notification, composer, 8)
                1 -> BundleKt.notificationRow(notification, composer, 8)
                else -> BundleKt.notificationCard(notification, composer, 8)
            }
        }
        return Unit
    }
}
