/*
 * Wraps one ServiceOptionRow call as a composable lambda, passing its stored arguments and flags
 * through updateChangedFlags with the lowest bit set.
 */
package app.booking

import androidx.compose.runtime.Composer

class ButtonRowContent(
    val name: String,
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val flags: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        ServiceOptionRow(
            name,
            selected,
            enabled,
            onClick,
            composer,
            androidx.compose.runtime.updateChangedFlags(flags or 1)
        )
    }
}
