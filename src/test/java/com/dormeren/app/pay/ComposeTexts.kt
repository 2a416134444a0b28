/*
 * Reads Compose UI out of a View tree for Robolectric tests that run without a Compose test rule.
 * composeRoot finds the first ViewRootForTest depth first. composeNodes asks that root's semantics
 * owner for all nodes with merging on, optionally after a measure and layout pass, and texts,
 * composeTexts and composeClick build on those nodes. Each returns empty or false while no Compose
 * content is attached instead of throwing, so tests can poll them.
 */
package com.dormeren.app.pay

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The first Compose root under [view] (depth first), or null while none is attached. */
fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

/**
 * The semantics nodes of the first Compose root under [view], none while there is no root. With [layout] the root is measured
 * and laid out first, as Compose's test rule does (a page is laid out here but never drawn); without it they are read as they stand.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun composeNodes(view: View, layout: Boolean = true): List<SemanticsNode> =
    composeRoot(view)?.let { if (layout) it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }.orEmpty()

/** The texts this node shows (its [SemanticsProperties.Text]). */
fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts the first Compose root under [view] shows, laid out as [composeNodes] does. */
fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { it.texts() }

/** Clicks the [nth] clickable Compose node under [view] whose text or content description holds [label]; false while none shows. */
fun composeClick(view: View, label: String, nth: Int = 0): Boolean {
    // Text matching is a substring test on each text, while a content description must equal label
    // exactly. Matches count in the order getAllSemanticsNodes returns them, so nth = 1 clicks the
    // second match.
    val nodes = composeNodes(view).filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
        (node.texts().any { label in it } || node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { label == it }) }
    // Returns false if there is no node at index nth or its click action is null.
    val click = nodes.getOrNull(nth)?.config?.get(SemanticsActions.OnClick)?.action ?: return false
    click()
    return true
}
