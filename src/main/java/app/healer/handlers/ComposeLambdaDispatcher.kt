package app.healer.handlers

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.fragment.app.FragmentActivity
import androidx.compose.material3.Text
import com.dormeren.app.R
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import chips.ProductTypeChip
import chips.ProductTypeChipWidth
import compatibility.CompatibilityAnalyze
import confirm.ConfirmAction
import dialog.DeleteConfirmDialog
import dialog.DeleteConfirmScreen
import footer.LuckyWheelFooter
import app.format.NumberUtils
import ids.layoutTag
import media.AvatarImage
import pricing.PriceViewModel
import products.ProductServiceViewModel
import selection.SelectionAction
import sheets.InvokeAction
import sheets.LuckyWheelBottomSheet
import sheets.SheetAction
import support.ServiceIdentity
import app.alleria.AlleriaCancelOrderCoroutine
import template.ProductTemplate
import theme.AppDropdownShape
import theme.AppFontFamily
import theme.AppSurfaceColor
import voteoptions.VoteOptionItem
import voteoptions.VoteOptionWidth
import wheel.LuckyWheelViewModel

/**
 * Several composable lambda bodies held in one class; [caseIndex] selects the body
 * that runs, and [first] to [fourth] are the values it captured.
 */
class ComposeLambdaDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Parameters arrive in a different order from the primary constructor: the trailing caseIndex
     * is moved to the front, and the leading value becomes fourth.
     */
    constructor(fourth: androidx.compose.runtime.MutableState<Any?>, first: Any?, second: androidx.compose.runtime.MutableState<Any?>, third: androidx.compose.runtime.MutableState<Any?>, caseIndex: Int) :
        this(caseIndex, first, second, third, fourth)

    /**
     * Fixes caseIndex to CASE_DELETE_SERVICE_ALLERIA. That case has no branch of its own, so it
     * runs the else branch, which expects exactly these four types.
     */
    constructor(first: CompatibilityAnalyze, second: b.h0_2, fourth: androidx.compose.runtime.MutableState<Any?>, third: androidx.compose.runtime.MutableState<Any?>) :
        this(CASE_DELETE_SERVICE_ALLERIA, first, second, third, fourth)

    /**
     * p1 must be an androidx.compose.runtime.Composer and p2 a Number in every branch, or the casts throw. Each branch also
     * casts first to fourth to the types its caseIndex expects, so a dispatcher built with
     * mismatched values fails here rather than at construction. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseIndex without its own branch, including 6 and values outside 0..6, falls to the
        // else branch.
        when (caseIndex) {
            CASE_DELETE_SERVICE_CONFIRMATION -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Only bits 0, 1 and 3 of p2 are kept. For example, 2 and 6 both give 2 (6 and 0xb
                // = 2) and take this path if B() is also true, while 3 gives 3 and always renders.
                // When this path is taken, nothing below runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = androidx.compose.ui.res.stringResource(R.string.confirm_delete_service, composer, 0)
                    val confirm = androidx.compose.ui.res.stringResource(R.string.confirm, composer, 0)
                    val cancel = androidx.compose.ui.res.stringResource(R.string.cancel, composer, 0)
                    val showDialog = fourth as androidx.compose.runtime.MutableState<Any?>
                    val serviceConfig = second as ServiceConfig
                    val priceViewModel = first as PriceViewModel
                    val serviceIdentity = third as ServiceIdentity
                    // The trailing 0 and 2 are passed through unchanged. ConfirmAction tag 2 pairs
                    // with the price view model, service config and identity; the delete-button
                    // case uses tag 6 with a different argument set.
                    DeleteConfirmScreen(
                        title,
                        null,
                        cancel,
                        confirm,
                        ConfirmAction(2, priceViewModel, serviceConfig, serviceIdentity, showDialog),
                        composer,
                        0,
                        2
                    )
                }
            }

            CASE_LUCKY_WHEEL_FOOTER -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    // Between this U call and the p(false) call below, the buy action is read with
                    // K() and written with e0(). Both calls must stay paired around that block.
                    composerImpl.startReplaceGroup(-330032586)
                    val bottomSheet = first as LuckyWheelBottomSheet
                    val changed = composerImpl.changed(bottomSheet)
                    var buyAction = composerImpl.rememberedValue()
                    // A new SheetAction is built and stored only when bottomSheet differs from the
                    // stored value or nothing is stored yet. Otherwise the stored instance is
                    // reused across calls.
                    if (changed || buyAction === androidx.compose.runtime.Composer.Empty) {
                        buyAction = SheetAction(bottomSheet, 15)
                        composerImpl.updateRememberedValue(buyAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val buyButtonClick = buyAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    // fourth must be a FragmentActivity, and second and third must be Strings, or
                    // these casts throw.
                    val luckyWheelViewModel = pa.e_2.D(fourth as FragmentActivity)
                        .b(null, null, LuckyWheelViewModel::class) as LuckyWheelViewModel
                    LuckyWheelFooter(buyButtonClick, second as String, third as String, luckyWheelViewModel, composerImpl, 4096)
                }
            }

            // first, second and third must each be a non-null SyriTorRankingUser, or the casts
            // below throw. fourth may be null, and then the button block is left out.
            CASE_VOTE_RANKING_HEADER -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = androidx.compose.ui.res.stringResource(R.string.most_voted_experts, composer, 0)
                    val modifier = androidx.compose.ui.Modifier
                    // Every child gets a layoutTag name, such as "title", "firstAvatar" or
                    // "firstBadge". Renaming a tag here must be matched wherever those names are
                    // read.
                    val titleModifier = layoutTag("title")
                    val fontFamily = AppFontFamily
                    val textColor = androidx.compose.ui.graphics.Color.Black
                    val titleSize = 20.sp
                    Text(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle(textColor, titleSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65532
                    )
                    // The three users are laid out the same way with their own tags. Their order
                    // here, first, second and third, decides which badge (rank1, rank2, rank3)
                    // sits next to which avatar by tag name.
                    val firstUser = first as SyriTorRankingUser
                    val firstAvatar = firstUser.avatar
                    val contentScale = o3.k_2.b
                    val firstAvatarModifier = layoutTag("firstAvatar")
                    val circleShape = androidx.compose.foundation.shape.CircleShape
                    AvatarImage(
                        firstAvatarModifier.clip(circleShape), firstAvatar, 0L, "first", contentScale,
                        null, null, null, null, null, composer, 27648, 996
                    )
                    val secondUser = second as SyriTorRankingUser
                    val secondAvatar = secondUser.avatar
                    AvatarImage(
                        layoutTag("secondAvatar").clip(circleShape), secondAvatar, 0L, "second", contentScale,
                        null, null, null, null, null, composer, 27648, 996
                    )
                    val thirdUser = third as SyriTorRankingUser
                    val thirdAvatar = thirdUser.avatar
                    AvatarImage(
                        layoutTag("thirdAvatar").clip(circleShape), thirdAvatar, 0L, "third", contentScale,
                        null, null, null, null, null, composer, 27648, 996
                    )
                    androidx.compose.foundation.Image(
                        androidx.compose.ui.res.painterResource(R.drawable.ic_expert_vote_rank1, composer, 0), "first",
                        layoutTag("firstBadge"), null, null, 0.0f, null, composer, 56, 120
                    )
                    androidx.compose.foundation.Image(
                        androidx.compose.ui.res.painterResource(R.drawable.ic_expert_vote_rank2, composer, 0), "second",
                        layoutTag("secondBadge"), null, null, 0.0f, null, composer, 56, 120
                    )
                    androidx.compose.foundation.Image(
                        androidx.compose.ui.res.painterResource(R.drawable.ic_expert_vote_rank3, composer, 0), "third",
                        layoutTag("thirdBadge"), null, null, 0.0f, null, composer, 56, 120
                    )
                    val firstUsername = firstUser.username
                    val firstUsernameModifier = layoutTag("firstUsername")
                    val firstUsernameSize = 10.sp
                    // The same literal and -0.01f are used for all three usernames, so their text
                    // styles match.
                    val firstLetterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.01f)
                    Text(
                        firstUsername, firstUsernameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle(textColor, firstUsernameSize, null, fontFamily, firstLetterSpacing, null, 3, 0L, null, 0, 16744284),
                        composer, 0, 48, 63484
                    )
                    val secondUsername = secondUser.username
                    val secondUsernameModifier = layoutTag("secondUsername")
                    val secondUsernameSize = 10.sp
                    val secondLetterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.01f)
                    Text(
                        secondUsername, secondUsernameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle(textColor, secondUsernameSize, null, fontFamily, secondLetterSpacing, null, 3, 0L, null, 0, 16744284),
                        composer, 0, 48, 63484
                    )
                    val thirdUsername = thirdUser.username
                    val thirdUsernameModifier = layoutTag("thirdUsername")
                    val thirdUsernameSize = 10.sp
                    val thirdLetterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.01f)
                    Text(
                        thirdUsername, thirdUsernameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle(textColor, thirdUsernameSize, null, fontFamily, thirdLetterSpacing, null, 3, 0L, null, 0, 16744284),
                        composer, 0, 48, 63484
                    )

                    // Row with coin icon, spacer and vote count of the first user
                    val firstCoinModifier = layoutTag("firstCoinLayout")
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    // Each coin row repeats the same fixed sequence: the policy is built, P and
                    // m() are read before Y(), then either l(nodeFactory) or h0() runs depending
                    // on O, then the setters are applied. Each row ends with p(true). Removing or
                    // reordering any step in one row breaks the pairing for the rows after it.
                    val firstRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val firstKeyHash = composerImpl.compoundKeyHash
                    val firstLocalMap = composerImpl.currentCompositionLocalMap
                    val firstRowModifier = composer.materialize(firstCoinModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstRowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash setter runs only when O is true or K() no longer equals the
                    // hash read before Y().
                    if (composerImpl.inserting || composerImpl.rememberedValue() != firstKeyHash) {
                        run { composerImpl.updateRememberedValue(firstKeyHash); composerImpl.apply(firstKeyHash, setKeyHash) }
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(firstRowModifier, setModifier)
                    val coinPainter = androidx.compose.ui.res.painterResource(R.drawable.ic_voted, composer, 0)
                    val coinSize = 12f
                    androidx.compose.foundation.Image(
                        coinPainter, "coin", modifier.size(androidx.compose.ui.unit.Dp(coinSize)),
                        null, null, 0.0f, null, composer, 440, 120
                    )
                    val spacerWidth = 2f
                    androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(spacerWidth)), composer, 0)
                    // votesNum is formatted with NumberUtils.formatCompact, and the same call is
                    // used for all three users.
                    val firstVotes = NumberUtils.formatCompact(firstUser.votesNum)
                    val firstVotesSize = 10.sp
                    Text(
                        firstVotes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle(textColor, firstVotesSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65534
                    )
                    // This closes the first row; one p(true) per Y() opened.
                    composerImpl.endNode()

                    // Row with coin icon, spacer and vote count of the second user
                    val secondCoinModifier = layoutTag("secondCoinLayout")
                    val secondRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
                    val secondKeyHash = composerImpl.compoundKeyHash
                    val secondLocalMap = composerImpl.currentCompositionLocalMap
                    val secondRowModifier = composer.materialize(secondCoinModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != secondKeyHash) {
                        run { composerImpl.updateRememberedValue(secondKeyHash); composerImpl.apply(secondKeyHash, setKeyHash) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(secondRowModifier, setModifier)
                    androidx.compose.foundation.Image(
                        androidx.compose.ui.res.painterResource(R.drawable.ic_voted, composer, 0), "coin",
                        modifier.size(androidx.compose.ui.unit.Dp(coinSize)), null, null, 0.0f, null, composer, 440, 120
                    )
                    androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(spacerWidth)), composer, 0)
                    val secondVotes = NumberUtils.formatCompact(secondUser.votesNum)
                    val secondVotesSize = 10.sp
                    Text(
                        secondVotes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle(textColor, secondVotesSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65534
                    )
                    composerImpl.endNode()

                    // Row with coin icon, spacer and vote count of the third user
                    val thirdCoinModifier = layoutTag("thirdCoinLayout")
                    val thirdRowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
                    val thirdKeyHash = composerImpl.compoundKeyHash
                    val thirdLocalMap = composerImpl.currentCompositionLocalMap
                    val thirdRowModifier = composer.materialize(thirdCoinModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != thirdKeyHash) {
                        run { composerImpl.updateRememberedValue(thirdKeyHash); composerImpl.apply(thirdKeyHash, setKeyHash) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(thirdRowModifier, setModifier)
                    androidx.compose.foundation.Image(
                        androidx.compose.ui.res.painterResource(R.drawable.ic_voted, composer, 0), "coin",
                        modifier.size(androidx.compose.ui.unit.Dp(coinSize)), null, null, 0.0f, null, composer, 440, 120
                    )
                    androidx.compose.foundation.layout.Spacer(modifier.width(androidx.compose.ui.unit.Dp(spacerWidth)), composer, 0)
                    val thirdVotes = NumberUtils.formatCompact(thirdUser.votesNum)
                    val thirdVotesSize = 10.sp
                    Text(
                        thirdVotes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle(textColor, thirdVotesSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65534
                    )
                    composerImpl.endNode()

                    // The button is only shown when a click handler was given
                    val onButtonClick = fourth as Function0<*>?
                    if (onButtonClick != null) {
                        val buttonModifier = w2.n_2.f(
                            androidx.compose.foundation.layout.c_2.n(layoutTag("button"), 76f, 27f),
                            6f, null, false, 30
                        )
                        // Two separate U/p(false) groups with different keys hold the interaction
                        // source and the click action. Each group's K() reads its own stored
                        // value.
                        composerImpl.startReplaceGroup(694840769)
                        val rememberedSource = composerImpl.rememberedValue()
                        val empty = androidx.compose.runtime.Composer.Empty
                        val interactionSource =
                            (if (rememberedSource === empty) a0.d_2.g(composerImpl) else rememberedSource) as g1.j_2
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(694836760)
                        val clickChanged = composerImpl.changed(onButtonClick)
                        var clickAction = composerImpl.rememberedValue()
                        // InvokeAction is rebuilt only when onButtonClick changed or nothing is
                        // stored, as in the lucky wheel branch.
                        if (clickChanged || clickAction === empty) {
                            clickAction = InvokeAction(onButtonClick, 11)
                            composerImpl.updateRememberedValue(clickAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = clickAction as () -> Unit
                        composerImpl.endReplaceGroup()
                        val clickableModifier = androidx.compose.foundation.g0_2.b(
                            buttonModifier, interactionSource, null, true, onClick, 24
                        )
                        val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                        val boxKeyHash = composerImpl.compoundKeyHash
                        val boxLocalMap = composerImpl.currentCompositionLocalMap
                        val boxModifier = composer.materialize(clickableModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                            run { composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setKeyHash) }
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, setModifier)
                        val shadowBase = modifier.padding(top = androidx.compose.ui.unit.Dp(3f)).fillMaxWidth(1.0f)
                        // Both the shadow layer and the face layer are 24f tall. The shadow is
                        // offset 3f from the top, so it shows under the face.
                        val buttonHeight = 24f
                        val shadowModifier = shadowBase.height(androidx.compose.ui.unit.Dp(buttonHeight)).clip(circleShape)
                        val shadowColor = z2.r0_2.d(4283650448L)
                        val rectangleShape = androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape
                        androidx.compose.foundation.layout.Box(shadowModifier.background(shadowColor, rectangleShape), composer, 0)
                        val faceModifier = modifier.fillMaxWidth(1.0f).height(androidx.compose.ui.unit.Dp(buttonHeight)).clip(circleShape).border(androidx.compose.ui.unit.Dp(1f), textColor, circleShape).background(z2.r0_2.d(4286741232L), rectangleShape)
                        val facePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        val faceKeyHash = composerImpl.compoundKeyHash
                        val faceLocalMap = composerImpl.currentCompositionLocalMap
                        val faceNodeModifier = composer.materialize(faceModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(facePolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(faceLocalMap, setLocalMap)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != faceKeyHash) {
                            run { composerImpl.updateRememberedValue(faceKeyHash); composerImpl.apply(faceKeyHash, setKeyHash) }
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(faceNodeModifier, setModifier)
                        val seeMore = androidx.compose.ui.res.stringResource(R.string.see_more2, composer, 0)
                        val white = vn.a_2.G(composer, R.color.c_white)
                        val buttonTextStyle = androidx.compose.ui.text.TextStyle(white, 0L, null, null, 0L, null, 0, 0L, null, 0, 16777214)
                        Text(
                            seeMore, null, 0L, 14.sp, null, null, fontFamily, 0L, null, null, 0L, 0,
                            false, 0, 0, null, buttonTextStyle, composer, 1575936, 0, 65462
                        )
                        // Two p(true) calls close the face box and then the outer clickable box,
                        // matching the two Y() calls above.
                        composerImpl.endNode()
                        composerImpl.endNode()
                    }
                }
            }

            CASE_VOTE_BOT_SHEET_CHOICE -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // In this branch the early exit uses return rather than else, so the code below
                // runs when the masked bits are not 2 or when B() is false.
                val changedBits = (p2 as Number).toInt() and 0xb
                if (changedBits == 2) {
                    val skippingComposer = composer as androidx.compose.runtime.Composer
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                val columnModifier = w2.n_2.f(
                            androidx.compose.ui.Modifier.width(androidx.compose.ui.unit.Dp(VoteOptionWidth)).height(androidx.compose.ui.unit.Dp(((fourth as androidx.compose.runtime.MutableState<Any?>).value as q4.e_2).a)),
                            8f, null, false, 30
                        ).verticalScroll(androidx.compose.foundation.rememberScrollState(0, composer, 0, 1)).background(vn.a_2.G(composer, R.color.c_green_main), androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape)
                val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeModifier = composer.materialize(columnModifier)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(nodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                composerImpl.startReplaceGroup(476214133)
                (first as List<*>).map { option ->
                    val voteNum = (option as Number).toInt()
                    val selectedVoteNum = second as ParcelableSnapshotMutableIntState
                    // An option shows as selected only when its value equals the current int in
                    // the shared ParcelableSnapshotMutableIntState.
                    val selected = voteNum == selectedVoteNum.intValue
                    composerImpl.startReplaceGroup(1159021271)
                    // The cached action is keyed on voteNum alone. A different state object or
                    // sheet flag passed in with the same vote number keeps the old action.
                    val changed = composerImpl.changed(voteNum)
                    var selectAction = composerImpl.rememberedValue()
                    if (changed || selectAction === androidx.compose.runtime.Composer.Empty) {
                        val showBotSheet = third as androidx.compose.runtime.MutableState<Any?>
                        selectAction = SelectOptionAction(selectedVoteNum, voteNum, 1, showBotSheet)
                        composerImpl.updateRememberedValue(selectAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelect = selectAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    VoteOptionItem(voteNum, 0, composer, onSelect, selected)
                    Unit
                }
                // p(false) closes the U(476214133) group opened before the loop, and p(true)
                // closes the column node.
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }

            CASE_PRODUCT_TYPE_CHIPS -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changedBits = (p2 as Number).toInt() and 0xb
                if (changedBits == 2) {
                    val skippingComposer = composer as androidx.compose.runtime.Composer
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                val modifier = androidx.compose.ui.Modifier
                val shape = AppDropdownShape
                val listModifier = w2.n_2.f(modifier, 16f, shape, false, 28).background(AppSurfaceColor, androidx.compose.ui.graphics.RectangleShapeKt.RectangleShape).width(androidx.compose.ui.unit.Dp(ProductTypeChipWidth)).height(androidx.compose.ui.unit.Dp(((fourth as androidx.compose.runtime.MutableState<Any?>).value as q4.e_2).a)).verticalScroll(androidx.compose.foundation.rememberScrollState(0, composer, 0, 1)).clip(shape)
                val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeModifier = composer.materialize(listModifier)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    run { composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash) }
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(nodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                composerImpl.startReplaceGroup(-1342847624)
                val template = first as ProductTemplate
                // enabledProducts is read twice, once for mapping and once for lastIndex inside
                // the loop.
                template.enabledProducts.mapIndexed { index, item ->
                    val type = item as ProductType
                    val name = type.name
                    val selectedProductType = second as androidx.compose.runtime.MutableState<Any?>
                    // A null selected value matches no chip, so none shows as selected.
                    val selected = (selectedProductType.value as ProductType?) == type
                    // Every chip but the last one shows a divider
                    val showDivider = index != template.enabledProducts.lastIndex
                    val expanded = third as androidx.compose.runtime.MutableState<Any?>
                    // SelectionAction is created fresh on every call and is not cached with e0
                    // like the other actions.
                    ProductTypeChip(name, selected, showDivider, SelectionAction(type, selectedProductType, expanded, 12), composer, 0)
                    Unit
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }

            CASE_DELETE_SERVICE_BUTTON -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = androidx.compose.ui.res.stringResource(R.string.confirm_delete_service, composer, 0)
                    val confirm = androidx.compose.ui.res.stringResource(R.string.confirm, composer, 0)
                    val cancel = androidx.compose.ui.res.stringResource(R.string.cancel, composer, 0)
                    val productServiceItem = third as ProductServiceItem
                    val showDialog = fourth as androidx.compose.runtime.MutableState<Any?>
                    // first must be an kotlinx.coroutines.CoroutineScope and second a ProductServiceViewModel. ConfirmAction
                    // tag 6 expects scope, view model, item and dialog flag in that order.
                    val scope = first as kotlinx.coroutines.CoroutineScope
                    val productViewModel = second as ProductServiceViewModel
                    DeleteConfirmScreen(
                        title,
                        null,
                        cancel,
                        confirm,
                        ConfirmAction(6, scope, productViewModel, productServiceItem, showDialog),
                        composer,
                        0,
                        2
                    )
                }
            }

            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val message = androidx.compose.ui.res.stringResource(R.string.are_u_sure_to_delete, composer, 0)
                    val cancel = androidx.compose.ui.res.stringResource(R.string.cancel, composer, 0)
                    val delete = androidx.compose.ui.res.stringResource(R.string.delete, composer, 0)
                    val showDialog = fourth as androidx.compose.runtime.MutableState<Any?>
                    val selectedProductType = third as androidx.compose.runtime.MutableState<Any?>
                    val compatibilityAnalyze = first as CompatibilityAnalyze
                    val launcher = second as b.h0_2
                    // Reached for CASE_DELETE_SERVICE_ALLERIA and for any unknown caseIndex.
                    // first must be a CompatibilityAnalyze and second a b.h0_2, as the second
                    // constructor guarantees.
                    DeleteConfirmDialog(
                        message,
                        null,
                        cancel,
                        delete,
                        false,
                        true,
                        AlleriaCancelOrderCoroutine(compatibilityAnalyze, launcher, showDialog, selectedProductType, null),
                        composer,
                        2293760
                    )
                }
            }
        }
        return Unit
    }

    companion object {
        const val CASE_DELETE_SERVICE_CONFIRMATION = 0
        const val CASE_LUCKY_WHEEL_FOOTER = 1
        const val CASE_VOTE_RANKING_HEADER = 2
        const val CASE_VOTE_BOT_SHEET_CHOICE = 3
        const val CASE_PRODUCT_TYPE_CHIPS = 4
        const val CASE_DELETE_SERVICE_BUTTON = 5
        const val CASE_DELETE_SERVICE_ALLERIA = 6
    }
}
