/*
 * Renders a scrollable form that collects a birth date, birth time and birth location, taking
 * every shown value and validity flag from ProfileEditViewModel and handing picking and submission
 * to it. Each field is a clickable box that calls the view model's pick method with the current
 * context and a composition-bound coroutine scope. The field text comes from the view model's
 * getters and falls back to a grey hint when nothing is set. Invalid fields get an error outline
 * from Divider, plus an animated EmptyContentError message below them. The submit button shares
 * the view model's isLoading state, which both disables clicks and swaps the label for a spinner.
 */
package app.register.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.ProfileEditViewModel
import com.dormeren.app.R
import com.dormeren.app.ui.alleria.entity.UserLocation
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import loading.LoadingIndicator
import org.koin.androidx.compose.koinViewModel

private val birthFieldModifier = Modifier
    .padding(horizontal = 16.dp)
    .fillMaxWidth()
    .height(48.dp)
    .clip(AppShapes.defaultShape)

// Text colour of a picker field, depending on whether a value has been chosen.
private val valueTextColor: @Composable (Boolean) -> Color = { hasValue ->
    if (hasValue) AppColors.textPrimary else AppColors.textSecondary
}

/**
 * Form body for the birth details. The view model defaults to one resolved through Koin.
 * onDismissRequest is never called here; it is only passed on to submit.
 */
@Composable
fun BirthInfoScreen(
    onDismissRequest: () -> Unit,
    viewModel: ProfileEditViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    // Coroutines launched by the pickers and by submit through this scope are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
    // derivedStateOf reads isLoading.value, so isSubmitEnabled changes only when that state flips.
    // remember has no key, so it keeps reading the view model captured on first composition.
    val isSubmitEnabled by remember {
        derivedStateOf { !viewModel.isLoading.value }
    }

    // clip comes before background so the fill follows the rounded shape. A 0.dp border width is
    // drawn as a one-pixel hairline rather than being skipped.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .clip(AppShapes.defaultShape)
            .background(Color(0xFF4040A2))
            .border(0.dp, AppColors.textPrimary.copy(alpha = 0.4f), AppShapes.defaultShape)
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.complete_birth_info_title),
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
            color = AppColors.textPrimary,
            fontSize = 22.sp,
            fontFamily = AppFonts.mediumFamily,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.complete_birth_info_subtitle),
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
            color = AppColors.textSecondary,
            fontSize = 16.sp,
            fontFamily = AppFonts.mediumFamily,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.complete_birth_info_description),
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            color = AppColors.textSecondary,
            fontSize = 16.sp,
            fontFamily = AppFonts.regularFamily,
            textAlign = TextAlign.Center
        )

        // The two columns share the row equally through weight(1f). On a 360dp-wide screen, 360
        // minus 32dp of padding minus the 12dp spacer leaves 316dp, so each field is 158dp wide.
        Row(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                SectionLabel(
                    Modifier.fillMaxWidth().padding(start = 12.dp),
                    stringResource(R.string.birthday)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(AppShapes.defaultShape)
                        .background(colorResource(R.color.c_purple_medium))
                        .clickable {
                            // Only the date field drops focus and hides the soft keyboard before
                            // opening its picker; the time and location fields do not.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            viewModel.pickBirthDate(context, scope)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth()) {
                        // An empty date text shows the localized mm_dd_yyyy hint. valueTextColor
                        // then gets false, so the hint is drawn in the secondary colour.
                        val dateText = viewModel.getBirthDateText()
                        val dateString = if (dateText.isEmpty()) {
                            stringResource(R.string.mm_dd_yyyy)
                        } else {
                            dateText
                        }
                        Text(
                            text = dateString,
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = valueTextColor(viewModel.getBirthDateText().isNotEmpty()),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.regularFamily,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The outline is declared after the text box, so it is drawn over the field at
                    // the full 48dp field size.
                    if (!viewModel.isBirthDateValid()) {
                        Divider()
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                SectionLabel(
                    Modifier.fillMaxWidth().padding(start = 12.dp),
                    stringResource(R.string.time_of_birthday)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(AppShapes.defaultShape)
                        .background(colorResource(R.color.c_purple_medium))
                        .clickable { viewModel.pickBirthTime(context, scope) },
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth()) {
                        val timeText = viewModel.getBirthTimeText()
                        // Unlike the date hint, the time hint is a fixed literal rather than a
                        // string resource.
                        val timeString = if (timeText.isEmpty()) "HH:mm" else timeText
                        Text(
                            text = timeString,
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = valueTextColor(viewModel.getBirthTimeText().isNotEmpty()),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.regularFamily,
                            textAlign = TextAlign.Start
                        )
                    }
                    if (!viewModel.isBirthTimeValid()) {
                        Divider()
                    }
                }
            }
        }
        // One shared message covers both fields in the row. It appears when either the date or the
        // time is invalid and disappears only when both pass.
        androidx.compose.animation.AnimatedVisibility(
            visible = !viewModel.isBirthDateValid() || !viewModel.isBirthTimeValid()
        ) {
            EmptyContentError()
        }

        // The 16dp and 12dp start paddings add up to 28dp, so the label lines up with the location
        // text below. That text sits behind the box's 16dp outer padding and 12dp inner padding.
        SectionLabel(
            Modifier
                .padding(start = 16.dp, top = 20.dp)
                .fillMaxWidth()
                .padding(start = 12.dp),
            stringResource(R.string.birth_location)
        )
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(48.dp)
                .clip(AppShapes.defaultShape)
                .background(colorResource(R.color.c_purple_medium))
                .clickable { viewModel.pickLocation(context, scope) },
            contentAlignment = Alignment.CenterStart
        ) {
            // Here the outline is declared before the text, so the text is drawn on top of it.
            // fillMaxSize makes it span the whole 48dp box.
            if (!viewModel.isLocationValid()) {
                Divider()
            }
            Box(modifier = Modifier.padding(horizontal = 12.dp)) {
                // A null location shows the location_hint2 text in the secondary colour. A
                // non-null location shows its displayName in the primary colour.
                val location: UserLocation? = viewModel.getLocation()
                val locationText = location?.displayName
                    ?: stringResource(R.string.location_hint2)
                Text(
                    text = locationText,
                    color = valueTextColor(viewModel.getLocation() != null),
                    fontSize = 16.sp,
                    fontFamily = AppFonts.regularFamily,
                    textAlign = TextAlign.Start
                )
            }
        }
        androidx.compose.animation.AnimatedVisibility(visible = !viewModel.isLocationValid()) {
            EmptyContentError()
        }

        // shadow with a non-zero elevation also clips to CircleShape, so the gradient drawn after
        // it takes the pill shape. The button is at least 150dp wide and grows with its content.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .shadow(2.dp, CircleShape)
                .widthIn(min = 150.dp)
                .height(32.dp)
                .background(Brush.linearGradient(listOf(Color(0xFF70AD47), AppColors.gradientEnd)))
                .border(1.dp, AppColors.textPrimary, CircleShape)
                .clickable(enabled = isSubmitEnabled) {
                    // Clicks reach submit only while isLoading is false, so a second tap during a
                    // request is ignored. The scroll state and dismiss callback are passed through
                    // to the view model.
                    viewModel.submit(scope, scrollState, onDismissRequest)
                },
            contentAlignment = Alignment.Center
        ) {
            // The same isLoading state that disables the click swaps the label for a 24dp spinner.
            if (viewModel.isLoading.value) {
                LoadingIndicator(24.dp, 2.dp, AppColors.textPrimary)
            } else {
                Text(
                    text = stringResource(R.string.see_report),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.mediumFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Error line placed under a field. A null message falls back to the generic
 * content_cannot_be_empty string.
 */
@Composable
fun EmptyContentError(
    message: String? = null,
) {
    Box(modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp).fillMaxSize()) {
        Text(
            text = message ?: stringResource(R.string.content_cannot_be_empty),
            color = AppColors.error,
            fontSize = 14.sp,
            fontFamily = AppFonts.regularFamily,
            letterSpacing = (-0.01).sp,
        )
    }
}

/**
 * Caption above a field. The 6dp bottom gap is added after the caller's modifier, so it sits
 * inside any padding the caller supplies.
 */
@Composable
fun SectionLabel(modifier: Modifier, text: String) {
    Box(modifier = modifier.padding(bottom = 6.dp)) {
        Text(
            text = text,
            color = colorResource(R.color.c_purple_purple),
            fontSize = 14.sp,
            fontFamily = AppFonts.regularFamily,
            letterSpacing = (-0.01).sp,
        )
    }
}

// Outlines the enclosing field in the error colour.
@Composable
fun Divider() {
    // fillMaxSize makes the outline match the size of the field box it is placed in. It uses the
    // same defaultShape as the fields' clip, so it follows their rounded corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(1.dp, AppColors.error, AppShapes.defaultShape)
    )
}
