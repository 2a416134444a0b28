/*
 * Builds one of two Compose contents, chosen by kind, when called with a composer and a Number:
 * kind 0 draws a follow button for a notification, and any other kind shows the AI chat message
 * menu. The constructor fields are untyped and change meaning with kind, so each branch casts them
 * to the types it needs, and a mismatched field throws ClassCastException at the cast. In the
 * follow branch the same loading holder picks spinner or text and is handed to FollowClickAction,
 * while flag picks both colors and label. Both branches return Unit.
 */
package app.compose.callback

import android.content.Context

import androidx.compose.foundation.g0_2

import b2.g4_2

import chat.ChatMenuContent

import com.dormeren.app.R
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.ui.notification.entity.Notification

import f2.c1_2
import f2.d3_2
import f2.k1_2

import loading.LoadingIndicator

import notification.NotificationViewModel

import o3.n0_2

import r3.x0_2

import theme.AppColors
import app.text.span.AppFonts

import z2.r0_2

/**
 * One instance serves one branch for its whole life, since kind is fixed at construction; for kind
 * 0 owner, state, item and context must be c20.c_2, NotificationViewModel, Notification and c1_2,
 * otherwise Function0, x0_2, AIChatItem and Context.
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
                val composer = a1 as f2.m_2
                // When the second argument masked with 0xb equals 2 and B() returns true, the
                // branch calls only O() and emits nothing; otherwise it builds the whole button.
                if (((a2 as Number).toInt() and 0xb) == 2 && (composer as f2.q_2).B()) {
                    (composer as f2.q_2).O()
                } else {
                    val modifierCompanion = s2.n_2.a
                    // Outer modifier chain, built inside out: a_2.m with 4f and 12f, then c_2.p
                    // with 96f, then c_2.g with 32f.
                    val outerModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.p(
                            androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, 4f, 12f, 0.0f, 9),
                            96f
                        ),
                        32f
                    )
                    val outerPolicy: n0_2 = h1.n_2.e(s2.b_2.a, false)
                    val composerImpl = composer as f2.q_2
                    val outerKey = composerImpl.P
                    val outerLocals: k1_2 = composerImpl.m()
                    val outerMaterialized = s2.a_2.d(composer, outerModifier)
                    val nodeFactory: q3.j_2 = q3.k_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    val setMeasurePolicy = q3.k_2.g
                    f2.w_2.U(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = q3.k_2.f
                    f2.w_2.U(composer, outerLocals, setLocals)
                    val setKey = q3.k_2.i
                    // setKey is applied only when O is set or K() differs from the key read before
                    // Y(); otherwise the stored key is left alone.
                    if (composerImpl.O || composerImpl.K() != outerKey) {
                        a0.d_2.v(outerKey, composerImpl, outerKey, setKey)
                    }
                    val setModifier = q3.k_2.d
                    f2.w_2.U(composer, outerMaterialized, setModifier)

                    // The inner box's modifier starts from the companion with c_2.c(1.0f), is
                    // clipped by w2.e_2.e with n1.f_2.a, then takes a background whose color
                    // follows flag: true gives followingBackground, false gives followBackground.
                    val clipped = w2.e_2.e(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), n1.f_2.a)
                    val background = androidx.compose.foundation.p_2.d(
                        clipped,
                        if (flag) AppColors.followingBackground else AppColors.followBackground,
                        r0_2.a
                    )
                    val scope = owner as c20.c_2
                    val data = state as NotificationViewModel
                    val itemData = item as Notification
                    val loading: d3_2 = context as c1_2
                    // The click action receives the scope, view model, notification and the same
                    // loading holder that decides below between spinner and text.
                    val innerModifier = g0_2.c(7, null, FollowClickAction(0, scope, data, itemData, loading), background, false)
                    val innerPolicy: n0_2 = h1.n_2.e(s2.b_2.g, false)
                    val innerKey = composerImpl.P
                    val innerLocals: k1_2 = composerImpl.m()
                    val innerMaterialized = s2.a_2.d(composer, innerModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    f2.w_2.U(composer, innerPolicy, setMeasurePolicy)
                    f2.w_2.U(composer, innerLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != innerKey) {
                        a0.d_2.v(innerKey, composerImpl, innerKey, setKey)
                    }
                    f2.w_2.U(composer, innerMaterialized, setModifier)

                    // While loading holds true a spinner replaces the label; each U(...) on either
                    // path is closed by one p(false) on that same path, so the counts stay equal.
                    if (loading.getValue() as Boolean) {
                        // Loading
                        composerImpl.U(1946362812)
                        LoadingIndicator.spinner(26, 2, AppColors.followContent, composer, 438, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.U(1946494314)
                        val textRes: Int
                        // flag selects the label: true shows R.string.following, false
                        // R.string.follow, matching the background color chosen above.
                        if (flag) {
                            composerImpl.U(1032623538)
                            textRes = R.string.following
                        } else {
                            composerImpl.U(1032624869)
                            textRes = R.string.follow
                        }
                        val text = a0.s_2.f0(composer, textRes)
                        composerImpl.p(false)
                        g4_2.b(
                            text,
                            null,
                            AppColors.followContent,
                            com.bumptech.glide.d_2.N(16),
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
                        composerImpl.p(false)
                    }
                    // There is one p(true) here for each of the two Y() calls above; keep the two
                    // counts equal when nodes are added or removed.
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
                return Unit
            }

            else -> {
                // AI chat menu
                val composer = a1 as f2.m_2
                if (((a2 as Number).toInt() and 0xb) == 2 && (composer as f2.q_2).B()) {
                    (composer as f2.q_2).O()
                } else {
                    // Menu setup: offset is built from 0f and 8f, the modifier paints
                    // menuBackground, and the untyped fields are cast to the message, clipboard,
                    // Android context and dismiss callback.
                    val offset = a.a_2.i(0f, 8f)
                    val modifier = androidx.compose.foundation.p_2.d(s2.n_2.a, AppColors.menuBackground, r0_2.a)
                    val message = item as AIChatItem
                    val clipboard = state as x0_2
                    val context = this.context as Context
                    val onDismiss = owner as Function0<*>
                    // ChatMenuContent gets the same onDismiss that is passed to b2.d_2.a, and flag
                    // is that call's first argument.
                    val content = n2.b_2.c(-1697203331, composer, ChatMenuContent(5, clipboard, message, context, onDismiss))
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
