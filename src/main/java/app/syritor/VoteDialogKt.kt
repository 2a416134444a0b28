/*
 * Builds a Compose vote dialog in which the user picks a vote count from a popup list, sees that
 * count times 10 next to a coins label and the wallet balance, and then confirms or cancels.
 * VoteDialog keeps three remembered values across recompositions: the counter box's recorded
 * offset, the selected count (starting at 1) and an expanded flag. The selector row toggles the
 * flag, the counter box records the offset, and while the flag is set a popup is placed from that
 * offset and lists the affordable counts. The confirm click action is built from the scope,
 * voteHandler, dismissRequest and the count state, while the cancel action wraps dismissRequest
 * alone. VoteOption draws one selectable count row whose height, itemHeight, is the same unit
 * VoteDialog uses to size the popup list.
 */
package app.syritor

import android.content.res.Configuration
import androidx.compose.foundation.g0_2
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import b2.g4_2
import b2.l0_2
import c1.j1_2
import com.dormeren.app.R
import f2.c1_2
import h1.l1_2
import h1.n1_2
import h1.o1_2
import app.healer.handlers.v0_2
import r3.z0_2
import ui.AppShapes
import ui.DropdownPositionProvider
import ui.Fonts
import wallet.Wallet
import z2.r0_2
import z3.i0_2

/**
 * Width of the counter box and of the cell inside it, so the count text and the popup anchor share
 * one horizontal extent.
 */
val boxSize = 65f
/**
 * Height of one VoteOption row; VoteDialog multiplies it by the number of visible rows to get the
 * popup's starting height.
 */
val itemHeight = 28f

fun VoteDialog(
    dismissRequest: n10.a_2,
    voteHandler: VoteHandler,
    maxVotes: Int,
    composer: f2.m_2,
    changed: Int,
) {
    val composerImpl = composer as f2.q_2
    composerImpl.W(860429623)
    val rememberedScope = composerImpl.K()
    val empty = f2.l_2.a
    // Reuses the slot value unless it equals the empty marker, in which case j1_2.f builds one
    // from f2.w_2.A; the result's field a is the scope later handed to the confirm click.
    val scope = ((if (rememberedScope == empty) j1_2.f(f2.w_2.A(composerImpl), composerImpl) else rememberedScope) as f2.z_2).a
    val density = composerImpl.k(z0_2.f) as q4.b_2
    val configuration = composerImpl.k(AndroidCompositionLocals_androidKt.a) as Configuration
    // balanceData is kept so the dropdown branch can read the value again; balance itself is read
    // once here for the balance line.
    val balanceData = Wallet.balance
    // A null balance value is treated as 0, so the balance line shows 0 rather than failing.
    val balanceValue = balanceData.value as Long?
    val balance = balanceValue ?: 0L
    composerImpl.U(1949618323)
    // Each remembered value below follows one pattern: the slot is compared with the empty marker
    // and, only when equal, a fresh value is created and stored with e0, so later recompositions
    // keep the existing one.
    var anchorOffsetSlot = composerImpl.K()
    if (anchorOffsetSlot == empty) {
        // Starts the anchor offset at zero until the counter box records its position.
        anchorOffsetSlot = f2.w_2.N(y2.b_2(0L))
        composerImpl.e0(anchorOffsetSlot)
    }
    val anchorOffset = anchorOffsetSlot as c1_2
    var countSlot = f4.s_2.f(composerImpl, false, 1949620684)
    if (countSlot == empty) {
        // The selected count starts at 1, so the price line first shows 10.
        countSlot = f2.w_2.K(1)
        composerImpl.e0(countSlot)
    }
    val count = countSlot as ParcelableSnapshotMutableIntState
    var expandedSlot = f4.s_2.f(composerImpl, false, 1949623117)
    if (expandedSlot == empty) {
        // The dropdown starts closed; only the selector and the close action change this flag.
        expandedSlot = f2.w_2.N(false)
        composerImpl.e0(expandedSlot)
    }
    val expanded = expandedSlot as c1_2
    composerImpl.p(false)

    val modifierCompanion = s2.n_2.a
    // Full width, clipped to AppShapes.dialog before the gradient is applied, so the gradient
    // follows the dialog shape.
    val clippedModifier = w2.e_2.e(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), AppShapes.dialog)
    // Two fixed color values make up the gradient passed to v0.d_2.h.
    val gradientColors = arrayOf(
        z2.w_2(r0_2.d(4279326012L)),
        z2.w_2(r0_2.d(4285245506L))
    )
    val gradientModifier = androidx.compose.foundation.p_2.c(clippedModifier, v0.d_2.h(a10.r_2.x0(gradientColors)))
    val edgePadding = 20f
    // edgePadding (20) is reused later as the width of the chevron box, so changing it affects
    // both.
    val paddedModifier = androidx.compose.foundation.layout.a_2.j(gradientModifier, edgePadding, 24f)

    // Outer column of the dialog
    val columnArrangement = h1.i_2.c
    val columnAlignment = s2.b_2.h0
    val columnPolicy = h1.u_2.a(columnArrangement, columnAlignment, composerImpl, 0)
    val columnHash = composerImpl.P
    val columnLocals = composerImpl.m()
    // Every layout node in this method repeats the same sequence: Y(), then l with the factory
    // when O is set or h0 otherwise, then f2.w_2.U with the measure policy, locals and modifier
    // setters; the hash setter runs only when O is set or the stored value differs from the hash.
    val columnModifier = s2.a_2.d(composerImpl, paddedModifier)
    val nodeFactory = q3.k_2.b
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    val setMeasurePolicy = q3.k_2.g
    f2.w_2.U(composerImpl, columnPolicy, setMeasurePolicy)
    val setLocals = q3.k_2.f
    f2.w_2.U(composerImpl, columnLocals, setLocals)
    val setCompositeHash = q3.k_2.i
    if (composerImpl.O || composerImpl.K() != columnHash) {
        a0.d_2.v(columnHash, composerImpl, columnHash, setCompositeHash)
    }
    val setModifier = q3.k_2.d
    f2.w_2.U(composerImpl, columnModifier, setModifier)

    // Header row: vote selector and price details
    val headerModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
    val spacedArrangement = h1.i_2.f
    val topAlignment = s2.b_2.Y
    // Same spaced arrangement and flag 6 as the action row further down, so both rows lay out
    // their children alike.
    val headerPolicy = l1_2.b(spacedArrangement, topAlignment, composerImpl, 6)
    val headerHash = composerImpl.P
    val headerLocals = composerImpl.m()
    val headerNodeModifier = s2.a_2.d(composerImpl, headerModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, headerPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, headerLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != headerHash) {
        a0.d_2.v(headerHash, composerImpl, headerHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, headerNodeModifier, setModifier)

    // Selector that toggles the dropdown
    val rowHeight = 30f
    // rowHeight (30) is shared by the selector row, the counter cell, the price row and the popup
    // position provider.
    val selectorHeight = androidx.compose.foundation.layout.c_2.g(modifierCompanion, rowHeight)
    val borderWidth = 1f
    val lineColor = z2.w_2.c
    val rectangleShape = r0_2.a
    // One-unit border of lineColor with a rectangle shape; the price row uses the same border so
    // the two rows match.
    val selectorBordered = androidx.compose.foundation.p_2.f(selectorHeight, borderWidth, lineColor, rectangleShape)
    composerImpl.U(743002021)
    var toggleSlot = composerImpl.K()
    if (toggleSlot == empty) {
        // Built only once from the expanded state, so the toggle keeps acting on that same
        // remembered flag.
        toggleSlot = ai.a_2(expanded, 26)
        composerImpl.e0(toggleSlot)
    }
    val toggleExpanded = toggleSlot as n10.a_2
    composerImpl.p(false)
    // The bordered selector becomes clickable with toggleExpanded as its action, so a tap anywhere
    // in the row flips the dropdown.
    val selectorModifier = g0_2.c(7, null, toggleExpanded, selectorBordered, false)
    val startArrangement = h1.i_2.a
    val selectorPolicy = l1_2.b(startArrangement, topAlignment, composerImpl, 0)
    val selectorHash = composerImpl.P
    val selectorLocals = composerImpl.m()
    val selectorNodeModifier = s2.a_2.d(composerImpl, selectorModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, selectorPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, selectorLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != selectorHash) {
        a0.d_2.v(selectorHash, composerImpl, selectorHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, selectorNodeModifier, setModifier)

    // Counter box; its position anchors the dropdown
    val fillHeight = androidx.compose.foundation.layout.c_2.b
    // Full height of the row and boxSize wide, aligned with s2.b_2.d.
    val counterSized = androidx.compose.foundation.layout.c_2.t(
        androidx.compose.foundation.layout.c_2.p(fillHeight, boxSize),
        s2.b_2.d,
        2
    )
    composerImpl.U(2066536416)
    var positionSlot = composerImpl.K()
    if (positionSlot == empty) {
        // The position callback is built once and writes into anchorOffset; the dropdown provider
        // reads that value when it is created.
        positionSlot = bi.e_2(anchorOffset, 10)
        composerImpl.e0(positionSlot)
    }
    val recordPosition = positionSlot as n10.k_2
    composerImpl.p(false)
    // recordPosition is attached to this box, so the offset stored is this box's, not the whole
    // selector row's.
    val counterModifier = androidx.compose.ui.layout.a_2.e(counterSized, recordPosition)
    val topStart = s2.b_2.a
    val counterPolicy = h1.n_2.e(topStart, false)
    val counterHash = composerImpl.P
    val counterLocals = composerImpl.m()
    val counterNodeModifier = s2.a_2.d(composerImpl, counterModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, counterPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, counterLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != counterHash) {
        a0.d_2.v(counterHash, composerImpl, counterHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, counterNodeModifier, setModifier)
    // Inner cell of boxSize by rowHeight, centered, holding the count text.
    val counterCellModifier = androidx.compose.foundation.layout.c_2.g(
        androidx.compose.foundation.layout.c_2.p(modifierCompanion, boxSize),
        rowHeight
    )
    val center = s2.b_2.g
    val counterCellPolicy = h1.n_2.e(center, false)
    val counterCellHash = composerImpl.P
    val counterCellLocals = composerImpl.m()
    val counterCellNodeModifier = s2.a_2.d(composerImpl, counterCellModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, counterCellPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, counterCellLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != counterCellHash) {
        a0.d_2.v(counterCellHash, composerImpl, counterCellHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, counterCellNodeModifier, setModifier)
    // Reads the count state, so this text follows every change of the selected count.
    val countText = ou.b_2.b(count.i())
    val labelFontSize = com.bumptech.glide.d_2.N(16)
    val bodyFont = Fonts.bodyFont
    g4_2.b(
        countText, null, lineColor, labelFontSize, null, null, bodyFont, 0L, null, k4.g(3), 0L, 0, false, 0, 0,
        null, null, composerImpl, 1576320, 0, 130482
    )
    composerImpl.p(true)
    composerImpl.U(-51129451)
    // The popup and everything it needs are built only while the expanded flag is true; when it is
    // false none of these slots are touched.
    if (expanded.value as Boolean) {
        // Dropdown listing the selectable vote counts
        Wallet.records
        // Rereads the balance instead of using balance from the top, so the options reflect the
        // value at the moment the dropdown is composed.
        val latestBalance = balanceData.value as Long?
        val affordable = Math.min(100, ((latestBalance ?: 0L) / 10).toInt())
        // Builds the option list with s10.g from 1 to that bound in steps of 1; with a balance of
        // 250 the options are 1 through 25, and with a balance under 10 the upper bound passed is
        // 0.
        val options = a10.w_2.p1(s10.g(1, Math.min(100, affordable), 1))
        composerImpl.U(-51126021)
        var listHeightSlot = composerImpl.K()
        if (listHeightSlot == empty) {
            // At most 10 rows count toward the starting height: 25 options give 10 rows and 280, 3
            // options give 3 rows and 84.
            val visibleRows = Math.min(options.size, 10).toFloat()
            val initialHeight = itemHeight * visibleRows
            // Stored only when the slot holds the empty marker, so later changes to the option
            // count do not recompute this starting height here.
            listHeightSlot = f2.w_2.N(q4.e_2(initialHeight))
            composerImpl.e0(listHeightSlot)
        }
        val listHeight = listHeightSlot as c1_2
        var providerSlot = f4.s_2.f(composerImpl, false, -51119874)
        if (providerSlot == empty) {
            // The provider captures the anchor offset, screen height and list height as they are
            // at creation; it is not rebuilt while the slot holds a value.
            val anchor = (anchorOffset.value as y2.b_2).a
            val screenHeightDp = configuration.screenHeightDp
            val popupHeight = (listHeight.value as q4.e_2).a
            // Receives rowHeight (30) for the selector, the list height, the value 8 and the
            // current density along with the anchor and screen height.
            val createdProvider = DropdownPositionProvider(anchor, screenHeightDp, rowHeight, popupHeight, 8, density)
            composerImpl.e0(createdProvider)
            providerSlot = createdProvider
        }
        val positionProvider = providerSlot as DropdownPositionProvider
        composerImpl.p(false)
        val popupProperties = u4.v_2(true, 14)
        composerImpl.U(-51102344)
        var closeSlot = composerImpl.K()
        if (closeSlot == empty) {
            // Same factory as the toggle but with 27, giving the popup a separate close action
            // over the same expanded flag.
            closeSlot = ai.a_2(expanded, 27)
            composerImpl.e0(closeSlot)
        }
        val closeDropdown = closeSlot as n10.a_2
        composerImpl.p(false)
        // The popup content is built by v0_2 from the list height, the options, the count state
        // and the expanded flag, so picking a row can update the count and close the list.
        u4.j_2.a(
            positionProvider,
            closeDropdown,
            popupProperties,
            n2.b_2.c(81856026, composerImpl, v0_2(listHeight, options, count, expanded, 3)),
            composerImpl,
            3510,
            0
        )
    }
    composerImpl.p(false)
    composerImpl.p(true)
    // Called with borderWidth and lineColor between the counter box and the votes label; the price
    // row repeats this call between its value and the coins label.
    l0_2.c(null, borderWidth, lineColor, composerImpl, 432, 1)
    val innerPadding = 4f
    // Fills the row height with innerPadding (4) applied, centering the votes label.
    val votesLabelModifier = androidx.compose.foundation.layout.a_2.k(fillHeight, innerPadding, 0.0f, 2)
    val votesLabelPolicy = h1.n_2.e(center, false)
    val votesLabelHash = composerImpl.P
    val votesLabelLocals = composerImpl.m()
    val votesLabelNodeModifier = s2.a_2.d(composerImpl, votesLabelModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, votesLabelPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, votesLabelLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != votesLabelHash) {
        a0.d_2.v(votesLabelHash, composerImpl, votesLabelHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, votesLabelNodeModifier, setModifier)
    g4_2.b(
        vk.w_2.d(a0.s_2.f0(composerImpl, R.string.votes)), null, lineColor, com.bumptech.glide.d_2.N(16), null,
        null, bodyFont, 0L, null, k4.g(3), 0L, 0, false, 0, 0, null, null, composerImpl, 1576320, 0, 130482
    )
    composerImpl.p(true)
    // Chevron drawn after the label at the end of the selector row.
    val chevron = xd.d_2.I(R.drawable.ic_chevron_down_outline, composerImpl, 0)
    val chevronScale = o3.k_2.y
    // Empty content description; the box is edgePadding wide over full height with a fixed
    // background color and padding of innerPadding and 2.
    androidx.compose.foundation.p_2.b(
        chevron,
        "",
        androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.p_2.d(
                androidx.compose.foundation.layout.c_2.p(modifierCompanion, edgePadding).o(fillHeight),
                r0_2.d(4282480158L),
                rectangleShape
            ),
            innerPadding,
            2f
        ),
        null,
        chevronScale,
        0.0f,
        null,
        composerImpl,
        25016,
        104
    )
    composerImpl.p(true)

    // Price details: votes times coins and current balance
    val detailsPolicy = h1.u_2.a(columnArrangement, columnAlignment, composerImpl, 48)
    val detailsHash = composerImpl.P
    val detailsLocals = composerImpl.m()
    val detailsNodeModifier = s2.a_2.d(composerImpl, modifierCompanion)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, detailsPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, detailsLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != detailsHash) {
        a0.d_2.v(detailsHash, composerImpl, detailsHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, detailsNodeModifier, setModifier)
    val priceModifier = androidx.compose.foundation.p_2.f(
        androidx.compose.foundation.layout.c_2.g(modifierCompanion, rowHeight),
        borderWidth,
        lineColor,
        rectangleShape
    )
    val pricePolicy = l1_2.b(startArrangement, topAlignment, composerImpl, 0)
    val priceHash = composerImpl.P
    val priceLocals = composerImpl.m()
    val priceNodeModifier = s2.a_2.d(composerImpl, priceModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, pricePolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, priceLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != priceHash) {
        a0.d_2.v(priceHash, composerImpl, priceHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, priceNodeModifier, setModifier)
    // Price value box built from fillHeight with 60 and innerPadding, keeping the number clear of
    // the border.
    val priceValueModifier = androidx.compose.foundation.layout.a_2.k(
        androidx.compose.foundation.layout.c_2.r(fillHeight, 60f, 0.0f, 2),
        innerPadding,
        0.0f,
        2
    )
    val priceValuePolicy = h1.n_2.e(center, false)
    val priceValueHash = composerImpl.P
    val priceValueLocals = composerImpl.m()
    val priceValueNodeModifier = s2.a_2.d(composerImpl, priceValueModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, priceValuePolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, priceValueLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != priceValueHash) {
        a0.d_2.v(priceValueHash, composerImpl, priceValueHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, priceValueNodeModifier, setModifier)
    // Price is the selected count times 10, for example 7 votes shows 70; this matches the divisor
    // used for the option bound above.
    g4_2.b(
        ou.b_2.b(count.i() * 10), null, lineColor, com.bumptech.glide.d_2.N(16), null, null, bodyFont, 0L, null,
        null, 0L, 0, false, 0, 0, null, null, composerImpl, 1576320, 0, 130994
    )
    composerImpl.p(true)
    l0_2.c(null, borderWidth, lineColor, composerImpl, 432, 1)
    val coinsLabelModifier = androidx.compose.foundation.layout.a_2.k(fillHeight, innerPadding, 0.0f, 2)
    val coinsLabelPolicy = h1.n_2.e(center, false)
    val coinsLabelHash = composerImpl.P
    val coinsLabelLocals = composerImpl.m()
    val coinsLabelNodeModifier = s2.a_2.d(composerImpl, coinsLabelModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, coinsLabelPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, coinsLabelLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != coinsLabelHash) {
        a0.d_2.v(coinsLabelHash, composerImpl, coinsLabelHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, coinsLabelNodeModifier, setModifier)
    g4_2.b(
        vk.w_2.d(a0.s_2.f0(composerImpl, R.string.coins)), null, lineColor, com.bumptech.glide.d_2.N(16), null,
        null, bodyFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1576320, 0, 130994
    )
    composerImpl.p(true)
    composerImpl.p(true)
    // Offsets the balance line with 8 and 16 from the price row.
    val balanceBoxModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 8f, 16f, 0.0f, 0.0f, 12)
    val balanceBoxPolicy = h1.n_2.e(topStart, false)
    val balanceBoxHash = composerImpl.P
    val balanceBoxLocals = composerImpl.m()
    val balanceBoxNodeModifier = s2.a_2.d(composerImpl, balanceBoxModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, balanceBoxPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, balanceBoxLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != balanceBoxHash) {
        a0.d_2.v(balanceBoxHash, composerImpl, balanceBoxHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, balanceBoxNodeModifier, setModifier)
    // Formats the balance read at the top through R.string.balance_value, so it does not follow
    // the reread value used for options.
    g4_2.b(
        a0.s_2.e0(R.string.balance_value, arrayOf<Any>(ou.b_2.b(balance)), composerImpl), null, lineColor,
        com.bumptech.glide.d_2.N(16), null, null, bodyFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composerImpl, 1576320, 0, 130994
    )
    a0.d_2.y(composerImpl, true, true, true)
    // Called with a height of 48, separating the header block from the action row.
    h1.b_2.b(composerImpl, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 48f))

    // Cancel and confirm buttons
    val actionsModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
    val actionsPolicy = l1_2.b(spacedArrangement, topAlignment, composerImpl, 6)
    val actionsHash = composerImpl.P
    val actionsLocals = composerImpl.m()
    val actionsNodeModifier = s2.a_2.d(composerImpl, actionsModifier)
    composerImpl.Y()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, actionsPolicy, setMeasurePolicy)
    f2.w_2.U(composerImpl, actionsLocals, setLocals)
    if (composerImpl.O || composerImpl.K() != actionsHash) {
        a0.d_2.v(actionsHash, composerImpl, actionsHash, setCompositeHash)
    }
    f2.w_2.U(composerImpl, actionsNodeModifier, setModifier)
    val rowScope = o1_2.b
    // Cancel takes weight 0.4 with fill set, full width and the n1.f_2.a clip; confirm below also
    // takes 0.4, so the two buttons share the row evenly.
    val cancelWeighted = rowScope.d(
        androidx.compose.foundation.layout.c_2.e(w2.e_2.e(modifierCompanion, n1.f_2.a), 1.0f),
        0.4f,
        true
    )
    val buttonHeight = 40f
    val cancelSized = androidx.compose.foundation.layout.c_2.g(cancelWeighted, buttonHeight)
    // Both buttons use VoteColors.button as their background and the same border built from
    // r0_2.u() and n1.f_2.d().
    val buttonColor = VoteColors.button
    val cancelModifier = androidx.compose.foundation.p_2.f(
        androidx.compose.foundation.p_2.d(cancelSized, buttonColor, rectangleShape),
        borderWidth,
        r0_2.u(),
        n1.f_2.d()
    )
    composerImpl.U(743223185)
    // The low bits of changed describe dismissRequest: changed = 4 always rebuilds the cancel
    // action, changed = 6 rebuilds only when the slot is empty, and changed = 0 rebuilds when
    // f(dismissRequest) returns true.
    val dismissChanged = ((changed and 0xe) xor 6) > 4 && composerImpl.f(dismissRequest) || (changed and 6) == 4
    var cancelSlot = composerImpl.K()
    if (dismissChanged || cancelSlot == empty) {
        // Wrapping dismissRequest keeps cancel tied to the current dismiss callback after
        // rebuilds.
        cancelSlot = ae.r_2(dismissRequest, 13)
        composerImpl.e0(cancelSlot)
    }
    val cancelClick = cancelSlot as n10.a_2
    composerImpl.s()
    val cancelClickable = g0_2.c(7, null, cancelClick, cancelModifier, false)
    val cancelPolicy = h1.n_2.e(center, false)
    // The button nodes use F, x(), A() and the q3.k_2 functions in place of P, m(), O and the
    // fields above, but follow the same sequence.
    val cancelHash = f2.w_2.F(composerImpl)
    val cancelLocals = composerImpl.x()
    val cancelNodeModifier = s2.a_2.d(composerImpl, cancelClickable)
    val cancelFactory = q3.k_2.a()
    composerImpl.Y()
    if (composerImpl.A()) {
        composerImpl.l(cancelFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, cancelPolicy, q3.k_2.c())
    f2.w_2.U(composerImpl, cancelLocals, q3.k_2.e())
    val cancelHashSetter = q3.k_2.b()
    if (composerImpl.A() || composerImpl.K() != cancelHash) {
        a0.d_2.v(cancelHash, composerImpl, cancelHash, cancelHashSetter)
    }
    f2.w_2.U(composerImpl, cancelNodeModifier, q3.k_2.d())
    val cancelText = a0.s_2.f0(composerImpl, R.string.cancel)
    // White text from R.color.c_white with every other style value left at the defaults the
    // remaining arguments give.
    val cancelStyle = i0_2(vn.a_2.G(composerImpl, R.color.c_white), 0L, null, null, 0L, null, 0, 0L, null, 0, 16777214)
    val cancelFont = Fonts.buttonFont
    g4_2.b(
        cancelText, null, 0L, com.bumptech.glide.d_2.N(15), null, null, cancelFont, 0L, null, null, 0L, 0, false, 0,
        0, null, cancelStyle, composerImpl, 1575936, 0, 65462
    )
    composerImpl.r()
    // Called with buttonHeight (40) as its size between the two buttons, so the gap matches the
    // button height.
    h1.b_2.b(composerImpl, androidx.compose.foundation.layout.c_2.p(modifierCompanion, buttonHeight))
    val confirmModifier = androidx.compose.foundation.p_2.f(
        androidx.compose.foundation.p_2.e(
            buttonColor,
            androidx.compose.foundation.layout.c_2.g(
                n1_2.b(
                    rowScope,
                    androidx.compose.foundation.layout.c_2.f(w2.e_2.e(modifierCompanion, n1.f_2.d())),
                    0.4f
                ),
                buttonHeight
            )
        ),
        borderWidth,
        r0_2.u(),
        n1.f_2.d()
    )
    // The confirm action captures the scope, voteHandler, dismissRequest and the count state
    // itself, so it sees the count at the time of the click.
    val confirmClickable = g0_2.c(7, null, aj.u_2(5, scope, voteHandler, dismissRequest, count), confirmModifier, false)
    val confirmPolicy = h1.n_2.e(center, false)
    val confirmHash = f2.w_2.F(composerImpl)
    val confirmLocals = composerImpl.x()
    val confirmNodeModifier = s2.a_2.d(composerImpl, confirmClickable)
    val confirmFactory = q3.k_2.a()
    composerImpl.Y()
    if (composerImpl.A()) {
        composerImpl.l(confirmFactory)
    } else {
        composerImpl.h0()
    }
    f2.w_2.U(composerImpl, confirmPolicy, q3.k_2.c())
    f2.w_2.U(composerImpl, confirmLocals, q3.k_2.e())
    val confirmHashSetter = q3.k_2.b()
    if (composerImpl.A() || composerImpl.K() != confirmHash) {
        a0.d_2.v(confirmHash, composerImpl, confirmHash, confirmHashSetter)
    }
    f2.w_2.U(composerImpl, confirmNodeModifier, q3.k_2.d())
    val confirmText = a0.s_2.f0(composerImpl, R.string.confirm)
    val confirmStyle = i0_2(vn.a_2.G(composerImpl, R.color.c_white), 0L, null, null, 0L, null, 0, 0L, null, 0, 16777214)
    val confirmFont = Fonts.buttonFont
    g4_2.b(
        confirmText, null, 0L, com.bumptech.glide.d_2.N(15), null, null, confirmFont, 0L, null, null, 0L, 0, false, 0,
        0, null, confirmStyle, composerImpl, 1575936, 0, 65462
    )
    composerImpl.r()
    composerImpl.r()
    composerImpl.r()
    // When t() returns an update scope, dg.f_2 built from dismissRequest, voteHandler and changed
    // is registered with it.
    val scopeUpdate = composerImpl.t()
    if (scopeUpdate != null) {
        scopeUpdate.f(dg.f_2(dismissRequest, voteHandler, 100, changed, 4))
    }
}

fun VoteOption(
    count: Int,
    changed: Int,
    composer: f2.m_2,
    onClick: n10.a_2,
    selected: Boolean
) {
    val composerImpl = composer as f2.q_2
    composerImpl.W(1900901265)
    // Bits under mask 14 describe count; when the caller left them 0, d(count) decides between 4
    // and 2.
    val changedBits = if ((changed and 14) == 0) (if (composerImpl.d(count)) 4 else 2) or changed else changed
    var finalChanged = changedBits
    // Bits under mask 112 describe selected and get 32 or 16 from g(selected); bits under 896
    // describe onClick and get 256 or 128 from h(onClick).
    if ((changed and 112) == 0) {
        finalChanged = finalChanged or if (composerImpl.g(selected)) 32 else 16
    }
    if ((changed and 896) == 0) {
        finalChanged = finalChanged or if (composerImpl.h(onClick)) 256 else 128
    }
    // Mask 731 with target 146 matches only when all three arguments took the 2, 16 and 128
    // values: with changed = 0 and d, g and h all false, finalChanged is 146 and the body is
    // skipped if B() holds; if d(count) is true the value is 148, masking gives 144, and the row
    // is drawn.
    if ((finalChanged and 731) == 146 && composerImpl.B()) {
        composerImpl.O()
    } else {
        val modifier = s2.n_2.a
        // Full width at itemHeight (28), the same unit VoteDialog uses to size the list.
        val itemModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.g(modifier, itemHeight), 1.0f)
        composerImpl.U(857287083)
        // A selected row gets R.color.c_green_selected as background; any other row gets z2.w_2.f.
        val selectedColor = if (selected) {
            vn.a_2.G(composerImpl, R.color.c_green_selected)
        } else {
            z2.w_2.f
        }
        composerImpl.p(false)
        val backgroundModifier = androidx.compose.foundation.p_2.d(itemModifier, selectedColor, r0_2.a)
        composerImpl.U(857290420)
        // The click action is rebuilt when h(onClick) set bit 256 or the slot is still empty;
        // otherwise the stored one is reused.
        val changedClick = (finalChanged and 896) == 256
        var clickLambda = composerImpl.K()
        if (changedClick || clickLambda == f2.l_2.a) {
            clickLambda = ae.r_2(
                onClick,
                14
            )
            composerImpl.e0(clickLambda)
        }
        val clickAction = clickLambda as n10.a_2
        composerImpl.p(false)
        val clickableModifier = g0_2.c(
            7,
            null,
            clickAction,
            backgroundModifier,
            false
        )
        // Box centered with s2.b_2.g holding the count text.
        val rowPolicy = h1.n_2.e(s2.b_2.g, false)
        val groupSlot = composerImpl.P
        val groupScope = composerImpl.m()
        val rowModifier = s2.a_2.d(composerImpl, clickableModifier)
        val setupNode = q3.k_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(setupNode)
        } else {
            composerImpl.h0()
        }
        f2.w_2.U(composerImpl, rowPolicy, q3.k_2.g)
        f2.w_2.U(composerImpl, groupScope, q3.k_2.f)
        val setSlot = q3.k_2.i
        // The slot value is compared against the boxed group hash; a mismatch or O being set makes
        // the hash setter run.
        if (composerImpl.O || !(composerImpl.K() == Integer.valueOf(groupSlot))) {
            a0.d_2.v(groupSlot, composerImpl, groupSlot, setSlot)
        }
        f2.w_2.U(composerImpl, rowModifier, q3.k_2.d)
        // The row shows the count as text, in lineColor-style z2.w_2.c at size 14 with the body
        // font.
        val text = ou.b_2.b(count)
        val textColor = z2.w_2.c
        val fontSize = com.bumptech.glide.d_2.N(14)
        val fontFamily = Fonts.bodyFont
        val letterSpacing4 = com.bumptech.glide.d_2.U(4294967296L, -0.01f)
        g4_2.b(
            text,
            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
            textColor,
            fontSize,
            null,
            null,
            fontFamily,
            letterSpacing4,
            null,
            k4.g(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            1576368,
            0,
            130352
        )
        composerImpl.p(true)
    }
    val scopeUpdate = composerImpl.t()
    if (scopeUpdate != null) {
        // Stores x_2 built from the original changed value rather than finalChanged, together with
        // count, onClick and selected.
        scopeUpdate.d = x_2(count, changed, onClick, selected)
    }
}
