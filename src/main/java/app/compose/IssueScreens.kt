/*
 * Builds the Compose screens for one reported issue: the issue's own details, a thread of replies,
 * and a message composer for adding a reply with an optional image. IssueChatScreen owns the
 * state: a loading flag, the issue and a reply list. It hands these to LoadIssueDetailsCoroutine
 * and ReplySubmitAction, and then renders whatever they put into that state. IssueDetail and
 * ReplayBubble only read the data objects they are given. MessageComposer keeps its draft text and
 * picked image to itself and passes both out through the submit action when Send is tapped.
 */
package app.compose

import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import button.PrimaryButton
import com.dormeren.app.R
import com.dormeren.app.feat.reportIssues.entity.Issues
import com.dormeren.app.feat.reportIssues.entity.IssuesReplay
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import image.RemoteImage
import loading.TarotScreen
import org.koin.androidx.compose.koinViewModel
import status.statusColor
import app.text.span.AppFonts
import theme.AppShapes
import theme.Colors
import topbar.TopBar
import app.report.IssueReplyViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object IssueScreens {

    /**
     * Shared style for the composer's input field. Its colour matches the cursor brush and the
     * character counter, so the typed text, the caret and the count look alike.
     */
    val inputTextStyle = TextStyle(
        color = Colors.contactColors,
        fontSize = 16.sp,
        fontFamily = AppFonts.regularFamily
    )

    @Composable
    fun MessageComposer(submitAction: ReplySubmitAction) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()

        var text by remember {
            mutableStateOf("")
        }

        // Derived from the text state, so the Send button's enabled flag updates on each edit. A
        // whitespace-only draft such as "   " counts as blank, so Send stays disabled.
        val canSend by remember {
            derivedStateOf { text.isNotBlank() }
        }

        // Holds the single picked image, or null when none is chosen. A non-null value switches
        // the row below from the camera icon to a thumbnail with a delete badge.
        var media by remember { mutableStateOf<LocalMedia?>(null) }

        // Opens the gallery and keeps the first picked image
        val pickImage: () -> Unit = {
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // The picker is limited to one item, so only the first result matters. A null
                    // or empty result clears any earlier pick. Cancelling leaves the current pick
                    // as it was.
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        media = result?.firstOrNull()
                    }

                    override fun onCancel() {
                    }
                })
        }

        // imePadding lifts the whole composer above the soft keyboard, so the field and Send
        // button stay visible while typing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
        ) {
            Text(
                text = stringResource(R.string.message),
                modifier = Modifier.padding(start = 20.dp),
                color = Colors.subtitle,
                fontFamily = AppFonts.regularFamily,
            )

            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth()
                    .clip(AppShapes.card)
                    .background(Colors.inputBackground)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // The field has no placeholder or border of its own. The decoration box only wraps
                // the inner field, and the surrounding column supplies the rounded background.
                BasicTextField(
                    value = text,
                    onValueChange = {
                        if (it.length <= 500) {
                            // An edit that would push the text past 500 characters is dropped
                            // whole, not cut short. Pasting 600 characters into an empty field
                            // leaves it empty, while typing stops at exactly 500.
                            text = it
                        }
                    },
                    textStyle = inputTextStyle,
                    minLines = 5,
                    cursorBrush = SolidColor(Colors.contactColors),
                    decorationBox = { innerTextField ->
                        Box {
                            innerTextField()
                        }
                    }
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Copied into a local val so the null check can smart-cast it. The delegated
                    // media property cannot be smart-cast.
                    val selected = media
                    if (selected != null) {
                        Box(
                            modifier = Modifier.size(40.dp)
                        ) {
                            RemoteImage(
                                Modifier
                                    .fillMaxSize()
                                    .clip(AppShapes.image),
                                selected.availablePath
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_delete),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(24.dp)
                                    .clickable {
                                        // Clearing the pick removes the thumbnail and brings the
                                        // camera icon back, so the user can choose a different
                                        // image.
                                        media = null
                                    }
                            )
                        }
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ic_camera),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    pickImage()
                                },
                            colorFilter = ColorFilter.tint(Colors.bubbleSelf)
                        )
                    }

                    // Live counter built from the current draft length. A 42-character draft shows
                    // "(42/500)".
                    Text(
                        text = "(${text.length}/500)",
                        color = Colors.contactColors,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.regularFamily,
                    )
                }
            }

            // Enabled only while canSend is true. The tap passes the current draft and the picked
            // image, which may be null, to the submit action. The composer does not clear its own
            // text or image afterwards.
            PrimaryButton(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .fillMaxWidth()
                    .height(40.dp),
                stringResource(R.string.send),
                canSend
            ) {
                submitAction(text, media)
            }
        }
    }

    @Composable
    fun IssueDetail(issues: Issues) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Status pill: a rounded chip coloured by statusColor for this issue, at least 120dp
            // wide. Its label is kept to one line and ellipsized, so a long status text cannot
            // push the height past 32dp.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 12.dp)
                    .height(32.dp)
                    .widthIn(min = 120.dp)
                    .clip(CircleShape)
                    .background(statusColor(issues))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = issues.statusText,
                    color = Colors.contactColors,
                    fontFamily = AppFonts.regularFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(AppShapes.card)
                    .background(Colors.bubbleSelf)
                    .padding(12.dp)
            ) {
                Text(
                    text = stringResource(R.string.title),
                    color = Colors.contactColors,
                    fontFamily = AppFonts.labelFamily,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = issues.title,
                    color = Colors.contactColors,
                    fontFamily = AppFonts.regularFamily,
                )
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    color = Colors.contactColors
                )
                Text(
                    text = stringResource(R.string.issues_description),
                    color = Colors.contactColors,
                    fontFamily = AppFonts.labelFamily,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = issues.content,
                    color = Colors.contactColors,
                    fontFamily = AppFonts.regularFamily,
                )

                // The thumbnail appears only when the issue has a non-empty image string. Tapping
                // it sends that string, parsed as a URI, to any activity that can VIEW it.
                if (issues.img.isNotEmpty()) {
                    val imgUrl = issues.img
                    RemoteImage(
                        Modifier
                            .padding(top = 4.dp)
                            .size(40.dp)
                            .clip(AppShapes.image)
                            .clickable {
                                // Shows the attached image in a viewer
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(issues.img)))
                            },
                        imgUrl
                    )
                }
            }

            // createdAt is read as seconds and multiplied by 1000 to get the milliseconds that
            // Date expects. For example, 90 becomes 90000. It is then formatted in the device's
            // default locale and time zone.
            Text(
                text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(
                    Date(issues.createdAt * 1000L)
                ),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp
                ),
                color = Colors.subtitle,
                fontSize = 12.sp,
                fontFamily = AppFonts.regularFamily,
            )
        }

    }

    @Composable
    fun IssueChatScreen(issueId: String, viewModel: IssueReplyViewModel = koinViewModel()) {
        val scope = rememberCoroutineScope()
        // Starts true, so the overlay covers the screen from the first frame until the initial
        // load finishes.
        val loading = remember {
            mutableStateOf(true)
        }
        // Kept as a MutableState object, not just a delegated value, so the loader can be handed
        // the holder itself and replace the issue. The delegated read on the next line makes the
        // UI recompose when it changes.
        val issueState = remember { mutableStateOf<Issues?>(null) }
        val issue by issueState
        // A snapshot-aware list: any additions or replacements made by the loader show up in the
        // LazyColumn without extra wiring.
        val replies = remember {
            mutableStateListOf<IssuesReplay>()
        }

        // Reloads the issue and its replies
        val loadIssue = LoadIssueDetailsCoroutine(viewModel, issueId, replies, issueState)
        // Receives the same loading holder that drives the overlay below. Any change the submit
        // action makes to it therefore shows or hides the overlay on this screen.
        val submitAction = ReplySubmitAction(scope, viewModel, issueId, loadIssue, loading)

        // Keyed on Unit, so the load runs once when the screen enters composition, not on each
        // recomposition. The loading flag is only lowered after load returns.
        LaunchedEffect(Unit) {
            loadIssue.load()
            loading.value = false
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                TopBar({
                    // Until the issue arrives the title is an empty string, not null text.
                    Text(text = issue?.title.orEmpty())
                })
                // weight(1f) lets the list take all height left over after the top bar. This keeps
                // the composer, when shown, pinned under the list.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The detail card is the first list item, and it is added only once the issue
                    // is loaded. Replies follow in list order.
                    issue?.let { current ->
                        item {
                            IssueDetail(current)
                        }
                    }
                    items(replies) { reply ->
                        ReplayBubble(reply)
                    }
                }
                // The composer is shown only when the loaded issue's status equals 2. Any other
                // status, or no issue yet, leaves the thread read-only.
                if (issue?.status == 2) {
                    MessageComposer(submitAction = submitAction)
                }
            }
            // Drawn last inside the Box, so the loading screen sits on top of the list and
            // composer while the flag is true.
            if (loading.value) {
                TarotScreen()
            }
        }
    }

    @Composable
    fun ReplayBubble(replay: IssuesReplay) {
        val context = LocalContext.current
        // Replies whose fromRole is 2 use the bubbleOther colour with a tail at the bottom-start
        // corner. Every other role value uses bubbleSelf with the tail at the bottom-end corner.
        val fromOther = replay.fromRole == 2
        val bubbleColor = if (fromOther) Colors.bubbleOther else Colors.bubbleSelf

        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .fillMaxWidth()
                        .clip(AppShapes.card)
                        .background(bubbleColor)
                        .padding(12.dp)
                ) {
                    // A null reply body renders as empty text, so the bubble still shows, with
                    // only an image or no content at all.
                    val content = replay.content ?: ""
                    Text(
                        text = content,
                        color = Colors.contactColors,
                        fontFamily = AppFonts.regularFamily,
                    )

                    val imgUrl = replay.img
                    // Both null and "" skip the thumbnail. Tapping the thumbnail opens the image
                    // URI with an ACTION_VIEW intent, the same way as in the issue detail card.
                    if (!imgUrl.isNullOrEmpty()) {
                        RemoteImage(
                            Modifier
                                .padding(top = 4.dp)
                                .size(40.dp)
                                .clip(AppShapes.image)
                                .clickable {
                                    // Shows the attached image in a viewer
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(imgUrl)))
                                },
                            imgUrl
                        )
                    }
                }

                // The tail image is tinted with the bubble's own colour, so it reads as part of
                // the bubble. It sits in the outer Box so it can overlap the bubble's corner.
                if (!fromOther) {
                    Image(
                        painter = painterResource(R.drawable.im_msg_bubble_tail),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(bubbleColor)
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.im_receive_msg_bubble_tail),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(bubbleColor)
                    )
                }
            }

            // Uses the same seconds-to-milliseconds step and pattern as the issue detail. A
            // reply's createdAt of 90 is formatted from 90000 ms in the default locale and time
            // zone.
            Text(
                text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(
                    Date(replay.createdAt * 1000L)
                ),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp
                ),
                color = Colors.subtitle,
                fontSize = 12.sp,
                fontFamily = AppFonts.regularFamily,
            )
        }
    }

}
