/*
 * Draws one of seven Compose pieces for the healer screens, chosen by caseIndex when a caller
 * invokes the object with a composer as p1 and a Number as p2. The pieces are two
 * delete-confirmation screens, a lucky-wheel footer, a vote-ranking header, a vote option column,
 * a product-type chip list and a fallback delete dialog. Each branch casts first to fourth back to
 * the types it needs, so a mismatched constructor call fails with ClassCastException only when
 * that branch runs. Every branch opens with the same test on p2 and the composer, and invoke
 * always returns Unit unless a cast throws. Nodes are opened with Y() and closed with p(true), and
 * keyed groups opened with U(key) are closed with p(false); keep each pair matched when editing.
 */
package app.healer.handlers

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.fragment.app.FragmentActivity
import b2.g4_2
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
     * Only the positions change here: fourth comes first and caseIndex last, and each value is
     * forwarded under the same name. second, third and fourth are typed as f2.c1_2.
     */
    constructor(fourth: f2.c1_2, first: Any?, second: f2.c1_2, third: f2.c1_2, caseIndex: Int) :
        this(caseIndex, first, second, third, fourth)

    /**
     * Fixes caseIndex to CASE_DELETE_SERVICE_ALLERIA. That case has no branch of its own, so it
     * runs the else branch, which expects exactly these four types.
     */
    constructor(first: CompatibilityAnalyze, second: b.h0_2, fourth: f2.c1_2, third: f2.c1_2) :
        this(CASE_DELETE_SERVICE_ALLERIA, first, second, third, fourth)

    /**
     * p1 is cast to f2.m_2 and p2 to Number in every branch, so both must be non-null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 to 5 pick a branch by equality; 6 and every other value fall through to the
        // else branch.
        when (caseIndex) {
            CASE_DELETE_SERVICE_CONFIRMATION -> {
                val composer = p1 as f2.m_2
                // p2 is masked with 0xb, and B() is checked only when the result is exactly 2.
                // When both hold, only O() runs and none of the content below is emitted. For
                // example, p2 = 6 gives 6 and 0xb = 2 and may skip, while p2 = 3 gives 3 and
                // always draws.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as f2.q_2).B()) {
                    composer.O()
                } else {
                    val title = a0.s_2.f0(composer, R.string.confirm_delete_service)
                    val confirm = a0.s_2.f0(composer, R.string.confirm)
                    val cancel = a0.s_2.f0(composer, R.string.cancel)
                    // In this case first must be a PriceViewModel, second a ServiceConfig, third a
                    // ServiceIdentity and fourth an f2.c1_2, or these casts throw.
                    val showDialog = fourth as f2.c1_2
                    val serviceConfig = second as ServiceConfig
                    val priceViewModel = first as PriceViewModel
                    val serviceIdentity = third as ServiceIdentity
                    // ConfirmAction takes tag 2 with the price view model, config, identity and
                    // showDialog state. Case 5 reuses the same class with tag 6 and other
                    // arguments.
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

            // first must be a LuckyWheelBottomSheet, second and third non-null Strings, and fourth
            // a FragmentActivity.
            CASE_LUCKY_WHEEL_FOOTER -> {
                val composer = p1 as f2.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as f2.q_2).B()) {
                    composer.O()
                } else {
                    val composerImpl = composer as f2.q_2
                    // This keyed group wraps only the lookup of the buy action and is closed by
                    // p(false) before the footer is drawn.
                    composerImpl.U(-330032586)
                    val bottomSheet = first as LuckyWheelBottomSheet
                    val changed = composerImpl.f(bottomSheet)
                    var buyAction = composerImpl.K()
                    // A new SheetAction (tag 15) is built and stored with e0 only when
                    // f(bottomSheet) returns true or K() returns the marker f2.l_2.a. Otherwise
                    // the object K() returned is used as is.
                    if (changed || buyAction === f2.l_2.a) {
                        buyAction = SheetAction(bottomSheet, 15)
                        composerImpl.e0(buyAction)
                    }
                    // This cast throws unless the stored object is a () -> Unit.
                    @Suppress("UNCHECKED_CAST")
                    val buyButtonClick = buyAction as () -> Unit
                    composerImpl.p(false)
                    // The view model is fetched by class from pa.e_2.D(activity) with two null
                    // arguments. A result of another type makes the cast throw.
                    val luckyWheelViewModel = pa.e_2.D(fourth as FragmentActivity)
                        .b(null, null, LuckyWheelViewModel::class) as LuckyWheelViewModel
                    LuckyWheelFooter(buyButtonClick, second as String, third as String, luckyWheelViewModel, composerImpl, 4096)
                }
            }

            // first, second and third must each be a non-null SyriTorRankingUser, or the casts
            // below throw. fourth may be null, and then the button block is left out.
            CASE_VOTE_RANKING_HEADER -> {
                val composer = p1 as f2.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as f2.q_2).B()) {
                    composer.O()
                } else {
                    // The title is emitted before first is cast to SyriTorRankingUser, so a wrong
                    // type there throws after the title has already been emitted.
                    val title = a0.s_2.f0(composer, R.string.most_voted_experts)
                    val modifier = s2.n_2.a
                    val titleModifier = layoutTag("title")
                    val fontFamily = AppFontFamily
                    val textColor = z2.w_2.c
                    // Sizes are passed through N: 20 for the title, and 10 for each username and
                    // vote count.
                    val titleSize = com.bumptech.glide.d_2.N(20)
                    g4_2.b(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        z3.i0_2(textColor, titleSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65532
                    )
                    val firstUser = first as SyriTorRankingUser
                    val firstAvatar = firstUser.avatar
                    val contentScale = o3.k_2.b
                    val firstAvatarModifier = layoutTag("firstAvatar")
                    // circleShape is combined through w2.e_2.e with each avatar tag, and is later
                    // reused for both layers of the button.
                    val circleShape = n1.f_2.a
                    // Each avatar gets the same contentScale, 27648 and 996. Only the tag, image
                    // and the text first, second or third change.
                    AvatarImage(
                        w2.e_2.e(firstAvatarModifier, circleShape), firstAvatar, 0L, "first", contentScale,
                        null, null, null, null, null, composer, 27648, 996
                    )
                    val secondUser = second as SyriTorRankingUser
                    val secondAvatar = secondUser.avatar
                    AvatarImage(
                        w2.e_2.e(layoutTag("secondAvatar"), circleShape), secondAvatar, 0L, "second", contentScale,
                        null, null, null, null, null, composer, 27648, 996
                    )
                    val thirdUser = third as SyriTorRankingUser
                    val thirdAvatar = thirdUser.avatar
                    AvatarImage(
                        w2.e_2.e(layoutTag("thirdAvatar"), circleShape), thirdAvatar, 0L, "third", contentScale,
                        null, null, null, null, null, composer, 27648, 996
                    )
                    // Badges use the rank1 to rank3 drawables in the same order as the three
                    // users, and repeat the words first, second and third as their text.
                    androidx.compose.foundation.p_2.b(
                        xd.d_2.I(R.drawable.ic_expert_vote_rank1, composer, 0), "first",
                        layoutTag("firstBadge"), null, null, 0.0f, null, composer, 56, 120
                    )
                    androidx.compose.foundation.p_2.b(
                        xd.d_2.I(R.drawable.ic_expert_vote_rank2, composer, 0), "second",
                        layoutTag("secondBadge"), null, null, 0.0f, null, composer, 56, 120
                    )
                    androidx.compose.foundation.p_2.b(
                        xd.d_2.I(R.drawable.ic_expert_vote_rank3, composer, 0), "third",
                        layoutTag("thirdBadge"), null, null, 0.0f, null, composer, 56, 120
                    )
                    // Usernames differ from the title: they pass 2 as the twelfth argument, a
                    // letter spacing from U(4294967296L, -0.01f), 3 inside the style, and the mask
                    // 16744284 instead of 16777180.
                    val firstUsername = firstUser.username
                    val firstUsernameModifier = layoutTag("firstUsername")
                    val firstUsernameSize = com.bumptech.glide.d_2.N(10)
                    val firstLetterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.01f)
                    g4_2.b(
                        firstUsername, firstUsernameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null,
                        z3.i0_2(textColor, firstUsernameSize, null, fontFamily, firstLetterSpacing, null, 3, 0L, null, 0, 16744284),
                        composer, 0, 48, 63484
                    )
                    val secondUsername = secondUser.username
                    val secondUsernameModifier = layoutTag("secondUsername")
                    val secondUsernameSize = com.bumptech.glide.d_2.N(10)
                    val secondLetterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.01f)
                    g4_2.b(
                        secondUsername, secondUsernameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null,
                        z3.i0_2(textColor, secondUsernameSize, null, fontFamily, secondLetterSpacing, null, 3, 0L, null, 0, 16744284),
                        composer, 0, 48, 63484
                    )
                    val thirdUsername = thirdUser.username
                    val thirdUsernameModifier = layoutTag("thirdUsername")
                    val thirdUsernameSize = com.bumptech.glide.d_2.N(10)
                    val thirdLetterSpacing = com.bumptech.glide.d_2.U(4294967296L, -0.01f)
                    g4_2.b(
                        thirdUsername, thirdUsernameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null,
                        z3.i0_2(textColor, thirdUsernameSize, null, fontFamily, thirdLetterSpacing, null, 3, 0L, null, 0, 16744284),
                        composer, 0, 48, 63484
                    )

                    // Row with coin icon, spacer and vote count of the first user
                    val firstCoinModifier = layoutTag("firstCoinLayout")
                    // verticalAlignment and horizontalArrangement are shared by all three vote
                    // rows. Each row still builds its own policy from them.
                    val verticalAlignment = s2.b_2.Z
                    val horizontalArrangement = h1.i_2.a
                    val firstRowPolicy = h1.l1_2.b(horizontalArrangement, verticalAlignment, composer, 48)
                    val composerImpl = composer as f2.q_2
                    // P and m() are read before Y() opens the node, and are then written into it.
                    // This capture, open and set sequence repeats for every row and box below.
                    val firstKeyHash = composerImpl.P
                    val firstLocalMap = composerImpl.m()
                    val firstRowModifier = s2.a_2.d(composer, firstCoinModifier)
                    val nodeFactory = q3.k_2.b
                    composerImpl.Y()
                    // When O is true a fresh node is created with l(nodeFactory); otherwise h0()
                    // is called instead.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    // The four q3.k_2 setters (measure policy, local map, key hash, modifier) are
                    // read once here and reused by every later node in this branch.
                    val setMeasurePolicy = q3.k_2.g
                    f2.w_2.U(composer, firstRowPolicy, setMeasurePolicy)
                    val setLocalMap = q3.k_2.f
                    f2.w_2.U(composer, firstLocalMap, setLocalMap)
                    val setKeyHash = q3.k_2.i
                    // The key-hash setter runs only when O is true or K() differs from the
                    // captured P. Otherwise that write is skipped.
                    if (composerImpl.O || composerImpl.K() != firstKeyHash) {
                        a0.d_2.v(firstKeyHash, composerImpl, firstKeyHash, setKeyHash)
                    }
                    val setModifier = q3.k_2.d
                    f2.w_2.U(composer, firstRowModifier, setModifier)
                    val coinPainter = xd.d_2.I(R.drawable.ic_voted, composer, 0)
                    // coinSize 12f and spacerWidth 2f apply to all three rows.
                    val coinSize = 12f
                    androidx.compose.foundation.p_2.b(
                        coinPainter, "coin", androidx.compose.foundation.layout.c_2.m(modifier, coinSize),
                        null, null, 0.0f, null, composer, 440, 120
                    )
                    val spacerWidth = 2f
                    h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacerWidth))
                    // Each row shows its own user's votesNum, formatted by
                    // NumberUtils.formatCompact.
                    val firstVotes = NumberUtils.formatCompact(firstUser.votesNum)
                    val firstVotesSize = com.bumptech.glide.d_2.N(10)
                    g4_2.b(
                        firstVotes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        z3.i0_2(textColor, firstVotesSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65534
                    )
                    // This closes the row opened by Y(), so the coin, spacer and count above are
                    // its only children.
                    composerImpl.p(true)

                    // Row with coin icon, spacer and vote count of the second user
                    val secondCoinModifier = layoutTag("secondCoinLayout")
                    // The second row repeats the first row's sequence, but reads P and m() again
                    // instead of reusing the first row's values.
                    val secondRowPolicy = h1.l1_2.b(horizontalArrangement, verticalAlignment, composer, 48)
                    val secondKeyHash = composerImpl.P
                    val secondLocalMap = composerImpl.m()
                    val secondRowModifier = s2.a_2.d(composer, secondCoinModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    f2.w_2.U(composer, secondRowPolicy, setMeasurePolicy)
                    f2.w_2.U(composer, secondLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.K() != secondKeyHash) {
                        a0.d_2.v(secondKeyHash, composerImpl, secondKeyHash, setKeyHash)
                    }
                    f2.w_2.U(composer, secondRowModifier, setModifier)
                    androidx.compose.foundation.p_2.b(
                        xd.d_2.I(R.drawable.ic_voted, composer, 0), "coin",
                        androidx.compose.foundation.layout.c_2.m(modifier, coinSize), null, null, 0.0f, null, composer, 440, 120
                    )
                    h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacerWidth))
                    val secondVotes = NumberUtils.formatCompact(secondUser.votesNum)
                    val secondVotesSize = com.bumptech.glide.d_2.N(10)
                    g4_2.b(
                        secondVotes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        z3.i0_2(textColor, secondVotesSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65534
                    )
                    composerImpl.p(true)

                    // Row with coin icon, spacer and vote count of the third user
                    val thirdCoinModifier = layoutTag("thirdCoinLayout")
                    // The third row repeats the same sequence, with its own tag, its own captured
                    // values and the third user's count.
                    val thirdRowPolicy = h1.l1_2.b(horizontalArrangement, verticalAlignment, composer, 48)
                    val thirdKeyHash = composerImpl.P
                    val thirdLocalMap = composerImpl.m()
                    val thirdRowModifier = s2.a_2.d(composer, thirdCoinModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    f2.w_2.U(composer, thirdRowPolicy, setMeasurePolicy)
                    f2.w_2.U(composer, thirdLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.K() != thirdKeyHash) {
                        a0.d_2.v(thirdKeyHash, composerImpl, thirdKeyHash, setKeyHash)
                    }
                    f2.w_2.U(composer, thirdRowModifier, setModifier)
                    androidx.compose.foundation.p_2.b(
                        xd.d_2.I(R.drawable.ic_voted, composer, 0), "coin",
                        androidx.compose.foundation.layout.c_2.m(modifier, coinSize), null, null, 0.0f, null, composer, 440, 120
                    )
                    h1.b_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacerWidth))
                    val thirdVotes = NumberUtils.formatCompact(thirdUser.votesNum)
                    val thirdVotesSize = com.bumptech.glide.d_2.N(10)
                    g4_2.b(
                        thirdVotes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        z3.i0_2(textColor, thirdVotesSize, null, fontFamily, 0L, null, 0, 0L, null, 0, 16777180),
                        composer, 0, 0, 65534
                    )
                    composerImpl.p(true)

                    // The button is only shown when a click handler was given
                    val onButtonClick = fourth as Function0<*>?
                    if (onButtonClick != null) {
                        // The button modifier passes 76f and 27f to c_2.n, then 6f to w2.n_2.f.
                        val buttonModifier = w2.n_2.f(
                            androidx.compose.foundation.layout.c_2.n(layoutTag("button"), 76f, 27f),
                            6f, null, false, 30
                        )
                        // This group wraps only the interaction-source lookup. The marker from K()
                        // is replaced by a0.d_2.g(composerImpl); any other value is cast to
                        // g1.j_2.
                        composerImpl.U(694840769)
                        val rememberedSource = composerImpl.K()
                        val empty = f2.l_2.a
                        val interactionSource =
                            (if (rememberedSource === empty) a0.d_2.g(composerImpl) else rememberedSource) as g1.j_2
                        composerImpl.p(false)
                        composerImpl.U(694836760)
                        // The click action follows the same pattern as the footer's: InvokeAction
                        // with tag 11 is rebuilt when f(onButtonClick) is true or K() gives the
                        // marker.
                        val clickChanged = composerImpl.f(onButtonClick)
                        var clickAction = composerImpl.K()
                        if (clickChanged || clickAction === empty) {
                            clickAction = InvokeAction(onButtonClick, 11)
                            composerImpl.e0(clickAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = clickAction as () -> Unit
                        composerImpl.p(false)
                        // Both the interaction source and onClick go into g0_2.b with true; that
                        // result is the modifier of the outer box.
                        val clickableModifier = androidx.compose.foundation.g0_2.b(
                            buttonModifier, interactionSource, null, true, onClick, 24
                        )
                        // The outer box uses s2.b_2.a and holds two children, the shadow layer and
                        // the face box. The two p(true) calls at the end close the face first and
                        // then the outer box.
                        val boxPolicy = h1.n_2.e(s2.b_2.a, false)
                        val boxKeyHash = composerImpl.P
                        val boxLocalMap = composerImpl.m()
                        val boxModifier = s2.a_2.d(composer, clickableModifier)
                        composerImpl.Y()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.h0()
                        }
                        f2.w_2.U(composer, boxPolicy, setMeasurePolicy)
                        f2.w_2.U(composer, boxLocalMap, setLocalMap)
                        if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                            a0.d_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        f2.w_2.U(composer, boxModifier, setModifier)
                        // The shadow and face layers both use buttonHeight 24f and circleShape.
                        // Only the shadow passes through a_2.m with 3f, and each layer gets its
                        // own color literal.
                        val shadowBase = androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 3f, 0.0f, 0.0f, 13), 1.0f
                        )
                        val buttonHeight = 24f
                        val shadowModifier = w2.e_2.e(
                            androidx.compose.foundation.layout.c_2.g(shadowBase, buttonHeight), circleShape
                        )
                        val shadowColor = z2.r0_2.d(4283650448L)
                        val rectangleShape = z2.r0_2.a
                        h1.n_2.a(androidx.compose.foundation.p_2.d(shadowModifier, shadowColor, rectangleShape), composer, 0)
                        // The face adds p_2.f with 1f, textColor and circleShape before its
                        // background. Its box uses s2.b_2.g, not the outer box's s2.b_2.a.
                        val faceModifier = androidx.compose.foundation.p_2.d(
                            androidx.compose.foundation.p_2.f(
                                w2.e_2.e(
                                    androidx.compose.foundation.layout.c_2.g(
                                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), buttonHeight
                                    ),
                                    circleShape
                                ),
                                1f, textColor, circleShape
                            ),
                            z2.r0_2.d(4286741232L), rectangleShape
                        )
                        val facePolicy = h1.n_2.e(s2.b_2.g, false)
                        val faceKeyHash = composerImpl.P
                        val faceLocalMap = composerImpl.m()
                        val faceNodeModifier = s2.a_2.d(composer, faceModifier)
                        composerImpl.Y()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.h0()
                        }
                        f2.w_2.U(composer, facePolicy, setMeasurePolicy)
                        f2.w_2.U(composer, faceLocalMap, setLocalMap)
                        if (composerImpl.O || composerImpl.K() != faceKeyHash) {
                            a0.d_2.v(faceKeyHash, composerImpl, faceKeyHash, setKeyHash)
                        }
                        f2.w_2.U(composer, faceNodeModifier, setModifier)
                        // The label size 14 goes in as the fourth argument and fontFamily as the
                        // seventh. The style only carries the white color read from
                        // R.color.c_white.
                        val seeMore = a0.s_2.f0(composer, R.string.see_more2)
                        val white = vn.a_2.G(composer, R.color.c_white)
                        val buttonTextStyle = z3.i0_2(white, 0L, null, null, 0L, null, 0, 0L, null, 0, 16777214)
                        g4_2.b(
                            seeMore, null, 0L, com.bumptech.glide.d_2.N(14), null, null, fontFamily, 0L, null, null, 0L, 0,
                            false, 0, 0, null, buttonTextStyle, composer, 1575936, 0, 65462
                        )
                        // The first p(true) closes the face box and the second closes the outer
                        // clickable box.
                        composerImpl.p(true)
                        composerImpl.p(true)
                    }
                }
            }

            // first must be a List of Numbers, second a ParcelableSnapshotMutableIntState, third
            // an f2.c1_2 passed to each SelectOptionAction, and fourth an f2.c1_2 whose value is a
            // q4.e_2.
            CASE_VOTE_BOT_SHEET_CHOICE -> {
                val composer = p1 as f2.m_2
                val changedBits = (p2 as Number).toInt() and 0xb
                // This is the same skip test as in the other branches, written as nested ifs. The
                // early return leaves the column entirely unemitted.
                if (changedBits == 2) {
                    val skippingComposer = composer as f2.q_2
                    if (skippingComposer.B()) {
                        skippingComposer.O()
                        return Unit
                    }
                }
                // The column passes VoteOptionWidth to c_2.p and the a field of fourth's q4.e_2
                // value to c_2.g. It then applies 8f, p_2.m with p_2.j(composer), and a
                // c_green_main background.
                val columnModifier = androidx.compose.foundation.p_2.d(
                    androidx.compose.foundation.p_2.m(
                        w2.n_2.f(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.p(s2.n_2.a, VoteOptionWidth),
                                ((fourth as f2.c1_2).value as q4.e_2).a
                            ),
                            8f, null, false, 30
                        ),
                        androidx.compose.foundation.p_2.j(composer)
                    ),
                    vn.a_2.G(composer, R.color.c_green_main), z2.r0_2.a
                )
                val columnPolicy = h1.u_2.a(h1.i_2.c, s2.b_2.h0, composer, 0)
                val composerImpl = composer as f2.q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val nodeModifier = s2.a_2.d(composer, columnModifier)
                val nodeFactory = q3.k_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                f2.w_2.U(composer, columnPolicy, q3.k_2.g)
                f2.w_2.U(composer, localMap, q3.k_2.f)
                val setKeyHash = q3.k_2.i
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    a0.d_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                f2.w_2.U(composer, nodeModifier, q3.k_2.d)
                // This group surrounds the whole option loop and is closed by p(false) before
                // p(true) closes the column. An empty list still opens and closes both.
                composerImpl.U(476214133)
                (first as List<*>).map { option ->
                    val voteNum = (option as Number).toInt()
                    // An option is selected when its number equals intValue. With options [1, 5,
                    // 10] and intValue 5, only the 5 option is selected.
                    val selectedVoteNum = second as ParcelableSnapshotMutableIntState
                    val selected = voteNum == selectedVoteNum.intValue
                    // Each option wraps its action lookup in its own U(1159021271) and p(false)
                    // pair.
                    composerImpl.U(1159021271)
                    val changed = composerImpl.d(voteNum)
                    var selectAction = composerImpl.K()
                    // SelectOptionAction gets the state, this option's number, 1 and third. It is
                    // rebuilt only when d(voteNum) is true or K() gives the marker.
                    if (changed || selectAction === f2.l_2.a) {
                        val showBotSheet = third as f2.c1_2
                        selectAction = SelectOptionAction(selectedVoteNum, voteNum, 1, showBotSheet)
                        composerImpl.e0(selectAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelect = selectAction as () -> Unit
                    composerImpl.p(false)
                    // VoteOptionItem takes its arguments in this order: number, 0, composer,
                    // click, selected.
                    VoteOptionItem(voteNum, 0, composer, onSelect, selected)
                    Unit
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }

            // first must be a ProductTemplate, second and third f2.c1_2 states, and fourth an
            // f2.c1_2 holding a q4.e_2.
            CASE_PRODUCT_TYPE_CHIPS -> {
                val composer = p1 as f2.m_2
                val changedBits = (p2 as Number).toInt() and 0xb
                if (changedBits == 2) {
                    val skippingComposer = composer as f2.q_2
                    if (skippingComposer.B()) {
                        skippingComposer.O()
                        return Unit
                    }
                }
                val modifier = s2.n_2.a
                val shape = AppDropdownShape
                // AppDropdownShape is passed both to w2.n_2.f with 16f and to the outer w2.e_2.e.
                // Between them come the AppSurfaceColor background, ProductTypeChipWidth, fourth's
                // a field and p_2.m.
                val listModifier = w2.e_2.e(
                    androidx.compose.foundation.p_2.m(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.p(
                                androidx.compose.foundation.p_2.d(
                                    w2.n_2.f(modifier, 16f, shape, false, 28), AppSurfaceColor, z2.r0_2.a
                                ),
                                ProductTypeChipWidth
                            ),
                            ((fourth as f2.c1_2).value as q4.e_2).a
                        ),
                        androidx.compose.foundation.p_2.j(composer)
                    ),
                    shape
                )
                val columnPolicy = h1.u_2.a(h1.i_2.c, s2.b_2.h0, composer, 0)
                val composerImpl = composer as f2.q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val nodeModifier = s2.a_2.d(composer, listModifier)
                val nodeFactory = q3.k_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                f2.w_2.U(composer, columnPolicy, q3.k_2.g)
                f2.w_2.U(composer, localMap, q3.k_2.f)
                val setKeyHash = q3.k_2.i
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    a0.d_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                f2.w_2.U(composer, nodeModifier, q3.k_2.d)
                // This group surrounds the chip loop. An empty enabledProducts still opens and
                // closes it and the column.
                composerImpl.U(-1342847624)
                val template = first as ProductTemplate
                template.enabledProducts.mapIndexed { index, item ->
                    val type = item as ProductType
                    val name = type.name
                    val selectedProductType = second as f2.c1_2
                    // second's value is read as a nullable ProductType and compared with ==, so a
                    // null value leaves every chip unselected.
                    val selected = (selectedProductType.value as ProductType?) == type
                    // Every chip but the last one shows a divider
                    val showDivider = index != template.enabledProducts.lastIndex
                    // With three enabled products, lastIndex is 2, so chips 0 and 1 get a divider
                    // and chip 2 does not. A single product gets none.
                    val expanded = third as f2.c1_2
                    // SelectionAction (tag 12) is built anew for every chip on every pass, unlike
                    // the other branches' actions kept through e0 and K().
                    ProductTypeChip(name, selected, showDivider, SelectionAction(type, selectedProductType, expanded, 12), composer, 0)
                    Unit
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }

            CASE_DELETE_SERVICE_BUTTON -> {
                val composer = p1 as f2.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as f2.q_2).B()) {
                    composer.O()
                } else {
                    val title = a0.s_2.f0(composer, R.string.confirm_delete_service)
                    val confirm = a0.s_2.f0(composer, R.string.confirm)
                    val cancel = a0.s_2.f0(composer, R.string.cancel)
                    // Here first must be an x10.z_2, second a ProductServiceViewModel, third a
                    // ProductServiceItem and fourth an f2.c1_2.
                    val productServiceItem = third as ProductServiceItem
                    val showDialog = fourth as f2.c1_2
                    val scope = first as x10.z_2
                    val productViewModel = second as ProductServiceViewModel
                    // The strings and DeleteConfirmScreen call match case 0; only the
                    // ConfirmAction tag and its arguments differ.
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
                val composer = p1 as f2.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as f2.q_2).B()) {
                    composer.O()
                } else {
                    // The fallback uses are_u_sure_to_delete and delete, not
                    // confirm_delete_service and confirm.
                    val message = a0.s_2.f0(composer, R.string.are_u_sure_to_delete)
                    val cancel = a0.s_2.f0(composer, R.string.cancel)
                    val delete = a0.s_2.f0(composer, R.string.delete)
                    // fourth and third must both be f2.c1_2 states. They are passed as showDialog
                    // and selectedProductType, with null as the last AlleriaCancelOrderCoroutine
                    // argument.
                    val showDialog = fourth as f2.c1_2
                    val selectedProductType = third as f2.c1_2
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
        // Branches 3 and 4 may also return Unit early, so every path that does not throw yields
        // Unit.
        return Unit
    }

    /**
     * These are plain Ints matched by value in invoke, so renumbering one changes which branch an
     * existing caseIndex selects.
     */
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
