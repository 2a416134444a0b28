/*
 * Renders the address edit form, whose text fields read and write state held on
 * EditAddressViewModel. On first composition, and again whenever request changes, FormPopulator
 * copies the request into that state. The CEP field also keeps a local TextFieldValue alongside
 * the view model's postalCode. A derived flag enables Save once six required fields are non-blank,
 * and pressing it launches SaveResultNavigator, which saves through the view model and pops the
 * back stack on success. A progress indicator is drawn while the view model reports isSaving.
 */
package app.address.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import app.address.viewmodel.EditAddressViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Fixed 48dp height shared by every single-line field, the CEP field included; Modifier chains are
 * immutable, so one instance can be reused across fields.
 */
private val fieldModifier = Modifier
    .fillMaxWidth()
    .height(48.dp)

/**
 * The label is passed as a placeholder, so it shows only while value is empty; with the default
 * empty label, as for the username field, no hint appears at all.
 */
@Composable
fun AddressTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        textStyle = TextStyle(fontSize = 16.sp),
        placeholder = { Text(text = label) },
        keyboardOptions = keyboardOptions,
        maxLines = 1,
    )
}

/**
 * Heading text used both for the screen title and for each group of fields.
 */
@Composable
fun SectionTitle(
    text: String,
) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 12.dp, top = 10.dp, bottom = 10.dp),
        fontSize = 16.sp,
    )
}

/**
 * request may be null, in which case the fields keep whatever the view model already holds.
 */
@Composable
fun EditAddressScreen(
    navController: NavController,
    request: EditAddressRequest?,
    viewModel: EditAddressViewModel = koinViewModel(),
) {
    // This scope is tied to the composition, so a save started from the button is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    // The CEP field keeps its own value so the cursor starts at the end of the text
    var cepValue by remember {
        // remember has no key, so this text comes from the request seen on first composition only;
        // e.g. a cep of 8 characters puts the cursor at index 8.
        val cep = request?.cep ?: ""
        mutableStateOf(TextFieldValue(text = cep, selection = TextRange(cep.length)))
    }

    // derivedStateOf recomputes when the state values it reads change, and recomposition follows
    // only when the Boolean flips. city and detailAddress are not checked, so they may stay empty,
    // while a postalCode of only spaces keeps Save disabled.
    val isSaveEnabled by remember {
        derivedStateOf {
            viewModel.username.value.isNotBlank() &&
                viewModel.cellphoneNumber.value.isNotBlank() &&
                viewModel.province.value.isNotBlank() &&
                viewModel.district.value.isNotBlank() &&
                viewModel.street.value.isNotBlank() &&
                viewModel.postalCode.value.isNotBlank()
        }
    }

    // Overwrites the view-model fields with the request's values each time request changes.
    LaunchedEffect(request) {
        FormPopulator(viewModel, request).populate()
    }

    Column {
        SectionTitle(text = stringResource(id = R.string.edit_address))

        // Fills the space below the title so the Save button and progress indicator can sit over
        // the scrolling form.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            ) {
                SectionTitle(text = stringResource(id = R.string.personal_information))

                AddressTextField(
                    value = viewModel.username.value,
                    onValueChange = { viewModel.username.value = it },
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Labelled with the cpf string but bound to detailAddress, which is where
                // FormPopulator puts request.cpf; the number keyboard only changes the input
                // method and does not validate the text.
                AddressTextField(
                    value = viewModel.detailAddress.value,
                    onValueChange = { viewModel.detailAddress.value = it },
                    label = stringResource(id = R.string.cpf),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )

                Spacer(modifier = Modifier.height(12.dp))

                AddressTextField(
                    value = viewModel.cellphoneNumber.value,
                    onValueChange = { viewModel.cellphoneNumber.value = it },
                    label = stringResource(id = R.string.telephone),
                )

                SectionTitle(text = stringResource(id = R.string.address))
                AddressTextField(
                    value = viewModel.province.value,
                    onValueChange = { viewModel.province.value = it },
                    label = stringResource(id = R.string.address_street_hint),
                )

                Spacer(modifier = Modifier.height(12.dp))

                AddressTextField(
                    value = viewModel.city.value,
                    onValueChange = { viewModel.city.value = it },
                    label = stringResource(id = R.string.Complement),
                )

                SectionTitle(text = stringResource(id = R.string.city))
                AddressTextField(
                    value = viewModel.district.value,
                    onValueChange = { viewModel.district.value = it },
                    label = stringResource(id = R.string.town_or_village),
                )

                // Both columns take weight 1f, so each gets half of the width left after the 12dp
                // spacer.
                Row {
                    Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        SectionTitle(text = stringResource(id = R.string.state))

                        AddressTextField(
                            value = viewModel.street.value,
                            onValueChange = { viewModel.street.value = it },
                            label = stringResource(id = R.string.state),
                        )
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        SectionTitle(text = stringResource(id = R.string.cep))

                        // Writes both the local TextFieldValue, which keeps cursor and selection,
                        // and the plain text into postalCode, which drives isSaveEnabled and what
                        // gets saved.
                        TextField(
                            value = cepValue,
                            onValueChange = {
                                cepValue = it
                                viewModel.postalCode.value = it.text
                            },
                            modifier = fieldModifier,
                            textStyle = TextStyle(fontSize = 16.sp),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            maxLines = 1,
                        )
                    }
                }
            }

            // Declared after the scroll column, so it is drawn on top of the form, pinned to the
            // bottom edge.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                Button(
                    onClick = {
                        scope.launch {
                            // A new navigator is built on each click; it suspends until
                            // saveAddress finishes and navigates back only on success.
                            SaveResultNavigator(viewModel, navController).navigateIfSaved()
                        }
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = isSaveEnabled,
                ) {
                    Text(text = stringResource(id = R.string.save))
                }
            }

            // The Box places the indicator at its default top-start position, over the form, for
            // as long as isSaving is true.
            if (viewModel.isSaving) {
                CircularProgressIndicator()
            }
        }
    }
}
