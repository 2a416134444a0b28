/*
 * A scrollable Compose form that reads and writes its field state on ProfileFormViewModel and
 * loads the gender list once when it enters composition. Text and date edits go through
 * RegisterFieldUpdater with a field kind, and a gender pick goes through CallbackDispatcher
 * together with the menu flag. Create launches a coroutine: submitForm decides whether to go on,
 * and on success resolveIntroducerId runs before onboarding starts and the current activity
 * finishes. In the shown code, LoginViewModel serves only to show messages.
 */
package com.dormeren.app.feat.register

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.giftcard.ui.CallbackDispatcher
import app.login.LoginViewModel
import app.network.api.UserApiRepository
import app.profile.ProfileFormViewModel
import app.register.flow.RegisterFieldUpdater
import app.register.flow.showDatePicker
import com.dormeren.app.R
import com.dormeren.app.feat.onboarding.OnboardingActivity
import com.dormeren.app.feat.user.entity.Gender
import kotlinx.coroutines.launch

/**
 * The complete-registration form (CompleteUserInfoFragment): name, birthday and gender (a healer
 * skips them), and an invite code, kept in [uiState] through the register screen's field callbacks.
 * Create submits the profile; a refused form scrolls back to its top, a saved one resolves the
 * introducer from the invite code and goes on to the onboarding slides, which end at the sign-in
 * screen (as NavigateOnboardingCoroutine does in the nav-graph version of the flow).
 */
@Composable
fun ProfileForm(viewModel: LoginViewModel, uiState: ProfileFormViewModel) {
    val context = LocalContext.current
    // Bound to the composition, so a submit still running is cancelled if the form leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Kept here so a refused submit can scroll the column back to its top.
    val scrollState = rememberScrollState()
    // Kept as a state object rather than a delegated var, because it is handed to
    // CallbackDispatcher with each pick.
    val genderMenuExpanded = remember { mutableStateOf(false) }
    // Empty until the request below succeeds, so the menu offers no choices before then or after a
    // failure.
    var genders by remember { mutableStateOf<List<Gender>>(emptyList()) }
    // The genders to choose from (user/gender-list), as the partner editor loads them.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the request runs once when the form enters composition, not on each
        // recomposition.
        val users = UserApiRepository()
        val result = users.execute { users.api.listGenders() }
        // On failure the server's message is shown and the gender list stays empty.
        if (result.resultOk()) genders = result.data.orEmpty() else viewModel.showMessage(result.message)
    }
    // verticalScroll comes before padding, so the padding lies inside the scrolled content and
    // scrolls with it.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp)) {
        Text(text = stringResource(R.string.create_profile))
        // A healer sees only the invite code and Create.
        if (!uiState.isHealer) {
            // The label turns red while the view model marks the field invalid; Color.Unspecified
            // keeps the default text colour.
            Text(text = stringResource(R.string.name), color = if (uiState.isNameValid) Color.Unspecified else Color.Red)
            // The field is controlled: it shows uiState.name, so typing takes effect only once the
            // updater stores the new text.
            BasicTextField(
                value = uiState.name.orEmpty(),
                onValueChange = { RegisterFieldUpdater(uiState, 0).invoke(it) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            )
            Text(text = stringResource(R.string.birthday), color = if (uiState.isCityValid) Color.Unspecified else Color.Red)
            // Shows the placeholder date format until a date has been chosen.
            Text(
                text = uiState.cityText.ifEmpty { stringResource(R.string.mm_dd_yyyy) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                    // The cast throws unless the context is an AppCompatActivity; the picker
                    // starts at the current birthDateTime, and its result goes through the
                    // updater.
                    showDatePicker(context as AppCompatActivity, uiState.birthDateTime) { RegisterFieldUpdater(uiState, 2).invoke(it) }
                },
            )
            Text(text = stringResource(R.string.gender), color = if (uiState.isGenderValid) Color.Unspecified else Color.Red)
            // Shows the chosen gender's name, or the Gender label again as a prompt while none is
            // chosen.
            Text(
                text = uiState.gender?.name ?: stringResource(R.string.gender),
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { genderMenuExpanded.value = true },
            )
            // The choices appear inline as a row of texts while the flag is set, not in a popup.
            if (genderMenuExpanded.value) {
                Row {
                    genders.forEach { gender ->
                        Text(
                            text = gender.name,
                            modifier = Modifier.padding(8.dp).clickable { CallbackDispatcher(uiState, genderMenuExpanded, 10).invoke(gender) },
                        )
                    }
                }
            }
        }
        // Shown to everyone, healers included.
        Text(text = stringResource(R.string.invite_code))
        BasicTextField(
            value = uiState.inviteCode.value,
            onValueChange = { RegisterFieldUpdater(uiState, 1).invoke(it) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        )
        Text(
            text = stringResource(R.string.create),
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).clickable(enabled = !uiState.isSubmitting) {
                scope.launch {
                    // A false result stops here: the form scrolls to the top, where the red labels
                    // mark invalid fields, and nothing navigates.
                    if (!uiState.submitForm()) {
                        scrollState.animateScrollTo(0)
                        return@launch
                    }
                    // The referrer guid (LoginViewModel.userId) is declared nowhere: only a typed invite code names the introducer.
                    uiState.resolveIntroducerId(null, uiState.inviteCode.value.ifEmpty { null })
                    // The form's activity finishes after onboarding starts, so back from the
                    // slides does not return to it; finish is skipped when the context is not an
                    // Activity.
                    context.startActivity(Intent(context, OnboardingActivity::class.java))
                    (context as? Activity)?.finish()
                }
            },
        )
    }
}
