@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.syritor

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.materialize
import android.content.res.Configuration
import androidx.compose.foundation.g0_2
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import b2.g4_2
import b2.l0_2
import c1.j1_2
import com.dormeren.app.R
import androidx.compose.runtime.MutableState
import h1.l1_2
import h1.n1_2
import h1.o1_2
import app.healer.handlers.v0_2
import r3.z0_2
import theme.AppShapes
import ui.DropdownPositionProvider
import ui.Fonts
import wallet.Wallet
import z2.r0_2
import z3.i0_2

val boxSize = 65f
val itemHeight = 28f

fun VoteDialog(
    dismissRequest: Function0<Any?>,
    voteHandler: VoteHandler,
    maxVotes: Int,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startRestartGroup(860429623)
    val rememberedScope = composerImpl.rememberedValue()
    val empty = androidx.compose.runtime.Composer.Empty
    // The coroutine scope is remembered across recompositions so work started from the confirm
    // button is not tied to a single composition pass.
    val scope = ((if (rememberedScope == empty) j1_2.f(f2.w_2.A(composerImpl), composerImpl) else rememberedScope) as f2.z_2).a
    val density = composerImpl.consume(z0_2.f) as q4.b_2
    val configuration = composerImpl.consume(AndroidCompositionLocals_androidKt.a) as Configuration
    val balanceData = Wallet.balance
    // A missing balance is treated as 0 for the balance label.
    val balanceValue = balanceData.value as Long?
    val balance = balanceValue ?: 0L
    composerImpl.startReplaceGroup(1949618323)
    var anchorOffsetSlot = composerImpl.rememberedValue()
    if (anchorOffsetSlot == empty) {
        // Holds the counter box position; the dropdown reads it to anchor itself below or above
        // that box.
        anchorOffsetSlot = androidx.compose.runtime.mutableStateOf(androidx.compose.ui.geometry.Offset(0L))
        composerImpl.updateRememberedValue(anchorOffsetSlot)
    }
    val anchorOffset = anchorOffsetSlot as MutableState<Any?>
    var countSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(1949620684); rememberedValue() }
    if (countSlot == empty) {
        // The selected vote count starts at 1, the smallest option the dropdown offers.
        countSlot = androidx.compose.runtime.mutableIntStateOf(1)
        composerImpl.updateRememberedValue(countSlot)
    }
    val count = countSlot as ParcelableSnapshotMutableIntState
    var expandedSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(1949623117); rememberedValue() }
    if (expandedSlot == empty) {
        // Whether the vote count dropdown is open; starts closed.
        expandedSlot = androidx.compose.runtime.mutableStateOf(false)
        composerImpl.updateRememberedValue(expandedSlot)
    }
    val expanded = expandedSlot as MutableState<Any?>
    composerImpl.endReplaceGroup()

    val modifierCompanion = androidx.compose.ui.Modifier
    val clippedModifier = (modifierCompanion.fillMaxWidth(1.0f)).clip(AppShapes.dialog)
    val gradientColors = arrayOf(
        z2.w_2(r0_2.d(4279326012L)),
        z2.w_2(r0_2.d(4285245506L))
    )
    val gradientModifier = androidx.compose.foundation.p_2.c(clippedModifier, v0.d_2.h(gradientColors.toList()))
    val edgePadding = 20f
    val paddedModifier = gradientModifier.padding(horizontal = Dp(edgePadding), vertical = Dp(24f))

    // Outer column of the dialog
    val columnArrangement = androidx.compose.foundation.layout.Arrangement.Top
    val columnAlignment = androidx.compose.ui.Alignment.Start
    val columnPolicy = h1.u_2.a(columnArrangement, columnAlignment, composerImpl, 0)
    val columnHash = composerImpl.compoundKeyHash
    val columnLocals = composerImpl.currentCompositionLocalMap
    val columnModifier = composerImpl.materialize(paddedModifier)
    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
    val setCompositeHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    // The composite hash is written only when the node is new or the stored hash differs, avoiding
    // redundant updates on recomposition.
    if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
        composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setCompositeHash)
    }
    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnModifier, setModifier)

    // Header row: vote selector and price details
    val headerModifier = modifierCompanion.fillMaxWidth(1.0f)
    val spacedArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly
    val topAlignment = androidx.compose.ui.Alignment.Top
    val headerPolicy = l1_2.b(spacedArrangement, topAlignment, composerImpl, 6)
    val headerHash = composerImpl.compoundKeyHash
    val headerLocals = composerImpl.currentCompositionLocalMap
    val headerNodeModifier = composerImpl.materialize(headerModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != headerHash) {
        composerImpl.updateRememberedValue(headerHash); composerImpl.apply(headerHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerNodeModifier, setModifier)

    // Selector that toggles the dropdown
    val rowHeight = 30f
    val selectorHeight = modifierCompanion.height(Dp(rowHeight))
    val borderWidth = 1f
    val lineColor = androidx.compose.ui.graphics.Color.White
    val rectangleShape = r0_2.a
    val selectorBordered = androidx.compose.foundation.p_2.f(selectorHeight, borderWidth, lineColor, rectangleShape)
    composerImpl.startReplaceGroup(743002021)
    var toggleSlot = composerImpl.rememberedValue()
    if (toggleSlot == empty) {
        // The same expanded state is toggled by the selector row and closed by the popup, so both
        // paths share one source of truth.
        toggleSlot = ai.a_2(expanded, 26)
        composerImpl.updateRememberedValue(toggleSlot)
    }
    val toggleExpanded = toggleSlot as Function0<Any?>
    composerImpl.endReplaceGroup()
    val selectorModifier = g0_2.c(7, null, toggleExpanded, selectorBordered, false)
    val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
    val selectorPolicy = l1_2.b(startArrangement, topAlignment, composerImpl, 0)
    val selectorHash = composerImpl.compoundKeyHash
    val selectorLocals = composerImpl.currentCompositionLocalMap
    val selectorNodeModifier = composerImpl.materialize(selectorModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(selectorPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(selectorLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != selectorHash) {
        composerImpl.updateRememberedValue(selectorHash); composerImpl.apply(selectorHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(selectorNodeModifier, setModifier)

    // Counter box; its position anchors the dropdown
    val fillHeight = androidx.compose.foundation.layout.c_2.b
    val counterSized = (fillHeight.width(Dp(boxSize))).wrapContentSize(s2.b_2.d)
    composerImpl.startReplaceGroup(2066536416)
    var positionSlot = composerImpl.rememberedValue()
    if (positionSlot == empty) {
        // Records the counter box position into anchorOffset each time it is laid out.
        positionSlot = bi.e_2(anchorOffset, 10)
        composerImpl.updateRememberedValue(positionSlot)
    }
    val recordPosition = positionSlot as Function1<Any?, Any?>
    composerImpl.endReplaceGroup()
    val counterModifier = androidx.compose.ui.layout.a_2.e(counterSized, recordPosition)
    val topStart = androidx.compose.ui.Alignment.TopStart
    val counterPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
    val counterHash = composerImpl.compoundKeyHash
    val counterLocals = composerImpl.currentCompositionLocalMap
    val counterNodeModifier = composerImpl.materialize(counterModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(counterPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(counterLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != counterHash) {
        composerImpl.updateRememberedValue(counterHash); composerImpl.apply(counterHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(counterNodeModifier, setModifier)
    val counterCellModifier = (modifierCompanion.width(Dp(boxSize))).height(Dp(rowHeight))
    val center = androidx.compose.ui.Alignment.Center
    val counterCellPolicy = maybeCachedBoxMeasurePolicy(center, false)
    val counterCellHash = composerImpl.compoundKeyHash
    val counterCellLocals = composerImpl.currentCompositionLocalMap
    val counterCellNodeModifier = composerImpl.materialize(counterCellModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(counterCellPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(counterCellLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != counterCellHash) {
        composerImpl.updateRememberedValue(counterCellHash); composerImpl.apply(counterCellHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(counterCellNodeModifier, setModifier)
    val countText = ou.b_2.b(count.i())
    val labelFontSize = 16.sp
    val bodyFont = Fonts.bodyFont
    g4_2.b(
        countText, null, lineColor, labelFontSize, null, null, bodyFont, 0L, null, k4.g(3), 0L, 0, false, 0, 0,
        null, null, composerImpl, 1576320, 0, 130482
    )
    composerImpl.endNode()
    composerImpl.startReplaceGroup(-51129451)
    // The popup is composed only while expanded is true; closing it removes it from composition.
    if (expanded.value as Boolean) {
        // Dropdown listing the selectable vote counts
        Wallet.records
        // The balance is read again here rather than reusing balance, so the dropdown reflects the
        // value current at this recomposition.
        val latestBalance = balanceData.value as Long?
        val affordable = Math.min(100, ((latestBalance ?: 0L) / 10).toInt())
        // Options run from 1 to the affordable count inclusive with step 1; when the balance is
        // below 10 the range is empty and so is the list.
        val options = kotlin.ranges.IntProgression.fromClosedRange(1, Math.min(100, affordable), 1).toList()
        composerImpl.startReplaceGroup(-51126021)
        var listHeightSlot = composerImpl.rememberedValue()
        // The height is stored once per slot, so a later change in the number of options does not
        // resize the list unless the stored state is updated elsewhere.
        if (listHeightSlot == empty) {
            // The initial list height shows up to 10 rows; with 24 options it is 10 × 28 = 280,
            // with 3 options 3 × 28 = 84.
            val visibleRows = Math.min(options.size, 10).toFloat()
            val initialHeight = itemHeight * visibleRows
            listHeightSlot = androidx.compose.runtime.mutableStateOf(q4.e_2(initialHeight))
            composerImpl.updateRememberedValue(listHeightSlot)
        }
        val listHeight = listHeightSlot as MutableState<Any?>
        var providerSlot = composerImpl.run { endReplaceGroup(); startReplaceGroup(-51119874); rememberedValue() }
        // The position provider is created once and keeps the anchor, screen height and popup
        // height read at that moment; later changes to those values do not reach an existing
        // provider.
        if (providerSlot == empty) {
            val anchor = (anchorOffset.value as androidx.compose.ui.geometry.Offset).packedValue
            val screenHeightDp = configuration.screenHeightDp
            val popupHeight = (listHeight.value as q4.e_2).a
            // The 8 passed here, together with the row height of 30 and the measured popup height,
            // feeds the provider that places the popup relative to the counter box.
            val createdProvider = DropdownPositionProvider(anchor, screenHeightDp, rowHeight, popupHeight, 8, density)
            composerImpl.updateRememberedValue(createdProvider)
            providerSlot = createdProvider
        }
        val positionProvider = providerSlot as DropdownPositionProvider
        composerImpl.endReplaceGroup()
        // The popup is created focusable so outside touches and back dismiss it through
        // closeDropdown.
        val popupProperties = u4.v_2(true, 14)
        composerImpl.startReplaceGroup(-51102344)
        var closeSlot = composerImpl.rememberedValue()
        if (closeSlot == empty) {
            // Dismissing the popup from outside uses a separate remembered callback on the same
            // expanded state.
            closeSlot = ai.a_2(expanded, 27)
            composerImpl.updateRememberedValue(closeSlot)
        }
        val closeDropdown = closeSlot as Function0<Any?>
        composerImpl.endReplaceGroup()
        u4.j_2.a(
            positionProvider,
            closeDropdown,
            popupProperties,
            androidx.compose.runtime.internal.composableLambda(composerImpl, 81856026, true, v0_2(listHeight, options, count, expanded, 3)),
            composerImpl,
            3510,
            0
        )
    }
    composerImpl.endReplaceGroup()
    composerImpl.endNode()
    // Vertical divider between the count and the votes label.
    l0_2.c(null, borderWidth, lineColor, composerImpl, 432, 1)
    val innerPadding = 4f
    val votesLabelModifier = fillHeight.padding(horizontal = Dp(innerPadding), vertical = Dp(0.0f))
    val votesLabelPolicy = maybeCachedBoxMeasurePolicy(center, false)
    val votesLabelHash = composerImpl.compoundKeyHash
    val votesLabelLocals = composerImpl.currentCompositionLocalMap
    val votesLabelNodeModifier = composerImpl.materialize(votesLabelModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(votesLabelPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(votesLabelLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != votesLabelHash) {
        composerImpl.updateRememberedValue(votesLabelHash); composerImpl.apply(votesLabelHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(votesLabelNodeModifier, setModifier)
    g4_2.b(
        vk.w_2.d(a0.s_2.f0(composerImpl, R.string.votes)), null, lineColor, 16.sp, null,
        null, bodyFont, 0L, null, k4.g(3), 0L, 0, false, 0, 0, null, null, composerImpl, 1576320, 0, 130482
    )
    composerImpl.endNode()
    val chevron = xd.d_2.I(R.drawable.ic_chevron_down_outline, composerImpl, 0)
    val chevronScale = o3.k_2.y
    androidx.compose.foundation.p_2.b(
        chevron,
        "",
        (androidx.compose.foundation.p_2.d(
                modifierCompanion.width(Dp(edgePadding)).o(fillHeight),
                r0_2.d(4282480158L),
                rectangleShape
            )).padding(horizontal = Dp(innerPadding), vertical = Dp(2f)),
        null,
        chevronScale,
        0.0f,
        null,
        composerImpl,
        25016,
        104
    )
    composerImpl.endNode()

    // Price details: votes times coins and current balance
    val detailsPolicy = h1.u_2.a(columnArrangement, columnAlignment, composerImpl, 48)
    val detailsHash = composerImpl.compoundKeyHash
    val detailsLocals = composerImpl.currentCompositionLocalMap
    val detailsNodeModifier = composerImpl.materialize(modifierCompanion)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(detailsPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(detailsLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != detailsHash) {
        composerImpl.updateRememberedValue(detailsHash); composerImpl.apply(detailsHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(detailsNodeModifier, setModifier)
    val priceModifier = androidx.compose.foundation.p_2.f(
        modifierCompanion.height(Dp(rowHeight)),
        borderWidth,
        lineColor,
        rectangleShape
    )
    val pricePolicy = l1_2.b(startArrangement, topAlignment, composerImpl, 0)
    val priceHash = composerImpl.compoundKeyHash
    val priceLocals = composerImpl.currentCompositionLocalMap
    val priceNodeModifier = composerImpl.materialize(priceModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(pricePolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(priceLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != priceHash) {
        composerImpl.updateRememberedValue(priceHash); composerImpl.apply(priceHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(priceNodeModifier, setModifier)
    val priceValueModifier = (fillHeight.widthIn(min = Dp(60f))).padding(horizontal = Dp(innerPadding), vertical = Dp(0.0f))
    val priceValuePolicy = maybeCachedBoxMeasurePolicy(center, false)
    val priceValueHash = composerImpl.compoundKeyHash
    val priceValueLocals = composerImpl.currentCompositionLocalMap
    val priceValueNodeModifier = composerImpl.materialize(priceValueModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(priceValuePolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(priceValueLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != priceValueHash) {
        composerImpl.updateRememberedValue(priceValueHash); composerImpl.apply(priceValueHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(priceValueNodeModifier, setModifier)
    g4_2.b(
        ou.b_2.b(count.i() * 10), null, lineColor, 16.sp, null, null, bodyFont, 0L, null,
        null, 0L, 0, false, 0, 0, null, null, composerImpl, 1576320, 0, 130994
    )
    composerImpl.endNode()
    // Vertical divider between the price value and the coins label.
    l0_2.c(null, borderWidth, lineColor, composerImpl, 432, 1)
    val coinsLabelModifier = fillHeight.padding(horizontal = Dp(innerPadding), vertical = Dp(0.0f))
    val coinsLabelPolicy = maybeCachedBoxMeasurePolicy(center, false)
    val coinsLabelHash = composerImpl.compoundKeyHash
    val coinsLabelLocals = composerImpl.currentCompositionLocalMap
    val coinsLabelNodeModifier = composerImpl.materialize(coinsLabelModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(coinsLabelPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(coinsLabelLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != coinsLabelHash) {
        composerImpl.updateRememberedValue(coinsLabelHash); composerImpl.apply(coinsLabelHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(coinsLabelNodeModifier, setModifier)
    g4_2.b(
        vk.w_2.d(a0.s_2.f0(composerImpl, R.string.coins)), null, lineColor, 16.sp, null,
        null, bodyFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1576320, 0, 130994
    )
    composerImpl.endNode()
    composerImpl.endNode()
    val balanceBoxModifier = modifierCompanion.padding(Dp(8f), Dp(16f), Dp(0.0f), Dp(0.0f))
    val balanceBoxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
    val balanceBoxHash = composerImpl.compoundKeyHash
    val balanceBoxLocals = composerImpl.currentCompositionLocalMap
    val balanceBoxNodeModifier = composerImpl.materialize(balanceBoxModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(balanceBoxPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(balanceBoxLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != balanceBoxHash) {
        composerImpl.updateRememberedValue(balanceBoxHash); composerImpl.apply(balanceBoxHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(balanceBoxNodeModifier, setModifier)
    // The balance label uses the value read at the start of this composition, with null shown as
    // 0.
    g4_2.b(
        a0.s_2.e0(R.string.balance_value, arrayOf<Any>(ou.b_2.b(balance)), composerImpl), null, lineColor,
        16.sp, null, null, bodyFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composerImpl, 1576320, 0, 130994
    )
    a0.d_2.y(composerImpl, true, true, true)
    // Spacer separating the header from the action buttons.
    h1.b_2.b(composerImpl, modifierCompanion.height(Dp(48f)))

    // Cancel and confirm buttons
    val actionsModifier = modifierCompanion.fillMaxWidth(1.0f)
    val actionsPolicy = l1_2.b(spacedArrangement, topAlignment, composerImpl, 6)
    val actionsHash = composerImpl.compoundKeyHash
    val actionsLocals = composerImpl.currentCompositionLocalMap
    val actionsNodeModifier = composerImpl.materialize(actionsModifier)
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(actionsPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(actionsLocals, setLocals)
    if (composerImpl.inserting || composerImpl.rememberedValue() != actionsHash) {
        composerImpl.updateRememberedValue(actionsHash); composerImpl.apply(actionsHash, setCompositeHash)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(actionsNodeModifier, setModifier)
    val rowScope = o1_2.b
    // Cancel and confirm each take weight 0.4 of the row, with a spacer between them.
    val cancelWeighted = rowScope.d(
        (modifierCompanion.clip(n1.f_2.a)).fillMaxWidth(1.0f),
        0.4f,
        true
    )
    val buttonHeight = 40f
    val cancelSized = cancelWeighted.height(Dp(buttonHeight))
    val buttonColor = VoteColors.button
    val cancelModifier = androidx.compose.foundation.p_2.f(
        androidx.compose.foundation.p_2.d(cancelSized, buttonColor, rectangleShape),
        borderWidth,
        r0_2.u(),
        n1.f_2.d()
    )
    composerImpl.startReplaceGroup(743223185)
    // The cancel callback is rebuilt when the dismiss lambda is reported as changed in the low
    // bits of changed, or when the runtime reports the instance differs; otherwise the cached
    // callback is reused.
    val dismissChanged = ((changed and 0xe) xor 6) > 4 && composerImpl.changed(dismissRequest) || (changed and 6) == 4
    var cancelSlot = composerImpl.rememberedValue()
    if (dismissChanged || cancelSlot == empty) {
        cancelSlot = ae.r_2(dismissRequest, 13)
        composerImpl.updateRememberedValue(cancelSlot)
    }
    val cancelClick = cancelSlot as Function0<Any?>
    composerImpl.endReplaceGroup()
    val cancelClickable = g0_2.c(7, null, cancelClick, cancelModifier, false)
    val cancelPolicy = maybeCachedBoxMeasurePolicy(center, false)
    val cancelHash = composerImpl.compoundKeyHash
    val cancelLocals = composerImpl.currentCompositionLocalMap
    val cancelNodeModifier = composerImpl.materialize(cancelClickable)
    val cancelFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(cancelFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cancelPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cancelLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
    val cancelHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    if (composerImpl.inserting || composerImpl.rememberedValue() != cancelHash) {
        composerImpl.updateRememberedValue(cancelHash); composerImpl.apply(cancelHash, cancelHashSetter)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cancelNodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
    val cancelText = a0.s_2.f0(composerImpl, R.string.cancel)
    val cancelStyle = i0_2(vn.a_2.G(composerImpl, R.color.c_white), 0L, null, null, 0L, null, 0, 0L, null, 0, 16777214)
    val cancelFont = Fonts.buttonFont
    g4_2.b(
        cancelText, null, 0L, 15.sp, null, null, cancelFont, 0L, null, null, 0L, 0, false, 0,
        0, null, cancelStyle, composerImpl, 1575936, 0, 65462
    )
    composerImpl.endNode()
    // Spacer between the two buttons.
    h1.b_2.b(composerImpl, modifierCompanion.width(Dp(buttonHeight)))
    val confirmModifier = androidx.compose.foundation.p_2.f(
        androidx.compose.foundation.p_2.e(
            buttonColor,
            androidx.compose.foundation.layout.c_2.g(
                n1_2.b(
                    rowScope,
                    androidx.compose.foundation.layout.c_2.f(modifierCompanion.clip(n1.f_2.d())),
                    0.4f
                ),
                buttonHeight
            )
        ),
        borderWidth,
        r0_2.u(),
        n1.f_2.d()
    )
    // The confirm action captures the remembered coroutine scope, the vote handler, the dismiss
    // callback and the live count state, so it uses the count selected at click time.
    val confirmClickable = g0_2.c(7, null, aj.u_2(5, scope, voteHandler, dismissRequest, count), confirmModifier, false)
    val confirmPolicy = maybeCachedBoxMeasurePolicy(center, false)
    val confirmHash = composerImpl.compoundKeyHash
    val confirmLocals = composerImpl.currentCompositionLocalMap
    val confirmNodeModifier = composerImpl.materialize(confirmClickable)
    val confirmFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(confirmFactory)
    } else {
        composerImpl.useNode()
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(confirmPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(confirmLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
    val confirmHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    if (composerImpl.inserting || composerImpl.rememberedValue() != confirmHash) {
        composerImpl.updateRememberedValue(confirmHash); composerImpl.apply(confirmHash, confirmHashSetter)
    }
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(confirmNodeModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
    val confirmText = a0.s_2.f0(composerImpl, R.string.confirm)
    val confirmStyle = i0_2(vn.a_2.G(composerImpl, R.color.c_white), 0L, null, null, 0L, null, 0, 0L, null, 0, 16777214)
    val confirmFont = Fonts.buttonFont
    g4_2.b(
        confirmText, null, 0L, 15.sp, null, null, confirmFont, 0L, null, null, 0L, 0, false, 0,
        0, null, confirmStyle, composerImpl, 1575936, 0, 65462
    )
    composerImpl.endNode()
    composerImpl.endNode()
    composerImpl.endNode()
    // Registers a restart so this dialog recomposes with the same dismiss callback and handler
    // when its state changes.
    val scopeUpdate = composerImpl.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope(dg.f_2(dismissRequest, voteHandler, 100, changed, 4) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

fun VoteOption(
    count: Int,
    changed: Int,
    composer: androidx.compose.runtime.Composer,
    onClick: Function0<Any?>,
    selected: Boolean
) {
    val composerImpl = composer as androidx.compose.runtime.Composer
    composerImpl.startRestartGroup(1900901265)
    // Bits 1–3 of changed track count, 4–6 selected, 7–9 onClick; each is filled in from the
    // runtime comparison only when the caller left it unknown.
    val changedBits = if ((changed and 14) == 0) (if (composerImpl.changed(count)) 4 else 2) or changed else changed
    var finalChanged = changedBits
    if ((changed and 112) == 0) {
        finalChanged = finalChanged or if (composerImpl.changed(selected)) 32 else 16
    }
    if ((changed and 896) == 0) {
        finalChanged = finalChanged or if (composerImpl.changedInstance(onClick)) 256 else 128
    }
    // When every parameter is reported unchanged and the composer allows skipping, the whole
    // option is skipped.
    if ((finalChanged and 731) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val modifier = androidx.compose.ui.Modifier
        val itemModifier = (modifier.height(Dp(itemHeight))).fillMaxWidth(1.0f)
        composerImpl.startReplaceGroup(857287083)
        // A selected option gets the selected-green background; others use a plain background.
        val selectedColor = if (selected) {
            vn.a_2.G(composerImpl, R.color.c_green_selected)
        } else {
            z2.w_2.f
        }
        composerImpl.endReplaceGroup()
        val backgroundModifier = androidx.compose.foundation.p_2.d(itemModifier, selectedColor, r0_2.a)
        composerImpl.startReplaceGroup(857290420)
        // The click callback is rebuilt only when onClick is reported as changed, otherwise the
        // cached one is reused.
        val changedClick = (finalChanged and 896) == 256
        var clickLambda = composerImpl.rememberedValue()
        if (changedClick || clickLambda == androidx.compose.runtime.Composer.Empty) {
            clickLambda = ae.r_2(
                onClick,
                14
            )
            composerImpl.updateRememberedValue(clickLambda)
        }
        val clickAction = clickLambda as Function0<Any?>
        composerImpl.endReplaceGroup()
        val clickableModifier = g0_2.c(
            7,
            null,
            clickAction,
            backgroundModifier,
            false
        )
        val rowPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
        val groupSlot = composerImpl.compoundKeyHash
        val groupScope = composerImpl.currentCompositionLocalMap
        val rowModifier = composerImpl.materialize(clickableModifier)
        val setupNode = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(setupNode)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(groupScope, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setSlot = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The hash is written when the node is new or the stored value is not the current group
        // hash.
        if (composerImpl.inserting || !(composerImpl.rememberedValue() == Integer.valueOf(groupSlot))) {
            composerImpl.updateRememberedValue(groupSlot); composerImpl.apply(groupSlot, setSlot)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val text = ou.b_2.b(count)
        val textColor = androidx.compose.ui.graphics.Color.White
        val fontSize = 14.sp
        val fontFamily = Fonts.bodyFont
        // Applies a slight negative letter spacing to the option number.
        val letterSpacing4 = androidx.compose.ui.unit.pack(4294967296L, -0.01f)
        g4_2.b(
            text,
            modifier.fillMaxWidth(1.0f),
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
        composerImpl.endNode()
    }
    val scopeUpdate = composerImpl.endRestartGroup()
    if (scopeUpdate != null) {
        // Registers a restart lambda that recomposes this option with the same arguments.
        scopeUpdate.updateScope(x_2(count, changed, onClick, selected) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}
