/*
 * Compose UI for managing addresses, where a two-route navigation host switches between the
 * address list and the edit screen. The list route reloads the view model's addresses each time it
 * enters composition. It turns each row's actions into calls: set-default and delete go to request
 * handlers on a remembered scope, and a row tap goes to the caller's pick callback. Edit and Add
 * address store the address, or null for a new one, in shared state before navigating. The edit
 * route reads that state, so it has to be written before the navigation happens.
 */
package forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import actions.ActivityAction
import app.address.edit.AddressRequestHandler
import app.address.edit.EditAddressScreen
import app.address.viewmodel.AddressManageViewModel
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.AddressManagerActivity
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

/**
 * Groups the address composables; only content is exposed as a static method for the activity to
 * call.
 */
object FormComposables {

    /** AddressManagerActivity's content (ComposeContentLambda 9), with its tapped-address action (ActivityAction 20). */
    @JvmStatic
    fun content(activity: AddressManagerActivity): @Composable () -> Unit = {
        KoinAndroidContext { addressManager(ActivityAction(activity, 20)) }
    }

    /**
     * The address manager: the user's addresses, where Add address and an address's Edit open the first commit's
     * [EditAddressScreen] (its save goes back to the list, which reloads), and a tapped address goes to [onPick].
     */
    @Composable
    fun addressManager(onPick: (Any?) -> Unit) {
        // The controller is remembered, so the back stack survives recomposition, and both routes
        // share it.
        val navController = rememberNavController()
        // Carries the row being edited from the list route to the edit route. Add address leaves
        // it null, because that button passes null.
        val editing = remember { mutableStateOf<EditAddressRequest?>(null) }
        // The list is the start destination, so the edit route is pushed on top of it and
        // returning pops back to the list.
        NavHost(navController, "address/list", Modifier.fillMaxSize()) {
            composable("address/list") {
                AddressList(koinViewModel(), onPick) { address ->
                    editing.value = address
                    // The state is written before navigate, so the edit destination's first
                    // composition already reads the chosen address.
                    navController.navigate("address/edit")
                }
            }
            // The address comes from state remembered in addressManager, not from the back stack
            // entry.
            composable("address/edit") { EditAddressScreen(navController, editing.value) }
        }
    }

    /** The addresses (user/address-list), loaded whenever the list is shown, and the Add address button. */
    @Composable
    fun AddressList(viewModel: AddressManageViewModel, onPick: (Any?) -> Unit, onEdit: (EditAddressRequest?) -> Unit) {
        // The handlers get this composition-bound scope; anything they launch on it is cancelled
        // when the list leaves composition.
        val scope = rememberCoroutineScope()
        // Keyed on Unit, it runs once each time the list enters composition. That includes every
        // return from the edit route, which is how the list reloads after a save.
        LaunchedEffect(Unit) { viewModel.refresh() }
        Box(modifier = Modifier.fillMaxSize()) {
            // The 72 dp bottom padding covers the 48 dp button and its 12 dp bottom padding, with
            // 12 dp to spare, so the last row isn't hidden.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = 72.dp)) {
                // New handler objects are made for every row on each composition. The one with 0
                // serves set-default and the one with 1 serves delete.
                items(viewModel.addressList) { address ->
                    AddressCard(
                        address,
                        onClick = onPick,
                        onSetDefault = AddressRequestHandler(scope, viewModel, 0),
                        onDelete = AddressRequestHandler(scope, viewModel, 1),
                        onEdit = onEdit,
                    )
                }
            }
            // Passes null, so the edit route receives no existing address.
            Button(
                onClick = { onEdit(null) },
                modifier = Modifier.align(Alignment.BottomCenter).padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    .fillMaxWidth().height(48.dp),
            ) {
                Text(text = stringResource(R.string.add_address))
            }
        }
    }

    /** One address: name, phone and address lines; set as default (when it is not), delete and edit. */
    @Composable
    fun AddressCard(
        address: EditAddressRequest,
        onClick: (Any?) -> Unit,
        onSetDefault: (EditAddressRequest) -> Unit,
        onDelete: (EditAddressRequest) -> Unit,
        onEdit: (EditAddressRequest?) -> Unit,
    ) {
        // The whole card takes the tap for picking. The inner action texts have their own
        // clickables, which take their own taps.
        Column(modifier = Modifier.fillMaxWidth().clickable { onClick(address) }.padding(16.dp)) {
            Text(text = address.name + "  " + address.telephone)
            Text(text = address.street)
            // Empty parts are dropped before joining, so a missing field leaves no stray comma.
            // For example, an empty streetNot with city, state and cep set gives three parts
            // joined by two commas.
            Text(text = listOf(address.streetNot, address.city, address.state, address.cep).filter { it.isNotEmpty() }.joinToString(", "))
            Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Only an address whose asDefault isn't 1 offers set as default.
                if (address.asDefault != 1) {
                    Text(text = stringResource(R.string.set_as_default), modifier = Modifier.clickable { onSetDefault(address) })
                }
                Text(text = stringResource(R.string.delete), modifier = Modifier.clickable { onDelete(address) })
                Text(text = stringResource(R.string.edit), modifier = Modifier.clickable { onEdit(address) })
            }
        }
    }
}
