package app.ui.content

import actions.OwnerNavigationAction
import android.content.Context
import androidx.compose.foundation.g0_2
import androidx.navigation.NavHostController
import animation.AnimatedScope
import chat.ChatMessage
import chatstate.ChatUiState
import app.chat3.MessageContent
import com.dormeren.app.feat.syriTor.SyriTorActivity
import com.dormeren.app.feat.goods.entity.Goods
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.dormeren.app.feat.register.CompleteUserInfoFragment
import components.CommonComposables
import draw.Clipping
import goodsdetail.OpenMediaPreviewAction
import graphics.Colors
import graphics.Shapes
import host.ScreenHost
import icons.PlayIcons
import io.openim.android.sdk.models.Message
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.RowLayout
import layout.SpacerLayout
import material.IconView
import material.ProgressIndicators
import material.TextLabel
import measure.ContentScales
import navigation.BackStackEntry
import node.NodeOps
import pager.PagerContentScope
import app.lazy.scroll.PagerStateHolder
import registerscreen.CompleteUserInfoScreen
import runtime.ActiveComposer
import runtime.ComposerApi
import runtime.NodeUpdater
import selfinfo.SelfInfoViewModel
import shapes.RoundedShapes
import shared.ComposeHelpers
import shared.MediaComposables
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import userinfo.UserInfoViewModel
import syritor.viewmodel.SyriTorViewModel
import votescreen.SyriTorScreen

// Several composable content lambdas merged into one class; caseIndex selects the one that runs.
class ScreenContentLambda(
    val data: Any?,
    val owner: Any?,
    val caseIndex: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Every branch first casts its four arguments to the types it expects, so a caller that passes
     * the wrong types or a null gets an exception before anything is emitted. The fourth argument
     * is always cast to Number, but only the final branch uses its value; the others discard it.
     * All branches fall through to the same Unit return.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val unit = Unit
        // Local copies of the constructor values; each branch casts them to the type its own case
        // needs.
        val owner = this.owner
        val any = data

        // Only 0 to 4 have their own branches, so any other value, negative ones included, renders
        // the chat message branch.
        when (caseIndex) {
            0 -> {
                // The pager scope is cast only to check its type; it is not used after this.
                p1 as PagerContentScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerApi
                (p4 as Number).toInt()

                // The page index comes straight from the pager, so the list held in data must have
                // an element at every index the pager can ask for, or get throws
                // IndexOutOfBoundsException.
                val mediaSource = (any as List<*>)[index] as RemoteMediaSource
                // Each of the two media kinds is wrapped in a group with its own key, so a page
                // whose media type changes replaces its content instead of reusing the other
                // kind's slots.
                if (mediaSource.toMediaType() is VideoMediaType) {
                    val activeComposer = composer as ActiveComposer
                    activeComposer.startGroup(-271597386)
                    // The second argument is true only for the page the pager is on; for example,
                    // index 2 with currentPage() returning 2 passes true, and every other page
                    // passes false.
                    MediaComposables.videoPage(
                        mediaSource,
                        index == (owner as PagerStateHolder).currentPage(),
                        null,
                        activeComposer,
                        0
                    )
                    // Closes the group opened just above, so groups stay balanced whichever kind
                    // of media was drawn.
                    activeComposer.end(false)
                } else {
                    val activeComposer = composer as ActiveComposer
                    activeComposer.startGroup(-271503952)
                    MediaComposables.imagePage(mediaSource.url, activeComposer, 0)
                    activeComposer.end(false)
                }
            }

            1 -> {
                p1 as AnimatedScope
                p2 as BackStackEntry
                val composer = p3 as ComposerApi
                (p4 as Number).toInt()

                // This screen needs two pieces: the owner as a ScreenHost and the data as the
                // NavHostController. OwnerNavigationAction receives both.
                val host = owner as ScreenHost
                val controller = any as NavHostController
                CommonComposables.navHostScreen(
                    controller,
                    null,
                    OwnerNavigationAction(host, controller),
                    composer,
                    8
                )
            }

            2 -> {
                p1 as AnimatedScope
                p2 as BackStackEntry
                val composer = p3 as ComposerApi
                (p4 as Number).toInt()

                // The view model is reached through the activity's Lazy at the moment the screen
                // composes, so the first call here is what creates it if nothing touched it
                // before.
                val viewModel =
                    ((owner as SyriTorActivity).viewModelLazy as Lazy<*>).value as SyriTorViewModel
                SyriTorScreen.content(any as NavHostController, viewModel, composer, 72)
            }

            3 -> {
                p1 as PagerContentScope
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposerApi
                (p4 as Number).toInt()

                // The page index selects from this goods item's own media list; as with the list
                // pager, the index must be in range.
                val sailGoods = any as Goods
                val mediaSource = sailGoods.mediaSource[index] as RemoteMediaSource
                val modifier = EmptyModifier
                // The same 16f is reused later as the padding argument around the play icon.
                val horizontalPadding = 16f
                val clippedModifier = Clipping.clip(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, 0f, 2),
                        1f
                    ),
                    AppShapes.card
                )

                // The owner must be a Context here, because the preview action is built from it
                // together with the goods item and the page index.
                val context = owner as Context

                val clickableModifier = g0_2.c(
                    7,
                    null,
                    OpenMediaPreviewAction(context, sailGoods, index),
                    clippedModifier,
                    false
                )

                // Outer box node holding the media
                val topStart = Alignments.topStart
                // The steps below emit a layout node in a fixed order: open a reusable node,
                // create it when inserting or reuse the existing one, set the measure policy, the
                // local map, the key hash and then the modifier. Each later node in this file
                // repeats the same order, and each node is closed with end(true).
                val boxPolicy = BoxLayout.measurePolicy(topStart, false)
                val activeComposer = composer as ActiveComposer
                val keyHash = activeComposer.compoundKeyHash
                val localMap = activeComposer.currentLocalMap()
                val materializedModifier = ModifierMaterializer.materialize(composer, clickableModifier)
                val nodeFactory = NodeOps.nodeFactory
                activeComposer.startReusableNode()
                // A node is created only while the composer is inserting new content; on
                // recomposition the node already in place is reused.
                if (activeComposer.inserting) {
                    activeComposer.createNode(nodeFactory)
                } else {
                    activeComposer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = NodeOps.setLocalMap
                NodeUpdater.set(composer, localMap, setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only for a new node or when it differs from the
                // remembered one, so an unchanged node skips that write.
                if (activeComposer.inserting || activeComposer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, activeComposer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                NodeUpdater.set(composer, materializedModifier, setModifier)

                // This check is an equality test against ImageMediaType. Any other media type
                // falls to the cover-and-play-icon branch.
                val isImage = mediaSource.toMediaType() == ImageMediaType
                val crop = ContentScales.crop
                // Each outcome is wrapped in its own keyed group so switching between an image and
                // a cover does not reuse the other branch's slots.
                if (isImage) {
                    activeComposer.startGroup(1482925726)
                    val url = mediaSource.url
                    CommonComposables.remoteImage(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1f),
                        url,
                        0L,
                        null,
                        crop,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        24582,
                        1004
                    )
                    activeComposer.end(false)
                } else {
                    // Here the media is shown as a cover picture with a dimmed circular play icon
                    // drawn over it.
                    activeComposer.startGroup(1483250079)
                    // Inner box node: cover (or placeholder) with a play icon on top
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
                    val innerBoxPolicy = BoxLayout.measurePolicy(topStart, false)
                    val innerKeyHash = activeComposer.compoundKeyHash
                    val innerLocalMap = activeComposer.currentLocalMap()
                    // The inner box gets its own compound key hash and local map, read after the
                    // outer node was opened, so its values are not the same as the outer box's.
                    val innerModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    activeComposer.startReusableNode()
                    if (activeComposer.inserting) {
                        activeComposer.createNode(nodeFactory)
                    } else {
                        activeComposer.useNode()
                    }
                    NodeUpdater.set(composer, innerBoxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, innerLocalMap, setLocalMap)
                    if (activeComposer.inserting || activeComposer.rememberedValue() != innerKeyHash) {
                        ComposeHelpers.applyKeyHash(innerKeyHash, activeComposer, innerKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, innerModifier, setModifier)

                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val cover = mediaSource.cover
                    val rectangle = Shapes.rectangle
                    // A cover that is null or has length zero draws a plain box in the placeholder
                    // colour instead of loading an image.
                    if (cover != null && cover.length != 0) {
                        activeComposer.startGroup(1246529069)
                        val coverUrl = mediaSource.cover
                        CommonComposables.remoteImage(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1f),
                            coverUrl,
                            0L,
                            null,
                            crop,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            24582,
                            1004
                        )
                        activeComposer.end(false)
                    } else {
                        activeComposer.startGroup(1246213985)
                        BoxLayout.emptyBox(
                            androidx.compose.foundation.p_2.d(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1f),
                                AppColors.placeholder,
                                rectangle
                            ),
                            composer,
                            6
                        )
                        activeComposer.end(false)
                    }

                    val playIcon = PlayIcons.playArrow()
                    val white = Colors.white
                    // The icon is drawn after the cover or placeholder, so it sits above it in the
                    // box. It gets a 64f size, circle clipping, black at 0.4 alpha behind it, and
                    // the 16f padding.
                    IconView.icon(
                        playIcon,
                        "play",
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.p_2.d(
                                Clipping.clip(
                                    androidx.compose.foundation.layout.c_2.m(
                                        boxScope.a(modifier, Alignments.center),
                                        64f
                                    ),
                                    RoundedShapes.circle
                                ),
                                Colors.withAlpha(Colors.black, 0.4f),
                                rectangle
                            ),
                            horizontalPadding
                        ),
                        white,
                        composer,
                        3120
                    )

                    // The end(true) closes the inner box node and the end(false) after it closes
                    // the video group, in the reverse of the order they were opened.
                    activeComposer.end(true)
                    activeComposer.end(false)
                }
                // Closes the outer box node opened at the start of this branch, whichever media
                // branch ran.
                activeComposer.end(true)
            }

            4 -> {
                p1 as AnimatedScope
                p2 as BackStackEntry
                val composition = p3 as ComposerApi
                (p4 as Number).toInt()

                // Both view models are read through the fragment's Lazy fields at composition
                // time, so either one is created on first access here if it does not exist yet.
                val fragment = owner as CompleteUserInfoFragment
                val userInfoViewModel = (fragment.viewModelUser as Lazy<*>).value as UserInfoViewModel
                val selfInfoViewModel = (fragment.selfInfoViewModel as Lazy<*>).value as SelfInfoViewModel
                CompleteUserInfoScreen.content(
                    any as NavHostController,
                    userInfoViewModel,
                    selfInfoViewModel,
                    composition,
                    584
                )
            }

            else -> {
                // The message passed as the first argument is only type-checked; the message that
                // gets drawn is the one held in data.
                p1 as ChatMessage
                val onLongPress = p2 as Function0<*>
                val composition = p3 as ComposerApi
                // These flags are the only value from the fourth argument that any branch uses;
                // they are forwarded to the message content call further down.
                val changed = (p4 as Number).toInt()

                // Outer column node
                val modifier = EmptyModifier
                val topArrangement = Arrangements.top
                val startAlignment = Alignments.start
                // The outer column uses the empty modifier and top, start placement. It holds the
                // optional quote block and then the message content.
                val columnPolicy = ColumnLayout.measurePolicy(topArrangement, startAlignment, composition, 0)
                val activeComposer = composition as ActiveComposer
                val keyHash = activeComposer.compoundKeyHash
                val localMap = activeComposer.currentLocalMap()
                val materializedModifier = ModifierMaterializer.materialize(composition, modifier)
                val nodeFactory = NodeOps.nodeFactory
                activeComposer.startReusableNode()
                if (activeComposer.inserting) {
                    activeComposer.createNode(nodeFactory)
                } else {
                    activeComposer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                NodeUpdater.set(composition, columnPolicy, setMeasurePolicy)
                val setLocalMap = NodeOps.setLocalMap
                NodeUpdater.set(composition, localMap, setLocalMap)
                val setKeyHash = NodeOps.setKeyHash
                if (activeComposer.inserting || activeComposer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, activeComposer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                NodeUpdater.set(composition, materializedModifier, setModifier)

                val messageItem = any as ChatMessage
                // Either link in this chain may be null. Both cases mean there is no quote, and
                // the quote block is skipped.
                val quoteMessage: Message? = messageItem.quoteElem?.quoteMessage

                // This group is opened whether or not a quote exists, so the slots that follow
                // stay in the same place in both cases.
                activeComposer.startGroup(1542830536)
                if (quoteMessage != null) {
                    val contentType = quoteMessage.contentType
                    activeComposer.startGroup(1542831529)
                    // Only quotes of content type 101 get the row with the nickname and text. Any
                    // other quoted type keeps just the empty group and the trailing spacer.
                    if (contentType == 101) {
                        // Row node: progress indicator beside the quoted sender and text
                        val centerVertically = Alignments.centerVertically
                        val rowPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composition, 48)
                        val rowKeyHash = activeComposer.compoundKeyHash
                        val rowLocalMap = activeComposer.currentLocalMap()
                        val rowModifier = ModifierMaterializer.materialize(composition, modifier)
                        activeComposer.startReusableNode()
                        if (activeComposer.inserting) {
                            activeComposer.createNode(nodeFactory)
                        } else {
                            activeComposer.useNode()
                        }
                        NodeUpdater.set(composition, rowPolicy, setMeasurePolicy)
                        NodeUpdater.set(composition, rowLocalMap, setLocalMap)
                        if (activeComposer.inserting || activeComposer.rememberedValue() != rowKeyHash) {
                            ComposeHelpers.applyKeyHash(rowKeyHash, activeComposer, rowKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(composition, rowModifier, setModifier)

                        // This 2f is passed both to the progress indicator and as the height of
                        // the spacer between the nickname and the quoted text.
                        val spacing = 2f
                        val color = AppColors.progress
                        ProgressIndicators.circular(
                            androidx.compose.foundation.layout.c_2.g(modifier, 32f),
                            spacing,
                            color,
                            composition,
                            438,
                            0
                        )

                        // Column node for the quoted sender and text
                        val paddedModifier =
                            androidx.compose.foundation.layout.a_2.m(modifier, 6f, 0f, 0f, 0f, 14)
                        val textColumnPolicy =
                            ColumnLayout.measurePolicy(topArrangement, startAlignment, composition, 0)
                        val textKeyHash = activeComposer.compoundKeyHash
                        val textLocalMap = activeComposer.currentLocalMap()
                        val textModifier = ModifierMaterializer.materialize(composition, paddedModifier)
                        activeComposer.startReusableNode()
                        if (activeComposer.inserting) {
                            activeComposer.createNode(nodeFactory)
                        } else {
                            activeComposer.useNode()
                        }
                        NodeUpdater.set(composition, textColumnPolicy, setMeasurePolicy)
                        NodeUpdater.set(composition, textLocalMap, setLocalMap)
                        if (activeComposer.inserting || activeComposer.rememberedValue() != textKeyHash) {
                            ComposeHelpers.applyKeyHash(textKeyHash, activeComposer, textKeyHash, setKeyHash)
                        }
                        NodeUpdater.set(composition, textModifier, setModifier)

                        val senderNickname: String = quoteMessage.senderNickname
                        val nicknameSize = com.bumptech.glide.d_2.N(14)
                        val nicknameWeight = AppFonts.medium
                        val white = Colors.white
                        TextLabel.text(
                            senderNickname, null, white, nicknameSize, null, null, nicknameWeight, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composition, 1576320, 0, 130994
                        )

                        SpacerLayout.spacer(composition, androidx.compose.foundation.layout.c_2.g(modifier, spacing))
                        // The quoted text is drawn inside its own group, opened after the nickname
                        // and spacer.
                        activeComposer.startGroup(-1655187949)

                        if (quoteMessage.contentType == 101) {
                            // If the text element or its content is null, an empty string is
                            // shown, so the label is still emitted.
                            val content3 = quoteMessage.textElem?.content ?: ""
                            TextLabel.text(
                                content3, null, white, com.bumptech.glide.d_2.N(12), null, null, AppFonts.normal,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composition, 1576320, 0, 130994
                            )
                        }

                        // The three flags line up with the inner group, then the text column node,
                        // then the row node. This closes them from innermost outward.
                        ComposeHelpers.endGroups(activeComposer, false, true, true)
                    }
                    // Closes the group opened right after reading the content type, for both a 101
                    // quote and any other quote.
                    activeComposer.end(false)

                    // This 4f gap between the quote block and the message body is added only when
                    // a quote exists.
                    SpacerLayout.spacer(composition, androidx.compose.foundation.layout.c_2.g(modifier, 4f))
                }
                // Closes the group that was opened before the null check, so it is balanced
                // whether or not a quote was drawn.
                activeComposer.end(false)

                MessageContent.content(
                    messageItem,
                    owner as ChatUiState,
                    onLongPress,
                    composition,
                    changed shl 3 and 0x380 or 0x48
                )
                // Closes the outer column node, after the quote block and the message content have
                // been emitted into it.
                activeComposer.end(true)
            }
        }
        // The result is always Unit, which matches the function type's Any? return.
        return unit
    }
}
