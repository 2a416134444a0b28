/*
 * Builds the booking sheet's product-type dropdown: ProductTypeMenu lays out one ProductTypeChip
 * for each enabled product in the view model and writes a tap back into the caller's state
 * holders. The caller owns selectedType and expanded; a tap sets the chosen type and then closes
 * the menu. The highlighted row follows selectedType on the next recomposition. The menu's height
 * comes from the caller's menuHeight state, and its width comes from the trigger row's menuWidth.
 */
package chips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.menuWidth
import app.booking2.HealingViewModel
import app.text.span.AppFonts
import com.dormeren.app.ui.healer.productService.entity.ProductType
import theme.AppColors
import theme.AppShapes

/** The product type menu's width: its trigger row's (ProductPicker's menuWidth). */
val ProductTypeChipWidth = menuWidth

/**
 * One row of the booking sheet's product type menu, drawn as the first commit's selectableOption draws the booking
 * screen's option menu rows: at least 36 high, the type's name, the selected type's row on the field colour, a line
 * under every row but the last; a tap runs [onClick].
 */
@Composable
fun ProductTypeChip(name: String, selected: Boolean, showDivider: Boolean, onClick: () -> Unit) {
    // The background comes after the size modifiers, so the highlight covers the whole row
    // including its padding; padding comes last, so the padding is tappable as well.
    Box(
        modifier = Modifier.fillMaxWidth().heightIn(min = 36.dp)
            .background(if (selected) AppColors.fieldBackground else AppColors.surface)
            .clickable { onClick() }
            .padding(start = 12.dp, end = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(text = name, color = AppColors.primaryText, fontSize = 14.sp, fontFamily = AppFonts.regularFont, textAlign = TextAlign.Start)
        // The divider is drawn inside the row's Box, aligned to its bottom edge, so it adds no
        // height to the 36dp minimum.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                thickness = 1.dp,
                color = AppColors.secondaryText.copy(alpha = 0.33f)
            )
        }
    }
}

/**
 * The product type menu's content (the first commit's ComposeLambdaDispatcher case 4, a decompiled body): a shadowed
 * column [menuHeight] high, scrolling, one [ProductTypeChip] per product type the healer offers; a tap selects that
 * type and closes the menu (what its SelectionAction 12 does).
 */
@Composable
fun ProductTypeMenu(
    menuHeight: MutableState<Dp>,
    productVM: HealingViewModel,
    selectedType: MutableState<ProductType?>,
    expanded: MutableState<Boolean>
) {
    // Scroll comes after the fixed height, so rows beyond menuHeight scroll inside it; clip comes
    // last and trims the rows to the menu shape, while the shadow is set first.
    Column(
        Modifier.shadow(16.dp, AppShapes.menu).background(AppColors.surface).width(ProductTypeChipWidth)
            .height(menuHeight.value).verticalScroll(rememberScrollState()).clip(AppShapes.menu)
    ) {
        // The divider test compares each index with the same list's lastIndex. With three types,
        // rows 0 and 1 get a line and row 2 does not; an empty list draws an empty column.
        productVM.enabledProducts.forEachIndexed { index, type ->
            ProductTypeChip(type.name, selectedType.value == type, index != productVM.enabledProducts.lastIndex) {
                selectedType.value = type
                expanded.value = false
            }
        }
    }
}
