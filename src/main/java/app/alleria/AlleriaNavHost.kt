/*
 * Builds the Alleria screens in Compose: a nav host with a home route and an order-details route
 * whose arguments default to empty strings. Home shows the free-reading count from UserSession,
 * the price once loaded, and the view model's partners, each row starting a reading through
 * ScreenActions. The details route loads the order by id and, by status, shows an unlock button,
 * the compatibility with each category's loaded text, or a waiting line. Each screen keeps its
 * transient state in remembered Compose state, shared only with the coroutines it starts.
 */
package app.alleria

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.format.NumberUtils
import app.mirelia.AlleriaViewModel
import app.mirelia.unlockAlleriaCoroutine
import app.profile.ui.UserSession
import com.dormeren.app.R
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/**
 * AlleriaActivity's content: a NavHost over two of CallbackDispatcher 6's routes ("alleria/home" and
 * "alleria/orderDetails?orderId={orderId}&partnerId={partnerId}"), whose contents are decompiled Compose bodies that
 * stand nowhere, written from the view model and the built pieces: the free readings and a reading's price
 * (AlleriaPriceCoroutine, alleria/get-config), the partners the activity loads, each starting a reading (ScreenActions
 * kind 0, AlleriaCreatePartnerCoroutine, which opens the order's details), and an order's details (loadDataCoroutine),
 * unlocked with a free reading or, with none left, bought with credits (unlockAlleriaCoroutine). The other routes
 * (adding or inviting a partner, the waiting and notification screens) are not written.
 */
fun alleriaContent(activity: AlleriaActivity): @Composable () -> Unit = {
    AlleriaNavHost(activity.alleriaViewModelLazy.value)
}

@Composable
fun AlleriaNavHost(vm: AlleriaViewModel) {
    val controller = rememberNavController()
    // Starting at home keeps it below the details screen on the back stack.
    NavHost(controller, "alleria/home", Modifier.fillMaxSize()) {
        composable("alleria/home") { AlleriaHome(vm, controller) }
        // Both arguments are optional query parameters defaulting to empty, and orEmpty covers a
        // null bundle, so the details screen gets non-null strings.
        composable("alleria/orderDetails?orderId={orderId}&partnerId={partnerId}", arguments = listOf(
            navArgument("orderId") { type = NavType.StringType; defaultValue = "" },
            navArgument("partnerId") { type = NavType.StringType; defaultValue = "" })) { entry ->
            AlleriaOrderScreen(vm, entry.arguments?.getString("orderId").orEmpty(), entry.arguments?.getString("partnerId").orEmpty())
        }
    }
    // An order asked for by the intent (AlleriaActivity.createIntent) opens its details.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when the host enters composition; only orderId is passed,
        // so partnerId arrives as its empty default.
        if (vm.request.orderId.isNotEmpty()) controller.navigate("alleria/orderDetails?orderId=${vm.request.orderId}")
    }
}

/** The free readings left and a reading's price, then the partners; a partner's row starts a reading with them. */
@Composable
fun AlleriaHome(vm: AlleriaViewModel, navController: NavHostController) {
    // This is the scope handed to row actions; coroutines in it are cancelled when home leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Holds 0.0 until the price load writes it; the price line stays hidden while priceLoading is
    // true.
    val price = remember { mutableDoubleStateOf(0.0) }
    val priceLoading = remember { mutableStateOf(true) }
    // Typed Any? to fit ScreenActions' parameter; rows accept taps unless it holds exactly true,
    // so its starting false leaves them enabled.
    val creating = remember { mutableStateOf<Any?>(false) }
    val freeReadings = UserSession.freeAlleriaLiveData.observeAsState()
    val partners = vm.partners.observeAsState()
    // Keyed on Unit, so the price loads once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { AlleriaPriceCoroutine(vm, price, priceLoading) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(text = stringResource(R.string.alleria))
                // Before the session LiveData emits, the count shows as 0.
                Text(text = stringResource(R.string.alleria_free_readings, freeReadings.value ?: 0))
                if (!priceLoading.value) Text(text = stringResource(R.string.alleria_reading_price, NumberUtils.formatCompact(price.doubleValue)))
            }
        }
        // orEmpty renders no rows until the partner list arrives.
        items(partners.value.orEmpty()) { partner ->
            Column(modifier = Modifier.fillMaxWidth().clickable(enabled = creating.value != true) {
                // dateOfBirth is read as epoch milliseconds at UTC; a value of 0 or less falls
                // back to the device's current time.
                val birth = if (partner.dateOfBirth > 0) LocalDateTime.ofInstant(Instant.ofEpochMilli(partner.dateOfBirth), ZoneOffset.UTC) else LocalDateTime.now()
                // The name and birth time go into fresh states built at tap time, so one tap's
                // values never reach another; the two middle states start null.
                ScreenActions(scope, vm, navController, creating, mutableStateOf<Any?>(partner.name), mutableStateOf<Any?>(null),
                    mutableStateOf<Any?>(null), mutableStateOf<Any?>(birth)).invoke()
            }.padding(16.dp)) {
                Text(text = partner.name)
                Text(text = partner.signName)
                Text(text = stringResource(R.string.alleria_start_reading))
            }
        }
    }
}

/**
 * An order's partners and state: locked, it offers Unlock (a free reading, else the price in credits; the server's
 * refusal is shown); unlocked, the compatibility and the first category's reading.
 */
@Composable
fun AlleriaOrderScreen(vm: AlleriaViewModel, orderId: String, partnerId: String) {
    val scope = rememberCoroutineScope()
    // Starts true; the unlock button is disabled while it holds true.
    val loading = remember { mutableStateOf(true) }
    // Holds the reading text per category name; a category with no entry shows only its name.
    val contents = remember { mutableStateMapOf<String, List<AlleriaReportContent>>() }
    val details = remember { mutableStateOf<AlleriaOrderDetails?>(null) }
    val message = remember { mutableStateOf("") }
    val price = remember { mutableDoubleStateOf(0.0) }
    val priceLoading = remember { mutableStateOf(true) }
    val freeReadings = UserSession.freeAlleriaLiveData.observeAsState()
    // Keyed on orderId, so opening another order reloads; the details load before the price
    // because the two calls run in sequence.
    LaunchedEffect(orderId) {
        loadDataCoroutine(vm, orderId, loading, contents, details)
        AlleriaPriceCoroutine(vm, price, priceLoading)
    }
    val order = details.value
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // Until the details arrive, the column renders empty.
        if (order == null) return@Column
        Text(text = order.primaryPartner.name + " & " + order.secondaryPartner.name)
        when (order.status) {
            // Status 2 offers unlocking, 3 shows the reading, and any other status shows the
            // waiting text.
            2 -> {
                Text(text = stringResource(R.string.alleria_free_readings, freeReadings.value ?: 0))
                if (!priceLoading.value) Text(text = stringResource(R.string.alleria_reading_price, NumberUtils.formatCompact(price.doubleValue)))
                Text(text = stringResource(R.string.unlock), modifier = Modifier.clickable(enabled = !loading.value) {
                    scope.launch {
                        // Set before the call, so the button disables itself on the next
                        // recomposition and a second tap can't start a second unlock.
                        loading.value = true
                        val result = unlockAlleriaCoroutine(vm, orderId, partnerId)
                        // A successful unlock clears any earlier error; a failure without a
                        // message also leaves it empty, so no error line appears.
                        message.value = if (result.resultOk()) "" else result.message.orEmpty()
                        // Reloading afterwards shows the order's new status and a refreshed price,
                        // on success or failure.
                        loadDataCoroutine(vm, orderId, loading, contents, details)
                        AlleriaPriceCoroutine(vm, price, priceLoading)
                    }
                }.padding(vertical = 12.dp))
            }
            3 -> {
                // A missing compatibility shows as 0%.
                Text(text = "${order.compatibility ?: 0}%")
                order.alleriaCategoryList.forEach { category ->
                    Text(text = category.name)
                    contents[category.name].orEmpty().forEach { Text(text = it.description) }
                }
            }
            else -> Text(text = stringResource(R.string.alleria_waiting_partner))
        }
        if (message.value.isNotEmpty()) Text(text = message.value, color = Color.Red)
    }
}
