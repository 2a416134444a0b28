/*
 * Builds a Compose screen for writing a group message and choosing its recipients, plus standalone
 * helpers for Graph API responses, file paths, media files, streams and number text.
 * ContactPickerScreen loads contacts from the view model once, filters them by the search query,
 * and keeps text, an optional photo, an optional file and the chosen contacts in remembered state
 * until the send button hands them all to sendCollectiveMessage and pops the back stack. A picked
 * document's content URI is turned into a file path by getPathFromUri, which queries providers
 * through getDataColumn. parseBatchResponses reshapes a raw batch reply into one JSON element per
 * request and turns each into a GraphResponse through createResponse.
 */
package app.swipe

import anchors.Anchor
import anchors.AnchorEntry
import anchors.GraphNode
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import appbar.AppTopBar
import com.dormeren.app.R
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.luck.picture.lib.entity.LocalMedia
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import common.BottomInsetSpacer
import com.luck.picture.lib.utils.SdkVersionUtils
import app.message.collective.CollectiveMessageViewModel
import com.luck.picture.lib.utils.ValueOf
import image.RemoteImage
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.launch
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.FileDirMap
import media.selectPhoto
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import app.compose.util.EmptyState
import app.compose.util.FullScreenLoading
import app.compose.util.LoadingIndicator
import app.compose.text.SearchTextField
import app.callbacks2.ItemDiffCallback
import widgets.rememberSearchState

/**
 * Draws one contact row with avatar, name and a check icon; a tap anywhere on the row passes info
 * to onClick, while checked only picks which icon is drawn, so the caller owns the selection
 * state.
 */
@Composable
fun UserCheckRow(onClick: (BaseUserInfo) -> Unit, info: BaseUserInfo, checked: Boolean) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable { onClick(info) }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape),
            url = info.reachableAvatar
        )
        // The weight gives the name all width left over, which keeps the check icon pinned to the
        // row's right edge.
        Row(
            Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = info.username,
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontFamily = AppFonts.title
            )
        }
        Image(
            painter = painterResource(id = if (checked) R.drawable.ic_checker_checked else R.drawable.ic_checker_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(24.dp),
        )
    }
}


/**
 * Holds every piece of draft state locally and reads the contact list, loading flag and send
 * action from contactVM; nothing is sent until the button runs onSend.
 */
@Composable
fun ContactPickerScreen(
    navController: NavController,
    contactVM: CollectiveMessageViewModel
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The keyboard controller and focus manager are used only by the Done action, which hides the
    // keyboard and drops focus from the message field.
    val stream = LocalSoftwareKeyboardController.current
    val keys = LocalFocusManager.current

    // Holds the filtered subset shown while a query is typed; it is remembered so it survives
    // recomposition and is rebuilt by the effects below.
    val searchResults = remember { SnapshotStateList<BaseUserInfo>() }
    val searchPlaceholder = stringResource(id = R.string.enter_a_name)
    val textFieldState = rememberSearchState(searchPlaceholder) { }
    // Keyed on the query, so each change cancels the previous run and rebuilds the list by
    // case-insensitive substring match on username; a null username counts as empty. Example:
    // query "an" keeps "Anna" and "Dan" but not "Bob".
    LaunchedEffect(textFieldState.query) {
        searchResults.clear()
        searchResults.addAll(
            contactVM.items.filter {
                it.username.orEmpty().contains(textFieldState.query, ignoreCase = true)
            }
        )
    }
    // derivedStateOf makes readers recompose only when the query flips between empty and
    // non-empty, not on every keystroke.
    val isSearching by remember { derivedStateOf { textFieldState.query.isNotEmpty() } }
    // When the query is cleared the filtered list is emptied; the list then shows contactVM.items
    // instead.
    LaunchedEffect(isSearching) {
        if (!isSearching) {
            searchResults.clear()
        }
    }
    // The draft text is bound to the text field and sent unchanged; its length feeds the counter
    // below the field.
    var message by remember { mutableStateOf("") }
    // When true, every row draws as checked and the send call passes true, regardless of the
    // individual picks kept in selectedContacts.
    val allSelected = remember { mutableStateOf(false) }
    val selectedContacts = remember { SnapshotStateList<BaseUserInfo>() }
    // True only when some contacts are picked individually and "all" is off, so the names banner
    // hides whenever all contacts are chosen.
    val hasSelection by remember {
        derivedStateOf { selectedContacts.isNotEmpty() && !allSelected.isChecked }
    }
    // Set by the selectPhoto callback and cleared by the thumbnail's delete icon; null means no
    // photo is attached.
    var photo = remember { mutableStateOf<LocalMedia?>(null) }
    // Set by the file picker below and cleared by the attachment's delete icon.
    var file = remember { mutableStateOf<File?>(null) }

    // the picked document is resolved to a local file path
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The path lookup runs in a coroutine tied to this screen's scope, so it stops if the
            // screen leaves composition.
            scope.launch {
                // A null or empty path leaves any earlier file in place.
                getPathFromUri(context, uri)?.takeIf { it.isNotEmpty() }?.let { file.value = File(it) }
            }
        }
    }
    // Copies the guids into a new ArrayList at click time, passes the draft to the view model, and
    // pops the back stack only after that call returns inside the same coroutine.
    val onSend = {
        scope.launch {
            contactVM.sendCollectiveMessage(
                message,
                allSelected.value,
                ArrayList(selectedContacts.map { it.guid }),
                photo.value,
                file.value
            )
            navController.popBackStack()
        }
    }
    // remove returns false when the contact was not selected, so one tap flips membership.
    // Example: with [A] selected, tapping B gives [A, B] and tapping A then gives [B]. Any tap
    // also turns "all contacts" off.
    val onToggle: (BaseUserInfo) -> Unit = { info ->
        if (!selectedContacts.remove(info)) {
            selectedContacts.add(info)
        }
        allSelected.value = false
    }
    // Keyed on Unit, so the first page is requested once when the screen enters composition, not
    // on recompositions.
    LaunchedEffect(Unit) {
        contactVM.fetchPage()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        AppTopBar(
            title = stringResource(id = R.string.collective_message),
            elevated = false,
            titleSize = 20
        )
        Text(
            text = stringResource(id = R.string.message),
            modifier = Modifier.padding(start = 32.dp, top = 12.dp),
            color = AppColors.labelText,
            fontSize = 16.sp,
            fontFamily = AppFonts.body
        )
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth()
                .clip(AppShapes.input)
                .background(AppColors.inputBackground)
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            // minLines and maxLines of 3 fix the field at three lines; the Done action hides the
            // keyboard and clears focus instead of inserting a line break.
            BasicTextField(
                value = message,
                onValueChange = { message = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = getDefaultTextStyle().copy(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.body,
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    stream?.hide()
                    keys.clearFocus()
                }),
                maxLines = 3,
                minLines = 3,
                cursorBrush = SolidColor(Color.Black),
                decorationBox = { innerTextField -> innerTextField() }
            )
            // Puts the attachment controls on the left and the character counter on the right.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Caps the attachment controls at 60% of the row so the counter keeps room on the
                // right.
                Row(
                    modifier = Modifier.fillMaxWidth(0.6f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the camera icon only while no photo is attached; once one is chosen,
                    // the icon is replaced by a thumbnail.
                    if (photo.value == null) {
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { selectPhoto(context) { photo.value = it } },
                            painter = painterResource(id = R.drawable.ic_camera_primary_color),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(AppColors.iconTint)
                        )
                    } else {
                        photo.value?.let { media ->
                            Box(modifier = Modifier.size(40.dp)) {
                                RemoteImage(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(AppShapes.thumbnail),
                                    url = media.availablePath,
                                    contentScale = ContentScale.Crop
                                )
                                // The delete badge sits over the thumbnail's top-right corner;
                                // clearing photo brings the camera icon back on the next
                                // recomposition.
                                Image(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .size(24.dp)
                                        .clickable { photo.value = null },
                                    painter = painterResource(id = R.drawable.ic_delete),
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    if (file.value == null) {
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { filePicker.launch("*/*") },
                            painter = painterResource(id = R.drawable.ic_pin),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(AppColors.iconTint)
                        )
                    } else {
                        file.value?.let { document ->
                            Box(modifier = Modifier.height(40.dp)) {
                                Row(
                                    modifier = Modifier.height(40.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .clip(AppShapes.iconBox)
                                            .size(40.dp)
                                            .background(colorResource(id = R.color.c_green_bg)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_document),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .padding(6.dp)
                                                .fillMaxSize()
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(6.dp))
                                    // The file name is limited to 80dp and two lines with an
                                    // ellipsis so a long name cannot push the counter out of the
                                    // row.
                                    Text(
                                        text = document.name,
                                        modifier = Modifier.widthIn(max = 80.dp),
                                        color = AppColors.textSecondary,
                                        fontSize = 14.sp,
                                        fontFamily = AppFonts.body,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                }
                                // Clearing file removes the preview and shows the pin icon again.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_delete),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .size(24.dp)
                                        .clickable { file.value = null }
                                )
                            }
                        }
                    }
                }
                // Shows the current draft length against 500.
                Text(
                    text = "(${message.length}/500)",
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.body
                )
            }
        }
        // Typing here changes textFieldState.query, which drives the filtering effect and
        // isSearching above.
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            SearchTextField(searchState = textFieldState)
        }
        // loading view
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .fillMaxWidth()
        ) {
            // While loading, the indicator appears only if there are no items yet, so a reload
            // keeps the existing list visible; while searching no placeholder is drawn; otherwise
            // an empty list shows the empty state.
            if (contactVM.isLoading.value) {
                if (contactVM.items.isEmpty()) {
                    LoadingIndicator(Modifier.fillMaxSize())
                }
            } else if (isSearching) {
            } else if (contactVM.items.isEmpty()) {
                EmptyState(Modifier.fillMaxSize())
            }
            // Drawn after the placeholders inside the same Box, so the list layer sits on top of
            // them.
            Column {
                // Lists the names of individually picked contacts, joined with the default ", "
                // separator.
                AnimatedVisibility(visible = hasSelection) {
                    Text(text = selectedContacts.joinToString { it.username.orEmpty() })
                }
                // all checkers
                if (!isSearching && contactVM.items.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .clickable { allSelected.value = !allSelected.value }
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_all_user),
                            contentDescription = null,
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                        )
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .fillMaxWidth()
                                .weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.all_contacts),
                                color = AppColors.textEmphasis,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.body
                            )
                        }
                        Image(
                            painter = painterResource(id = if (allSelected.isChecked) R.drawable.ic_checker_checked else R.drawable.ic_checker_empty),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(24.dp),
                        )
                    }
                }
                // contacts list
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    // The source list switches to the filtered results while searching; a row
                    // shows as checked if "all" is on or the contact is in selectedContacts.
                    items(if (isSearching) searchResults else contactVM.items) { info ->
                        UserCheckRow(
                            onToggle,
                            info,
                            allSelected.isChecked || selectedContacts.contains(info)
                        )
                    }
                }
            }
        }
        // send to selected contacts
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Taps are ignored while the view model is loading; the clip comes before the
            // background so the green fill follows the pill shape.
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .clip(CircleShape)
                    .clickable(enabled = !contactVM.isLoading.value) { onSend() }
                    .background(colorResource(id = R.color.c_green_main))
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.send_to_selected_contacts),
                    color = AppColors.textEmphasis,
                    fontSize = 15.sp,
                    fontFamily = AppFonts.body
                )
            }
            // Confirms under the button that the message goes to all contacts whenever that option
            // is on.
            AnimatedVisibility(visible = allSelected.isChecked) {
                Text(
                    text = stringResource(id = R.string.all_contacts),
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.body
                )
            }
        }
        BottomInsetSpacer()
    }
    // Drawn after the main Column, so this overlay covers the whole screen while loading.
    if (contactVM.isLoading.value) {
        FullScreenLoading()
    }
}


/**
 * Reads the state's value; inside composition or derivedStateOf this read is tracked, so
 * dependents update when it changes.
 */
val MutableState<Boolean>.isChecked: Boolean
    get() = this.value


/**
 * The type check skips null, and any exception thrown by close is swallowed so cleanup can never
 * fail the caller.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable is Closeable) {
        try {
            closeable.close()
        } catch (e: Exception) {
        }
    }
}

/**
 * Builds one error response per request in request order, each from the same connection and
 * exception; an empty request list gives an empty result.
 */
fun buildErrorResponses(
    requests: AbstractList<GraphRequest>,
    connection: HttpURLConnection?,
    error: FacebookException?
): ArrayList<GraphResponse> {
    val responses = java.util.ArrayList<GraphResponse>(requests.size)
    for (request in requests) {
        responses.add(
            GraphResponse(
                request,
                connection,
                FacebookRequestError(connection, error)
            )
        )
    }
    return responses
}

/**
 * Chooses a folder, creates any missing directories and returns a File for a name inside it; the
 * file itself is not created. With no parentPath it uses DCIM/Camera when external storage reports
 * "mounted", otherwise the directory FileDirMap gives for type.
 */
fun createMediaFile(
    context: Context,
    type: Int,
    fileName: String?,
    suffixType: String?,
    parentPath: String?
): File {
    val applicationContext = context.applicationContext
    val folderDir: File
    if (TextUtils.isEmpty(parentPath)) {
        val rootDir: File
        if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
            rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            folderDir = File(rootDir.absolutePath + File.separator + "Camera" + File.separator)
        } else {
            val dirPath = FileDirMap.getFileDirPath(applicationContext, type)
            rootDir = File(dirPath)
            folderDir = File(rootDir.absolutePath + File.separator)
        }
        // Creates the root when missing; the folder itself is created further down.
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
    } else {
        // A given parentPath is used as the folder itself, and its parent directory is created
        // first when missing.
        folderDir = File(parentPath)
        val parentFile = folderDir.parentFile
        // A path with no parent component, such as a bare "x", makes this throw
        // NullPointerException.
        Objects.requireNonNull(parentFile)
        if (!parentFile.exists()) {
            folderDir.parentFile.mkdirs()
        }
    }
    if (!folderDir.exists()) {
        folderDir.mkdirs()
    }
    val isFileNameEmpty = TextUtils.isEmpty(fileName)
    // Picks the prefix and extension by type. Example: type 2 with no fileName gives a generated
    // "VID_" name ending ".mp4"; any type other than 2 or 3 uses suffixType, or ".jpg" when it is
    // empty.
    return when (type) {
        2 -> File(folderDir, if (isFileNameEmpty) DateUtils.getCreateFileName("VID_") + ".mp4" else fileName)
        3 -> File(folderDir, if (isFileNameEmpty) DateUtils.getCreateFileName("AUD_") + ".amr" else fileName)
        else -> {
            val suffix = if (TextUtils.isEmpty(suffixType)) ".jpg" else suffixType
            File(folderDir, if (isFileNameEmpty) DateUtils.getCreateFileName("IMG_") + suffix else fileName)
        }
    }
}

/**
 * Turns one element of a batch reply into a GraphResponse. A JSONObject carrying "code" is checked
 * for an error in its body or a non-2xx status; an error returns an error response after handling
 * the current access token, otherwise the parsed body object or array is returned. Any other
 * element except JSONObject.NULL throws FacebookException.
 */
@Throws(JSONException::class)
fun createResponse(
    request: GraphRequest,
    connection: HttpURLConnection?,
    bodyAsObject: Any?,
    originalResult: Any?
): GraphResponse {
    // Shadows the parameter so it can be reassigned as the body is unpacked.
    var bodyAsObject: Any? = bodyAsObject
    if (bodyAsObject is JSONObject) {
        val jsonObject = bodyAsObject
        var error: FacebookRequestError? = null

        try {
            // Elements without "code" skip all error checks and go straight to body extraction.
            if (jsonObject.has("code")) {
                val responseCode: Int = jsonObject.getInt("code")
                // The helper returns the "body" property as JSON even when it arrives as a string.
                val body: Any? = Utility.getStringPropertyAsJSON(
                    jsonObject,
                    "body",
                    "FACEBOOK_NON_JSON_RESULT"
                )
                if (body != null && body is JSONObject) {
                    val jsonBody = body
                    var hasError = false
                    var errorType: String? = null
                    var errorMessage: String? = null
                    var errorUserTitle: String? = null
                    var errorUserMessage: String? = null
                    var errorCode = -1
                    var errorSubCode = -1
                    var errorIsTransient = false
                    // Recognises two error shapes: a nested "error" object, or flat error_code,
                    // error_msg or error_reason fields. Either one only sets hasError; the error
                    // itself is then built from the whole element.
                    if (jsonBody.has("error")) {
                        val jsonError = Utility.getStringPropertyAsJSON(
                            jsonBody,
                            "error",
                            null
                        ) as JSONObject?
                        errorType = jsonError?.optString("type", null)
                        errorMessage = jsonError?.optString("message", null)
                        errorCode = jsonError?.optInt("code", -1) ?: -1
                        errorSubCode = jsonError?.optInt("error_subcode", -1) ?: -1
                        errorUserMessage = jsonError?.optString("error_user_msg", null)
                        errorUserTitle = jsonError?.optString("error_user_title", null)
                        errorIsTransient = jsonError?.optBoolean("is_transient", false) ?: false
                        hasError = true
                    } else if (jsonBody.has("error_code") || jsonBody.has("error_msg") || jsonBody.has("error_reason")) {
                        errorType = jsonBody.optString("error_reason", null)
                        errorMessage = jsonBody.optString("error_msg", null)
                        errorCode = jsonBody.optInt("error_code", -1)
                        errorSubCode = jsonBody.optInt("error_subcode", -1)
                        hasError = true
                    }
                    if (hasError) {
                        error = FacebookRequestError.checkResponseAndCreateError(jsonObject, originalResult, connection)
                    }
                }

                // A status outside 200..299 still yields an error when the body carried none.
                // Example: code 500 with a plain body produces an error here.
                if (error == null && (responseCode > 299 || responseCode < 200)) {
                    if (jsonObject.has("body")) {
                        Utility.getStringPropertyAsJSON(
                            jsonObject,
                            "body",
                            "FACEBOOK_NON_JSON_RESULT"
                        ) as JSONObject?
                    }
                    error = FacebookRequestError.checkResponseAndCreateError(jsonObject, originalResult, connection)
                }
            }
        } catch (e: JSONException) {
            // A JSON failure during these checks discards any error found so far and falls through
            // to body extraction.
            error = null
        }

        // For error code 190 on a request whose token is the current one, subcode 493 marks that
        // token expired while any other subcode clears the current token entirely.
        if (error != null) {
            Log.e("zm.a0", error.toString())
            if (error.errorCode == 190) {
                val accessToken = request.accessToken
                if (accessToken != null && accessToken == AccessToken.getCurrentAccessToken()) {
                    if (error.subErrorCode != 493) {
                        AccessTokenManager.getInstance().currentAccessToken = null
                    } else {
                        val current = AccessToken.getCurrentAccessToken()
                        // Compares against false so the branch runs only when a current token
                        // exists and has not yet expired; a null token gives null and is skipped.
                        if (current?.let { Date().after(it.expires) } == false) {
                            val token = AccessTokenManager.getInstance().currentAccessToken
                            if (token != null) {
                                // replace the token by a copy that expires now
                                val expiredToken = AccessToken(
                                    token.token,
                                    token.applicationId,
                                    token.userId,
                                    token.permissions,
                                    token.declinedPermissions,
                                    token.expiredPermissions,
                                    token.source,
                                    Date(),
                                    Date(),
                                    token.dataAccessExpirationTime
                                )
                                AccessTokenManager.getInstance().currentAccessToken = expiredToken
                            }
                        }
                    }
                }
            }

            // An error response carries no body.
            return GraphResponse(request, connection, error)
        }
        // A body that parses to an object or array is returned alongside its string form.
        bodyAsObject = Utility.getStringPropertyAsJSON(
            jsonObject,
            "body",
            "FACEBOOK_NON_JSON_RESULT"
        )
        if (bodyAsObject is JSONObject) {
            return GraphResponse(
                request,
                connection,
                bodyAsObject.toString(),
                bodyAsObject
            )
        } else if (bodyAsObject is JSONArray) {
            return GraphResponse(
                request,
                connection,
                bodyAsObject.toString(),
                bodyAsObject
            )
        }
        // Any other body becomes JSONObject.NULL, which leads to a response with no graph object
        // below.
        bodyAsObject = JSONObject.NULL
    }

    // Elements that are neither objects nor NULL throw here; parseBatchResponses turns that into
    // an error response for the one request.
    if (bodyAsObject !== JSONObject.NULL) {
        throw FacebookException(
            "Got unexpected object type in response, class: " + bodyAsObject!!.javaClass
                .simpleName
        )
    }

    return GraphResponse(
        request,
        connection,
        bodyAsObject.toString(),
        null as JSONObject?
    )
}

/**
 * Reads and logs the raw reply and parses it once. A single request's reply is wrapped to look
 * like a one-item batch, the element count must then match the request count, and each element
 * goes through createResponse. A JSON or Facebook failure on one element yields an error response
 * for that request without dropping the others.
 */
@Throws(IOException::class, JSONException::class)
fun parseBatchResponses(
    stream: InputStream?,
    connection: HttpURLConnection?,
    requests: GraphRequestBatch
): ArrayList<GraphResponse> {
    val responseString: String = Utility.readStreamToString(stream)
    Logger.log(
        LoggingBehavior.INCLUDE_RAW_RESPONSES,
        "Response",
        "Response (raw)\n  Size: %d\n  Response:\n%s\n",
        responseString.length,
        responseString
    )
    // nextValue may return an object, array, string or number, and throws JSONException on
    // malformed text.
    val originalResult: Any = JSONTokener(responseString).nextValue()
    var bodyAsObject: Any = originalResult
    val numRequests: Int = requests.size
    val responses = java.util.ArrayList<GraphResponse>(numRequests)
    // Example: a reply {"id":"1"} with HTTP 200 becomes [{"body":{"id":"1"},"code":200}], matching
    // the batch shape.
    if (numRequests == 1) {
        val request = requests[0]
        try {
            val jsonObject = JSONObject()
            jsonObject.put("body", originalResult)
            // Reading the status code needs the connection; on failure an error response is added
            // and the raw result is kept, leaving the count check below to decide what follows.
            jsonObject.put("code", connection!!.responseCode)
            val jsonArray = JSONArray()
            jsonArray.put(jsonObject)
            bodyAsObject = jsonArray
        } catch (e: JSONException) {
            val error = FacebookRequestError(connection, e)
            responses.add(GraphResponse(request, connection, error))
            bodyAsObject = originalResult
        } catch (e2: IOException) {
            val error2 = FacebookRequestError(connection, e2)
            responses.add(GraphResponse(request, connection, error2))
            bodyAsObject = originalResult
        }
    }
    // Rejects anything but an array of exactly one element per request. Example: three requests
    // answered by a two-element array throw here.
    if (bodyAsObject !is JSONArray || bodyAsObject.length() != numRequests) {
        throw FacebookException("Unexpected number of results")
    }
    val jsonArray2 = bodyAsObject
    // The n > 0 guard means an empty batch returns an empty list.
    var i = 0
    val n = jsonArray2.length()
    if (n > 0) {
        while (true) {
            // i2 holds the next index; the loop stops after index n - 1 has been handled.
            val i2 = i + 1
            val request2 = requests[i]
            try {
                val obj = jsonArray2.get(i)
                responses.add(createResponse(request2, connection, obj, originalResult))
            } catch (e3: JSONException) {
                val error3 = FacebookRequestError(connection, e3)
                responses.add(GraphResponse(request2, connection, error3))
            } catch (e4: FacebookException) {
                val error4 = FacebookRequestError(connection, e4)
                responses.add(GraphResponse(request2, connection, error4))
            }
            if (i2 >= n) break
            i = i2
        }
    }
    // Logs the finished response list together with the batch id.
    Logger.log(
        LoggingBehavior.REQUESTS, "Response",
        "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
        requests.id, responseString.length, responses
    )
    return responses
}

/**
 * Reads the "_data" column from the first row the provider returns. No cursor, no rows, or an
 * IllegalArgumentException (which is logged) all give ""; the finally block always closes the
 * cursor.
 */
fun getDataColumn(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): String {
    var cursor: Cursor? = null
    val columnName = "_data"
    val projection = arrayOf(columnName)
    try {
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName))
        }
    } catch (e: IllegalArgumentException) {
        Log.i("PictureFileUtils", String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", e.message))
    } finally {
        if (cursor != null) {
            cursor.close()
        }
    }
    return ""
}



/**
 * Uses ==, i.e. equals, so whether two items count as the same depends on the items' own equals.
 */
fun areItemsTheSame(
    itemCallback: ItemDiffCallback,
    oldItem: Any,
    newItem: Any
): Boolean {
    return oldItem == newItem
}

/**
 * Uses the same equals check as areItemsTheSame, so content and identity are judged alike.
 */
fun areContentsTheSame(
    itemCallback: ItemDiffCallback,
    oldItem: Any,
    newItem: Any
): Boolean {
    return oldItem == newItem
}

fun onItemUpdated(
    itemCallback: ItemDiffCallback,
    oldItem: Any,
    newItem: Any
) {
}

/**
 * Serves as the base style that the message field copies and then overrides.
 */
fun getDefaultTextStyle(): TextStyle {
    return TextStyle.Default
}

/**
 * Dispatches on the URI: document URIs by provider authority, then plain content and file schemes.
 * Any case not matched gives "", and the file picker above treats null or "" as no file.
 */
fun getPathFromUri(context: Context, uri: Uri): String? {
    val ctx = context.applicationContext
    val isKitKat = DocumentsContract.isDocumentUri(ctx, uri)
    if (isKitKat) {

        // ExternalStorageProvider
        if ("com.android.externalstorage.documents" == uri.authority) {
            // Example: document id "primary:Download/a.pdf" splits into "primary" and
            // "Download/a.pdf", which is appended to the external storage root.
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            return if ("primary".equals(type, ignoreCase = true)) {
                // The root is the shared external storage root.
                if (SdkVersionUtils.isQ()) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else {
                "" // 处理非primary情况
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            // DownloadsProvider
            val id = DocumentsContract.getDocumentId(uri)
            // The numeric download id is appended to the public downloads URI, and that row's
            // "_data" column is read.
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                ValueOf.toLong(id)
            )

            return getDataColumn(ctx, contentUri, null, null)
        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            var contentUri: Uri? = null
            // The part before the colon picks the image, video or audio collection; any other
            // prefix leaves contentUri null.
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            }
            // The column is "_id", which the image, video and audio tables all share, so one
            // selection serves every branch.
            val selection = MediaStore.Images.Media._ID + "=?"
            val selectionArgs = arrayOf(split[1])
            // An unmatched media type returns "" without running a query.
            return getDataColumn(ctx, contentUri ?: return "", selection, selectionArgs)
        }
    } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore (and general)
        // Photos content URIs return their last path segment; other content URIs are resolved
        // through a "_data" query.
        return if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment else getDataColumn(
            ctx,
            uri,
            null,
            null
        )
    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        return uri.path
    }
    return ""
}



/**
 * Appends an entry linking this node to anchor; both radii default to 0.
 */
fun GraphNode.addAnchor(anchor: Anchor, startRadius: Float = 0.0f, endRadius: Float = 0.0f) {
    entries.add(AnchorEntry(this, anchor, startRadius, endRadius))
}


/**
 * NaN and infinities become their text names; other values round to one decimal by scaling by 10,
 * truncating and adding one when the remainder is at least 0.5. Example: 2.36 gives 23.6, then 23
 * with remainder 0.6, so 24 and "2.4"; -2.36 gives -23 with remainder -0.6, so "-2.3".
 */
fun formatFloat(f: Float): String {
    if (f.isNaN()) {
        return "NaN"
    }
    if (f.isInfinite()) {
        return if (f < 0) "-Infinity" else "Infinity"
    }

    val numFractionDigits = max(1, 0)

    val scale = 10.0f.pow(numFractionDigits)
    val scaled = f * scale
    val truncated = scaled.toInt()
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / scale
    return if (numFractionDigits > 0) rounded.toString() else rounded.toInt().toString()
}


/**
 * Copies in 1024-byte chunks straight into outputStream and flushes it. Any exception, including
 * one caused by a null stream, is printed and returns false; both wrapper streams are closed in
 * finally, which also closes the streams they wrap.
 */
fun copyStream(inputStream: InputStream?, outputStream: OutputStream?): Boolean {
    var input: InputStream? = null
    var output: OutputStream? = null
    try {
        input = BufferedInputStream(inputStream)
        output = BufferedOutputStream(outputStream)
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } != -1) {
            outputStream!!.write(buffer, 0, bytesRead)
        }
        outputStream!!.flush()
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    } finally {
        closeQuietly(input)
        closeQuietly(output)
    }
    return true
}
