/*
 * Builds the Compose screen where a healer chooses services for each session type and sets their
 * prices and discounts. HealingPricingSection pairs a tab row with a pager that has one
 * SessionTypeSection page per entry of healingVM.sessionTypes. Each page loads its services from
 * HealingPriceViewModel the first time it becomes current. It lets the user toggle services
 * through a dropdown and lists each chosen service as a ServiceConfigCard. Cards copy their
 * description and discount edits straight onto the ServiceConfig object. A tapped price tile opens
 * PriceLimitDialog in a bottom sheet, which hands the edited values to updatePrice, while the top
 * bar's Save passes only the current page's session type to saveConfiguration.
 */
package app.healer.handlers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForwardIos
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.ui.window.Dialog
import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import app.healer.HealerQuery
import app.ui.components.AppTopBar
import androidx.compose.material.icons.rounded.Add
import loading.LoadingIndicator
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import kotlinx.coroutines.launch

/**
 * ChoiceChip uses this as its height in dp, so every chip is 32dp tall, whether it is a closed
 * discount selector or an entry in a dropdown.
 */
val itemSpacing = 32f

/**
 * Option row shared by the two discount selectors in ServiceConfigCard. It serves both as the
 * closed selector, which is always drawn with selected = true, and as each entry in their dropdown
 * menus, where only the entry whose key matches the current choice is highlighted. The caller owns
 * the selection; the chip only reports taps.
 */
@Composable
fun ChoiceChip(
    text: String,
    selected: Boolean,
    clickListener: () -> Unit
) {
    // Clip comes before background and clickable, so both the fill and the touch ripple follow the
    // card shape. The start padding comes last, so it indents the text without shrinking the
    // tappable area.
    Box(
        modifier = Modifier
            .height(itemSpacing.dp)
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(
                color = if (selected) {
                    // An unselected chip is transparent, so it takes the colour of whatever it
                    // sits on.
                    colorResource(R.color.c_green_selected)
                } else {
                    Color.Transparent
                }
            )
            .clickable(onClick = clickListener)
            .padding(start = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth with TextAlign.Start keeps the text left-aligned even though the Box
        // centres its content.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.regularFamily,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Stateless switch row: the caller holds the checked value and receives every toggle through
 * onValueChangeListener. ServiceConfigCard feeds it the card's integer discount flag, where 1 maps
 * to true.
 */
@Composable
fun PromotionalDiscountSwitch(checked: Boolean, onValueChangeListener: (Boolean) -> Unit) {
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(46.dp)
            .background(colorResource(R.color.c_green_3), shape = CircleShape)
            .padding(horizontal = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.promotional_discount),
            modifier = Modifier.align(Alignment.CenterStart),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = AppFonts.boldFamily
        )

        // thumbContent is an empty lambda rather than null. Material 3 treats a non-null
        // thumbContent as content, so the thumb keeps its larger size in both states.
        Switch(
            checked = checked,
            onCheckedChange = onValueChangeListener,
            modifier = Modifier.align(Alignment.CenterEnd).height(30.dp),
            thumbContent = {},
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = colorResource(R.color.c_green_main),
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = colorResource(R.color.c_green_dark),
                uncheckedBorderColor = Color.Transparent
            )
        )
    }
}

/**
 * Entry in the Add service menu. The selected colour marks services already in the session type's
 * selected list, and onClick is the caller's toggle.
 */
@Composable
fun ServiceChip(serviceConfig: ServiceConfig, selected: Boolean, onClick: () -> Unit) {
    // clickable is applied before background and padding, so the whole padded strip responds to
    // taps, not just the text.
    Text(
        text = serviceConfig.name,
        modifier = Modifier.fillMaxWidth()
            .clickable { onClick() }
            .background(
                color = if (selected) colorResource(R.color.c_green_selected) else colorResource(R.color.c_green_main)
            )
            .padding(horizontal = 8.dp, vertical = 8.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontFamily = AppFonts.regularFamily,
        letterSpacing = (-0.02).sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Editor card for one chosen service. It copies the config's fields into Compose state keyed by
 * the config instance and edits that state through switches, a text field and two dropdowns.
 * Effects mirror every change back onto the same ServiceConfig object. The delete link opens a
 * confirmation dialog that calls removeService, and price tiles forward taps to onPriceItemClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ServiceConfigCard(
    config: ServiceConfig,
    sessionType: HealerQuery,
    healingVM: HealingPriceViewModel,
    onPriceItemClick: (ServicePriceItem) -> Unit
) {
    // Needed to turn measured pixel sizes and positions into dp for the dropdown menus.
    val density = LocalDensity.current
    // Supplies screenHeightDp for the menu height cap below.
    val configuration = LocalConfiguration.current

    // Non-null while the delete confirmation dialog is open; it holds the config captured when the
    // link was tapped.
    var configToDelete by remember { mutableStateOf<ServiceConfig?>(null) }

    // Options are looked up per session type and fall back to an empty list. In that case the
    // selector shows blank text and its menu has no entries.
    val discountValueOptions =
        healingVM.discountValueOptions[sessionType] ?: emptyList()

    val discountDurationOptions =
        healingVM.discountDurationOptions[sessionType] ?: emptyList()

    // Shared by both dropdowns but measured only from the discount value box. The 200.dp default
    // holds until that box is first laid out.
    var menuWidth by remember { mutableStateOf(200.dp) }

    // Positions are in pixels relative to the parent Row, and only the x part is later used, to
    // shift each menu sideways.
    var durationMenuOffset by remember { mutableStateOf(Offset.Zero) }

    var valueMenuOffset by remember { mutableStateOf(Offset.Zero) }

    // Integer flag mirrored from config.discountAvailable, where 1 means the promotional discount
    // is on. Keying remember on config resets this and the states below when the card receives a
    // different ServiceConfig instance.
    val state = remember(config) { mutableIntStateOf(config.discountAvailable) }

    // descriptionVisible is stored as an integer, and only the value 1 counts as visible.
    var descriptionVisibleState by remember(config) { mutableStateOf(config.descriptionVisible == 1) }

    // A null description is edited as an empty string.
    var descriptionState by remember(config) { mutableStateOf(config.description ?: "") }

    // Starting discount value key: a stored key is used unless it is null or empty. Otherwise the
    // first option's key is used, and the result is null when there are no options. Example: a
    // stored key "" with options [a, b] starts on a's key, which the effect below then writes back
    // into config.
    var discountValueKeyState by remember(config) {
        mutableStateOf(
            config.discountValueOptionKey
                ?.takeIf { it.isNotEmpty() }
                ?: discountValueOptions.firstOrNull()?.key
        )
    }

    // Same fallback rule as the value key, applied to the duration options.
    var discountDurationKeyState by remember(config) {
        mutableStateOf(
            config.discountDurationOptionKey
                ?.takeIf { it.isNotEmpty() }
                ?: discountDurationOptions.firstOrNull()?.key
        )
    }

    // Expanded state of the discount value menu
    var discountEnabled by remember { mutableStateOf(false) }

    // Expanded state of the discount duration menu
    var descriptionEnabled by remember { mutableStateOf(false) }

    // Runs on first composition and again whenever the switch flips. It writes the flag as 1 or 0
    // and also stores the current description text alongside it.
    LaunchedEffect(descriptionVisibleState) {
        config.descriptionVisible = if (descriptionVisibleState) 1 else 0
        config.description = descriptionState
    }
    // Writes the discount flag back whenever the switch changes it.
    LaunchedEffect(state.intValue) {
        config.discountAvailable = state.intValue
    }
    // Like the other effects here, this also runs on first composition. The starting keys,
    // including a fallback chosen above, therefore reach config as soon as the card appears.
    LaunchedEffect(discountValueKeyState) {
        config.discountValueOptionKey = discountValueKeyState
    }
    LaunchedEffect(discountDurationKeyState) {
        config.discountDurationOptionKey = discountDurationKeyState
    }

    // Clip precedes the background so the card colour follows the card shape. The second padding
    // insets all content by 8dp.
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(colorResource(R.color.c_green_light))
            .padding(8.dp)
    ) {
        // SpaceBetween puts the service name and the delete link at opposite ends of the header.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = config.name,
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.boldFamily
            )
            // Tapping only opens the confirmation dialog; removal happens in the dialog's own
            // delete action.
            Text(
                text = stringResource(R.string.delete),
                modifier = Modifier.clickable { configToDelete = config },
                color = AppColors.warning,
                fontSize = 16.sp,
                fontFamily = AppFonts.boldFamily
            )
        }

        // Same pill layout as PromotionalDiscountSwitch, built inline because its state is the
        // card's description flag.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(46.dp)
                .background(colorResource(R.color.c_green_3), shape = CircleShape)
                .padding(horizontal = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.add_description_optional),
                modifier = Modifier.align(Alignment.CenterStart),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.boldFamily,
                letterSpacing = (-0.1).sp
            )

            Switch(
                checked = descriptionVisibleState,
                onCheckedChange = { descriptionVisibleState = it },
                modifier = Modifier.align(Alignment.CenterEnd).height(30.dp),
                thumbContent = {},
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = colorResource(R.color.c_green_main),
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = colorResource(R.color.c_green_dark),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }

        // The field shows only while the description switch is on. Hiding it keeps
        // descriptionState, so turning the switch back on shows the earlier text.
        AnimatedVisibility(visible = descriptionVisibleState) {
            // Each keystroke updates both the local state and config.description, so config holds
            // the latest text without waiting for the switch effect.
            BasicTextField(
                value = descriptionState,
                onValueChange = {
                    descriptionState = it
                    config.description = it
                },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .clip(AppShapes.field)
                    .background(colorResource(R.color.c_green_3))
                    .padding(12.dp),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.regularFamily
                )
            )
        }

        // At most two price tiles per row. Each tile has weight 1, so the tiles in a row share its
        // width equally.
        FlowRow(
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = 2
        ) {
            // Each price item of the service becomes a tappable tile, and the tapped item is
            // passed up unchanged.
            config.serviceConfigs.forEach { price ->
                PriceItemRow(Modifier.weight(1f), price, onPriceItemClick)
            }
        }

        // Converts between the Boolean switch and the integer flag: on stores 1 and off stores 0.
        PromotionalDiscountSwitch(state.intValue == 1, { state.intValue = if (it) 1 else 0 })

        // The discount selectors appear only while the flag is 1.
        AnimatedVisibility(visible = state.intValue == 1) {
            Row(
                modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // This box is measured for both its x position and its width. Its width becomes
                // menuWidth for both menus; both boxes have weight 1 in the same row, so they
                // share one width.
                Box(
                    modifier = Modifier.weight(1f).onGloballyPositioned {
                        valueMenuOffset = it.positionInParent()
                        // Layout sizes arrive in pixels and are converted with the current
                        // density. At a density of 2.75, a 550px box gives 200dp.
                        menuWidth = with(density) { it.size.width.toDp() }
                    }
                ) {
                    ChoiceChip(
                        text = discountValueOptions.firstOrNull { it.key == discountValueKeyState }?.title ?: "",
                        selected = true,
                        clickListener = { discountEnabled = true }
                    )
                    // Height is capped at a third of the screen height in dp, for example 260dp on
                    // a 780dp-tall screen, so long option lists scroll inside the menu. The
                    // horizontal offset is the box's measured x in dp, with no vertical shift.
                    DropdownMenu(
                        expanded = discountEnabled,
                        onDismissRequest = { discountEnabled = false },
                        modifier = Modifier
                            .width(menuWidth)
                            .heightIn(max = (configuration.screenHeightDp / 3).dp),
                        offset = with(density) { DpOffset(valueMenuOffset.x.toDp(), 0.dp) }
                    ) {
                        discountValueOptions.forEach { option ->
                            ChoiceChip(option.title, option.key == discountValueKeyState) {
                                // Picking an option stores its key, which the effect above copies
                                // into config, and closes the menu.
                                discountValueKeyState = option.key
                                discountEnabled = false
                            }
                        }
                    }
                }
                // Only the position is measured here; the width reuses menuWidth from the value
                // box.
                Box(
                    modifier = Modifier.weight(1f).onGloballyPositioned {
                        durationMenuOffset = it.positionInParent()
                    }
                ) {
                    // Tapping sets descriptionEnabled, which expands the duration menu below, not
                    // the description field.
                    ChoiceChip(
                        text = discountDurationOptions.firstOrNull { it.key == discountDurationKeyState }?.title ?: "",
                        selected = true,
                        clickListener = { descriptionEnabled = true }
                    )
                    DropdownMenu(
                        expanded = descriptionEnabled,
                        onDismissRequest = { descriptionEnabled = false },
                        modifier = Modifier
                            .width(menuWidth)
                            .heightIn(max = (configuration.screenHeightDp / 3).dp),
                        offset = with(density) { DpOffset(durationMenuOffset.x.toDp(), 0.dp) }
                    ) {
                        discountDurationOptions.forEach { option ->
                            ChoiceChip(option.title, option.key == discountDurationKeyState) {
                                // Stores the chosen duration key for the effect above to copy into
                                // config, then closes the menu.
                                discountDurationKeyState = option.key
                                descriptionEnabled = false
                            }
                        }
                    }
                }
            }
        }
    }

    // The dialog exists only while configToDelete is set. Dismissing it by tapping outside or
    // pressing back clears the value without deleting anything.
    configToDelete?.let { serviceToDelete ->
        Dialog(onDismissRequest = { configToDelete = null }) {
            Column(
                modifier = Modifier
                    .clip(AppShapes.card)
                    .background(colorResource(R.color.c_green_dark))
                    .padding(16.dp)
            ) {
                Text(
                    text = serviceToDelete.name,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.boldFamily
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.delete),
                    modifier = Modifier.align(Alignment.End).clickable {
                        // Removal goes through the view model for this card's session type, and
                        // clearing configToDelete afterwards closes the dialog.
                        healingVM.removeService(sessionType, serviceToDelete)
                        configToDelete = null
                    },
                    color = AppColors.warning,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.boldFamily
                )
            }
        }
    }
}

/**
 * Price tile for one ServicePriceItem. When disabled is 1, the tile drops to half opacity and
 * shows the unavailable label in place of the price. Otherwise it shows costPrice followed by the
 * credits label. The tile stays tappable when disabled, so unavailable items can still be opened
 * and edited.
 */
@Composable
fun PriceItemRow(modifier:Modifier, item: ServicePriceItem, onItemClick: (price: ServicePriceItem) -> Unit) {
    // The tap callback is launched in a coroutine on this tile's composition scope rather than
    // called directly, so the coroutine is tied to the tile's lifetime in the composition.
    val scope = rememberCoroutineScope()
    // Click is applied after clip but before background and padding, so the ripple follows the
    // item shape and covers the whole tile.
    Column(
        modifier = modifier
            .alpha(if (item.disabled == 1) 0.5f else 1.0f)
            .fillMaxWidth()
            .heightIn(min = 76.dp)
            .clip(AppShapes.item)
            .clickable(onClick = { scope.launch { onItemClick(item) } })
            .background(colorResource(R.color.c_green_3))
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = item.title,
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.regularFamily
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (item.disabled == 1) {
                Text(
                    text = stringResource(R.string.unavailable),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.regularFamily
                )
            } else {
                // Example: a costPrice of 25 shows as "25", a space, then the credits string.
                Text(
                    text = item.costPrice.toString() + " " + stringResource(R.string.credits),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.regularFamily
                )
            }
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowForwardIos,
                contentDescription = "Set",
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * Top-level pricing screen. A tab row and a horizontal pager share one PagerState with a page per
 * entry of healingVM.sessionTypes, so swiping moves the tab indicator and tapping a tab scrolls
 * the pager. Save saves only the session type of the page currently showing and passes
 * setProductVM along to saveConfiguration.
 */
@Composable
fun HealingPricingSection(
    healingVM: HealingPriceViewModel,
    setProductVM: HealerViewModel
) {
    val scope = rememberCoroutineScope()
    // pageCount is a lambda, so the pager re-reads the number of session types instead of fixing
    // it at creation.
    val pagerState = rememberPagerState(pageCount = { healingVM.sessionTypes.size })
    Box(contentAlignment = Alignment.TopCenter) {
        Column(modifier = Modifier.fillMaxSize()) {
            AppTopBar(stringResource(R.string.type_and_pricing)) {
                Text(
                    text = stringResource(R.string.save),
                    modifier = Modifier.clickable {
                        // currentPage is read at tap time, so the session type that is saved is
                        // whichever page the pager reports as current at that moment.
                        scope.launch {
                            healingVM.saveConfiguration(
                                healingVM.sessionTypes[pagerState.currentPage],
                                setProductVM
                            )
                        }
                    },
                    color = colorResource(R.color.c_green_light),
                    fontSize = 15.sp,
                    fontFamily = AppFonts.boldFamily
                )
            }
            // selectedTabIndex and the indicator both read pagerState.currentPage, so they follow
            // swipes as well as tab taps. The outer padding places the pill background, and the
            // inner 4dp padding insets the tabs within it.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .height(48.dp)
                    .background(colorResource(R.color.c_green_3), shape = AppShapes.tab)
                    .padding(4.dp),
                containerColor = Color.Transparent,
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            // Drawn under the tabs (TabRow draws its indicator last), so the picked tab's word shows on it.
                            .zIndex(-1f)
                            .fillMaxHeight()
                            .clip(AppShapes.tab)
                            .background(colorResource(R.color.c_green_main))
                    )
                },
                divider = {},
                tabs = {
                    healingVM.sessionTypes.forEachIndexed { index, sessionType ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = {
                                Text(
                                    text = stringResource(sessionTypeLabel(sessionType)),
                                    color = Color.White
                                )
                            }
                        )
                    }
                }
            )
            // beyondViewportPageCount = 2 keeps up to two pages on each side composed off-screen.
            // Each page is told whether it is current, so those off-screen pages do not start
            // loading. imePadding lifts page content above the keyboard while a field is being
            // edited.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize().imePadding(),
                beyondViewportPageCount = 2
            ) { page ->
                SessionTypeSection(pagerState.currentPage == page, healingVM, healingVM.sessionTypes[page])
            }
        }
    }
}

/**
 * One pager page for a single session type. On every composition it reads the session's
 * configuration and selected services from the view model maps, and it loads them the first time
 * the page becomes current. It then shows an Add service dropdown of all services above a list of
 * ServiceConfigCards for the chosen ones. A price tile tapped on any card is held in
 * selectedPrice, which opens a bottom sheet with PriceLimitDialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionTypeSection(
    isCurrentPage: Boolean,
    healingVM: HealingPriceViewModel,
    sessionType: HealerQuery
) {
    val density = LocalDensity.current
    val state = healingVM.editStates[sessionType]
    // Whether the Add service dropdown is open.
    var expanded by remember { mutableStateOf(false) }
    // Pixel width of the Add service row; it stays 0 until the row is first measured.
    var anchorWidth by remember { mutableIntStateOf(0) }
    // Recomputed whenever anchorWidth changes, so the menu column matches the row's width in dp.
    val menuWidth by remember(anchorWidth) { mutableStateOf(with(density) { anchorWidth.toDp() }) }
    // The price item being edited; a non-null value shows the bottom sheet.
    var selectedPrice by remember { mutableStateOf<ServicePriceItem?>(null) }
    val configuration =
        healingVM.configurations[sessionType]
    // Null when the view model has no configuration for this session type. In that case no
    // dropdown menu is composed, and tapping Add service shows nothing.
    val allServices = configuration?.allServices
    // A null list, as opposed to an empty one, marks the session type as not loaded yet.
    val selectedServices = healingVM.selectedServices[sessionType]
    var loading by remember { mutableStateOf(false) }

    // Keyed on isCurrentPage, so the effect reruns whenever this page gains or loses current
    // status. Loading starts only when the page is current and its selected list is still null. A
    // page whose list exists, even an empty one, is not reloaded.
    LaunchedEffect(isCurrentPage) {
        if (isCurrentPage && selectedServices == null) {
            // The spinner replaces the page content while loadServices runs inside this effect's
            // coroutine.
            loading = true
            healingVM.loadServices(sessionType)
            loading = false
        }
    }

    if (loading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator(50.dp)
        }
    } else {
        Column(modifier = Modifier.fillMaxSize())
        {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                thickness = 0.dp,
                color = colorResource(R.color.c_green_light)
            )
            // wrapContentSize with TopStart makes the box only as big as the Add service row, so
            // the dropdown is anchored to that row.
            Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
                // The row's measured width feeds anchorWidth, and a tap on the row opens the menu.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .onGloballyPositioned { anchorWidth = it.size.width }
                        .clickable { expanded = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.add_service),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.boldFamily
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Rounded.Add,
                        contentDescription = stringResource(R.string.add_service),
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.c_green_main)
                    )
                }

                // The menu offset moves it 16dp right to line up with the row's start padding and
                // 8dp down.
                allServices?.let { serviceConfigs ->
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier.background(colorResource(R.color.c_green_main)),
                        offset = DpOffset(16.dp, 8.dp)
                    ) {
                        // The Column, not the DropdownMenu, carries the width, so the entries
                        // match the anchor row; it is 0.dp only until the row has been measured.
                        Column(modifier = Modifier.width(menuWidth)) {
                            // A service shows as selected when the selected list contains it. Each
                            // tap toggles that service in the view model and closes the menu.
                            serviceConfigs.forEach { service ->
                                ServiceChip(service, selectedServices?.contains(service) == true) {
                                    healingVM.toggleService(sessionType, service)
                                    expanded = false
                                }
                            }
                        }
                    }
                }
            }
            Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier,
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    // orEmpty lets the list render with no items while selectedServices is null.
                    // Each card's price tap stores the tapped item in selectedPrice.
                    items(selectedServices.orEmpty()) { config ->
                        ServiceConfigCard(config, sessionType, healingVM) { selectedPrice = it }
                    }
                }
            }
        }
    }

    // The sheet is composed outside the loading branch, so whether it shows depends only on
    // selectedPrice. Dismissing the sheet or saving in the dialog clears selectedPrice.
    selectedPrice?.let { price ->
        ModalBottomSheet(
            onDismissRequest = { selectedPrice = null },
            containerColor = colorResource(R.color.c_green_dark),
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            PriceLimitDialog({ selectedPrice = null }, healingVM, price)
        }
    }
}

/**
 * Bottom-sheet content for editing one price item. It starts from the item's costPrice as text and
 * from its disabled flag, and keeps edits local. Only on Save does it pass both to updatePrice in
 * a coroutine, with the price still as the raw text, and then close the sheet.
 */
@Composable
fun PriceLimitDialog(
    onDismissRequest: () -> Unit,
    healingPriceVM: HealingPriceViewModel,
    resPrice: ServicePriceItem
) {
    val scope = rememberCoroutineScope()
    // Held as text so the field can show partial or empty input. The Number keyboard suggests
    // digits, but the value remains an arbitrary string.
    var costPriceState by remember { mutableStateOf(resPrice.costPrice.toString()) }
    // 1 means unavailable, the same value that makes PriceItemRow dim the tile.
    var disabledState by remember { mutableIntStateOf(resPrice.disabled) }

    // Scrollable so the content stays reachable in a short sheet. The Box also lets the Save text
    // overlay the top-right corner of the column.
    Box(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(R.string.promotional_credits),
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = AppFonts.boldFamily
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.healer_price_limit),
                color = colorResource(R.color.c_green_light),
                fontSize = 14.sp,
                fontFamily = AppFonts.regularFamily
            )

            Spacer(modifier = Modifier.height(8.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(AppShapes.field)
                    .background(colorResource(R.color.c_green_3))
            ) {
                // Single line and centred text inside the fixed 48dp field.
                BasicTextField(
                    value = costPriceState,
                    onValueChange = { costPriceState = it },
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 15.sp,
                        fontFamily = AppFonts.boldFamily,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    cursorBrush = SolidColor(colorResource(R.color.c_green_main))
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checked maps to disabled = 1 and unchecked to 0.
                Checkbox(
                    checked = disabledState == 1,
                    onCheckedChange = { disabledState = if (it) 1 else 0 },
                    colors = CheckboxDefaults.colors().copy(
                        uncheckedCheckmarkColor = Color.Transparent,
                        checkedBoxColor = colorResource(R.color.c_green_main),
                        uncheckedBoxColor = Color.Transparent,
                        disabledUncheckedBoxColor = Color.Transparent,
                        checkedBorderColor = colorResource(R.color.c_green_main)
                    )
                )

                Text(
                    text = stringResource(R.string.unavailable),
                    color = colorResource(R.color.c_green_light),
                    fontSize = 14.sp,
                    fontFamily = AppFonts.regularFamily
                )
            }
            // A zero-size spacer that carries navigation bar padding, so the last row stays above
            // the system navigation bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
        // Aligned to the TopEnd of the outer Box, so it sits level with the title across the top
        // of the sheet.
        Text(
            text = stringResource(R.string.save),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 16.dp)
                .clickable {
                    // onDismissRequest runs only after updatePrice returns in this coroutine, so
                    // the sheet closes once the update call has finished.
                    scope.launch {
                        healingPriceVM.updatePrice(resPrice, costPriceState, disabledState)
                        onDismissRequest()
                    }
                },
            color = colorResource(R.color.c_green_light),
            fontSize = 15.sp,
            fontFamily = AppFonts.boldFamily
        )
    }
}

/**
 * Maps each session type to the string resource used as its tab label. Any other HealerQuery value
 * falls back to R.string.report, the same label as Recommended.
 */
internal fun sessionTypeLabel(sessionType: HealerQuery): Int = when (sessionType) {
    HealerQuery.Recommended -> R.string.report
    HealerQuery.Nearby -> R.string.one_on_one
    HealerQuery.All -> R.string.group_session
    else -> R.string.report
}
