/*
 * Replays one stored composable call when invoked with a Composer: variant 0 calls
 * BundleKt.notificationItem, 1 calls MentionBinder.broadcastEndDialog, and any other value calls
 * PriceLabel. The changedFlags argument of invoke is never read; the stored changed mask goes on
 * instead.
 */
package app.compose.callback

import compose.ComposeUtils
import compose.Composer
import modifier.Modifier2
import itemview.BundleKt
import mention.MentionBinder
import pricing.PriceLabel
import com.dormeren.app.ui.live.entity.BroadCastEnd
import com.dormeren.app.ui.notification.entity.Notification

/** Restart block that re-invokes one of several composables, chosen by [variant], with its captured arguments. */
class ComposableBlock : Function2<Composer, Int, Unit> {
    @JvmField val variant: Int
    /**
     * Cast in invoke to Notification, Function0 or Modifier2 according to variant; a mismatched
     * type throws ClassCastException at invoke, not at construction.
     */
    @JvmField val primary: Any?
    @JvmField val flag: Boolean
    /**
     * Cast in invoke to Function2, BroadCastEnd or String according to variant.
     */
    @JvmField val secondary: Any?
    @JvmField val changed: Int
    @JvmField val defaults: Int

    /**
     * Always selects variant 0, with the argument types checked at compile time.
     */
    constructor(primary: Notification, flag: Boolean, secondary: Function2<*, *, *>, changed: Int, defaults: Int) {
        this.variant = 0
        this.primary = primary
        this.flag = flag
        this.secondary = secondary
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Untyped form that takes secondary before flag; any variant other than 0 or 1 reaches
     * PriceLabel.
     */
    constructor(primary: Any?, secondary: Any?, flag: Boolean, changed: Int, defaults: Int, variant: Int) {
        this.variant = variant
        this.primary = primary
        this.secondary = secondary
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            // changed or 1 sets bit 0 before updateChangedFlags, so a stored mask of 6 goes on as
            // 7; defaults passes unchanged.
            0 -> BundleKt.notificationItem(primary as Notification, flag, secondary as Function2<*, *, *>, composer, ComposeUtils.updateChangedFlags(changed or 1), defaults)
            1 -> MentionBinder.broadcastEndDialog(primary as Function0<*>, secondary as BroadCastEnd, flag, composer, ComposeUtils.updateChangedFlags(changed or 1), defaults)
            else -> PriceLabel(primary as Modifier2, secondary as String, flag, composer, ComposeUtils.updateChangedFlags(changed or 1), defaults)
        }
    }
}
