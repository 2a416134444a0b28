/*
 * Builds the profile-creation form as one Compose screen with fields for name, birth location,
 * birth date, birth time and gender, plus a bottom Create button. Each field keeps its value in
 * remembered local state, and the pickers are suspend calls started from click handlers in a
 * coroutine scope tied to the screen. The date and time pickers both read and replace one shared
 * birthDateTime value, while birthDate and birthTime hold only the formatted text shown and
 * checked for completeness. The gender choices come from the view model's state flow, and
 * submitting hands the collected values to that view model's createProfile before popping the back
 * stack.
 */
package app.alleria

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import appbar.TopBar
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.alleria.entity.UserLocation
import extensions.findActivity
import image.NetImage
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.mirelia.AlleriaViewModel
import theme.AppColors
import theme.AppDimens
import app.text.span.AppFonts
import theme.AppShapes
import utils.screenWidth
import loading.LoadingIndicator

/**
 * Shared look for the full-width single-row fields: 16dp side margins, then a fixed 48dp height,
 * then clipping to the field shape. Padding comes before clip, so the clip and any background a
 * caller appends fill only the area inside the margins. Callers append their own background, click
 * handler and inner padding after this chain.
 */
val fieldModifier = Modifier
    .padding(horizontal = 16.dp)
    .fillMaxWidth()
    .height(48.dp)
    .clip(AppShapes.fieldShape)

/**
 * Draws a white 16sp label above a field; callers pass the modifier that sets its indent, for
 * example 16dp outer plus 12dp inner start padding so the label lines up with the text inside the
 * field.
 */
@Composable
fun fieldTitle(modifier: Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier,
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = AppFonts.defaultTextStyle,
        letterSpacing = (-0.01).sp
    )
}

/**
 * Draws one row in the gender dropdown: a white divider on top, then the gender's image loaded
 * from its img URL at 22dp and its name. The whole column, divider included, is clickable and
 * reports this gender back through onClickListener, so the caller decides what selecting it does.
 */
@Composable
fun genderOption(
    gender: Gender,
    selected: Boolean,
    onClickListener: (Gender) -> Unit
) {
    Column(
        modifier = Modifier
            .clickable { onClickListener(gender) }
    ) {
        HorizontalDivider(color = Color.White)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetImage(
                modifier = Modifier.size(22.dp),
                url = gender.img,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = gender.name,
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.regularFamily
            )
        }
    }
}

/**
 * Top-level screen. It resolves the AlleriaViewModel itself, and both the gender list and the
 * submit action go through that resolved instance.
 */
@Composable
fun createProfileScreen(navController: NavController, viewModel: AlleriaViewModel?) {
    val activity = LocalContext.current.findActivity()
    // Use the view model held by the main activity when it is still alive, else the current activity's.
    val alleria = App.mainActivity?.get()?.getViewModel<AlleriaViewModel>()
        ?: activity.getViewModel<AlleriaViewModel>()

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Raw text of the name field, updated on every keystroke; an empty string counts as not filled
    // in for canSubmit.
    var name by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Attached to the name field's decoration box so the text field area can take focus.
    val focusRequester = remember { FocusRequester() }
    // Starts at the current moment and is replaced by each date or time pick. This is the value
    // sent on submit, and the formatted strings below only mirror it for display.
    var birthDateTime by remember { mutableStateOf(LocalDateTime.now()) }
    var birthDate by remember { mutableStateOf("") }
    var birthTime by remember { mutableStateOf("") }
    var birthLocation by remember { mutableStateOf<UserLocation?>(null) }

    var isLoading by remember { mutableStateOf(false) }
    var genderExpanded by remember { mutableStateOf(false) }
    var gender by remember { mutableStateOf<Gender?>(null) }

    // Recomputed whenever any of the five keys changes, because remember drops its stored state
    // when a key differs. Example: with a name, date, time and location set but gender still null,
    // the value is false and the button stays disabled.
    val canSubmit by remember(name, birthDate, birthTime, birthLocation, gender) {
        mutableStateOf(
            name.isNotEmpty() && birthDate.isNotEmpty() && birthTime.isNotEmpty() && birthLocation != null && gender != null
        )
    }

    // Collects the view model's state only while the lifecycle is at least started; the dropdown
    // iterates it as the list of Gender options.
    val uiState by alleria.state.collectAsStateWithLifecycle()
    // Width of the gender menu: screen width minus the horizontal margins.
    val menuWidth = with(LocalDensity.current) { screenWidth(context).toDp() } - 32.dp

    // The outer Box lets the Create button be aligned to the bottom and drawn over the scrolling
    // form column.
    Box(modifier = Modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar(
                title = stringResource(id = R.string.create_profile),
                showBack = true
            )
            // Takes the remaining height under the top bar via weight and scrolls vertically, so
            // the form stays reachable on short screens or with the keyboard open.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                fieldTitle(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    title = stringResource(R.string.name)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Box(
                    modifier = fieldModifier
                        .background(colorResource(R.color.c_purple_medium))
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Single-line field bound to name; the decoration box puts the inner text at
                    // the start edge and carries the focus requester.
                    BasicTextField(
                        value = name,
                        onValueChange = {
                            name = it
                        },
                        textStyle = TextStyle.Default.copy(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.bodyFamily,
                            textAlign = TextAlign.Start
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                innerTextField()
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                fieldTitle(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    title = stringResource(R.string.birth_location)
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Tapping the location field starts the suspend picker; a null result leaves the
                // previous location unchanged, so cancelling never clears an earlier choice.
                Box(
                    modifier = fieldModifier
                        .background(colorResource(R.color.c_purple_medium))
                        .clickable {
                            scope.launch {
                                selectBirthLocation(context)?.let { birthLocation = it }
                            }
                        }
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // While no location is set, a hint string is shown in the lighter hint color
                    // instead of a place name.
                    if (birthLocation == null) {
                        Text(
                            text = stringResource(id = R.string.location_hint),
                            color = colorResource(R.color.c_purple_light),
                            fontSize = 16.sp,
                            fontFamily = AppFonts.bodyFamily,
                            textAlign = TextAlign.Start
                        )
                    } else {
                        Text(
                            text = birthLocation?.displayName ?: "",
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .fillMaxWidth(),
                            style = TextStyle.Default.copy(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.bodyFamily,
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        fieldTitle(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp),
                            title = stringResource(R.string.birthday)
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // The date field clears focus and hides the soft keyboard before opening
                        // the picker, so the name field's keyboard is dismissed while the picker
                        // is shown.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .clip(AppShapes.cardShape)
                                .background(colorResource(R.color.c_purple_medium))
                                .clickable {
                                    focusManager.clearFocus()
                                    keyboardController?.hide()
                                    scope.launch {
                                        // The current birthDateTime is passed to the picker, and a
                                        // non-null result replaces it and is formatted month
                                        // first. Example: 5 March 1990 becomes "03/05/1990". A
                                        // null result keeps both the stored value and the shown
                                        // text.
                                        selectBirthDate(context, birthDateTime)?.let { picked ->
                                            birthDateTime = picked
                                            birthDate = picked.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                                        }
                                    }
                                }
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // An empty birthDate means no date has been picked yet, so the
                            // localized month/day/year hint is shown in the hint color.
                            if (birthDate.isEmpty()) {
                                Text(
                                    text = stringResource(id = R.string.mm_dd_yyyy),
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    color = colorResource(R.color.c_purple_light),
                                    fontSize = 16.sp,
                                    fontFamily = AppFonts.bodyFamily,
                                    textAlign = TextAlign.Start
                                )
                            } else {
                                Text(
                                    text = birthDate,
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .fillMaxWidth(),
                                    style = TextStyle.Default.copy(
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontFamily = AppFonts.bodyFamily,
                                        textAlign = TextAlign.Start
                                    )
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        fieldTitle(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp),
                            title = stringResource(R.string.time_of_birthday)
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .clip(AppShapes.cardShape)
                                .background(colorResource(R.color.c_purple_medium))
                                .clickable {
                                    scope.launch {
                                        // Same pattern as the date field: the picker receives the
                                        // shared birthDateTime, and its result replaces that value
                                        // wholesale. The shown text uses a 24-hour clock, so a
                                        // pick at 2:07 pm shows "14:07". Because canSubmit needs
                                        // both birthDate and birthTime to be non-empty, each
                                        // picker has returned at least once before the value can
                                        // be submitted.
                                        selectBirthTime(context, birthDateTime)?.let { picked ->
                                            birthDateTime = picked
                                            birthTime = picked.format(DateTimeFormatter.ofPattern("HH:mm"))
                                        }
                                    }
                                }
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // A literal "00:00" in the hint color stands in until a time is
                            // picked; it is never stored, so birthTime stays empty and submission
                            // stays blocked.
                            if (birthTime.isEmpty()) {
                                Text(
                                    text = "00:00",
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    color = colorResource(R.color.c_purple_light),
                                    fontSize = 16.sp,
                                    fontFamily = AppFonts.bodyFamily,
                                    textAlign = TextAlign.Start
                                )
                            } else {
                                Text(
                                    text = birthTime,
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .fillMaxWidth(),
                                    style = TextStyle.Default.copy(
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontFamily = AppFonts.bodyFamily,
                                        textAlign = TextAlign.Start
                                    )
                                )
                            }
                        }
                    }
                }
                // Notice row under the date and time fields with a tinted icon and a small
                // explanatory hint string.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_notice),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.c_purple_light))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.birth_date_default_hint),
                        color = colorResource(R.color.c_purple_light),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.bodyFamily,
                        letterSpacing = (-0.01).sp
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                fieldTitle(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    title = stringResource(R.string.gender)
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Material3 DropdownMenu takes its container shape from the theme's extraSmall
                // shape, so overriding it here gives the menu the same card shape as the fields
                // without changing the theme elsewhere.
                MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = AppShapes.cardShape)) {
                    // The inner Box is the dropdown's anchor, so the menu opens at the gender
                    // field's position.
                    Box {
                        // Tapping anywhere on the field opens the menu; the text is empty until a
                        // gender is chosen.
                        Box(
                            modifier = fieldModifier
                                .background(colorResource(R.color.c_purple_medium))
                                .clickable { genderExpanded = true }
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Text(
                                text = gender?.name ?: "",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.bodyFamily
                            )
                        }
                        // Width comes from menuWidth, which is the screen width in dp minus 32dp,
                        // matching the field's 16dp margins on each side. Example: a 1080px screen
                        // at density 3 gives 360dp − 32dp = 328dp. Tapping outside sets
                        // genderExpanded back to false.
                        DropdownMenu(
                            expanded = genderExpanded,
                            onDismissRequest = { genderExpanded = false },
                            modifier = Modifier.width(menuWidth)
                        ) {
                            // One option per item in the collected state; picking one stores it as
                            // the selected gender and closes the menu in the same handler.
                            uiState.forEach { item ->
                                genderOption(
                                    gender = item,
                                    selected = gender == item,
                                    onClickListener = {
                                        gender = it
                                        genderExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // Main green only when every field is filled and no submit is in flight; otherwise the
        // second green shows the button as unavailable.
        val buttonColor = if (canSubmit && !isLoading) {
            colorResource(R.color.c_green_main)
        } else {
            colorResource(R.color.c_green_2)
        }
        // Pinned to the bottom above the navigation bar. The click is enabled under the same
        // condition as the color, so a tap while a request is running or a field is empty does
        // nothing.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(start = 16.dp, end = 16.dp, bottom = AppDimens.bottomSpacing)
                .fillMaxWidth()
                .height(48.dp)
                .clip(CircleShape)
                .background(buttonColor, CircleShape)
                .clickable(enabled = !isLoading && canSubmit) {
                    // isLoading is set before the coroutine starts, so the button is disabled and
                    // shows the spinner at once, and a second tap cannot launch another request.
                    // Gender and location are passed as nullable, but the enabled condition means
                    // both are non-null when this runs.
                    isLoading = true
                    scope.launch {
                        alleria.createProfile(name, gender, birthLocation, birthDateTime)
                        // Reached only after the suspend createProfile returns; the flag is
                        // cleared and the screen then leaves the back stack.
                        isLoading = false
                        navController.popBackStack()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // While loading, a progress indicator takes the place of the Create label inside the
            // same button shape.
            if (isLoading) {
                LoadingIndicator(color = AppColors.progress)
            } else {
                Text(
                    text = stringResource(R.string.create),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontFamily = AppFonts.defaultTextStyle,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
