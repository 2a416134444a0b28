package app.booking

import androidx.compose.runtime.Composable

class ButtonContentWrapper(
    private val color: Long,
    private val onClick: () -> Unit
){

    @Composable
    operator fun invoke(){
        ProductSelectorUi.BuyButton(
            color = color,
            onclick = onClick
        )
    }
}
