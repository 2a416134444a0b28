package com.dormeren.app.pay

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

/** The texts the first Compose root under [view] shows, laid out as Compose's test rule does (a page is laid out here but never drawn). */
@OptIn(ExperimentalComposeUiApi::class)
fun composeTexts(view: View): List<String> = composeRoot(view)?.let { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
    .orEmpty().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks the [nth] clickable Compose node under [view] whose text or content description holds [label]; false while none shows. */
@OptIn(ExperimentalComposeUiApi::class)
fun composeClick(view: View, label: String, nth: Int = 0): Boolean {
    val nodes = composeRoot(view)?.let { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }.orEmpty()
        .filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { label == it }) }
    val click = nodes.getOrNull(nth)?.config?.get(SemanticsActions.OnClick)?.action ?: return false
    click()
    return true
}
