/*
 * Renders a booking screen where the user picks a service config from a dropdown, then a price
 * option from a two-column card grid, then a date and time, and finally opens a payment bottom
 * sheet. bookingScreen holds all selection state in remembered Compose state. It loads the configs
 * from SessionViewModel whenever healerId changes. Choosing a config clears the chosen option and
 * time, and choosing an option clears the time. The Next button only enables once both are set,
 * and it must come before the payment dialog, whose callback passes the coupon choice on to
 * sessionVM.bookSession.
 */
package app.booking

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.fragment.app.FragmentActivity

import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.home.PaymentBottomDialog

import format.formatPrice
import format.pluralCount

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import richtext.RichText

import session.BookingOptionType

import theme.AuraColors
import theme.AuraFonts
import theme.AuraShapes
import theme.DropdownPositionProvider

import viewmodel.SessionViewModel

import app.ui.compose2.W10Button

/**
 * Shared base look for every price card, built once at file level: at least 92dp tall, with the
 * medium shape clipped before the card background is drawn.
 */
private val cardModifier = Modifier
    .heightIn(min = 92.dp)
    .clip(AuraShapes.Medium)
    .background(AuraColors.CardBg)

/**
 * Active-card variant that adds a 1dp accent border on top of the same base, so selected and
 * unselected cards keep identical size and shape.
 */
private val cardBorderModifier = cardModifier
    .border(1.dp, AuraColors.Accent, AuraShapes.Medium)

/**
 * Draws one price option as a fixed-width card whose content depends on the item's disabled and
 * discount flags; taps report the item back through onClick.
 */
@Composable
private fun PriceOptionCard(
    onClick: (ServicePriceItem) -> Unit,
    item: ServicePriceItem,
    isActive: Boolean
) {
    // Each card gets half the screen width left after 42dp is taken away, using integer division:
    // on a 392dp wide screen, (392 - 42) / 2 = 175dp. This fits the FlowRow's 16dp side padding on
    // each side and leaves 10dp between the two cards.
    val configuration = LocalConfiguration.current

    // 计算适合两个一行的最大宽度，每个卡片占约一半，保持紧凑
    val cardWidth = (configuration.screenWidthDp - 42) / 2

    // The active card is never dimmed; only inactive cards with disabled == 1 fade to half
    // opacity.
    val baseModifier = if (isActive) {
        cardBorderModifier
    } else {
        val alpha = if (item.disabled == 1) 0.5f else 1f
        cardModifier.alpha(alpha)
    }

    // Clicks are off for disabled items and for the card that is already active. Re-tapping the
    // active card therefore cannot re-run the caller's handler, which would clear the chosen time.
    Column(
        modifier = baseModifier
            .width(cardWidth.dp)
            .clickable(enabled = item.disabled != 1 && !isActive) { onClick(item) }
            .padding(12.dp, 4.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            item.title,
            color = AuraColors.TextPrimary,
            fontSize = 16.sp,
            fontFamily = AuraFonts.Regular,
            textAlign = TextAlign.Start
        )
        // The three branches are exclusive, and the disabled flag wins even if a discount is also
        // flagged.
        if (item.disabled == 1) {
            Text(
                stringResource(R.string.unavailable),
                color = AuraColors.TextSecondary,
                fontSize = 16.sp,
                fontFamily = AuraFonts.Bold,
                textAlign = TextAlign.Start
            )
        } else if (item.discountAvailable == 1) {
            // The undiscounted cost is shown struck through, with costPrice used as both the
            // plural quantity and the formatted number.
            Text(
                pluralStringResource(R.plurals.credit_count, item.costPrice, item.costPrice),
                color = AuraColors.TextSecondary,
                fontSize = 16.sp,
                fontFamily = AuraFonts.Bold,
                textDecoration = TextDecoration.LineThrough,
                lineHeight = 16.sp
            )
            // The discounted price goes through pluralCount for the plural form and through
            // formatPrice for the displayed value, because discountedPrice is a float.
            Text(
                pluralStringResource(
                    R.plurals.credit_count,
                    pluralCount(item.discountedPrice),
                    formatPrice(item.discountedPrice)
                ),
                color = AuraColors.Accent,
                fontSize = 16.sp,
                fontFamily = AuraFonts.Bold
            )
            // The discount description falls back to an empty string, so this line still takes up
            // space when there is no description.
            Text(
                text = item.discountDes ?: "",
                modifier = Modifier.padding(start = 12.dp),
                color = AuraColors.Highlight,
                fontSize = 14.sp,
                fontFamily = AuraFonts.Regular,
                lineHeight = 14.sp
            )
        } else {
            // Without a discount, only the plain cost is shown, in the regular rather than the
            // bold font.
            Text(
                pluralStringResource(R.plurals.credit_count, item.costPrice, item.costPrice),
                color = AuraColors.TextSecondary,
                fontSize = 16.sp,
                fontFamily = AuraFonts.Regular,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * One full-width dropdown row; the caller decides the row's background through isActive and
 * whether a bottom divider is drawn through isAvailable.
 */
@Composable
fun selectableOption(
    name: String,
    isActive: Boolean,
    isAvailable: Boolean,
    onClick: () -> Unit
) {
    // The whole row is clickable with no enabled check, so even the active row re-runs onClick
    // when tapped.
    Box(
        modifier = Modifier.fillMaxWidth().heightIn(min = 36.dp)
            .background(if (isActive) AuraColors.CardBg else AuraColors.Glow)
            .clickable { onClick() }
            .padding(start = 12.dp, end = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = name,
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AuraFonts.Regular,
            letterSpacing = (-0.02).sp,
            textAlign = TextAlign.Start
        )
        // Despite its name, isAvailable only controls the hairline divider; bookingScreen passes
        // false for the last row so the list has no trailing line.
        if (isAvailable) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                thickness = 1.dp,
                color = AuraColors.TextSecondary.copy(alpha = 0.33f)
            )
        }
    }
}


/**
 * Opens the payment bottom sheet for one chosen price item. It does nothing if the activity is not
 * a FragmentActivity, if its fragment manager is destroyed, or if a sheet with the same tag is
 * already showing.
 */
private fun showPaymentDialog(activity: ComponentActivity, name: String, config: ServiceConfig, item: ServicePriceItem, onNext: (String?, Boolean) -> Unit) {
    val fragmentActivity = activity as? FragmentActivity ?: return
    // The discounted price is used only when a discount is flagged and the price is nonzero. For
    // example, costPrice 30 with discountedPrice 24.5 gives "24.5", but a flagged discount of 0f
    // falls back to "30".
    val price = if (item.discountAvailable == 1 && item.discountedPrice != 0f) item.discountedPrice else item.costPrice
    val fragmentManager = fragmentActivity.supportFragmentManager
    if (fragmentManager.isDestroyed) return // Already destroyed
    // The tag lookup stops a second tap from stacking a second sheet on top of the first.
    val existing = fragmentManager.findFragmentByTag("PaymentBottomDialog")

    existing?.let {
        // This return leaves showPaymentDialog itself, not just the let block.
        return
    }

    // The dialog gets the couponType of the selected config as its content and the healer name
    // passed in by the caller.
    val paymentDialog = PaymentBottomDialog.newInstance(
        type = 3,
        content = config.couponType,
        service = item.title,             // Service name
        serviceHealer = name,             // Healer name
        servicePrice = "${price}",        // Value
        isFree = item.discountAvailable == 0
    )

    // Set next click callback
    paymentDialog.onNextClick = { couponId, useCoupon ->
        onNext(couponId, useCoupon)
    }
    // showNow commits the transaction immediately, so the tag is findable by the next call and the
    // duplicate check above works even for rapid taps.
    paymentDialog.showNow(fragmentManager, "PaymentBottomDialog")
}



/**
 * Full booking flow for one healer and session type. onNavBooking is passed through unchanged to
 * bookSession.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun bookingScreen(
    healerId: String,
    healerName: String,
    sessionType: BookingOptionType,
    sessionVM: SessionViewModel,
    onNavBooking: String?
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // expanded toggles the config dropdown; anchorOffset is the selector's window position that
    // the popup is placed from.
    val expanded = remember { mutableStateOf(false) }
    val anchorOffset = remember { mutableStateOf(Offset.Zero) }
    val healerConfig = remember { mutableStateOf<ServiceConfig?>(null) }
    // selectedOption and selectedScheduleTime are the two inputs that booking needs; both are
    // reset whenever an earlier choice changes.
    val selectedOption = remember { mutableStateOf<ServicePriceItem?>(null) }
    val configList = remember { mutableStateListOf<ServiceConfig>() }
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Selected time in seconds
    val selectedScheduleTime = remember { mutableStateOf<Long?>(null) }
    // derivedStateOf only triggers recomposition when the combined boolean flips, not on every
    // change to either value.
    val anyChange by remember {
        derivedStateOf { selectedScheduleTime.value != null && selectedOption.value != null }
    }

    // Keyed on healerId, so a new healer reloads the list and resets the shown config; the list is
    // cleared before adding so old entries never mix with new ones.
    LaunchedEffect(healerId) {
        val configs = sessionVM.getServiceConfigs(healerId, sessionType)
        configList.clear()
        configList.addAll(configs)
        // getOrNull keeps an empty result from crashing: the config simply stays null and the
        // selector shows its placeholder.
        healerConfig.value = configs.getOrNull(selectedIndex.intValue)
    }

    // The picker receives the current option, and its callback stores the picked time in seconds.
    val openDatePicker = {
        showDateTimePicker(context, healerId, selectedOption.value) { seconds ->
            selectedScheduleTime.value = seconds
        }
    }

    // Runs from the payment sheet's next button. It reads option and time at that moment, not at
    // the moment the sheet was opened.
    val onPaid: (String?, Boolean) -> Unit = { couponId, useCoupon ->
        scope.launch {
            sessionVM.bookSession(
                context, healerId, sessionType, onNavBooking,
                selectedOption.value, selectedScheduleTime.value, couponId, useCoupon
            )
        }
    }

    // This silently does nothing unless both an option and a config are chosen, and also when the
    // context is not a ComponentActivity.
    val onNextClick = {
        val item = selectedOption.value
        val config = healerConfig.value
        if (item != null && config != null) {
            scope.launch {
                (context as? ComponentActivity)?.let {
                    showPaymentDialog(it, healerName, config, item, onPaid)
                }
            }
        }
    }

    Column(Modifier.fillMaxSize()) {
        // 顶部：服务选择器
        Box(
            Modifier
                .padding(start = 16.dp, top = 20.dp)
                .wrapContentSize(Alignment.TopStart)
        ) {
            // The position is recorded before clipping and on every layout pass, so the popup
            // anchor follows the selector if it moves.
            Row(
                modifier = Modifier
                    .width(SelectorWidth)
                    .height(40.dp)
                    .onGloballyPositioned { anchorOffset.value = it.positionInWindow() }
                    .clip(AuraShapes.Medium)
                    .background(AuraColors.CardBg)
                    .clickable { expanded.value = !expanded.value }
                    .padding(start = 12.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    Modifier.fillMaxWidth().weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // With no config, the placeholder is the main line; once a config is chosen,
                    // its name takes the main line and the placeholder moves to a smaller second
                    // line.
                    val name = healerConfig.value?.name
                    Text(
                        name ?: stringResource(R.string.select_an_option),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = AuraFonts.Regular,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    if (healerConfig.value != null) {
                        Text(
                            stringResource(R.string.select_an_option),
                            color = AuraColors.TextPrimary,
                            fontSize = 12.sp,
                            fontFamily = AuraFonts.Regular,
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
                    contentScale = ContentScale.Inside
                )
            }

            // Because these remembers sit inside the expanded check, they are dropped when the
            // menu closes and rebuilt on the next open, which picks up a fresh anchor position.
            if (expanded.value) {
                // There are 36dp per row, limited to 1 to 6 rows: 3 configs give 108dp, 10 configs
                // give 216dp and scroll, and an empty list still gives 36dp.
                val menuHeight = remember(configList.size) {
                    mutableStateOf((configList.size.coerceIn(1, 6) * 36).dp)
                }
                val positionProvider = remember {
                    DropdownPositionProvider(
                        anchorOffset.value,
                        configuration.screenHeightDp,
                        40.dp,
                        menuHeight.value,
                        12.dp,
                        density
                    )
                }
                // As a focusable popup, it receives outside taps and back presses, which close it
                // through onDismissRequest.
                Popup(
                    popupPositionProvider = positionProvider,
                    onDismissRequest = { expanded.value = false },
                    properties = PopupProperties(focusable = true)
                ) {
                    Column(
                        Modifier
                            .width(SelectorWidth)
                            .height(menuHeight.value)
                            .clip(AuraShapes.Medium)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The active row is found by equality with the current config, so an equal
                        // config loaded later would also show as active.
                        configList.forEachIndexed { index, config ->
                            selectableOption(
                                name = config.name.orEmpty(),
                                isActive = config == healerConfig.value,
                                isAvailable = index != configList.lastIndex
                            ) {
                                // Switching config clears the option and time, since they belong
                                // to the previous config's price list.
                                healerConfig.value = config
                                selectedOption.value = null
                                selectedScheduleTime.value = null
                                expanded.value = false
                            }
                        }
                    }
                }
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The description box is shown only when the flag equals 1 and the text is non-empty.
            if (healerConfig.value?.descriptionVisible == 1) {
                val description = healerConfig.value?.description
                if (!description.isNullOrEmpty()) {
                    Box(
                        Modifier
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                            .fillMaxWidth()
                            .clip(AuraShapes.Medium)
                            .background(AuraColors.TextSecondary.copy(alpha = 0.1f))
                            .padding(12.dp)
                    ) {
                        RichText(
                            text = healerConfig.value?.description ?: "",
                            color = AuraColors.TextSecondary,
                            fontSize = 14.sp,
                            fontFamily = AuraFonts.Regular
                        )
                    }
                }
            }

            Box(Modifier.padding(start = 16.dp, top = 12.dp)) {
                Text(
                    text = stringResource(R.string.choose_type),
                    color = AuraColors.TextPrimary,
                    fontSize = 16.sp,
                    fontFamily = AuraFonts.Bold
                )
            }

            // At most two cards per row; SpaceBetween pushes them to the edges, which leaves the
            // gap that the card width already accounts for.
            FlowRow(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                maxItemsInEachRow = 2
            ) {
                // A card is active by equality with the stored option; picking one clears the
                // time, since the time was chosen for the previous option.
                healerConfig.value?.getRoundPriceList()?.forEach { item ->
                    PriceOptionCard(
                        onClick = {
                            selectedOption.value = it
                            selectedScheduleTime.value = null
                        },
                        item = item,
                        isActive = item == selectedOption.value
                    )
                }
            }

            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = AuraColors.TextSecondary.copy(alpha = 0.33f)
            )

            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(48.dp)
                    .clip(AuraShapes.Medium)
                    .background(AuraColors.CardBg)
                    .clickable { openDatePicker() }
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.date_and_time),
                    color = AuraColors.TextSecondary,
                    fontSize = 15.sp,
                    fontFamily = AuraFonts.Bold
                )
                // The stored seconds are multiplied by 1000 because Date expects milliseconds, and
                // then shown as day/month/year with a 24-hour clock in the default locale and time
                // zone.
                val scheduleText = if (selectedScheduleTime.value == null) {
                    ""
                } else {
                    val date = Date(selectedScheduleTime.value!! * 1000)
                    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
                }
                Text(
                    text = scheduleText,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .fillMaxWidth()
                        .weight(1f),
                    color = AuraColors.TextPrimary,
                    fontSize = 15.sp,
                    fontFamily = AuraFonts.Regular,
                    textAlign = TextAlign.End
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow_forward),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(AuraColors.TextSecondary)
                )
            }

            // This stays disabled until anyChange is true, that is, until both an option and a
            // time are set.
            W10Button(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.next),
                enabled = anyChange,
                onClick = { onNextClick() }
            )

            // navigationBarsPadding keeps this last line above the system navigation bar at the
            // end of the scroll.
            Text(
                text = stringResource(R.string.schedule_type_pricing_desc),
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                color = AuraColors.TextPrimary,
                fontSize = 12.sp,
                fontFamily = AuraFonts.Regular,
                textAlign = TextAlign.Center
            )
        }
    }
}
