package app.compose.callback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import android.content.Context


import androidx.compose.material3.Text

import chat.ChatMenuContent

import com.dormeren.app.R
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.ui.notification.entity.Notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import f2.k1_2

import loading.LoadingIndicator

import notification.NotificationViewModel

import o3.n0_2

import r3.x0_2

import theme.AppColors
import app.text.span.AppFonts

import z2.r0_2

/**
 * Composable body shared by two call sites; kind picks the branch and decides how owner, state,
 * item and context are cast, so each caller must pass the matching types.
 */
class FollowAndChatContent(
    val kind: Int, // 0 -> follow button, otherwise -> AI chat menu
    val owner: Any?,
    val state: Any?,
    val item: Any?,
    val context: Any?,
    val flag: Boolean
) : (Any?, Any?) -> Any? {
    override fun invoke(a1: Any?, a2: Any?): Any? {
        when (kind) {
            0 -> {
                // Follow button
                val composer = a1 as androidx.compose.runtime.Composer
                // Bits 0 and 3 of the changed mask equal to 2 means nothing changed; when the
                // composer also reports B(), the whole group is skipped.
                if (((a2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // Outer box: padding of 4 on top and 12 at the end, then 96 by 32 in size.
                    val outerModifier = modifierCompanion.padding(top = androidx.compose.ui.unit.Dp(4f), end = androidx.compose.ui.unit.Dp(12f)).width(androidx.compose.ui.unit.Dp(96f)).height(androidx.compose.ui.unit.Dp(32f))
                    // The node is opened with Y(), then created with l() while inserting or reused
                    // with h0(), before any property setter runs.
                    val outerPolicy: n0_2 = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val outerKey = composerImpl.compoundKeyHash
                    val outerLocals: k1_2 = composerImpl.currentCompositionLocalMap
                    val outerMaterialized = composer.materialize(outerModifier)
                    val nodeFactory: q3.j_2 = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The composite key is only written on first insert or when it differs from
                    // the stored one, so unchanged nodes are not rewritten.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != outerKey) {
                        run { composerImpl.updateRememberedValue(outerKey); composerImpl.apply(outerKey, setKey) }
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerMaterialized, setModifier)

                    // Fills the outer box and clips to the shape, so the follow colour chosen by
                    // flag stays inside the clipped outline.
                    val clipped = modifierCompanion.fillMaxSize(1.0f).clip(androidx.compose.foundation.shape.CircleShape)
                    val background = clipped.background(if (flag) AppColors.followingBackground else AppColors.followBackground, r0_2.a)
                    val scope = owner as kotlinx.coroutines.CoroutineScope
                    val data = state as NotificationViewModel
                    val itemData = item as Notification
                    val loading: State<*> = context as MutableState<Any?>
                    // The click action receives the loading state so it can show the spinner while
                    // the request is in flight.
                    val innerModifier = background.clickable(onClick = FollowClickAction(0, scope, data, itemData, loading))
                    val innerPolicy: n0_2 = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val innerKey = composerImpl.compoundKeyHash
                    val innerLocals: k1_2 = composerImpl.currentCompositionLocalMap
                    val innerMaterialized = composer.materialize(innerModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != innerKey) {
                        run { composerImpl.updateRememberedValue(innerKey); composerImpl.apply(innerKey, setKey) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerMaterialized, setModifier)

                    // While loading is true the spinner replaces the text; each branch opens its
                    // own group under a distinct key so the slot table stays aligned.
                    if (loading.getValue() as Boolean) {
                        // Loading
                        composerImpl.startReplaceGroup(1946362812)
                        LoadingIndicator.spinner(26, 2, AppColors.followContent, composer, 438, 0)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1946494314)
                        val textRes: Int
                        // Nested groups with separate keys keep the following and follow text in
                        // distinct slots.
                        if (flag) {
                            composerImpl.startReplaceGroup(1032623538)
                            textRes = R.string.following
                        } else {
                            composerImpl.startReplaceGroup(1032624869)
                            textRes = R.string.follow
                        }
                        val text = androidx.compose.ui.res.stringResource(textRes, composer, 0)
                        composerImpl.endReplaceGroup()
                        Text(
                            text,
                            null,
                            AppColors.followContent,
                            16.sp,
                            null,
                            null,
                            AppFonts.primary,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            1576320,
                            0,
                            130994
                        )
                        composerImpl.endReplaceGroup()
                    }
                    // Two closing calls, one for the inner clickable box and one for the outer
                    // sized box, matching the two nodes opened above.
                    composerImpl.endNode()
                    composerImpl.endNode()
                }
                return Unit
            }

            else -> {
                // AI chat menu
                val composer = a1 as androidx.compose.runtime.Composer
                // Same skip check as the follow branch.
                if (((a2 as Number).toInt() and 0xb) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    // The menu is shifted 8 down from its anchor.
                    val offset = a.a_2.i(0f, 8f)
                    val modifier = androidx.compose.ui.Modifier.background(AppColors.menuBackground, r0_2.a)
                    val message = item as AIChatItem
                    val clipboard = state as x0_2
                    val context = this.context as Context
                    val onDismiss = owner as Function0<*>
                    // The menu body is remembered under a fixed key; ChatMenuContent with kind 5
                    // receives the clipboard, message, context and dismiss callback.
                    val content = androidx.compose.runtime.internal.rememberComposableLambda(-1697203331, true, ChatMenuContent(5, clipboard, message, context, onDismiss), composer, 54)
                    // flag controls whether the menu is expanded, and onDismiss closes it.
                    b2.d_2.a(
                        flag,
                        onDismiss,
                        modifier,
                        offset,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        content,
                        composer,
                        3456,
                        48
                    )
                }
                return Unit
            }
        }
    }
}
