/*
 * Builds an issue-report form with a title field, a list of category chips, a message field with
 * an optional image attachment, a send button and a loading overlay. ReportScreen keeps the title,
 * message, chosen category index and chosen image in remembered state holders. The field callbacks
 * and chip clicks update those holders, and the screen redraws from them. The same holders are
 * passed to the send lambda, and the button is enabled only while both texts hold non-blank
 * content. The screen reads the view model's submitting flag to decide whether the loading
 * indicator covers the form.
 */
package app.compose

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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ActivityLauncher
import app.text.span.AppFonts
import theme.AppShapes
import app.text.span.ContactColors
import app.ui.compose2.ToolbarFactory
import app.ui.callbacks.ActionRunner
import app.chat3.ChatActionHandler
import app.booking.InputFieldContent
import app.booking.BookingFormCheck
import app.callbacks.CourseActionLambda
import app.image.MediaImage
import app.navigation.rememberNavigator
import app.report.ReportIssuesViewModel
import app.widget.LoadingIndicator
import com.dormeren.app.R
import com.luck.picture.lib.entity.LocalMedia
import org.koin.androidx.compose.koinViewModel

/**
 * Shared by both text fields so that typed title and message text use the same size, font and
 * colour.
 */
private val textStyle = TextStyle(
    fontSize = 16.sp,
    fontFamily = AppFonts.ysabeauMedium,
    color = ContactColors.primaryText
)

/**
 * A full-width pill that shows one category, filled with the accent colour when selected and with
 * the hint colour otherwise.
 */
@Composable
fun CategoryChip(
    text: String,
    onClick: () -> Unit,
    selected: Boolean
) {
    val shape = CircleShape
    // The border below is always drawn in the hint colour. On an unselected chip it matches the
    // fill and cannot be seen. On a selected chip it shows as a hint ring around the accent fill.
    val color = if (selected) ContactColors.accent else ContactColors.hint

    // clip comes before background and clickable, so the fill and the click ripple are drawn
    // inside the circle shape rather than the full 32dp-tall rectangle.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(32.dp)
            .clip(shape)
            .background(color, shape = shape)
            .border(2.dp, ContactColors.hint, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = ContactColors.primaryText,
            fontSize = 16.sp,
            fontFamily = AppFonts.ysabeauFamily
        )
    }
}

@Composable
fun ReportScreen(
    viewModel: ReportIssuesViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val navigator = rememberNavigator()
    // These holders use remember, not rememberSaveable, so their values live only while this
    // composition does and are not restored after a configuration change.
    val selectedImageUri = remember { mutableStateOf<LocalMedia?>(null) }
    val title = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    // Starts at 0, so the first category chip shows as selected before the user taps any chip.
    val selectedCategoryId = remember { mutableIntStateOf(0) }
    // derivedStateOf recomputes only when title or message changes. For example, a title of "  "
    // with a message of "Hi" gives false, because isNotBlank treats whitespace-only text as empty.
    val isSendEnabled = remember {
        derivedStateOf { title.value.isNotBlank() && message.value.isNotBlank() }
    }

    // Receives the image holder itself rather than its current value, along with request code 2.
    // It is started from the camera icon below.
    val pickImageLauncher = ChatActionHandler(context = context
        , selectedImageUri
        , requestCode = 2)

    ActionRunner { viewModel.reset() }

    // Declared as a composable lambda and called inside the message row. Its read of
    // selectedImageUri is therefore tracked there, and setting or clearing the image redraws that
    // slot.
    val setImage: @Composable () -> Unit = {
        val s: LocalMedia? = selectedImageUri.value

        when {
            // With an image chosen, a 40dp preview is shown with a 24dp delete icon pinned to its
            // top-right corner.
            s != null -> Box(modifier = Modifier.size(40.dp)) {
                MediaImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(AppShapes.imagePreview),
                    model = s.availablePath
                )
                // Tapping this icon sets the holder back to null, so the next recomposition takes
                // the else branch and shows the camera icon again.
                Image(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .clickable { selectedImageUri.value = null }
                )
            }

            else -> Image(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = null, modifier = Modifier
                    .size(24.dp)
                    .clickable { pickImageLauncher.run() },
                colorFilter = ColorFilter.tint(ContactColors.accent)
            )
        }
    }

    // Kept as the state object and read only at the bottom of the Box, so changes to it recompose
    // from there.
    val isSending = viewModel.isSubmitting
    // Gets the state holders, not snapshots of their values, together with the coroutine scope,
    // the view model and the navigator. It is handed to the send button as its action.
    val sendText: Function0<Unit> = CourseActionLambda(
        coroutineScope, viewModel, navigator
        , title, selectedCategoryId, message, selectedImageUri,
        3
    )

    // The Box stacks its children. The loading indicator is added after the form column, so it
    // draws on top of the form.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            ActivityLauncher.TopBar(
                stringResource(R.string.report_issues),
                content = { ToolbarFactory(context, viewModel) }
            )
            // All form content sits in one vertically scrolling column, so tall chip lists or long
            // messages can scroll under the fixed top bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                val titleStr = stringResource(id = R.string.title)
                Text(
                    text = titleStr,
                    modifier = Modifier
                        .padding(start = 32.dp, top = 24.dp),
                    fontFamily = AppFonts.ysabeauFamily,
                    color = ContactColors.secondary,
                    fontSize = 16.sp
                )
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clip(AppShapes.inputField)
                        .background(ContactColors.hint)
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                ) {
                    BasicTextField(
                        value = title.value,
                        onValueChange = {
                            title.value = it
                        },
                        textStyle = textStyle,
                        minLines = 3,
                        cursorBrush = SolidColor(ContactColors.primaryText),
                        decorationBox = { innerTextField ->
                            InputFieldContent(title.value, innerTextField)
                        }
                    )
                    // Reads title.value, so the count changes on every keystroke. For example, 7
                    // typed characters show "(7/100)".
                    Text(
                        text = "(${title.value.length}/100)",
                        modifier = Modifier.align(Alignment.End),
                        color = ContactColors.primaryText,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.ysabeauMedium
                    )
                }
                Text(
                    text = stringResource(id = R.string.category),
                    modifier = Modifier.padding(top = 24.dp, start = 32.dp, bottom = 20.dp),
                    fontFamily = AppFonts.ysabeauFamily,
                    color = ContactColors.secondary,
                    fontSize = 16.sp
                )

                // Each string's position in this array becomes the chip's category id. An empty
                // array draws no chips, and the id stays 0.
                val categories_resources: Array<String> = stringArrayResource(id = R.array.issues_categories)
                categories_resources.forEachIndexed { index, category ->
                    CategoryChip(
                        text = category,
                        selected = selectedCategoryId.value == index,
                        onClick = { selectedCategoryId.value = index }
                    )
                    // A spacer follows every chip, including the last one, so there is also a 12dp
                    // gap before the message label.
                    Spacer(modifier = Modifier.height(12.dp))
                }
                Text(
                    text = stringResource(id = R.string.message),
                    modifier = Modifier
                        .padding(top = 24.dp, start = 32.dp),
                    fontFamily = AppFonts.ysabeauFamily,
                    color = ContactColors.secondary,
                    fontSize = 16.sp
                )
                // imePadding comes first, so the keyboard inset is added outside the field's
                // padding and background. This lifts the message box above the on-screen keyboard
                // inside the scroll area.
                Column(
                    modifier = Modifier
                        .imePadding()
                        .padding(top = 8.dp, start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clip(AppShapes.inputField)
                        .background(ContactColors.hint)
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                ) {
                    BasicTextField(
                        value = message.value,
                        onValueChange = {
                            message.value = it
                        },
                        textStyle = textStyle,
                        minLines = 5,
                        cursorBrush = SolidColor(ContactColors.primaryText),
                        decorationBox = { innerTextField ->
                            InputFieldContent(message.value, innerTextField)
                        }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The image slot sits at the left of the row and the "(n/500)" counter at
                        // the right, because the row uses SpaceBetween.
                        setImage()

                        Text(
                            text = "(${message.value.length}/500)",
                            modifier = Modifier,
                            color = ContactColors.primaryText,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.ysabeauMedium
                        )
                    }
                }

                // The enabled flag is read here through isSendEnabled.value. This call therefore
                // recomposes only when the derived true or false value flips, not on every
                // keystroke.
                BookingFormCheck(
                    Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .height(40.dp),
                    stringResource(R.string.send_report),
                    isSendEnabled.value,
                    sendText
                )

                // Keeps room below the content for the navigation bar.
                Box(modifier = Modifier.navigationBarsPadding())
            }
        }
        // The loading indicator is shown only while the view model's submitting state is true.
        if (isSending.value) {
            LoadingIndicator()
        }
    }
}
