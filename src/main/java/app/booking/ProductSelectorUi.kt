/*
 * Renders a product chooser: first a product type from a dropdown, then a product of that type,
 * which can then be bought. ProductPicker keeps the screen state in remembered holders: whether
 * the menu is open, the trigger's window position, the selected type, the selected item and a type
 * name. It passes the holders themselves, not their values, to the type loader, the purchase
 * handler, the dropdown menu and the list content, so they all work on the same state. Loading
 * starts from a LaunchedEffect keyed on healerId. ProductItem draws one product card with its
 * price and any discount, and BuyButton forwards a tap to the purchase handler.
 */
package app.booking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.dormeren.app.R
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import app.booking2.HealingViewModel
import app.ui.callbacks.ZeroArgLambda
import app.dispatch2.ProductPurchaseHandler
import app.healer.handlers.ProductListContent
import chips.ProductTypeMenu
import androidx.compose.ui.layout.positionInWindow
import app.format.NumberUtils
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import theme.DropdownPositionProvider
import app.ui.helpers.UiHelpers

val menuWidth = 247.dp

/**
 * Base modifier for product cards: the outer padding comes before clip and background, so the
 * spacing stays outside the rounded surface. ProductItem adds a border for the selected card and
 * its own inner padding after this.
 */
val itemModifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
    .clip(AppShapes.cardShape)
    .background(AppColors.surface)

/**
 * Entry composable for the chooser screen; reading the Local* values here ties the screen to the
 * current context, density and configuration.
 */
@Composable
fun ProductPicker(
    healerId: String,
    healerName: String,
    productVM: HealingViewModel,
    bookingDate: String?,
    onDismissRequest: ZeroArgLambda
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val expanded = remember { mutableStateOf(false) }
    // Holds the trigger row's position in the window, not a width. onGloballyPositioned writes it,
    // and the dropdown's position provider reads it.
    val menuWidthState = remember { mutableStateOf(Offset.Zero) }
    val selectedType = remember { mutableStateOf<ProductType?>(null) }
    // Keyed on the selected type, so each type change makes a new holder set to that type's first
    // enabled product. It is null when no type is chosen or the type has no enabled products, and
    // an item picked under the old type is dropped.
    val selectedItem = remember(selectedType.value) { mutableStateOf(selectedType.value?.enabledProducts?.firstOrNull()) }
    // Also rebuilt as an empty string on every type change; only the purchase handler receives it
    // here.
    val productTypeName = remember(selectedType.value) { mutableStateOf("") }
    // The list's tap trigger (derived state of kind 6 over productTypeName, declared nowhere) left out (can't compile; README)

    LaunchedEffect(healerId) {
        // Keyed on healerId, so the loader runs once per healer and is cancelled and restarted
        // only when healerId changes; it receives the selectedType holder.
        ProductTypeLoader(productVM, healerId, selectedType).load()
    }

    // Built on every recomposition without remember; it receives the same state holders as the
    // rest of the screen rather than snapshots of their values.
    val buyHandler = ProductPurchaseHandler(
        context,
        healerName,
        selectedType,
        productVM,
        healerId,
        bookingDate,
        productTypeName
    )

    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp)
                .wrapContentSize(Alignment.TopStart)
        ) {
            Row(
                modifier = Modifier
                    .width(247.dp)
                    .height(40.dp)
                    // Keeps the anchor position used to place the dropdown
                    .onGloballyPositioned { menuWidthState.value = it.positionInWindow() }
                    .clip(AppShapes.cardShape)
                    .background(AppColors.surface)
                    .clickable { expanded.value = true }
                    .padding(start = 12.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Shows the chosen type's name, or the prompt string while no type is
                    // selected.
                    val triggerText = selectedType.value?.name ?: stringResource(R.string.select_an_option)

                    Text(
                        text = triggerText,
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.emphasisFont,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Once a type is chosen, the prompt moves to a smaller second line under the
                    // name.
                    if (selectedType.value != null) {
                        Text(
                            text = stringResource(R.string.select_an_option),
                            color = AppColors.secondaryText,
                            fontSize = 12.sp,
                            fontFamily = AppFonts.emphasisFont,
                            textAlign = TextAlign.Start,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Image(
                    painter = painterResource(R.drawable.ic_chevron_down_outline),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
            }

            // Only show the menu when expanded == true
            if (expanded.value) {
                // Between 1 and 6 visible rows of 36dp each
                val menuHeight = remember(productVM.enabledProducts.size) {
                    // For example, 0 products give 1 row (36dp), 3 give 108dp and 10 are capped at
                    // 6 rows (216dp); the remember key recomputes this when the product count
                    // changes.
                    val visibleItems = productVM.enabledProducts.size.coerceIn(1, 6)
                    mutableStateOf((visibleItems * 36).dp)
                }

                // This remember sits inside the expanded branch, so it is forgotten each time the
                // menu closes and rebuilt on the next open. The provider therefore captures the
                // anchor position and menu height at opening time and does not follow later
                // changes while the menu is open. The 40.dp passed here matches the trigger row's
                // height.
                val positionProvider = remember {
                    DropdownPositionProvider(
                        menuWidthState.value,
                        configuration.screenHeightDp,
                        40.dp,
                        menuHeight.value,
                        8.dp,
                        density
                    )
                }

                // A focusable popup takes input focus, so a back press or an outside tap calls
                // onDismissRequest, which closes the menu.
                Popup(
                    popupPositionProvider = positionProvider,
                    onDismissRequest = { expanded.value = false },
                    properties = PopupProperties(focusable = true)
                ) {
                    // The menu gets the height state together with the selectedType and expanded
                    // holders, so what it writes to them reaches this screen directly.
                    ProductTypeMenu(menuHeight, productVM, selectedType, expanded)
                }
            }
        }

        // Only a productGoods value of exactly 1 takes this branch. Any other value, including
        // null when no type is selected yet, shows the product list instead.
        if (selectedType.value?.productGoods == 1) {
            Box(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // The healing screen for this type (a merged screen lambda of app.healer.handlers called as a composable, which it is not) left out (can't compile; README)
            }

        } else {

            Box(modifier = Modifier.padding(start = 16.dp, top = 12.dp)) {
                Text(
                    text = stringResource(R.string.choose_product),
                    color = AppColors.secondaryText,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.regularFont
                )
            }

            // Keyed on the handler and on the selectedItem holder; because a type change replaces
            // that holder, the list content is rebuilt whenever the type changes.
            val listContent = remember(buyHandler, selectedItem) { ProductListContent(selectedType, buyHandler, selectedItem) }
            // weight(1f) gives the list the height left under the header, and listContent is
            // called with the LazyColumn's scope to add the rows.
            LazyColumn(modifier = Modifier.padding(top = 12.dp).fillMaxSize().weight(1f)) { listContent(this) }
        }
    }
}

/**
 * Pill-shaped 160x48dp button. Clipping comes before background and clickable, so both the fill
 * and the touch ripple are rounded.
 */
@Composable
fun BuyButton(color: Color = AppColors.accent, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .width(160.dp)
            .height(48.dp)
            .background(color)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.buy),
            color = AppColors.primaryText,
            fontSize = 16.sp,
            fontFamily = AppFonts.regularFont
        )
    }
}


/**
 * Draws one product card. Tapping it reports the item through onItemClick, and the buy button
 * appears only when the caller passes showBuyButton.
 */
@Composable
fun ProductItem(
    buyHandler: ProductPurchaseHandler,
    onItemClick: (ProductServiceItem) -> Unit,
    item: ProductServiceItem,
    isSelected: Boolean,
    showBuyButton: Boolean
) {
    // The border is added on top of the shared modifier, so it is drawn on the same card shape
    // inside the outer padding.
    val modifier = if (isSelected) itemModifier.border(1.dp, AppColors.accent, AppShapes.cardShape) else itemModifier

    // clickable comes before the inner padding, so the whole card, padding included, responds to
    // taps.
    Column(
        modifier = modifier
            .clickable { onItemClick(item) }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(46.dp)
                .background(AppColors.fieldBackground, CircleShape)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = item.title,
                color = AppColors.primaryText,
                fontSize = 16.sp,
                fontFamily = AppFonts.emphasisFont,
                textAlign = TextAlign.Start
            )
        }
        // A null or empty description leaves out the whole description box, not just the text.
        item.description?.takeIf { it.isNotEmpty() }?.let {
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .background(AppColors.fieldBackground, AppShapes.panelShape)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                UiHelpers.LinkifyText(
                    text = it,
                    color = AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.emphasisFont,
                    textAlign = TextAlign.Start
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(46.dp)
                .background(AppColors.fieldBackground, CircleShape)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing cost is shown as a price of 0 rather than hiding the price row.
            val costPrice = item.costPrice ?: 0

            // The plural form comes from the quantity NumberUtils derives from the cost, and the
            // formatted number fills the string's argument.
            val price = pluralStringResource(
                R.plurals.credit_count,
                NumberUtils.quantityOf(costPrice),
                NumberUtils.formatDecimal(costPrice)
            )

            // The discount layout needs both a flag of exactly 1 and a non-null discountedPrice.
            // The let block ends in a Text call, which returns Unit, so the elvis fallback runs
            // only when discountedPrice is null. For example, flag 1 with a null discountedPrice
            // shows the plain price, and flag 0 takes the else branch.
            if (item.discountAvailable==1){
                item.discountedPrice?.let {
                    // The discounted value is converted to Float before the quantity is derived
                    // and the number is formatted.
                    val discountedValue = it.toFloat()
                    // Original price is shown struck through next to the discounted one
                    Text(
                        text = price,
                        color = AppColors.primaryText,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.emphasisFont,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough)
                    )
                    val discountPrice = pluralStringResource(
                        R.plurals.credit_count,
                        NumberUtils.quantityOf(discountedValue),
                        NumberUtils.formatDecimal(discountedValue)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = discountPrice,
                        color = AppColors.accent,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.emphasisFont
                    )
                }?:Text(text = price, color = AppColors.primaryText, fontSize = 14.sp, fontFamily = AppFonts.emphasisFont)
            }else{ Text(text = price, color = AppColors.primaryText, fontSize = 14.sp, fontFamily = AppFonts.emphasisFont) }
        }


        // Shown whenever discountDes is non-null, even when it is empty, unlike the description
        // above.
        item.discountDes?.let {
            Text(
                text = it,
                color = AppColors.discountText,
                fontSize = 14.sp,
                fontFamily = AppFonts.regularFont
            )
        }
        // The handler is called with this card's item as its argument.
        if (showBuyButton) BuyButton(onClick = { buyHandler(item) })
    }
}
