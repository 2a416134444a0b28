/*
 * Renders one page of the healer booking sheet and picks the group or one-on-one layout from the
 * HealerQuery passed in. The one-on-one page keeps its choices in remembered Compose state: a
 * config, one of its items, a free day of the month from HealerBookingViewModel.timesLiveData,
 * then one of that day's times. Each earlier choice clears the later ones. Both pages end in
 * openPayment, which shows the payment dialog and hands it a suspend block that books with the
 * coupon the dialog supplies.
 */
package app.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking2.HealerBookingViewModel
import app.callbacks2.ItemDiffCallback
import app.format.NumberUtils
import app.healer.HealerQuery
import app.live.network.LiveRoomService
import app.network.ApiClient
import app.text.span.AppFonts
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.order.entity.AddOrderRequest
import com.haibin.calendarview.Calendar
import theme.AppColors
import theme.AppShapes
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A page of the booking sheet: the healer's group sessions ([HealerQuery.All]) with a seat to book, or the
 * one-on-one services: a service, its duration and price, a free day and time of the month, then the payment
 * sheet books it.
 */
@Composable
fun HealerPageContent(
    healerId: String,
    healerName: String,
    sessionType: HealerQuery,
    sessionViewModel: HealerBookingViewModel,
    sessionTag: String?
) {
    // Only HealerQuery.All gets the group page; every other value, including Recommended, gets the
    // one-on-one layout.
    if (sessionType == HealerQuery.All) GroupSessionPage(healerId, sessionViewModel, sessionTag)
    else OneOnOnePage(healerId, healerName, sessionType, sessionViewModel, sessionTag)
}

/**
 * A tappable text row; the selected row is drawn in the accent colour.
 */
@Composable
private fun OptionRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        color = if (selected) AppColors.accent else AppColors.primaryText,
        fontSize = 16.sp,
        fontFamily = AppFonts.regularFont,
        modifier = itemModifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)
    )
}

@Composable
private fun Title(text: String) {
    Text(
        text = text,
        color = AppColors.secondaryText,
        fontSize = 16.sp,
        fontFamily = AppFonts.regularFont,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp)
    )
}

/** The payment sheet of a booking: [book] runs with the coupon picked there. */
private fun openPayment(context: android.content.Context, serviceType: Int, couponType: Int, title: String, name: String,
                        price: String, withoutDiscount: Boolean, book: suspend (com.dormeren.app.feat.coupon.Coupon?) -> Any?) {
    val manager = app.dispatch.findAppCompatActivity(context).supportFragmentManager
    // Returns early when the manager is destroyed or a dialog under the same tag is already
    // showing, so a double tap opens only one payment dialog.
    if (manager.isDestroyed || manager.findFragmentByTag("PaymentBottomDialog") != null) return
    val dialog = ItemDiffCallback.newInstance(serviceType, couponType, title, name, price, withoutDiscount)
    // The booking block is set on the dialog before showNow, so it is in place when the dialog
    // first shows.
    dialog.dialogState = book
    // showNow commits at once rather than queueing, so a tap straight afterwards finds the dialog
    // by tag in the check above.
    dialog.showNow(manager, "PaymentBottomDialog")
}

@Composable
private fun OneOnOnePage(
    healerId: String,
    healerName: String,
    sessionType: HealerQuery,
    sessionViewModel: HealerBookingViewModel,
    sessionTag: String?
) {
    val context = LocalContext.current
    val configs = remember { mutableStateListOf<ServiceConfig>() }
    val selectedConfig = remember { mutableStateOf<ServiceConfig?>(null) }
    val openState = remember { mutableIntStateOf(0) }
    val selectedItem = remember { mutableStateOf<ServicePriceItem?>(null) }
    val selectedDay = remember { mutableStateOf<Calendar?>(null) }
    val scheduleTime = remember { mutableStateOf<Long?>(null) }
    val days = remember { mutableStateListOf<Calendar>() }
    // Holds the picked day's times paired with the month's days; it stays null until the view
    // model posts.
    val times by sessionViewModel.timesLiveData.observeAsState()

    LaunchedEffect(healerId) {
        // Runs LoadPriceConfigJob in this effect's scope and hands it the config list and
        // selection states to fill; it runs again only when healerId changes.
        LoadPriceConfigJob(sessionViewModel, sessionType, healerId, configs, selectedConfig, openState).invoke(this)
    }
    // A new duration loads the free times of the current month for its price.
    LaunchedEffect(selectedItem.value) {
        // Keyed on the item, so picking a different item reloads the month; a null item ends the
        // effect without a request.
        val item = selectedItem.value ?: return@LaunchedEffect
        val now = LocalDate.now()
        // Always loads the current month of the device clock, so times in later months are never
        // offered.
        sessionViewModel.loadMonthTimes(now.year, healerId, item.mealId.toString(), now.monthValue)
    }
    // The month's days arrive with no times; a picked day's times arrive with no days.
    times?.second?.takeIf { it.isNotEmpty() }?.let { if (days.toList() != it) { days.clear(); days.addAll(it) } }

    // Times are shown in the device's zone, the same zone HealerBookingViewModel uses to group
    // them into days.
    val zone = ZoneId.systemDefault()
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Title(stringResource(R.string.one_on_one))
        configs.forEach { config ->
            OptionRow(config.name, selectedConfig.value == config) {
                // Picking a config clears the item, which hides the day rows and the buy button;
                // the effect above then sends no load.
                selectedConfig.value = config
                selectedItem.value = null
            }
        }
        // Each item row shows the item's title and its cost price as a credit count, with the
        // plural form chosen by NumberUtils.quantityOf.
        selectedConfig.value?.serviceConfigs?.forEach { item ->
            val price = pluralStringResource(R.plurals.credit_count, NumberUtils.quantityOf(item.costPrice), NumberUtils.formatDecimal(item.costPrice))
            OptionRow("${item.title}  $price", selectedItem.value == item) {
                // A new item clears the day and the time, and the effect keyed on the item loads
                // that item's month.
                selectedItem.value = item
                selectedDay.value = null
                scheduleTime.value = null
            }
        }
        if (selectedItem.value != null) {
            // days keeps the last non-empty list that was posted, so a previous item's days stay
            // shown until the new load posts its own.
            days.forEach { day ->
                val date = LocalDate.of(day.year, day.month, day.day)
                OptionRow(date.format(DateTimeFormatter.ofPattern("EEE, MMM d")), selectedDay.value == day) {
                    selectedDay.value = day
                    scheduleTime.value = null
                    // The day's times come back through timesLiveData with an empty days list,
                    // which the check above ignores, so the day rows stay.
                    sessionViewModel.showTimesForDate(day)
                }
            }
        }
        if (selectedDay.value != null) {
            // Each time is an epoch second held in CheckableLong.value and is shown in 24-hour
            // HH:mm form; a tap stores that second as the order's scheduleTime.
            times?.first.orEmpty().forEach { time ->
                val text = Instant.ofEpochSecond(time.value).atZone(zone).format(DateTimeFormatter.ofPattern("HH:mm"))
                OptionRow(text, scheduleTime.value == time.value) { scheduleTime.value = time.value }
            }
        }
        val item = selectedItem.value
        val time = scheduleTime.value
        // The buy button appears only once both an item and a time have been chosen.
        if (item != null && time != null) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                BuyButton {
                    // The discounted price is used only when discountAvailable is 1 and that price
                    // is non-zero; for example, cost 30.0 with discount 20.0 gives "20.0", and any
                    // other case gives the cost price.
                    val price = (if (item.discountAvailable == 1 && item.discountedPrice != 0.0f) item.discountedPrice else item.costPrice).toString()
                    // Passes service type 3 and the config's couponType, or 1 when there is no
                    // config; withoutDiscount is true when discountAvailable is 0, and a null
                    // coupon from the dialog sends couponId as null.
                    openPayment(context, 3, selectedConfig.value?.couponType ?: 1, item.title, healerName, price,
                        item.discountAvailable == 0) { coupon ->
                        sessionViewModel.bookSession(AddOrderRequest(bookType = sessionType.type, healer = healerId,
                            sessionItemPriceId = item.mealId.toString(), scheduleTime = time, couponId = coupon?.couponId,
                            eventFrom = sessionTag), item)
                    }
                }
            }
        }
    }
}

@Composable
private fun GroupSessionPage(healerId: String, sessionViewModel: HealerBookingViewModel, sessionTag: String?) {
    val context = LocalContext.current
    val sessions = remember { mutableStateListOf<SimpleBroadcast>() }
    // Loads once per healerId; after the clear, a failed load or null data leaves the list empty.
    LaunchedEffect(healerId) {
        val service = ApiClient.createService(LiveRoomService::class.java)
        val result = sessionViewModel.healerRepository.execute { service.loadGroupSessions(GroupSessionListRequest()) }
        sessions.clear()
        // The request is built with no arguments, and the list is narrowed to this healer's
        // sessions by hostGuid.
        result.data?.list.orEmpty().filter { it.hostGuid == healerId }.let { sessions.addAll(it) }
    }
    val zone = ZoneId.systemDefault()
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Title(stringResource(R.string.group_session))
        sessions.forEach { live ->
            Column(modifier = itemModifier.fillMaxWidth().background(AppColors.surface, AppShapes.cardShape).padding(12.dp)) {
                Text(text = live.title, color = AppColors.primaryText, fontSize = 16.sp, fontFamily = AppFonts.emphasisFont)
                // The line joins the start time, in the device's zone, with the price shown as a
                // credit count.
                Text(
                    text = Instant.ofEpochSecond(live.scheduledTime).atZone(zone).format(DateTimeFormatter.ofPattern("EEE, MMM d HH:mm")) +
                        "  " + pluralStringResource(R.plurals.credit_count, NumberUtils.quantityOf(live.price), NumberUtils.formatDecimal(live.price)),
                    color = AppColors.secondaryText, fontSize = 14.sp, fontFamily = AppFonts.regularFont
                )
                // A bookStatus of 1, which bookGroupSession sets after a successful booking, hides
                // the button.
                if (live.bookStatus != 1) BuyButton {
                    // Passes service type 2 and coupon type 0 with withoutDiscount true; the block
                    // returns whether the booking succeeded.
                    openPayment(context, 2, 0, live.title, live.host.username, live.price.toString(), true) { coupon ->
                        sessionViewModel.bookGroupSession(live, coupon, sessionTag)?.booked
                    }
                }
            }
        }
    }
}
