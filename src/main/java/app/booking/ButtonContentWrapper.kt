/*
 * Composable wrapper that shows a BuyButton, turning the stored ARGB Long into a Color and passing
 * the click handler through.
 */
package app.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ButtonContentWrapper(
    private val color: Long,
    private val onClick: () -> Unit
){

    @Composable
    operator fun invoke(){
        BuyButton(
            color = Color(color),
            onClick = onClick
        )
    }
}
